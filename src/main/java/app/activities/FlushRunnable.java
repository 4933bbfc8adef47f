/*
 * Flushes the Facebook SDK's queued app events with reason TIMER and waits for the flush, in any
 * nonzero mode. It does nothing if the SDK's crash shield has flagged AppEventQueue. NO_OP and
 * FLUSH are shared instances for modes 0 and 1.
 */
package app.activities;

public final class FlushRunnable implements Runnable {
    
    public final int mode;

    public FlushRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        // mode 0 does nothing
        if (this.mode != 0) {
            com.facebook.appevents.AppEventQueue appEvents = com.facebook.appevents.AppEventQueue.INSTANCE;
            // Once the crash shield has flagged AppEventQueue, each run returns at once without
            // touching the queue.
            if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.AppEventQueue.class)) {
                return;
            }
            try {
                // Nothing is called when the flush behaviour is EXPLICIT_ONLY. A throw is handed
                // to CrashShieldHandler.handleThrowable together with the class.
                if (com.facebook.appevents.AppEventsLogger.getFlushBehavior() != com.facebook.appevents.AppEventsLogger.FlushBehavior.EXPLICIT_ONLY) {
                    com.facebook.appevents.AppEventQueue.flushAndWait(com.facebook.appevents.FlushReason.TIMER);
                }
            } catch (Throwable th) {
                com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(th, com.facebook.appevents.AppEventQueue.class);
            }
        }
    }

    /**
     * HandlerViewModel starts with NO_OP as its flushRunnable, which keeps that field non-null.
     */
    public static final FlushRunnable NO_OP = new FlushRunnable(0);
    public static final FlushRunnable FLUSH = new FlushRunnable(1);
}
