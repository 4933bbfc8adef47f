/*
 * Turns RxBus futures events into typed PublishSubject streams that screens can observe. The
 * constructor subscribes one inner handler to each event class, wrapping it in an app.dispatch4
 * consumer and pairing it with one of this package's error loggers. Every subscription is added to
 * the inherited disposables so all of them are held together. Handlers reshape data on the way:
 * order book sides become percentage allocations through toAllocations, and the best bid and ask
 * are checked against the last pair sent. The USDT cross-wallet balance is also saved to shared
 * preferences. mapError converts HTTP failures into display messages for errorStream.
 */
package app.binance;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.account.model.OrderBookUpdate;
import app.activities.DisposableViewModel;
import app.client.RxBus;
import app.dispatch4.ActivityActionConsumer;
import app.dispatch4.ActivityEventConsumer;
import app.dispatch4.ActivityEventConsumer2;
import app.dispatch4.ActivityEventDispatcher;
import app.dispatch4.ActivityRouteConsumer;
import app.dispatch4.ScreenEventConsumer;
import app.dispatch4.SwitchConsumer;
import app.event.AccountInfoRestEvent;
import app.event.BookTickerFuturesEvent;
import app.event.FuturesLeverageUpdate;
import app.event.FuturesUserAccountUpdate;
import app.event.FuturesUserOrderUpdate;
import app.event.LastPriceEvent2;
import app.event.MarkPriceEvent;
import app.event.OrderBookFuturesEvent;
import app.model2.BalanceStream;
import app.model2.ChangeMarginResponse;
import app.model2.FuturesOrderUpdate;
import app.model2.InstrumentBinance;
import app.model2.MarkPrice;
import app.model2.OpenOrder;
import app.model2.OrderHistoryFutures;
import app.model2.PositionStream;
import app.model2.TradeItem;

import com.obderen.android.ObderenApplication;
import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.gl.R;

