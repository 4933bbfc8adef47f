/*
 * View model that subscribes to three RxBus event types when it is built. Each stream is throttled
 * to its latest value per 250 ms and routed through a consumer adapter to its handler lambda.
 * Crypto and staking events post an empty ViewEvent to events for the screen to observe, while
 * futures events are handled without posting anything. All three subscriptions are held in
 * disposables2 and released in onCleared.
 */
package app.overlay;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.activities.HandlerViewModel;

import io.reactivex.rxjava3.internal.functions.Functions;

import app.client.RxBus;
import app.client.SocketClient;

import app.dispatch4.ActivityActionConsumer;
import app.dispatch4.ActivityEventConsumer;
import app.dispatch4.ActivityRouteConsumer;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.event.CryptoDataEvent;
import app.event.FuturesDataEvent;
import app.event.StakingDataEvent;

import io.reactivex.rxjava3.kotlin.DisposableKt;

import app.position.state.StateHolder;

import io.reactivex.rxjava3.core.Observable;

import com.obderen.android.gl.R;

import java.util.concurrent.TimeUnit;

public final class ConvertViewModel extends HandlerViewModel {

    public CompositeDisposable disposables2;
    /**
     * Typed as Object, so observers must check what kind of value they receive.
     */
    public final MutableLiveData<Object> events;
    public final StateHolder repository;

    public ConvertViewModel(Context context, SocketClient socketClient, final StateHolder repository2) {
        super(socketClient);

        this.repository = repository2;

        this.events = new MutableLiveData<>();
        context.getResources().getInteger(R.integer.binance_receiving_window);
        this.disposables2 = new CompositeDisposable();
        this.disposables2.clear();

        TimeUnit unit = TimeUnit.MILLISECONDS;
        // throttleLatest emits the first event at once, then at most the newest one per 250 ms
        // window. For example, 10 events within 100 ms deliver the first and the last.
        Observable<CryptoDataEvent> androidPaymentEvent =
                RxBus.observe(CryptoDataEvent.class)
                        .throttleLatest(250L, unit);

        PaymentEventHandler paymentEventHandler = new PaymentEventHandler(this);
        // addTo registers the subscription in disposables2. With ON_ERROR_MISSING, a stream error
        // goes to RxJavaPlugins' global handler and ends that subscription.
        DisposableKt.addTo(androidPaymentEvent.subscribe(new ActivityRouteConsumer(paymentEventHandler, 21),
                Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION), disposables2);


        Observable<StakingDataEvent> balanceEvent =
                RxBus.observe(StakingDataEvent.class)
                        .throttleLatest(250L, unit);

        // Holds this view model, so the subscription must be cleared to stop events reaching it
        // after it is gone.
        BalanceEventHandler balanceEventHandler = new BalanceEventHandler(this);

        DisposableKt.addTo(balanceEvent.subscribe(
                new ActivityActionConsumer(balanceEventHandler, 21), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION),
                disposables2);

        Observable<FuturesDataEvent> errorEvent =
                RxBus.observe(FuturesDataEvent.class)
                        .throttleLatest(250L, unit);

        ErrorEventHandler futuresDataEvent = new ErrorEventHandler(this);

        DisposableKt.addTo(errorEvent.subscribe(new ActivityEventConsumer(futuresDataEvent, 21),
                Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION), disposables2);

    }

    @Override
    public final void onCleared() {
        // Clearing disposes all three subscriptions before the superclass cleanup; the container
        // itself stays reusable.
        disposables2.clear();
        super.onCleared();
    }
}
