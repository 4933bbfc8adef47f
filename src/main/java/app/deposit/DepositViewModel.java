/*
 * Holds the deposit screen's state and publishes outcomes as DepositUiEvent values on uiState,
 * with a separate enabledState flag. From construction, a 500 ms interval polls the status of the
 * deposit in session through StatusPoll, and DepositStatusHandler disposes that poll once the
 * ticket is fulfilled. The other methods each start one request: loading or cancelling a deposit,
 * fetching a ticket, refreshing a code after a delay, or checking for a coin deposit. Results are
 * saved through SharedPrefUtil where needed and then posted as events. Subscriptions join the
 * inherited disposables, and countdowns live in timers keyed by deposit. onCleared cancels the
 * timers and the refresh job before calling the base onCleared.
 */
package app.deposit;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.account.model.AccountDeposit;
import app.account.model.DepositTicket2;
import app.activities.HandlerViewModel;
import app.client.SocketClient;
import app.dispatch4.ActivityEventConsumer;
import app.dispatch4.ActivityEventConsumer2;
import app.dispatch4.ActivityEventDispatcher;
import app.dispatch4.ScreenEventConsumer;
import app.dispatch4.SwitchConsumer;
import app.model2.DepositResponse;
import app.network2.AlphaPointClient;
import app.network2.ApiClient;
import io.reactivex.rxjava3.kotlin.DisposableKt;
import app.ui.widget.ViewUtilsKt;
import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import json.GsonProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class DepositViewModel extends HandlerViewModel {
    /**
     * Read afresh by StatusPoll on each tick; ticks send nothing while it is null or lacks a
     * request code or a ticket id.
     */
    public AccountDeposit session;
    /**
     * Observer of the latest refreshDeposit request, kept so the next call and onCleared can
     * dispose it before it delivers.
     */
    public io.reactivex.rxjava3.internal.observers.LambdaObserver refreshJob;
    /**
     * Single stream of screen events; LiveData holds only the latest value, so two posts before
     * the observer runs collapse into the last one.
     */
    public final MutableLiveData<DepositUiEvent> uiState = new MutableLiveData<>();
    /**
     * Set true by BalanceHandler and when checkDeposit's request is subscribed.
     */
    public final MutableLiveData<Boolean> enabledState = new MutableLiveData<>();
    /**
     * Countdowns keyed by deposit id; startCountdown adds an entry only for a new key, and
     * DepositCountdown.onFinish removes it.
     */
    public final HashMap<String, CountDownTimer> timers = new HashMap<>();
    /**
     * Key of the deposit on screen; it starts empty, and a countdown reports ticks and its finish
     * only while its key equals this value.
     */
    public String activeDepositId = "";
    /**
     * The constructor's polling observer, disposed by DepositStatusHandler once the polled ticket
     * is fulfilled.
     */
    public io.reactivex.rxjava3.internal.observers.LambdaObserver subscription;

    // Polls the transfer status of the current deposit session on each tick
    final class StatusPoll extends Lambda<Unit> implements Function1<Long, Unit> {
        /**
         * Passed to each DepositStatusHandler for event logging.
         */
        private final Context context;

        StatusPoll(Context context) {
            super(1);
            this.context = context;
        }

        @Override
        public final Unit invoke(Long tick) {
            // Because session is read on every tick, a new session is picked up by the next tick
            // without resubscribing.
            AccountDeposit accountDeposit = DepositViewModel.this.session;
            if (accountDeposit != null) {
                String requestCode = accountDeposit.getRequestCode();
                if (requestCode != null) {
                    AccountDeposit accountDeposit2 = DepositViewModel.this.session;
                    if (accountDeposit2 != null) {
                        Long ticketId = accountDeposit2.getTicketId();
                        if (ticketId != null) {
                            long longValue = ticketId.longValue();
                            // Each tick issues its own status request on the io scheduler,
                            // delivered on the main thread; with 500 ms ticks, a slow reply can
                            // overlap the next request.
                            io.reactivex.rxjava3.core.Observable statusRequest = AlphaPointClient.INSTANCE.getAssetList(requestCode, longValue).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
                            DepositStatusHandler depositStatusHandler = new DepositStatusHandler(requestCode, longValue, DepositViewModel.this, this.context);
                            ActivityEventConsumer consumer = new ActivityEventConsumer(depositStatusHandler, 23);
                            // Request failures reach onError through OnErrorRefR, and the interval
                            // keeps ticking.
                            OnErrorRefR onErrorRefR = new OnErrorRefR(DepositViewModel.this);
                            // The request's observer is added to disposables, not tied to
                            // subscription, so disposing the poll leaves requests already sent
                            // running.
                            DisposableKt.addTo(statusRequest.subscribe(consumer, new ActivityEventDispatcher(onErrorRefR, 24), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION), DepositViewModel.this.disposables);
                        }
                    }
                }
            }
            return Unit.INSTANCE;
        }
    }

    public DepositViewModel(Context context, SocketClient socketClient) {
        super(socketClient);
        // interval emits 0, 1, 2 and so on every 500 ms on the computation scheduler, the first
        // after 500 ms.
        io.reactivex.rxjava3.core.Observable ticks = io.reactivex.rxjava3.core.Observable.interval(500L, TimeUnit.MILLISECONDS);
        Function1 function1 = new StatusPoll(context);
        // Each tick reaches StatusPoll through SwitchConsumer; an error from the interval reaches
        // onError through OnErrorRefB.
        io.reactivex.rxjava3.disposables.Disposable polling = ticks.subscribe(new SwitchConsumer(function1, 15), new ScreenEventConsumer(new OnErrorRefB(this), 22), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
        DisposableKt.addTo(polling, this.disposables);
        // subscribe with three callbacks returns a LambdaObserver, and keeping it here lets
        // DepositStatusHandler dispose the poll alone.
        this.subscription = (io.reactivex.rxjava3.internal.observers.LambdaObserver) polling;
    }

    /**
     * Static, so the OnErrorRef references can call it with their receiver. ExceptionState rejects
     * null, so an HttpException with a null message throws here.
     */
    public static final void onError(DepositViewModel depositViewModel, Throwable th) {
        MutableLiveData state = depositViewModel.uiState;
        Object event;
        // IOException becomes NetworkErrorState, HttpException becomes an ExceptionState with the
        // HTTP status message, and anything else becomes UnknownErrorState.
        if (th instanceof IOException) {
            event = new NetworkErrorState();
        } else if (th instanceof retrofit2.HttpException) {
            String message = ((retrofit2.HttpException) th).message();
            event = new ExceptionState(message);
        } else {
            event = new UnknownErrorState();
        }
        // setValue delivers at once but must run on the main thread.
        state.setValue(event);
    }

    @Override
    public final void onCleared() {
        // Disposing the pending refresh keeps its result from being posted after clearing.
        io.reactivex.rxjava3.internal.observers.LambdaObserver refreshJob = this.refreshJob;
        if (refreshJob != null) {
            io.reactivex.rxjava3.internal.disposables.DisposableHelper.dispose(refreshJob);
        }
        // A cancelled CountDownTimer does not call onFinish, so cancelling stops the ticks but
        // leaves the entries in timers.
        for (CountDownTimer timer : this.timers.values()) {
            timer.cancel();
        }
        super.onCleared();
    }

    /**
     * Cancels the ticket's deposit on the server; on success it wipes the saved fiat transactions,
     * deposit ticket and deposit response, then posts ClearedState.
     */
    public final void cancelDeposit(long ticketId) {
        ApiClient apiClient = ApiClient.INSTANCE;
        final class CancelHandler extends Lambda implements Function1 {
            CancelHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object p0) {
                SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
                SharedPrefUtil.saveFiatTrans(new ArrayList<>());
                SharedPrefUtil.saveDepositTicket(null);
                SharedPrefUtil.saveDepositApiResponse(null);
                DepositViewModel.this.uiState.postValue(new ClearedState());
                return Unit.INSTANCE;
            }
        }
        // subscribeBy takes the error, completion and success callbacks in that order: failures go
        // to onError via OnErrorRefD, and completion does nothing.
        DisposableKt.addTo(io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(ApiClient.apiService.cancelQrDeposit(ticketId).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()), new OnErrorRefD(this), () -> kotlin.Unit.INSTANCE, new CancelHandler()), this.disposables);
    }

    public final void loadDeposit(DepositTicket2 ticket) {
        DepositTicket2 current;
        // With no argument, the ticket saved by fetchTicket is used instead.
        if (ticket == null) {
            SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
            current = SharedPrefUtil.getDepositTicket();
        } else {
            current = ticket;
        }
        if (current != null) {
            // With a ticket known, TicketTask mode 1 posts TicketStatusState with the stored
            // user's KYC name, or "--".
            io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new TicketTask(this, current, 1));
        }
        ApiClient apiClient = ApiClient.INSTANCE;
        int accountId = SharedPrefs.INSTANCE.getAccountId();
        // ticketKey receives current even when no ticket is known, and the deposit request is sent
        // either way.
        String ref = app.wallet.AmountFormat.ticketKey(current);
        final class DepositHandler extends Lambda implements Function1 {
            DepositHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object p0) {
                DepositResponse deposit = (DepositResponse) p0;
                SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
                // The response is stored before posting, so DepositLoadedHandler and
                // DepositFallbackHandler can reuse it later.
                SharedPrefUtil.saveDepositApiResponse(deposit);
                DepositViewModel.this.uiState.postValue(new DepositLoadedState(deposit));
                return Unit.INSTANCE;
            }
        }
        // DepositFallbackHandler gets current, so after a null argument it matches the stored
        // response of the stored ticket.
        DisposableKt.addTo(io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(ApiClient.apiService.createQrDeposit(accountId, ref).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()), new DepositFallbackHandler(current, this), () -> kotlin.Unit.INSTANCE, new DepositHandler()), this.disposables);
    }

    /**
     * Fetches one ticket's current state and stores it; ticket itself must not be null.
     */
    public final void fetchTicket(DepositTicket2 ticket, Context context) {
        AlphaPointClient alphaPointClient = AlphaPointClient.INSTANCE;
        String code = ticket.getRequestCode();
        // A null request code is sent as "" and a null ticket id as 0.
        String requestCode = code == null ? "" : code;
        Long ticketId = ticket.getTicketId();
        io.reactivex.rxjava3.core.Observable request = alphaPointClient.getAssetList(requestCode, ticketId != null ? ticketId.longValue() : 0L).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        final class TicketHandler extends Lambda implements Function1 {
            TicketHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object p0) {
                DepositTicket2 loaded = (DepositTicket2) p0;
                GsonProvider gsonProvider = GsonProvider.instance;
                // Logs the whole ticket as JSON at error level.
                Log.e("Ticket 2", GsonProvider.gson.toJson(loaded));
                SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
                // The ticket is saved before TicketLoadedState is posted, so loadDeposit(null) can
                // find it.
                SharedPrefUtil.saveDepositTicket(loaded);
                DepositViewModel.this.uiState.postValue(new TicketLoadedState(loaded));
                return Unit.INSTANCE;
            }
        }
        TicketHandler ticketHandler = new TicketHandler();
        ScreenEventConsumer consumer = new ScreenEventConsumer(ticketHandler, 21);
        final class TicketErrorHandler extends Lambda implements Function1 {
            TicketErrorHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object p0) {
                Throwable error = (Throwable) p0;
                error.printStackTrace();
                // Failures post ExceptionState with the stack trace text tagged "getDepositTicket"
                // rather than going through onError.
                DepositViewModel.this.uiState.postValue(new ExceptionState(ViewUtilsKt.getStackTraceText(error, "getDepositTicket")));
                return Unit.INSTANCE;
            }
        }
        TicketErrorHandler ticketErrorHandler = new TicketErrorHandler();
        DisposableKt.addTo(request.subscribe(consumer, new ActivityEventConsumer2(ticketErrorHandler, 21), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION), this.disposables);
    }

    public final void refreshDeposit(String ref, long delayMillis) {
        // Disposing the previous job first means only the latest call can post a TimerState.
        io.reactivex.rxjava3.internal.observers.LambdaObserver refreshJob = this.refreshJob;
        if (refreshJob != null) {
            io.reactivex.rxjava3.internal.disposables.DisposableHelper.dispose(refreshJob);
        }
        ApiClient apiClient = ApiClient.INSTANCE;
        int accountId = SharedPrefs.INSTANCE.getAccountId();
        io.reactivex.rxjava3.core.Observable request = ApiClient.apiService.createQrDeposit(accountId, ref);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Throws at once if the API call returned no observable.
        Objects.requireNonNull(request);
        // The request is subscribed only after this delay has passed
        io.reactivex.rxjava3.core.Observable timer = io.reactivex.rxjava3.core.Observable.timer(delayMillis, unit, io.reactivex.rxjava3.schedulers.Schedulers.computation());
        final class CodeErrorHandler extends Lambda implements Function1 {
            CodeErrorHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object p0) {
                // Any failure posts TimerState with an empty code; timed is true whenever
                // delayMillis is nonzero, so 0 gives false and 30000 gives true.
                DepositViewModel.this.uiState.postValue(new TimerState("", delayMillis != 0L));
                return Unit.INSTANCE;
            }
        }
        final class CodeHandler extends Lambda implements Function1 {
            CodeHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object p0) {
                String code = ((DepositResponse) p0).getQrImage();
                // A response without a QR image posts nothing.
                if (code != null) {
                    DepositViewModel viewModel = DepositViewModel.this;
                    long delay = delayMillis;
                    viewModel.uiState.postValue(new TimerState(code, delay != 0L));
                }
                return Unit.INSTANCE;
            }
        }
        // With delayMillis 0, timer emits at once, so the request goes out immediately and
        // TimerState.timed is false.
        io.reactivex.rxjava3.disposables.Disposable disposable = io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(new io.reactivex.rxjava3.internal.operators.observable.ObservableDelaySubscriptionOther<>(request, timer).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()), new CodeErrorHandler(), () -> kotlin.Unit.INSTANCE, new CodeHandler());
        DisposableKt.addTo(disposable, this.disposables);
        // Kept so the next call or onCleared can cancel a request still waiting out its delay.
        this.refreshJob = (io.reactivex.rxjava3.internal.observers.LambdaObserver) disposable;
    }
    /**
     * Starts the countdown of a deposit unless one runs for it already; it is stored under its key
     * before it starts, as the address countdown is. Called from DepositStateObserver.
     */
    public final void startCountdown(String key, long durationMillis) {
        // Repeat calls for a key whose timer is still in the map do nothing; the entry leaves the
        // map only in onFinish.
        if (!timers.containsKey(key)) {
            CountDownTimer timer = new DepositCountdown(durationMillis, this, key);
            timers.put(key, timer);
            timer.start();
        }
    }

    /**
     * Tells the conditions step whether a deposit may be submitted: ToggleState(true) for a
     * KYC-verified user; otherwise DepositSubmitAction shows the KYC prompt. Called from
     * DepositConditionsFragment.
     */
    public final void loadDepositTransactions() {
        // isKycVerified is read at call time, and postValue allows any calling thread.
        uiState.postValue(new ToggleState(SharedPrefs.INSTANCE.isKycVerified()));
    }

    /**
     * Asks the backend whether a deposit of the coin is on its way. EmptyListHandler posts
     * EmptyState (empty when none was found), ErrorMapper maps failures, and enabledState is true
     * while the request runs (ClearLoadingTask kind 1 sets it back).
     */
    public final void checkDeposit(String coin) {
        // doOnSubscribe posts true to enabledState as the request starts; doFinally runs
        // ClearLoadingTask after success, error or disposal.
        io.reactivex.rxjava3.core.Observable request = ApiClient.apiService.checkDeposit(coin, SharedPrefs.INSTANCE.getAccountId())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> enabledState.postValue(Boolean.TRUE))
                .doFinally(new addresses.ClearLoadingTask(this, 1));
        // ErrorMapper handles failures here instead of onError, and EmptyListHandler receives the
        // returned list.
        DisposableKt.addTo(io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(request, new ErrorMapper(this), () -> Unit.INSTANCE, new EmptyListHandler(this)), this.disposables);
    }
}
