/*
 * An RxJava Action that, when run, switches off the refreshing indicator of the swipe-refresh
 * layout owned by the activity log fragment passed to the constructor.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obderen.android.ui.ActivityLogFragment;

public final class ActivityLogRefreshRunnable implements io.reactivex.rxjava3.functions.Action {

    public final ActivityLogFragment fragment;

    public ActivityLogRefreshRunnable(ActivityLogFragment activityLogFragment) {
        this.fragment = activityLogFragment;
    }

    @Override // wr.a_2
    public final void run() {
        ActivityLogFragment activityLogFragment = this.fragment;
        ActivityLogFragment.Companion companion = ActivityLogFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityLogFragment, "this$0");
        // The getter may return null, and then the run does nothing; otherwise the spinner is
        // stopped whether or not it was showing.
        SwipeRefreshLayout swipeRefreshLayout = activityLogFragment.getSwipeRefreshLayout();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
