/*
 * Swipe-to-refresh handler shared by two screens. Kind 0 refreshes an earn screen's staking data,
 * and any other kind reloads a USDF activity log. Each first logs a tap event with a label for its
 * screen.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.events.AppEventHelper;
import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.EarnFragment;
import com.obderen.android.ui.USDFActivityLogFragment;
import kotlin.reflect.KProperty;
import analytics.EventType;

public final class RefreshActionListener implements SwipeRefreshLayout.OnRefreshListener {

    public final BaseFragment fragment;
    public final int kind;

    public RefreshActionListener(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.fragment = baseFragment;
    }

    @Override
    public final void onRefresh() {
        // Both branches log their event with the TAP type.
        EventType eventType = EventType.TAP;

        switch (this.kind) {
            case 0:
                EarnFragment earnFragment = (EarnFragment) this.fragment;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(earnFragment, "this$0");

                AppEventHelper.logFragmentEvent(earnFragment, eventType, "Refresh Earn Page");

                earnFragment.getStakingViewModel().fetchFutureAssets();
                // break and return both end onRefresh here, since nothing follows the switch.
                break;
            default:
                USDFActivityLogFragment uSDFActivityLogFragment = (USDFActivityLogFragment) this.fragment;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uSDFActivityLogFragment, "this$0");

                AppEventHelper.logFragmentEvent(uSDFActivityLogFragment, eventType, "Refresh USDF Page");

                // The fragment must be the USDF activity log type, or the cast above throws. true
                // is the only argument passed to loadActivities.
                uSDFActivityLogFragment.loadActivities(true);
                return;
        }
    }
}
