/*
 * Runs background work through a SerialExecutor wrapping the supplied executor, and main-thread
 * work by posting to a Handler bound to the main looper.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import androidx.work.impl.utils.SerialExecutor;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class DefaultTaskExecutor implements TaskExecutor {
    public final SerialExecutor serialExecutor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Offers main-thread posting as a plain Executor; it posts through the same handler as
     * postToMainThread, so both feed one queue.
     */
    public final Executor mainThreadExecutor = new Executor() {
        @Override
        public final void execute(Runnable runnable) {
            DefaultTaskExecutor.this.mainHandler.post(runnable);
        }
    };
    public DefaultTaskExecutor(Executor executor) {
        serialExecutor = new SerialExecutor(executor);
    }

    public final void executeOnBackgroundThread(Runnable runnable) {
        serialExecutor.execute(runnable);
    }

    @Override
    public final void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    @Override
    public final Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    @Override
    public final SerialExecutor getBackgroundExecutor() {
        return serialExecutor;
    }
}
