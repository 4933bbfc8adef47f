/*
 * Runnable that passes its activity to one of two static MainActivity scheduled-work methods,
 * selected by the fixed kind.
 */
package app.dispatch4;

import com.obderen.android.MainActivity;

public final class ActivityRunnableC implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public ActivityRunnableC(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            
                case  0: MainActivity.runScheduledTask(activity);  break;
            
            // Kinds other than 0, positive or negative, all land on the scheduled follow-up.
            default: MainActivity.runScheduledFollowUp(activity);  break;
        }
    }
}
