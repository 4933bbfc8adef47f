/*
 * Three deferred UI actions in one Runnable, where kind picks the case and fixes what arg and
 * target must hold. Kind 0 handles a transfer result for an activity log: it refreshes the list on
 * success and shows an error text otherwise. Kind 1 restores a 2FA check screen's submit button
 * after an error and reports the Throwable. Any other kind starts the queued change animations of
 * a market list's item animator. That last case consumes its change list by emptying it and
 * removing it from the animator's changesList, so each list should be run once.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obderen.android.MainActivity;
import com.obderen.android.gl.R;
import com.obderen.android.ui.ActivityLogFragment;
import com.obderen.android.ui.FragmentCheckGoogle2FA;
import com.obderen.android.ui.MarketItemAnimator;
import com.obderen.android.ui.MarketItemAnimator$animateChangeImpl$1;
import com.obderen.android.ui.MarketItemAnimator$animateChangeImpl$2;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

import com.github.razir.progressbutton.DrawableButtonExtensionsKt;
import app.model2.TransferError;

import java.util.ArrayList;

public final class MultiActionRunnable2 implements Runnable {
    public final int kind;
    public final Object arg;
    public final Object target;

    // The kind selects how arg and target are interpreted.
    @Override
    public final void run() {
        int kind = this.kind;
        // Stays null and serves as the fallback label when the submit button's second lookup
        // returns null.
        CharSequence sequence = null;
        switch (kind) {
            case 0:
                {
                    // In kind 0, arg is the TransferError and target the fragment; kind 1 swaps
                    // these roles.
                    TransferError transferError = (TransferError) this.arg;
                    ActivityLogFragment logFragment = (ActivityLogFragment) this.target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transferError, "$transferError");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logFragment, "this$0");
                    // A true result counts as success. The refresh spinner is turned on before the
                    // reload starts, so loading shows at once.
                    if (transferError.getResult()) {
                        SwipeRefreshLayout layout = logFragment.getSwipeRefreshLayout();
                        if (layout != null) {
                            layout.setRefreshing(true);
                        }
                        logFragment.loadActivities(true);
                    } else {
                        MainActivity activity = logFragment.mainActivity;
                        if (activity != null) {
                            // The message is built as message, ". Code:", code, ". ", detail, e.g.
                            // message Failed, code 5 and detail Limit give "Failed. Code:5.
                            // Limit".
                            ActivityExtensionsKt.handleErrorMessage(activity, transferError.getMessage() + ". Code:"
                                    + transferError.getCode() + ". " + transferError.getDetail());
                        }
                    }
                    return;
                }
            case 1:
                {
                    // Here arg is the fragment and target the Throwable, the reverse of kind 0.
                    FragmentCheckGoogle2FA checkFragment = (FragmentCheckGoogle2FA) this.arg;
                    Throwable error = (Throwable) this.target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(checkFragment, "this$0");
                    Button button = (Button) checkFragment.findCachedViewById(R.id.btnSubmit);
                    if (button != null) {
                        TextView submitView = (Button) checkFragment.findCachedViewById(R.id.btnSubmit);
                        // The button is looked up again for its label. If that lookup returns
                        // null, String.valueOf gives the text "null".
                        DrawableButtonExtensionsKt.hideProgress(button, String.valueOf(submitView != null ? submitView.getText() : sequence));
                    }
                    // Re-enabled whether or not the progress was hidden, so the user can submit
                    // again.
                    View submitButton = (Button) checkFragment.findCachedViewById(R.id.btnSubmit);
                    if (submitButton != null) {
                        submitButton.setEnabled(true);
                    }
                    MainActivity activity = checkFragment.mainActivity;
                    if (activity != null) {
                        // Throws if the error is null, but only when an activity is present to
                        // report it to.
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(error, "it");
                        ActivityExtensionsKt.handleThrowable(activity, error);
                    }
                    return;
                }
            default:
                {
                    ArrayList changes = (ArrayList) this.arg;
                    MarketItemAnimator itemAnimator = (MarketItemAnimator) this.target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(changes, "$changes");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemAnimator, "this$0");
                    // A ChangeInfo may lack either holder; each side is animated only when its
                    // holder exists.
                    for (MarketItemAnimator.ChangeInfo info : (ArrayList<MarketItemAnimator.ChangeInfo>) changes) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(info, "change");
                        RecyclerView.ViewHolder oldHolder = info.oldHolder;
                        View oldView;
                        if (oldHolder != null) {
                            oldView = oldHolder.itemView;
                        } else {
                            oldView = null;
                        }
                        RecyclerView.ViewHolder newHolder = info.newHolder;
                        View newView;
                        if (newHolder != null) {
                            newView = newHolder.itemView;
                        } else {
                            newView = null;
                        }
                        if (oldView != null) {
                            // Both views get the tertiary background colour before their animation
                            // starts.
                            oldView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(oldView.getContext(), R.color.btz_color_bg_tertiary));
                            // The old view keeps the change duration set here, while the new view
                            // sets it later in its own chain.
                            ViewPropertyAnimator animator = oldView.animate().setDuration(itemAnimator.getChangeDuration());
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(animator, "view.animate().setDuration(changeDuration)");
                            // Holders are added to changeAnimations before their animation starts.
                            itemAnimator.changeAnimations.add(info.oldHolder);
                            // The old view moves by the distance from start to end position, e.g.
                            // fromX 10 and toX 40 give translationX 30, while fading to alpha 0.
                            animator.translationX(info.toX - info.fromX);
                            animator.translationY(info.toY - info.fromY);
                            animator.alpha(0.0F)
                                    .setListener(new MarketItemAnimator$animateChangeImpl$1(itemAnimator, info, animator, oldView))
                                    .start();
                        }
                        if (newView != null) {
                            newView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(newView.getContext(), R.color.btz_color_bg_tertiary));
                            ViewPropertyAnimator animator = newView.animate();
                            itemAnimator.changeAnimations.add(info.newHolder);
                            // The new view slides back to translation 0 and fades in to alpha 1,
                            // the reverse of the old view's motion.
                            animator.translationX(0.0F).translationY(0.0F).setDuration(itemAnimator.getChangeDuration()).alpha(1.0F)
                                    .setListener(new MarketItemAnimator$animateChangeImpl$2(itemAnimator, info, animator,
                                    newView)).start();
                        }
                    }
                    // The list is emptied only after every change in it has been started, then
                    // dropped from the animator's changesList.
                    changes.clear();
                    itemAnimator.changesList.remove(changes);
                    return;
                }
        }
    }

    /**
     * Arguments come in the order arg, target, kind; the types each case casts to must match kind.
     */
    public MultiActionRunnable2(Object arg, Object target, int kind) {
        super();
        this.kind = kind;
        this.arg = arg;
        this.target = target;
    }
}
