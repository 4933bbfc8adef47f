/*
 * Defers work on a MainActivity as a Runnable. Kind 0 calls the static MainActivity.runPendingTask
 * with the activity, and any other kind null-checks the activity and calls its logOut method.
 */
package app.dispatch4;

import com.obderen.android.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityLogoutRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public ActivityLogoutRunnable(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MainActivity.runPendingTask(this.activity);
                return;
            default:
                MainActivity activity = this.activity;
                // Throws before logOut if the stored activity is null.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.logOut();
                return;
        }
    }
}
