/*
 * Runnable that, when posted, runs one of three fragment actions chosen by kind. Kind 0 reloads an
 * activity-log fragment, and kind 1 updates a market fragment's order count. Any other value asks
 * a web-view fragment's host activity to redirect to deposit. The stored fragment is cast to the
 * class its kind expects, so a mismatched fragment and kind fail with ClassCastException when run,
 * not when built.
 */
package app.ui.listeners;

import com.obderen.android.MainActivity;
import com.obderen.android.ui.ActivityLogFragment;
import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.Market2Fragment;
import com.obderen.android.ui.WebViewFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BaseFragmentRunnable2
implements Runnable {
    public final int kind;
    public final BaseFragment fragment;

    public BaseFragmentRunnable2(BaseFragment baseFragment, int n) {
        this.kind = n;
        this.fragment = baseFragment;
    }

    @Override
    public final void run() {
        // Every kind other than 0 and 1 falls to the web-view branch. Each branch checks that the
        // cast fragment is non-null before using it.
        switch (this.kind) {
            case 0: {
                ActivityLogFragment activityLogFragment = (ActivityLogFragment)this.fragment;
                Intrinsics.checkNotNullParameter(activityLogFragment, "this$0");
                activityLogFragment.loadActivities(true);
                return;
            }
            case 1: {
                Market2Fragment market2Fragment = (Market2Fragment)this.fragment;
                Intrinsics.checkNotNullParameter(market2Fragment, "this$0");
                Market2Fragment.Companion companion = Market2Fragment.Companion;
                market2Fragment.updateOrderCount();
                return;
            }
            default: {
                BaseFragment baseFragment = (WebViewFragment)this.fragment;
                WebViewFragment.Companion companion = WebViewFragment.Companion;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                MainActivity mainActivity = baseFragment.mainActivity;
                // When the fragment holds no host activity reference, the redirect is skipped with
                // no error.
                if (mainActivity != null) {
                    mainActivity.redirectFreedomToDeposit();
                }
                return;
            }
        }
    }
}
