// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-core), which no registry
// here serves: only the members the app's code calls. Holds the flush behaviour setting.
package com.facebook.appevents;

public class AppEventsLogger {
    public enum FlushBehavior {
        AUTO,
        EXPLICIT_ONLY
    }

    private static FlushBehavior flushBehavior = FlushBehavior.AUTO;

    public static FlushBehavior getFlushBehavior() {
        return flushBehavior;
    }

    public static void setFlushBehavior(FlushBehavior behavior) {
        flushBehavior = behavior;
    }
}
