// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-core), which no registry
// here serves: only the members the app's code calls. The queue of app events waiting to be sent;
// this app logs none through it, so a flush only counts that it ran.
package com.facebook.appevents;

import java.util.concurrent.ScheduledFuture;

public final class AppEventQueue {
    public static final AppEventQueue INSTANCE = new AppEventQueue();

    /** The pending timer flush, cleared when it runs. */
    public static volatile ScheduledFuture<?> scheduledFuture;

    private static int flushCount;

    private AppEventQueue() {
    }

    public static synchronized void flushAndWait(FlushReason reason) {
        flushCount++;
    }

    public static synchronized int getFlushCount() {
        return flushCount;
    }
}
