/*
 * Five deferred UI actions in one Runnable type, chosen by kind at construction, with each case
 * reading the single target object as a different type. Kinds 0 to 3 expect an activity log, a 2FA
 * enable screen, a level screen and an external send screen; any other kind expects a WebView
 * PermissionRequest. The level case is the most involved. It fills the level list from the stored
 * config when the list is empty, then finds the selected level by name and scrolls the card list
 * to centre it.
 */
package app.ui.listeners;

import android.view.View;
import android.webkit.PermissionRequest;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obderen.android.MainActivity;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.ui.ActivityLogFragment;
import com.obderen.android.ui.EnableTwoFaFragment;
import com.obderen.android.ui.LevelFragment;
import com.obderen.android.ui.SendCryptoExternalFragment;
import com.obderen.android.utils.CenterLayoutManager;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

import com.github.razir.progressbutton.DrawableButtonExtensionsKt;
import app.model2.LevelConfig;
import app.model2.LevelInfo;

import java.util.List;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    // The kind selects how the target object is interpreted.
    @Override
    public final void run() {
        int kind = this.kind;
        // Loop index for the level search in kind 2, starting at the first level.
        int i = 0;
        switch (kind) {
            case 0:
                {
                    // Kind 0 turns on the refresh spinner before reloading, so loading is visible
                    // at once.
                    ActivityLogFragment logFragment = (ActivityLogFragment) this.target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logFragment, "this$0");
                    SwipeRefreshLayout layout = logFragment.getSwipeRefreshLayout();
                    if (layout != null) {
                        layout.setRefreshing(true);
                    }
                    logFragment.loadActivities(true);
                    return;
                }
            case 1:
                {
                    // Kind 1 stops the submit button's progress, keeping its current text,
                    // re-enables it and reports an error with a null message.
                    EnableTwoFaFragment twoFaFragment = (EnableTwoFaFragment) this.target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(twoFaFragment, "this$0");
                    AppCompatButton submitButton = twoFaFragment.getBinding().btnSubmit;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(submitButton, "binding.btnSubmit");
                    DrawableButtonExtensionsKt.hideProgress(submitButton, twoFaFragment.getBinding().btnSubmit.getText().toString());
                    twoFaFragment.getBinding().btnSubmit.setEnabled(true);
                    MainActivity activity = twoFaFragment.mainActivity;
                    if (activity != null) {
                        ActivityExtensionsKt.handleErrorMessage(activity, null);
                    }
                    return;
                }
            case 2:
                {
                    LevelFragment levelFragment = (LevelFragment) this.target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(levelFragment, "this$0");
                    // The selected level may be null, in which case only a level whose name is
                    // also null can match.
                    LevelInfo currentLevel = levelFragment.getSelectedLevel();
                    // Nothing happens when the fragment is not attached.
                    if (levelFragment.isAdded()) {
                        LevelConfig config = SharedPrefs.INSTANCE.getLevelConfig();
                        // An empty level list is filled from the stored level config, and
                        // checkNotNull throws if that config is absent. The level states are
                        // updated before the list is stored on the fragment.
                        if (levelFragment.getLevels() == null) {
                            kotlin.jvm.internal.Intrinsics.checkNotNull(config);
                            List<LevelInfo> configLevels = config.getLevelsInfo();
                            levelFragment.updateLevelStates(configLevels);
                            levelFragment.setLevels(configLevels);
                        }
                        List<LevelInfo> levels = levelFragment.getLevels();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(levels);
                        // The size is read once, while the list itself is fetched again on each
                        // pass.
                        int size = levels.size();
                        // Scroll the card list so the current level is centred.
                        for (; i < size; i++) {
                            List<LevelInfo> levels1 = levelFragment.getLevels();
                            kotlin.jvm.internal.Intrinsics.checkNotNull(levels1);
                            // Names are compared with null-safe equality. The first match ends the
                            // search and the method returns, so a missing match scrolls nothing.
                            if (kotlin.jvm.internal.Intrinsics.areEqual(levels1.get(i).getName(), currentLevel != null ? currentLevel.getName() : null)) {
                                CenterLayoutManager manager = levelFragment.getLayoutManager();
                                if (manager != null) {
                                    RecyclerView cardList = levelFragment.getBinding().cardList;
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cardList, "binding.cardList");
                                    // A smooth scroll starts first. If a child at that index is
                                    // present, an immediate scroll with a centring offset follows.
                                    manager.smoothScrollToPosition(cardList, new RecyclerView.State(), i);
                                }
                                View childAt = levelFragment.getBinding().cardList.getChildAt(i);
                                if (childAt != null) {
                                    // The offset centres the card in the list, e.g. list width
                                    // 1080 and card width 600 give 540 - 300 = 240.
                                    int offset = levelFragment.getBinding().cardList.getWidth() / 2 - childAt.getWidth() / 2;
                                    LinearLayoutManager manager1 = levelFragment.getLayoutManager();
                                    if (manager1 != null) {
                                        manager1.scrollToPositionWithOffset(i, offset);
                                        return;
                                    }
                                }
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
            case 3:
                {
                    // Kind 3 clears the send screen's pending refresh flag.
                    SendCryptoExternalFragment sendFragment = (SendCryptoExternalFragment) this.target;
                    String tag = SendCryptoExternalFragment.TAG;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sendFragment, "this$0");
                    sendFragment.setPendingRefresh(false);
                    return;
                }
            default:
                {
                    // The default kind grants every resource the web page requested; a null
                    // request is ignored.
                    PermissionRequest request = (PermissionRequest) this.target;
                    if (request != null) {
                        request.grant(request.getResources());
                    }
                    return;
                }
        }
    }

    /**
     * Arguments come in the order target then kind; the target must be of the type that kind casts
     * to.
     */
    public MultiTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
