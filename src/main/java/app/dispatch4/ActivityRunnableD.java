/*
 * Runnable that calls one of three static MainActivity queued-work methods with the held activity,
 * picked by its fixed kind.
 */
package app.dispatch4;

import com.obderen.android.MainActivity;

public final class ActivityRunnableD implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public ActivityRunnableD(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            
                case  0: MainActivity.runQueuedTask(activity);  break;
                case  1: MainActivity.runQueuedFollowUp(activity);  break;
            
            // Kinds other than 0 and 1, for example 2 or -1, all run the final queued task.
            default: MainActivity.runQueuedFinalTask(activity);  break;
        }
    }
}
