/*
 * A Runnable whose work depends on kind; first and second hold untyped arguments that each branch
 * casts to its own types. Kind 0 reads them as a TransferError and an ActivityLogFragment. On
 * success it schedules an ActivityLogRunnable on the fragment's main-looper handler one second
 * later, and on failure it reports the error text through the fragment's MainActivity. Any other
 * kind reads them as a batch of pending moves and a MarketItemAnimator. It starts, for every
 * queued holder, an animation that returns the holder's translation to zero, then empties the
 * batch and removes it from the animator's movesList.
 */
package app.ui.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.obderen.android.MainActivity;
import com.obderen.android.ui.ActivityLogFragment;
import com.obderen.android.ui.MarketItemAnimator;
import com.obderen.android.ui.MarketItemAnimator$animateMoveImpl$1;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

import app.model2.TransferError;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskRunnable implements Runnable {
    public final int kind;
    /**
     * The pair of arguments must match the kind, because a mismatched pair throws
     * ClassCastException when run executes.
     */
    public final Object first;
    public final Object second;

    /**
     * Nothing is checked at construction, so nulls or wrong types surface only inside run.
     */
    public TaskRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // kind=0: handles a transfer result in ActivityLogFragment, otherwise: runs pending MarketItemAnimator moves
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                TransferError transferError = (TransferError) this.first;
                ActivityLogFragment fragment = (ActivityLogFragment) this.second;
                Intrinsics.checkNotNullParameter(transferError, "$transferError");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (transferError.getResult()) {
                    // The handler is created lazily on the main looper and cached on the fragment,
                    // so later successes reuse it and the delayed work runs on the UI thread.
                    if (fragment.handler == null) {
                        fragment.handler = new Handler(Looper.getMainLooper());
                    }
                    Handler handler = fragment.handler;
                    Intrinsics.checkNotNull(handler);
                    // Posting the ActivityLogRunnable of kind 1 delays it by 1000 milliseconds
                    // instead of running it right away.
                    handler.postDelayed(new ActivityLogRunnable(fragment, 1), 1000L);
                } else {
                    MainActivity mainActivity = fragment.mainActivity;
                    // Without a MainActivity reference the failure is not shown.
                    if (mainActivity != null) {
                        // The text is the message, then ". Code:" and the code, then ". " and the
                        // detail; for example, message Denied, code 5 and detail Limit give
                        // "Denied. Code:5. Limit".
                        ActivityExtensionsKt.handleErrorMessage(mainActivity, transferError.getMessage() + ". Code:" + transferError.getCode() + ". " + transferError.getDetail());
                    }
                }
                break;
            }
            default: {
                ArrayList moves = (ArrayList) this.first;
                MarketItemAnimator animator = (MarketItemAnimator) this.second;
                Intrinsics.checkNotNullParameter(moves, "$moves");
                Intrinsics.checkNotNullParameter(animator, "this$0");
                Iterator iterator = moves.iterator();
                while (iterator.hasNext()) {
                    // Each MoveInfo carries one holder with its start and end coordinates.
                    MarketItemAnimator.MoveInfo moveInfo = (MarketItemAnimator.MoveInfo) iterator.next();
                    RecyclerView.ViewHolder viewHolder = moveInfo.holder;
                    int fromX = moveInfo.fromX;
                    int fromY = moveInfo.fromY;
                    int toX = moveInfo.toX;
                    int toY = moveInfo.toY;
                    Intrinsics.checkNotNullParameter(viewHolder, "holder");
                    View itemView = viewHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
                    // deltaX and deltaY are the move distances, computed as target minus start. For
                    // example, fromX 10 and toX 40 give 30. Only an axis with a nonzero distance
                    // has its translation animated back to 0.
                    int deltaX = toX - fromX;
                    int deltaY = toY - fromY;
                    if (deltaX != 0) {
                        itemView.animate().translationX(0.0f);
                    }
                    if (deltaY != 0) {
                        itemView.animate().translationY(0.0f);
                    }
                    // View.animate returns the same ViewPropertyAnimator for a given view, so the
                    // translation targets set above and the duration and listener set below belong
                    // to a single animation.
                    ViewPropertyAnimator animation = itemView.animate();
                    // The holder is listed in moveAnimations before start, so it is already
                    // recorded when the listener callbacks fire; the listener also receives both
                    // deltas, the view and the animation.
                    animator.moveAnimations.add(viewHolder);
                    animation.setDuration(animator.getMoveDuration()).setListener(new MarketItemAnimator$animateMoveImpl$1(animator, viewHolder, deltaX, itemView, deltaY, animation)).start();
                }
                // Only after every animation in the batch has started is the batch emptied and
                // detached from movesList.
                moves.clear();
                animator.movesList.remove(moves);
                break;
            }
        }
    }
}
