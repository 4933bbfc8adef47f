/*
 * A Runnable that loads the activity log on one fragment, with the branch picked by the index
 * given at construction. Index 0 loads with false only when no list content exists yet, and any
 * other index always loads with true.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.obderen.android.ui.ActivityLogFragment;

public final class ActivityLogRunnable implements Runnable {

    /**
     * Chooses the branch in run: 0 means a conditional first load, and every other value means an
     * unconditional load.
     */
    public final int index;

    public final ActivityLogFragment fragment;

    public ActivityLogRunnable(ActivityLogFragment activityLogFragment, int index) {
        this.index = index;
        this.fragment = activityLogFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int index = this.index;
        ActivityLogFragment activityLogFragment = this.fragment;
        switch (index) {
            case 0:
                ActivityLogFragment.Companion companion = ActivityLogFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityLogFragment, "this$0");
                // A null RecyclerView counts the same as one without an adapter, so both cases
                // lead to loadActivities(false).
                RecyclerView recyclerView = activityLogFragment.getRecyclerView();
                // Load only when nothing has been shown yet
                if ((recyclerView != null ? recyclerView.getAdapter() : null) == null) {
                    activityLogFragment.loadActivities(false);
                    return;
                }
                return;
            default:
                ActivityLogFragment.Companion companion2 = ActivityLogFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityLogFragment, "this$0");
                // This path skips the adapter check, so it reloads even when entries are already
                // on screen.
                activityLogFragment.loadActivities(true);
                return;
        }
    }
}
