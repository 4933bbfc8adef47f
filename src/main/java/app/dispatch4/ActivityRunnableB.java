/*
 * Runnable that hands its activity to one of two static MainActivity deferred-work methods, chosen
 * by the kind given at construction.
 */
package app.dispatch4;

import com.obderen.android.MainActivity;

public final class ActivityRunnableB implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public ActivityRunnableB(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            
                case  0: MainActivity.runDeferredTask(activity);  break;
            
            // Any kind other than 0, such as 1 or -1, runs the deferred follow-up.
            default: MainActivity.runDeferredFollowUp(activity);  break;
        }
    }
}
