/*
 * Handles a pull-to-refresh gesture for one of two fragment types, chosen by the index given at
 * construction. Index 0 treats the fragment as the activity log: it logs a tap event, reloads
 * activities with true, and then asks the main activity to refresh futures if one is attached. Any
 * other index treats the fragment as the open order tab and refetches its orders with true.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.events.AppEventHelper;
import analytics.EventType;
import com.obderen.android.MainActivity;
import com.obderen.android.ui.ActivityLogFragment;
import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.OpenOrderTabFragment;

public final class ActivityRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final int index;

    /**
     * Must be an ActivityLogFragment when index is 0 and an OpenOrderTabFragment otherwise; a
     * mismatch fails with ClassCastException only when a refresh happens.
     */
    public final BaseFragment fragment;

    public ActivityRefreshListener(BaseFragment baseFragment, int index) {
        this.index = index;
        this.fragment = baseFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        EventType eventType = EventType.TAP;
        int index = this.index;
        BaseFragment baseFragment = this.fragment;
        switch (index) {
            case 0:
                ActivityLogFragment activityLogFragment = (ActivityLogFragment) baseFragment;
                ActivityLogFragment.Companion companion = ActivityLogFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityLogFragment, "this$0");
                // The isUsdfParent flag picks between the dashboard label and the activity page
                // label for the same tap event, so the two screens log under different names.
                if (activityLogFragment.isUsdfParent) {
                    AppEventHelper.logFragmentEvent(activityLogFragment, eventType, "Refresh Dashboard Page");
                } else {
                    AppEventHelper.logFragmentEvent(activityLogFragment, eventType, "Refresh Activity Page");
                }
                activityLogFragment.loadActivities(true);
                // When mainActivity is null, only the activity log is reloaded and the futures
                // refresh is skipped.
                MainActivity mainActivity = activityLogFragment.mainActivity;
                if (mainActivity != null) {
                    mainActivity.refreshFutures();
                    return;
                }
                return;
            default:
                OpenOrderTabFragment openOrderTabFragment = (OpenOrderTabFragment) baseFragment;
                OpenOrderTabFragment.Companion companion2 = OpenOrderTabFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(openOrderTabFragment, "this$0");
                openOrderTabFragment.fetchOrders(true);
                return;
        }
    }
}
