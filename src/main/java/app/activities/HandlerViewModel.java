/*
 * ViewModel base that owns a main-thread Handler, a pending flush Runnable and a
 * CompositeDisposable. When cleared, it removes the queued flush before it clears subscriptions.
 * The SocketClient argument is only checked for null.
 */
package app.activities;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;
import app.client.SocketClient;
import kotlin.jvm.internal.Intrinsics;

public class HandlerViewModel extends ViewModel {
    public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    public Handler handler;

    public Runnable flushRunnable;

    public HandlerViewModel(SocketClient socketClient) {
        Intrinsics.checkNotNullParameter(socketClient, "webSocket");
        this.handler = new Handler(Looper.getMainLooper());
        this.flushRunnable = FlushRunnable.NO_OP;
    }

    @Override
    public void onCleared() {
        cancelPendingFlush();
        this.disposables.clear();
    }

    public final void cancelPendingFlush() {
        // Removes only queued posts of the runnable held in flushRunnable at the time of the call.
        this.handler.removeCallbacks(this.flushRunnable);
    }
}
