/*
 * ViewModel built on HandlerViewModel with the given SocketClient; when cleared, it calls
 * cancelPendingFlush before the base onCleared runs.
 */
package timer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.client.SocketClient;

import app.activities.HandlerViewModel;

import java.util.concurrent.TimeUnit;

public final class RefreshViewModel extends HandlerViewModel {

    public RefreshViewModel(Context context, SocketClient socketClient) {
        super(socketClient);
        new MutableLiveData<>();
        new MutableLiveData<>();
        TimeUnit.MINUTES.toMillis(15L);
        new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onCleared() {
        // The pending flush is cancelled before the base class does its own clearing.
        cancelPendingFlush();
        super.onCleared();
    }
}
