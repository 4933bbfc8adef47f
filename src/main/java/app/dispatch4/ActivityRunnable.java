/*
 * Runnable that calls one of two static MainActivity methods with the held activity, picked by the
 * kind fixed at construction.
 */
package app.dispatch4;

import com.obderen.android.MainActivity;

public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public ActivityRunnable(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            
                case  0: MainActivity.runPostedTask(activity);  break;
            
            // Every kind except 0, negatives included, runs the follow-up.
            default: MainActivity.runPostedFollowUp(activity);  break;
        }
    }
}