import json.GsonProvider;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.kotlin.DisposableKt;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class FuturesViewModel extends DisposableViewModel {
    /**
     * Emits the USDT cross-wallet balance text, the position list and the update time of each
     * futures account update, as built by FuturesBalanceHandler.
     */
    public final PublishSubject<Triple<String, List<PositionStream>, Long>> futuresBalance;
    /**
     * Carries each OpenOrder that MarginHandler builds from a user order update.
     */
    public final PublishSubject<OpenOrder> accountInfo;
    /**
     * Carries the bid and ask allocation rows built by PositionsHandler, bids first, with at most
     * 14 per side.
     */
    public final PublishSubject<Pair<List<OrderBookUpdate>, List<OrderBookUpdate>>> positionAllocations;
    /**
     * Carries the MarkPrice list of each MarkPriceEvent unchanged.
     */
    public final PublishSubject<List<MarkPrice>> balanceUpdates;
    /**
     * Carries pairs of symbol and integer leverage from LeverageHandler.
     */
    public final PublishSubject<Pair<String, Integer>> leverageStream;
    /**
     * Fed by PositionsForwarder rather than by any subscription made in the constructor.
     */
    public final PublishSubject<List<OrderHistoryFutures>> orderList;
    /**
     * Fed by TransferForwarder with TradeItem lists.
     */
    public final PublishSubject<List<TradeItem>> transferList;
    /**
     * Receives the display-ready Throwables that ErrorForwarder and ErrorRelay produce with
     * mapError.
     */
    public final PublishSubject<Throwable> errorStream;
    /**
     * Carries the best bid and best ask price text of the current instrument, sent only when
     * either one changes.
     */
    public final PublishSubject<Pair<String, String>> accountStatus;
    /**
     * Carries the data of each LastPriceEvent2 unchanged.
     */
    public final PublishSubject<InstrumentBinance> walletState;
    /**
     * Together with lastAccountToken, holds the best bid and best ask last sent on accountStatus.
     * It starts as an empty string and stays empty in place of null prices. Only
     * AccountCheckHandler reads and writes these two fields.
     */
    public String lastAccountId;
    public String lastAccountToken;
    public final Object lockOne;
    public final Object lockTwo;
    public final int receivingWindow;

    public FuturesViewModel(Context context) {
        // Read once from an integer resource when the view model is built.
        this.receivingWindow = context.getResources().getInteger(R.integer.binance_receiving_window);
        new MutableLiveData<>();
        PublishSubject.create();
        PublishSubject.create();
        PublishSubject.create();
        this.futuresBalance = PublishSubject.create();
        PublishSubject.create();
        PublishSubject.create();
        PublishSubject.create();
        PublishSubject.create();
        PublishSubject.create();
        PublishSubject.create();
        PublishSubject.create();
        PublishSubject.create();
        PublishSubject.create();
        PublishSubject.create();
        PublishSubject.create();
        PublishSubject.create();
        PublishSubject.create();
        PublishSubject.create();
        this.accountInfo = PublishSubject.create();
        PublishSubject.create();
        PublishSubject.create();
        this.positionAllocations = PublishSubject.create();
        this.balanceUpdates = PublishSubject.create();
        this.leverageStream = PublishSubject.create();
        this.orderList = PublishSubject.create();
        this.transferList = PublishSubject.create();
        this.errorStream = PublishSubject.create();
        this.accountStatus = PublishSubject.create();
        this.walletState = PublishSubject.create();
        this.lastAccountId = "";
        this.lastAccountToken = "";
        RxBus bus = RxBus.INSTANCE;
        // Mark prices are neither throttled nor given subscribeOn, unlike book tickers and order
        // books.
        Observable markPrices = RxBus.listen(MarkPriceEvent.class);
        FuturesViewModel.BalanceEventHandler balanceHandler = new FuturesViewModel.BalanceEventHandler();
        SwitchConsumer balanceConsumer = new SwitchConsumer(balanceHandler, 17);
        MarkPriceErrorLogger markPriceErrorLogger = MarkPriceErrorLogger.INSTANCE;
        SwitchConsumer markPriceErrorConsumer = new SwitchConsumer(markPriceErrorLogger, 18);
        Action onComplete = Functions.EMPTY_ACTION;
        // Collecting the subscription in the inherited disposables keeps it with the view model's
        // other subscriptions. EMPTY_ACTION makes completion a no-op.
        DisposableKt.addTo(markPrices.subscribe(balanceConsumer, markPriceErrorConsumer, onComplete), this.disposables);
        Observable bookTickers = RxBus.listen(BookTickerFuturesEvent.class);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // throttleLatest passes the first book ticker at once and then only the latest one seen in
        // each 1000 ms window. Tickers in between are dropped, so AccountCheckHandler runs at most
        // about once per second.
        Observable throttledBookTickers = bookTickers.throttleLatest(1000L, unit);
        Scheduler scheduler = Schedulers.io();
        Observable observedBookTickers = throttledBookTickers.subscribeOn(scheduler);
        FuturesViewModel.AccountCheckHandler accountCheckHandler = new FuturesViewModel.AccountCheckHandler();
        ScreenEventConsumer accountCheckConsumer = new ScreenEventConsumer(accountCheckHandler, 25);
        BookTickerErrorLogger bookTickerErrorLogger = BookTickerErrorLogger.INSTANCE;
        DisposableKt.addTo(observedBookTickers.subscribe(accountCheckConsumer, new ActivityEventConsumer2(bookTickerErrorLogger, 25), onComplete), this.disposables);
        // Order books get the same one-per-second throttle, so PositionsHandler converts at most
        // one snapshot per window rather than every update.
        Observable orderBooks = RxBus.listen(OrderBookFuturesEvent.class).throttleLatest(1000L, TimeUnit.MILLISECONDS).subscribeOn(scheduler);
        FuturesViewModel.PositionsHandler positionsHandler = new FuturesViewModel.PositionsHandler();
        ActivityRouteConsumer positionsConsumer = new ActivityRouteConsumer(positionsHandler, 24);
        OrderBookErrorLogger orderBookErrorLogger = OrderBookErrorLogger.INSTANCE;
        DisposableKt.addTo(orderBooks.subscribe(positionsConsumer, new ActivityActionConsumer(orderBookErrorLogger, 25), onComplete), this.disposables);
        // Account updates are not throttled, so each one reaches FuturesBalanceHandler and is
        // saved to preferences.
        Observable accountUpdates = RxBus.listen(FuturesUserAccountUpdate.class).subscribeOn(scheduler);
        FuturesViewModel.FuturesBalanceHandler futuresBalanceHandler = new FuturesViewModel.FuturesBalanceHandler();
        ActivityEventConsumer futuresBalanceConsumer = new ActivityEventConsumer(futuresBalanceHandler, 27);
        AccountUpdateErrorLogger accountUpdateErrorLogger = AccountUpdateErrorLogger.INSTANCE;
        DisposableKt.addTo(accountUpdates.subscribe(futuresBalanceConsumer, new ActivityEventDispatcher(accountUpdateErrorLogger, 28), onComplete), this.disposables);
        // Leverage events go straight to LeverageHandler, with no throttle and no subscribeOn.
        Observable leverageUpdates = RxBus.listen(FuturesLeverageUpdate.class);
        FuturesViewModel.LeverageHandler leverageHandler = new FuturesViewModel.LeverageHandler();
        SwitchConsumer leverageConsumer = new SwitchConsumer(leverageHandler, 19);
        LeverageErrorLogger leverageErrorLogger = LeverageErrorLogger.INSTANCE;
        DisposableKt.addTo(leverageUpdates.subscribe(leverageConsumer, new ScreenEventConsumer(leverageErrorLogger, 26), onComplete), this.disposables);
        // Order updates are not throttled either, so each one becomes an OpenOrder on accountInfo.
        Observable orderUpdates = RxBus.listen(FuturesUserOrderUpdate.class).subscribeOn(scheduler);
        FuturesViewModel.MarginHandler marginHandler = new FuturesViewModel.MarginHandler();
        ScreenEventConsumer marginConsumer = new ScreenEventConsumer(marginHandler, 24);
        OrderUpdateErrorLogger orderUpdateErrorLogger = OrderUpdateErrorLogger.INSTANCE;
        DisposableKt.addTo(orderUpdates.subscribe(marginConsumer, new ActivityEventConsumer2(orderUpdateErrorLogger, 24), onComplete), this.disposables);
        Observable lastPrices = RxBus.listen(LastPriceEvent2.class).subscribeOn(scheduler);
        FuturesViewModel.WalletHandler walletHandler = new FuturesViewModel.WalletHandler();
        ActivityRouteConsumer walletConsumer = new ActivityRouteConsumer(walletHandler, 23);
        LastPriceErrorLogger lastPriceErrorLogger = LastPriceErrorLogger.INSTANCE;
        DisposableKt.addTo(lastPrices.subscribe(walletConsumer, new ActivityActionConsumer(lastPriceErrorLogger, 24), onComplete), this.disposables);
        Observable accountInfoEvents = RxBus.listen(AccountInfoRestEvent.class).subscribeOn(scheduler);
        FuturesViewModel.ErrorEventHandler errorEventHandler = new FuturesViewModel.ErrorEventHandler();
        ActivityEventConsumer errorEventConsumer = new ActivityEventConsumer(errorEventHandler, 26);
        AccountInfoErrorLogger accountInfoErrorLogger = AccountInfoErrorLogger.INSTANCE;
        DisposableKt.addTo(accountInfoEvents.subscribe(errorEventConsumer, new ActivityEventDispatcher(accountInfoErrorLogger, 27), onComplete), this.disposables);
        this.lockOne = new Object() {
        };
        this.lockTwo = new Object() {
        };
    }

    /**
     * Converts order book levels into OrderBookUpdate rows. Each level is a list with price text
     * at element 0 and quantity text at element 1. The first pass sums the quantities so the
     * second pass can give each row its share of the side total. An empty list gives an empty
     * result. Quantities that sum to zero make divide throw ArithmeticException, and non-numeric
     * text makes new BigDecimal throw NumberFormatException.
     */
    public static final List toAllocations(FuturesViewModel viewModel, List levels) {
        BigDecimal total = BigDecimal.valueOf(0L);
        Iterator levelIterator = levels.iterator();

        while (levelIterator.hasNext()) {
            String quantityText = (String) ((List) levelIterator.next()).get(1);
            total = total.add(new BigDecimal(quantityText));
        }

        ArrayList allocations = new ArrayList<>();
        for (List level : (List<List>) levels) {
            String quantityText = (String) level.get(1);
            BigDecimal quantity = new BigDecimal(quantityText);
            String priceText = (String) level.get(0);
            // Worked example: quantities 1 and 2 give a total of 3. 10000/3 rounds HALF_UP to 3333
            // and 20000/3 rounds to 6667, which sum to 10000. divide keeps the scale of the
            // product, so fractional quantities give a fractional quotient that intValue then
            // truncates.
            String price = (String) level.get(0);
            // share of the total quantity, in hundredths of a percent
            int share = quantity.multiply(new BigDecimal(10000)).divide(total, RoundingMode.HALF_UP).intValue();
            BigDecimal zero = BigDecimal.valueOf(0L);
            String unitPrice = (String) level.get(0);
            // Notional value of the level: quantity 2 at price 50000 gives 100000.
            BigDecimal amount = quantity.multiply(new BigDecimal(unitPrice));
            // Only price, quantity, share and amount come from the level. The remaining arguments
            // are fixed values (-1, 0 and zero).
            allocations.add(new OrderBookUpdate(-1, -1, 0L, 0, zero, -1, price, -1, quantity, -1, share, amount));
        }

        return allocations;
    }

    /**
     * Returns a new Throwable meant for display. It falls back to the original message, or to an
     * empty string when the original has none.
     */
    public static final Throwable mapError(FuturesViewModel viewModel, Throwable error) {
        String message = error.getMessage();
        if (message == null) {
            message = "";
        }

        Throwable mapped = new Throwable(message);
        // Only an HttpException with a non-null response and a non-null error body gets its body read as a
        // ChangeMarginResponse. Every other error keeps its own message.
        if (error instanceof HttpException) {
            Response<?> response = ((HttpException) error).response();
            if (response != null) {
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    try {
                        GsonProvider provider = GsonProvider.instance;
                        // Reads the error body as a string and parses it as ChangeMarginResponse.
                        // Codes 400, 424 and 500 map to fixed resource strings, and any other code
                        // uses the msg field from the body. For example, a body with code 424
                        // yields the err_futures_424 text.
                        ChangeMarginResponse errorResponse = GsonProvider.gson.fromJson(errorBody.string(), ChangeMarginResponse.class);
                        switch (errorResponse.getCode()) {
                            case 400:
                                mapped = new Throwable(ObderenApplication.string(R.string.err_futures_400));
                                break;
                            case 424:
                                mapped = new Throwable(ObderenApplication.string(R.string.err_futures_424));
                                break;
                            case 500:
                                mapped = new Throwable(ObderenApplication.string(R.string.server_error));
                                break;
                            default:
                                mapped = new Throwable(errorResponse.getMsg());
                        }
                    } catch (Exception parseError) {
                        // A body that cannot be read or parsed is printed here, and the fallback
                        // message is kept, so no exception leaves mapError from this block.
                        parseError.printStackTrace();
                    }
                }
            }
        }

        return mapped;
    }

    /**
     * Sends the best bid and best ask of the stored current instrument to accountStatus, but only
     * when at least one of them differs from the pair last sent. For example, after ("100.1",
     * "100.2") was sent, the same pair is dropped, while ("100.1", "100.3") is sent and stored.
     * Null prices are compared and stored as empty strings.
     */
    public final class AccountCheckHandler extends Lambda implements Function1 {
        @Override
        public Object invoke(final Object event) {
            final BookTickerFuturesEvent bookEvent = (BookTickerFuturesEvent) event;
            String symbol = bookEvent.data.getSymbol();
            InstrumentBinance instrument = SharedPrefs.INSTANCE.getCurrentInstrument();
            // Nothing happens unless StringsKt.equals (ignoring case) returns true for the event's symbol and the stored
            // instrument's symbol. The second argument is null when no instrument is stored.
            if (StringsKt.equals(symbol, instrument != null ? instrument.getSymbol() : null, true)) {
                String accountId = bookEvent.data.getBestBidPrice();
                if (accountId == null) {
                    accountId = "";
                }

                if (Intrinsics.areEqual(accountId, lastAccountId)) {
                    String accountToken = bookEvent.data.getBestAskPrice();
                    if (accountToken == null) {
                        accountToken = "";
                    }

                    if (Intrinsics.areEqual(accountToken, lastAccountToken)) {
                        return Unit.INSTANCE;
                    }
                }

                // Both remembered values are replaced before sending, so the next event is
                // compared against this pair.
                lastAccountId = bookEvent.data.getBestBidPrice();
                if (lastAccountId == null) {
                    lastAccountId = "";
                }

                lastAccountToken = bookEvent.data.getBestAskPrice();
                if (lastAccountToken == null) {
                    lastAccountToken = "";
                }

                accountStatus.onNext(new Pair<>(
                  lastAccountId,
                  lastAccountToken));
            }

            return Unit.INSTANCE;
        }

        public AccountCheckHandler() {
            super(1);
        }
    }

    /**
     * Passes the MarkPrice list of each MarkPriceEvent to balanceUpdates unchanged.
     */
    public final class BalanceEventHandler extends Lambda implements Function1 {
        @Override
        public Object invoke(Object event) {
            MarkPriceEvent balanceEvent = (MarkPriceEvent) event;
            balanceUpdates.onNext(balanceEvent.data);
            return Unit.INSTANCE;
        }

        public BalanceEventHandler() {
            super(1);
        }
    }

    public final class ErrorEventHandler extends Lambda implements Function1 {
        @Override
        public Object invoke(Object event) {
            AccountInfoRestEvent restEvent = (AccountInfoRestEvent) event;
            // handling this event always ends in a NullPointerException
            throw null;
        }

        public ErrorEventHandler() {
            super(1);
        }
    }

    /**
     * Takes the USDT cross-wallet balance from an account update and saves it under
     * futures_avail_bal. It then emits the balance together with the positions and the event's
     * update time on futuresBalance.
     */
    public final class FuturesBalanceHandler extends Lambda implements Function1 {
        @Override
        public Object invoke(Object event) {
            FuturesUserAccountUpdate accountEvent = (FuturesUserAccountUpdate) event;

            List<BalanceStream> balanceList = accountEvent.data.getBalances();
            String balance = "";
            if (balanceList != null) {
                BalanceStream usdtBalance = null;
                Iterator<BalanceStream> balanceIterator = balanceList.iterator();
                while (balanceIterator.hasNext()) {
                    BalanceStream balanceStream = balanceIterator.next();
                    // The first entry whose asset symbol equals "USDT" exactly is used, and
                    // matching is case-sensitive.
                    if (Intrinsics.areEqual(balanceStream.getAssetSymbol(), "USDT")) {
                        usdtBalance = balanceStream;
                        break;
                    }
                }

                // The balance stays an empty string when the list is null, has no USDT entry, or
                // that entry's cross-wallet value is null. The empty string is still saved and
                // emitted.
                if (usdtBalance != null) {
                    String crossWalletBalance = usdtBalance.getBalanceCrossWallet();
                    if (crossWalletBalance != null) {
                        balance = crossWalletBalance;
                    }
                }
            }

            SharedPrefUtil prefUtil = SharedPrefUtil.INSTANCE;
            // Saved before emitting, so observers of futuresBalance already find this value in
            // preferences.
            SharedPrefUtil.putString("futures_avail_bal", balance);
            List positions = accountEvent.data.getPositions();
            // A null position list becomes an empty list, so this handler never emits null
            // positions.
            if (positions == null) {
                positions = EmptyList.INSTANCE;
            }

            futuresBalance.onNext(new Triple<>(balance, positions, accountEvent.updateTime));
            return Unit.INSTANCE;
        }

        public FuturesBalanceHandler() {
            super(1);
        }
    }

    /**
     * Emits symbol and leverage only when the update carries a leverage. An update without one
     * sends nothing. intValue truncates, so 12.9 becomes 12, and a null symbol becomes an empty
     * string.
     */
    public final class LeverageHandler extends Lambda implements Function1 {
        @Override
        public Object invoke(Object event) {
            FuturesLeverageUpdate leverageEvent = (FuturesLeverageUpdate) event;
            Number lv = leverageEvent.data.getLeverage();
            if (lv != null) {
                int leverage = lv.intValue();
                String symbol = leverageEvent.data.getSymbol();
                if (symbol == null) {
                    symbol = "";
                }

                leverageStream.onNext(new Pair<>(
                  symbol,
                  leverage));
                Log.e("HAS_FUTURES", "Lv = " + leverage);
            }

            return Unit.INSTANCE;
        }

        public LeverageHandler() {
            super(1);
        }
    }

    /**
     * Builds an OpenOrder with toOrderUpdate, passing the transaction time or 0 when it is absent.
     * Updates without an order part emit nothing.
     */
    public final class MarginHandler extends Lambda implements Function1 {
        @Override
        public Object invoke(Object event) {
            FuturesUserOrderUpdate eventUpdate = (FuturesUserOrderUpdate) event;
            Long eu = eventUpdate.data.getTransactionTime();
            FuturesOrderUpdate orderUpdate = eventUpdate.data.getOrderUpdate();
            if (orderUpdate != null) {
                OpenOrder openOrder = orderUpdate.toOrderUpdate(eu != null ? eu : 0L);
                accountInfo.onNext(openOrder);
            }
            return Unit.INSTANCE;
        }

        public MarginHandler() {
            super(1);
        }
    }

    /**
     * Converts both order book sides with toAllocations and emits them as one pair, bids first.
     */
    public final class PositionsHandler extends Lambda implements Function1 {
        @Override
        public Object invoke(Object event) {
            final OrderBookFuturesEvent bookEvent = (OrderBookFuturesEvent) event;
            // Each side is converted separately. Bid shares are of the bid total and ask shares of
            // the ask total, and each side sums to about 10000 before CollectionsKt.take is applied.
            List buyData = toAllocations(FuturesViewModel.this, bookEvent.data.getBids());
            List askData = toAllocations(FuturesViewModel.this, bookEvent.data.getAsks());

            // take keeps at most the first 14 rows of each side in their given order. Shorter
            // sides pass through whole.
            positionAllocations.onNext(new Pair<>(CollectionsKt.take(buyData, 14),
                            CollectionsKt.take(askData, 14)));
            return Unit.INSTANCE;
        }

        public PositionsHandler() {
            super(1);
        }
    }

    /**
     * Forwards the data of each LastPriceEvent2 to walletState unchanged.
     */
    public final class WalletHandler extends Lambda implements Function1 {
        @Override
        public Object invoke(Object event) {
            LastPriceEvent2 walletEvent = (LastPriceEvent2) event;
            walletState.onNext(walletEvent.data);
            return Unit.INSTANCE;
        }

        public WalletHandler() {
            super(1);
        }
    }
}
