package app.camera.scan;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the main thread handler and the flags used to coordinate callbacks.
 */

public final class CallbackGuard {

    /**
     * Holder idiom: the JVM creates the instance once, on first access to InstanceHolder.
     */
    public static final class InstanceHolder {
        public static final CallbackGuard instance = new CallbackGuard();
    }

    /**
     * Posts to the main looper whichever thread builds this guard.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CallbackGuard.FlagPair flags = new CallbackGuard.FlagPair();

    /**
     * Inner class, so every FlagPair is tied to an enclosing CallbackGuard.
     */
    public final class FlagPair {
        public final AtomicBoolean pending = new AtomicBoolean(false);
        public final AtomicBoolean done = new AtomicBoolean(false);

        /**
         * Resets both flags to false
         */
        public final void reset() {

            pending.set(false);
            done.set(false);

        }
    }
}
