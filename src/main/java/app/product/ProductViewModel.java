/*
 * View model that loads instruments, products and several configs. It stores results through
 * SharedPrefs and exposes instrument state and the futures config as LiveData. It keeps one RxBus
 * subscription, rebuilt by resubscribe. Network Observables are subscribed on the io scheduler and
 * added to the inherited disposables. Errors from the bus and from the instrument and product
 * fetches go through handleError, which maps them to states on instrumentsLiveData.
 */
package app.product;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.activities.HandlerViewModel;

import app.client.RxBus;
import app.client.SocketClient;

import app.dispatch4.ActivityActionConsumer;
import app.dispatch4.ActivityEventConsumer;
import app.dispatch4.ActivityEventConsumer2;
import app.dispatch4.ActivityEventDispatcher;
import app.dispatch4.ScreenEventConsumer;
import app.dispatch4.SwitchConsumer;

import app.event.GenericStringEvent;

import app.model2.ProductConfigResponse;

import app.network2.AlphaPointClient;
import app.network2.ApiClient;
import app.network2.ConfigClient;
import app.network2.GatewayClient;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class ProductViewModel extends HandlerViewModel {
    /**
     * Only the RxBus subscription is held here; resubscribe and onCleared dispose it separately
     * from disposables.
     */
    public io.reactivex.rxjava3.disposables.Disposable subscription;
    /**
     * Carries InstrumentsLoaded on success, and DepositHost, ErrorState or UnknownErrorState from
     * handleError.
     */
    public final MutableLiveData<ProductUiState> instrumentsLiveData = new MutableLiveData<>();
    /**
     * Written by FuturesConfigSuspend and MockConfigSuspend with the config from
     * FuturesConfigCallback.
     */
    public final MutableLiveData<ProductConfigResponse> futuresConfigLiveData = new MutableLiveData<>();

    public ProductViewModel(Context context, SocketClient socketClient) {
        super(socketClient);
        // The bus subscription starts as soon as the view model is built.
        resubscribe();
    }

    @Override
    public final void onCleared() {
        io.reactivex.rxjava3.disposables.Disposable disposable = this.subscription;
        if (disposable != null) {
            // Disposed before super.onCleared, so the bus handler stops reaching this view model.
            disposable.dispose();
        }
        super.onCleared();
    }

    public final void resubscribe() {
        io.reactivex.rxjava3.disposables.Disposable disposable = this.subscription;
        if (disposable != null) {
            // Disposing first keeps exactly one bus subscription, so calling resubscribe
            // repeatedly does not stack handlers.
            disposable.dispose();
        }
        io.reactivex.rxjava3.core.Observable events = RxBus.observe(GenericStringEvent.class);
        GenericEventHandler onNext = new GenericEventHandler(this);
        // An error ends an Rx subscription. After ErrorHandler runs, no more events arrive until
        // resubscribe is called again, as loadInstruments and refreshInstruments do. Completion
        // does nothing.
        this.subscription = (io.reactivex.rxjava3.disposables.Disposable) io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(events, new ErrorHandler(this), () -> Unit.INSTANCE, onNext);
    }

    public final void loadInstruments() {
        // Cached instruments are shown at once, before the network result replaces them.
        this.instrumentsLiveData.setValue(new InstrumentsLoaded(SharedPrefs.INSTANCE.getInstruments()));
        resubscribe();
        // No observeOn is applied, so the handlers below use postValue rather than setValue.
        io.reactivex.rxjava3.core.Observable instruments = AlphaPointClient.INSTANCE.getTransactions().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        final class OnInstrumentsLoaded extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object o) {
                List list = (List) o;
                SharedPrefs prefs = SharedPrefs.INSTANCE;
                // The received list is copied, stored, then read back, so observers see the stored
                // form.
                prefs.saveInstruments(new ArrayList<>(list));
                ProductViewModel.this.instrumentsLiveData.postValue(new InstrumentsLoaded(prefs.getInstruments()));
                return Unit.INSTANCE;
            }

            public OnInstrumentsLoaded() {
                super(1);
            }
        }
        OnInstrumentsLoaded onLoaded = new OnInstrumentsLoaded();
        ActivityEventConsumer onSuccess = new ActivityEventConsumer(onLoaded, 29);
        final class OnInstrumentsError extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object o) {
                Throwable error = (Throwable) o;
                error.printStackTrace();
                // The stack trace is printed, and the error is also mapped to a UI state.
                ProductViewModel.handleError(ProductViewModel.this, error);
                return Unit.INSTANCE;
            }

            public OnInstrumentsError() {
                super(1);
            }
        }
        OnInstrumentsError onError = new OnInstrumentsError();
        // The subscription goes into disposables, not subscription, so resubscribe does not cancel
        // it.
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(instruments.subscribe(onSuccess, new SwitchConsumer(onError, 21), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION), disposables);
    }

    /**
     * IOException becomes DepositHost, retrofit2.HttpException becomes an ErrorState with its message, and anything
     * else becomes UnknownErrorState. All three go to instrumentsLiveData.
     */
    public static final void handleError(ProductViewModel productViewModel, Throwable th) {
        // postValue lets this method be called from any thread, including the Rx error callbacks.
        MutableLiveData<ProductUiState> liveData = productViewModel.instrumentsLiveData;
        if (th instanceof IOException) {
            liveData.postValue(new DepositHost());
        } else if (th instanceof retrofit2.HttpException) {
            String message = ((retrofit2.HttpException) th).message();
            liveData.postValue(new ErrorState(message));
        } else {
            liveData.postValue(new UnknownErrorState());
        }
    }

    public final void refreshInstruments(boolean refresh) {
        // Picks the mock or live cache according to isTorveLioState; a null state selects the live
        // key.
        String key = kotlin.jvm.internal.Intrinsics.areEqual(SharedPrefUtil.isTorveLioState(), Boolean.TRUE) ? "SHARED_MOCK_INSTRUMENTS" : "SHARED_LIVE_INSTRUMENTS";
        String readString = SharedPrefUtil.readString(key);
        // Only a non-empty cached string is copied to SHARED_INSTRUMENTS and shown; a missing or
        // empty one leaves both unchanged until the fetch finishes.
        if (!(readString == null || readString.length() == 0)) {
            SharedPrefUtil.putStringCommit("SHARED_INSTRUMENTS", readString);
            this.instrumentsLiveData.setValue(new InstrumentsLoaded(SharedPrefs.INSTANCE.getInstruments()));
        }
        resubscribe();
        io.reactivex.rxjava3.core.Observable instruments = AlphaPointClient.INSTANCE.getTransactions().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        // refresh decides in InstrumentsSaver whether the fetched list is filtered by location or saved
        // whole.
        InstrumentsSaver saver = new InstrumentsSaver(refresh, this);
        ActivityEventConsumer2 onSuccess = new ActivityEventConsumer2(saver, 28);
        final class OnRefreshError extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object o) {
                Throwable error = (Throwable) o;
                error.printStackTrace();
                ProductViewModel.handleError(ProductViewModel.this, error);
                return Unit.INSTANCE;
            }

            public OnRefreshError() {
                super(1);
            }
        }
        OnRefreshError onError = new OnRefreshError();
        // Like the one in loadInstruments, this subscription is tracked in disposables.
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(instruments.subscribe(onSuccess, new ActivityEventDispatcher(onError, 27), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION), disposables);
    }

    public final MutableLiveData<Boolean> fetchLevelConfig() {
        // Starts FALSE; LevelConfigCallback sets it to TRUE once the request either succeeds or
        // fails.
        MutableLiveData<Boolean> done = new MutableLiveData<>(Boolean.FALSE);
        ApiClient.apiService.getVerificationLevelConfig().enqueue(new LevelConfigCallback(done));
        return done;
    }

    public final void fetchProductsApiConfig() {
        // Fire and forget: ProductsApiConfigCallback stores the body and ignores failures.
        GatewayClient.gatewayService.getProductsApiConfig().enqueue(new ProductsApiConfigCallback());
    }

    public final void fetchFuturesConfig() {
        // FuturesConfigCallback handles the rest: placeholders, the follow-up request, saving, and
        // publishing on futuresConfigLiveData.
        ConfigClient.configApi.fetchProductConfig().enqueue(new FuturesConfigCallback(this));
    }

    public final void loadProducts(Context context) {
        // Supported coins are stored by InstrumentListSaver as both products and national
        // currencies. A success updates no LiveData, while a failure still posts an error state to
        // instrumentsLiveData through handleError.
        io.reactivex.rxjava3.core.Observable coins = AlphaPointClient.INSTANCE.getSupportedCoins().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        InstrumentListSaver saver = InstrumentListSaver.INSTANCE;
        ScreenEventConsumer onSuccess = new ScreenEventConsumer(saver, 27);
        final class OnProductsError extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object o) {
                Throwable error = (Throwable) o;
                error.printStackTrace();
                ProductViewModel.handleError(ProductViewModel.this, error);
                return Unit.INSTANCE;
            }

            public OnProductsError() {
                super(1);
            }
        }
        OnProductsError onError = new OnProductsError();
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(coins.subscribe(onSuccess, new ActivityActionConsumer(onError, 29), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION), disposables);
    }
}
