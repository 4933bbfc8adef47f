package app.overlay;

import android.content.Context;

import androidx.lifecycle.x_2;

import app.activities.HandlerViewModel;

import app.callbacks.StreamCallbacks;

import app.client.RxBus;
import app.client.SocketClient;

import app.dispatch4.ActivityActionConsumer;
import app.dispatch4.ActivityEventConsumer;
import app.dispatch4.ActivityRouteConsumer;

import app.disposal.DisposableBag;

import app.event.CryptoDataEvent;
import app.event.FuturesDataEvent;
import app.event.StakingDataEvent;

import app.extensions.DisposableExt;

import app.position.state.StateHolder;

import app.stream.ApiSingle;

import com.obderen.android.gl.R;

import java.util.concurrent.TimeUnit;

/**
 * Subscribes to three bus event types for the lifetime of the view model and passes each one to
 * its own handler.
 */
public final class ConvertViewModel extends HandlerViewModel {

    public DisposableBag disposables2;
    public final x_2<Object> events;
    public final StateHolder repository;

    /**
     * Every subscription made here goes into disposables2, which onCleared clears. Without that,
     * the bus would keep this view model reachable after its screen is gone.
     */
    public ConvertViewModel(Context context, SocketClient socketClient, final StateHolder repository2) {
        super(socketClient);

        this.repository = repository2;

        this.events = new x_2<>();
        context.getResources().getInteger(R.integer.binance_receiving_window);
        this.disposables2 = new DisposableBag();
        this.disposables2.clear();

        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Crypto data events are throttled before they reach PaymentEventHandler. A burst of
        // events therefore produces fewer ViewEvents.
        ApiSingle<CryptoDataEvent> androidPaymentEvent =
                RxBus.INSTANCE.observe(CryptoDataEvent.class)
                        .throttle(250L);

        PaymentEventHandler paymentEventHandler = new PaymentEventHandler(this);
        DisposableExt.addTo(androidPaymentEvent.subscribe(new ActivityRouteConsumer(paymentEventHandler, 21),
                StreamCallbacks.ON_ERROR, StreamCallbacks.ON_COMPLETE), disposables2);


        // Staking events take the same route and the same throttle. Bus errors and completion go
        // to the shared StreamCallbacks handlers.
        ApiSingle<StakingDataEvent> balanceEvent =
                RxBus.observe(StakingDataEvent.class)
                        .throttle(250L);

        BalanceEventHandler balanceEventHandler = new BalanceEventHandler(this);

        DisposableExt.addTo(balanceEvent.subscribe(
                new ActivityActionConsumer(balanceEventHandler, 21), StreamCallbacks.ON_ERROR, StreamCallbacks.ON_COMPLETE),
                disposables2);

        // Futures events take the same route and reach ErrorEventHandler through its own consumer.
        ApiSingle<FuturesDataEvent> errorEvent =
                RxBus.observe(FuturesDataEvent.class)
                        .throttle(250L);

        ErrorEventHandler futuresDataEvent = new ErrorEventHandler(this);

        DisposableExt.addTo(errorEvent.subscribe(new ActivityEventConsumer(futuresDataEvent, 21),
                StreamCallbacks.ON_ERROR, StreamCallbacks.ON_COMPLETE), disposables2);

    }

    /**
     * The subscriptions are cleared before the superclass cleanup runs, so no handler fires while
     * the base class is tearing down.
     */
    @Override
    public final void onCleared() {
        disposables2.clear();
        super.onCleared();
    }
}
