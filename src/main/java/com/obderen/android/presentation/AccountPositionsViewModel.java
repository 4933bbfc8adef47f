/*
 * Turns account and position data from the server into reactive streams for screens. Data arrives
 * three ways: socket messages posted on the RxBus as GenericStringEvent and parsed as CoreData,
 * AccountInfoUpdateEvent posts on the same bus, and requests started through inputs (ProdVM),
 * whose results reach small handler classes that call back into this class's subjects.
 * buildPortfolioState turns a position list into a Portfolio with per-asset fiat values, chart
 * colours, percentage shares, an Others bucket and formatted totals. Every subscription made here
 * is added to the inherited disposables, publishError sends each failure to three error subjects,
 * and outputs exposes four subjects as read-only Observables.
 */
package com.obderen.android.presentation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.activities.BalanceComparator;
import app.activities.HandlerViewModel;

import app.events2.AppEventsUtility;

import app.client.CoinIconLoader;
import app.client.RxBus;
import app.client.SocketClient;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.gl.R;
import com.obderen.android.utils.GeneralHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.dispatch4.ActivityActionConsumer;
import app.dispatch4.ActivityEventConsumer;
import app.dispatch4.ActivityEventConsumer2;
import app.dispatch4.ActivityEventDispatcher;
import app.dispatch4.ActivityRouteConsumer;
import app.dispatch4.ScreenEventConsumer;
import app.dispatch4.SwitchConsumer;

import app.event.AccountInfoUpdateEvent;
import app.event.GenericStringEvent;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import json.GsonProvider;

import app.account.model.AccountInfo;
import app.account.model.AccountPosition;
import app.account.model.Instrument;
import app.account.model.Level1UpdateEvent;
import app.account.model.Product;

import app.network2.AlphaPointClient;

import model.stream.CoreData;

import app.wallet.Asset;
import app.wallet.Portfolio;

public final class AccountPositionsViewModel extends HandlerViewModel {

    public final int receivingWindow;
    /**
     * Each stream is a PublishSubject, so a subscriber only gets values sent after it subscribes,
     * and a value pushed before anyone listens is lost. RxJava 3 rejects null in onNext, so every
     * value pushed here must be non-null.
     */
    public final io.reactivex.rxjava3.subjects.PublishSubject<AccountInfo> accountInfoSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
    public final io.reactivex.rxjava3.subjects.PublishSubject<Throwable> errorSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
    public final io.reactivex.rxjava3.subjects.PublishSubject<List<AccountPosition>> positionsSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
    public final io.reactivex.rxjava3.subjects.PublishSubject<List<AccountPosition>> cachedPositionsSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
    public final io.reactivex.rxjava3.subjects.PublishSubject<Throwable> loadErrorSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
    public final io.reactivex.rxjava3.subjects.PublishSubject<Portfolio> chartSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
    public final io.reactivex.rxjava3.subjects.PublishSubject<Portfolio> chartCacheSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
    public final io.reactivex.rxjava3.subjects.PublishSubject<Throwable> updateErrorSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
    /**
     * Symbol passed as productSymbol to buildPortfolioState by the socket handler and by
     * OnPositionsSaved. updatePositions sets it when given a currency; it starts empty.
     */
    public String selectedAccountId = "";
    public final io.reactivex.rxjava3.subjects.PublishSubject<Triple<List<AccountPosition>, List<AccountPosition>, Double>> combinedSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
    public io.reactivex.rxjava3.subjects.PublishSubject<List<AccountPosition>> totalsSubject;
    public io.reactivex.rxjava3.subjects.PublishSubject<List<AccountPosition>> listSubject;
    public io.reactivex.rxjava3.subjects.PublishSubject<Double> totalSubject;
    public io.reactivex.rxjava3.disposables.Disposable completionUpdate;
    /**
     * inputs starts requests and outputs reads results; both are inner-class instances that hold
     * this view model and are built at the end of the constructor.
     */
    public final ProdVM inputs;
    public final Outputs outputs;

    public AccountPositionsViewModel(Context context, SocketClient socketClient) {
        super(socketClient);
        this.receivingWindow = context.getResources().getInteger(R.integer.binance_receiving_window);
        // The created subjects are not kept, so totalsSubject and listSubject stay null.
        io.reactivex.rxjava3.subjects.PublishSubject.create();
        io.reactivex.rxjava3.subjects.PublishSubject.create();
        // Because of subscribeOn, this handler and the subjects it feeds are not tied to the main
        // thread; a subscriber that updates views has to switch to it.
        io.reactivex.rxjava3.core.Observable subscribeOn = RxBus.observe(GenericStringEvent.class).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation());
        Function1<GenericStringEvent, Unit> messageHandler = new Function1<GenericStringEvent, Unit>() {
            @Override
            public Unit invoke(GenericStringEvent event) {
                // Any exception in this block, such as malformed JSON or a null payload that
                // leaves response null, goes to the outer catch, where it is logged and published,
                // so a bad message does not end the bus subscription.
                try {
                    String json = event.data;
                    Gson gson = GsonProvider.gson;
                    CoreData response = gson.fromJson(json, CoreData.class);
                    // Only messages whose label equals GetAccountPositions, ignoring case, are
                    // handled; any other label falls through and the handler returns Unit without
                    // emitting.
                    if (StringsKt.equals(response.getLabel(), "GetAccountPositions", true)) {
                        // Every branch compares against sequence 0, so only the first one can match.
                        if (response.getSequence() == 0L) {
                            // The value string is parsed by SharedPrefs.parsePositions and the
                            // list goes straight to positionsSubject, the same stream
                            // OnPositionsLoaded feeds from wallet requests.
                            AccountPositionsViewModel.this.positionsSubject.onNext(SharedPrefs.INSTANCE.parsePositions(response.getValue()));
                        } else if (response.getSequence() == 0L) {
                            AccountPositionsViewModel.this.chartSubject.onNext(AccountPositionsViewModel.buildPortfolioState(AccountPositionsViewModel.this, SharedPrefs.INSTANCE.parsePositions(response.getValue()), AccountPositionsViewModel.this.selectedAccountId, context));
                        } else if (response.getSequence() == 0L) {
                            ArrayList positions;
                            try {
                                positions = (ArrayList) gson.fromJson(response.getValue(), new TypeToken<ArrayList<AccountPosition>>() {
                                }.getType());
                            } catch (Exception ex) {
                                AppEventsUtility.logException(ex, AccountPositionsViewModel.this.getClass().getSimpleName());
                                positions = new ArrayList<>();
                            }
                            io.reactivex.rxjava3.subjects.PublishSubject<List<AccountPosition>> totals = AccountPositionsViewModel.this.totalsSubject;
                            if (totals != null) {
                                totals.onNext(positions);
                            }
                        } else if (response.getSequence() == 0L) {
                            ArrayList positions2;
                            try {
                                positions2 = (ArrayList) gson.fromJson(response.getValue(), new TypeToken<ArrayList<AccountPosition>>() {
                                }.getType());
                            } catch (Exception ex2) {
                                AppEventsUtility.logException(ex2, AccountPositionsViewModel.this.getClass().getSimpleName());
                                positions2 = new ArrayList<>();
                            }
                            io.reactivex.rxjava3.subjects.PublishSubject<List<AccountPosition>> list = AccountPositionsViewModel.this.listSubject;
                            if (list != null) {
                                list.onNext(positions2);
                            }
                        }
                    }
                } catch (Exception ex3) {
                    AppEventsUtility.logException(ex3, AccountPositionsViewModel.this.getClass().getSimpleName());
                    // The exception is both logged under this class's simple name and published,
                    // so the screen also sees it through errorStream.
                    AccountPositionsViewModel.publishError(AccountPositionsViewModel.this, ex3);
                }
                return Unit.INSTANCE;
            }
        };
        ActivityRouteConsumer consumer = new ActivityRouteConsumer(messageHandler, 10);
        Function1<Throwable, Unit> messageErrorHandler = new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable e) {
                AccountPositionsViewModel.publishError(AccountPositionsViewModel.this, e);
                return Unit.INSTANCE;
            }
        };
        // Bus errors go to messageErrorHandler, completion does nothing, and the returned
        // Disposable joins the inherited disposables, so it is disposed along with the rest of
        // that container.
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(subscribeOn.subscribe(consumer, new ActivityActionConsumer(messageErrorHandler, 11), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION), this.disposables);
        io.reactivex.rxjava3.core.Observable subscribeOn2 = RxBus.observe(AccountInfoUpdateEvent.class);
        // An account info update clears the stored account info. The subject cannot carry null,
        // so it only emits when account info is still stored.
        Function1<AccountInfoUpdateEvent, Unit> accountInfoUpdateHandler = new Function1<AccountInfoUpdateEvent, Unit>() {
            @Override
            public Unit invoke(AccountInfoUpdateEvent accountInfoUpdateEvent) {
                SharedPrefs.INSTANCE.saveAccountInfo(null);
                AccountInfo storedInfo = SharedPrefs.INSTANCE.getAccountInfo();
                if (storedInfo != null) {
                    AccountPositionsViewModel.this.accountInfoSubject.onNext(storedInfo);
                }
                return Unit.INSTANCE;
            }
        };
        // Unlike the socket stream, this subscription has no subscribeOn. Its errors are again
        // routed through publishError, and the Disposable joins the same container.
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(subscribeOn2.subscribe(new ActivityEventConsumer(accountInfoUpdateHandler, 10), new ActivityEventDispatcher(new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable error) {
                AccountPositionsViewModel.publishError(AccountPositionsViewModel.this, error);
                return Unit.INSTANCE;
            }
        }, 10), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION), this.disposables);
        // Field initializers run right after super(socketClient), so every final subject already
        // exists when the two bus subscriptions above are made. inputs and outputs are only used
        // by callers and are assigned last.
        this.inputs = new ProdVM(context);
        this.outputs = new Outputs();
    }

    /**
     * Request entry points. Each method subscribes on the io scheduler, adds the subscription to
     * the view model's disposables and lets a handler class deliver the result. context is kept
     * for string lookups and for building charts.
     */
    public final class ProdVM {
        private final Context context;

        public ProdVM(Context context) {
            this.context = context;
        }

        /**
         * Sends the given account info through ExchangeApi. On success, OnAccountUpdated emits the
         * account info stored in SharedPrefs, not the response, on accountInfoSubject. A failure
         * is only logged by UpdateAccountErrorHandler and never reaches the error subjects.
         */
        public final void getAccountInfo(AccountInfo accountInfo) {
            io.reactivex.rxjava3.core.Observable apiSingle = app.network2.ExchangeApi.Companion.getService().updateAccount(accountInfo).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
            Function1 function1 = new OnAccountUpdated(AccountPositionsViewModel.this);
            io.reactivex.rxjava3.kotlin.DisposableKt.addTo(apiSingle.subscribe(new ActivityEventDispatcher(function1, 12), new SwitchConsumer(UpdateAccountErrorHandler.INSTANCE, 6), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION), AccountPositionsViewModel.this.disposables);
        }

        /**
         * Does nothing when no account info is stored. Otherwise it asks AlphaPointClient for the
         * summary of the stored account id. OnAccountInfoLoaded posts the result on the RxBus as
         * an AccountInfoEvent instead of sending it through this view model, and
         * GetAccountInfoErrorHandler only logs failures.
         */
        public final void getAccountInfo() {
            AccountInfo accountInfo = SharedPrefs.INSTANCE.getAccountInfo();
            if (accountInfo != null) {
                HandlerViewModel handlerViewModel = AccountPositionsViewModel.this;
                io.reactivex.rxjava3.core.Observable apiSingle = AlphaPointClient.INSTANCE.getAccountSummary(accountInfo.getAccountId()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
                ScreenEventConsumer consumer = new ScreenEventConsumer(OnAccountInfoLoaded.INSTANCE, 11);
                io.reactivex.rxjava3.kotlin.DisposableKt.addTo(apiSingle.subscribe(consumer, new ActivityEventConsumer2(GetAccountInfoErrorHandler.INSTANCE, 13), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION), handlerViewModel.disposables);
            }
        }

        /**
         * Was missing (caller: AmountFragment, the transfer screen): the positions of the transfer's
         * two accounts and their rate (one coin on both sides: 1), zipped by AccountSummaryZipper and
         * posted on combinedSubject through FilterPositionsLambda.
         */
        public final void getAccountPositionsAll(int fromAccountId, int toAccountId) {
            // zip pairs the n-th item of every source. Observable.just(1.0) emits one item and
            // completes, so at most one combined result is produced, even if the position sources
            // emit more. An error from any source goes to publishError.
            java.util.List sources = java.util.Arrays.asList(AlphaPointClient.getAccountPositions(fromAccountId), AlphaPointClient.getAccountPositions(toAccountId), io.reactivex.rxjava3.core.Observable.just(1.0));
            io.reactivex.rxjava3.kotlin.DisposableKt.addTo(io.reactivex.rxjava3.core.Observable.zip(sources, AccountSummaryZipper.INSTANCE::invoke).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .subscribe(new FilterPositionsLambda(AccountPositionsViewModel.this)::invoke, e -> publishError(AccountPositionsViewModel.this, (Throwable) e)), AccountPositionsViewModel.this.disposables);
        }

        /**
         * Two paths. With selectedCurrency null, a TRUE fromCache first sends the cached positions
         * on cachedPositionsSubject, then a wallet request feeds OnPositionsLoaded or
         * OnPositionsError. With a currency, the currency is stored as selectedAccountId, and a
         * TRUE fromCache first sends a Portfolio built from the cached positions on
         * chartCacheSubject; the wallet request then feeds OnPositionsSaved or
         * OnPositionsFallbackError. fromCache is compared with areEqual, so null acts like FALSE.
         * The cached value is sent before the request is subscribed.
         */
        public final void updatePositions(int userId, String selectedCurrency, Boolean fromCache) {
            if (selectedCurrency == null) {
                if (Intrinsics.areEqual(fromCache, Boolean.TRUE)) {
                    AccountPositionsViewModel.this.cachedPositionsSubject.onNext(SharedPrefs.INSTANCE.getCachedPositions());
                }
                io.reactivex.rxjava3.core.Observable apiSingle = AlphaPointClient.INSTANCE.getWallets(userId).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
                Function1 function1 = new OnPositionsLoaded(AccountPositionsViewModel.this);
                io.reactivex.rxjava3.kotlin.DisposableKt.addTo(apiSingle.subscribe(new ActivityEventConsumer2(function1, 12), new ActivityRouteConsumer(new OnPositionsError(AccountPositionsViewModel.this), 12), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION), AccountPositionsViewModel.this.disposables);
            } else {
                // Stored before the request so OnPositionsSaved can read it when the response
                // arrives. It is read at that point, not captured now, so if a second call with
                // another currency runs before the first response, that response is charted for
                // the newer symbol.
                AccountPositionsViewModel.this.selectedAccountId = selectedCurrency;
                if (Intrinsics.areEqual(fromCache, Boolean.TRUE)) {
                    AccountPositionsViewModel.this.chartCacheSubject.onNext(AccountPositionsViewModel.buildPortfolioState(AccountPositionsViewModel.this, SharedPrefs.INSTANCE.getCachedPositions(), selectedCurrency, context));
                }
                io.reactivex.rxjava3.core.Observable apiSingle2 = AlphaPointClient.INSTANCE.getWallets(userId).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
                Function1 function12 = new OnPositionsSaved(AccountPositionsViewModel.this, context);
                io.reactivex.rxjava3.kotlin.DisposableKt.addTo(apiSingle2.subscribe(new ActivityActionConsumer(function12, 13), new ActivityEventConsumer(new OnPositionsFallbackError(AccountPositionsViewModel.this), 12), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION), AccountPositionsViewModel.this.disposables);
            }
            // A server error is reported only when the request sequence is unset.
            long invalidSequence = -1;
            if (Intrinsics.compare(0L, invalidSequence) != 0) {
                if (Intrinsics.compare(0L, invalidSequence) != 0) {
                    return;
                }
            }
            AccountPositionsViewModel.publishError(AccountPositionsViewModel.this, new Throwable(context.getString(R.string.server_error)));
        }
    }

    /**
     * hide() wraps each subject, so callers can subscribe but cannot cast back and push values.
     * errorStream exposes only loadErrorSubject; the other two error subjects and the chart, cache
     * and combined subjects have no accessor here.
     */
    public final class Outputs {
        public final io.reactivex.rxjava3.core.Observable<AccountInfo> accountInfoStream() {
            return AccountPositionsViewModel.this.accountInfoSubject.hide();
        }

        public final io.reactivex.rxjava3.core.Observable<List<AccountPosition>> positionsStream() {
            return AccountPositionsViewModel.this.positionsSubject.hide();
        }

        public final io.reactivex.rxjava3.core.Observable<List<AccountPosition>> cachedPositionsStream() {
            return AccountPositionsViewModel.this.cachedPositionsSubject.hide();
        }

        public final io.reactivex.rxjava3.core.Observable<Throwable> errorStream() {
            return AccountPositionsViewModel.this.loadErrorSubject.hide();
        }
    }

    /**
     * The same throwable goes to errorSubject, loadErrorSubject and updateErrorSubject, in that
     * order. It is sent with onNext, not onError, so the subjects stay open and keep delivering
     * after a failure.
     */
    public static final void publishError(AccountPositionsViewModel viewModel, Throwable error) {
        viewModel.errorSubject.onNext(error);
        viewModel.loadErrorSubject.onNext(error);
        viewModel.updateErrorSubject.onNext(error);
    }

    /**
     * Turns position amounts into fiat values in one pass. Positions in the base symbol count at
     * face value, and so do USDT in region gl and USDS in TorveLio state. The product whose id
     * equals getDefaultPrecision gets getBtzStaked added and, outside those modes,
     * convertBtzToThb. Every other position is its amount times a price. quoteRate sums these
     * values as the total, and baseRate becomes the price of the coin whose product1 symbol
     * matches productSymbol. A second pass splits off small assets, sorts the rest and adds
     * percentages and colours; the totals are formatted last.
     */
    public static final Portfolio buildPortfolioState(AccountPositionsViewModel viewModel, List<AccountPosition> accountPositions, String productSymbol, Context cx) {
        ArrayList<Asset> portfolioList = new ArrayList<>();
        SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
        Product baseProduct = sharedPrefs.getBaseProduct();
        String baseSymbol;
        // With no stored base product the base symbol is empty, so the face-value branch below
        // only matches positions whose symbol is also empty.
        if (baseProduct == null || (baseSymbol = baseProduct.getProduct()) == null) {
            baseSymbol = "";
        }
        Product baseAsset = sharedPrefs.getProductBySymbol(baseSymbol);
        Product quoteAsset = sharedPrefs.getProductBySymbol(productSymbol);
        // Despite its name, quoteRate is the running fiat total. baseRate starts from the same
        // ZERO and only changes when a matching instrument is found; otherwise the sentiment stays
        // zero.
        BigDecimal quoteRate = BigDecimal.ZERO;
        ArrayList<Integer> chartColors = new ArrayList<>();
        // True in region gl or in TorveLio state. It lowers the Others threshold from 10 to 3,
        // prices non-futures coins at zero and keeps the getDefaultPrecision product out of the
        // BTZ conversion.
        boolean isGlOrMock = Intrinsics.areEqual(SharedPrefUtil.getRegionCode(), "gl") || Intrinsics.areEqual(SharedPrefUtil.isTorveLioState(), Boolean.TRUE);
        BigDecimal baseRate = quoteRate;
        for (AccountPosition position : accountPositions) {
            Product productInDB = sharedPrefs.getProductById(position.getProductId());
            // A cached coin icon is preferred; otherwise the placeholder resource is used, and
            // checkNotNull throws if that cannot be loaded. The icon also feeds colour extraction
            // later, so every asset needs one.
            Drawable placeholder = CoinIconLoader.INSTANCE.getCachedIcon(position.getProductSymbol());
            if (placeholder == null) {
                placeholder = AppCompatResources.getDrawable(cx, R.drawable.ic_coin_placeholder_48);
                Intrinsics.checkNotNull(placeholder);
            }
            Drawable coinIcon = placeholder;
            GeneralHelper generalHelper = GeneralHelper.INSTANCE;
            String legendKey = position.getProductSymbol().toLowerCase(Locale.getDefault());
            // The symbol is lower-cased and also compared ignoring case, so BTC, btc and Btc all
            // give ic_legend_btc. lend and aave share one drawable, and -1 marks a symbol with no
            // entry.
            int coinIconLegend = StringsKt.equals(legendKey, "btc", true) ? R.drawable.ic_legend_btc : StringsKt.equals(legendKey, "eth", true) ? R.drawable.ic_legend_eth : StringsKt.equals(legendKey, "thb", true) ? R.drawable.ic_legend_thb : StringsKt.equals(legendKey, "omg", true) ? R.drawable.ic_legend_omg : StringsKt.equals(legendKey, "usdt", true) ? R.drawable.ic_legend_usdt : StringsKt.equals(legendKey, "xrp", true) ? R.drawable.ic_legend_xrp : StringsKt.equals(legendKey, "btz", true) ? R.drawable.ic_legend_btz : StringsKt.equals(legendKey, "dai", true) ? R.drawable.ic_legend_dai : StringsKt.equals(legendKey, "comp", true) ? R.drawable.ic_legend_comp : StringsKt.equals(legendKey, "yfi", true) ? R.drawable.ic_legend_yfi : StringsKt.equals(legendKey, "link", true) ? R.drawable.ic_legend_link : StringsKt.equals(legendKey, "bnt", true) ? R.drawable.ic_legend_bnt : StringsKt.equals(legendKey, "snx", true) ? R.drawable.ic_legend_snx : StringsKt.equals(legendKey, "ren", true) ? R.drawable.ic_legend_ren : StringsKt.equals(legendKey, "uni", true) ? R.drawable.ic_legend_uni : StringsKt.equals(legendKey, "bal", true) ? R.drawable.ic_legend_bal : StringsKt.equals(legendKey, "crv", true) ? R.drawable.ic_legend_crv : (StringsKt.equals(legendKey, "lend", true) || StringsKt.equals(legendKey, "aave", true)) ? R.drawable.ic_legend_aave : StringsKt.equals(legendKey, "pax", true) ? R.drawable.ic_legend_pax : StringsKt.equals(legendKey, "usdc", true) ? R.drawable.ic_legend_usdc : StringsKt.equals(legendKey, "busd", true) ? R.drawable.ic_legend_busd : StringsKt.equals(legendKey, "xlm", true) ? R.drawable.ic_legend_xlm : StringsKt.equals(legendKey, "alpha", true) ? R.drawable.ic_legend_alpha : StringsKt.equals(legendKey, "grt", true) ? R.drawable.ic_legend_grt : StringsKt.equals(legendKey, "mkr", true) ? R.drawable.ic_legend_mkr : StringsKt.equals(legendKey, "sushi", true) ? R.drawable.ic_legend_sushi : StringsKt.equals(legendKey, "wnxm", true) ? R.drawable.ic_legend_wnxm : -1;
            String colorKey = position.getProductSymbol().toLowerCase(Locale.getDefault());
            // The same symbol table picks a colour resource, or -1 when the symbol has none. A
            // found resource is turned into an ARGB int below and added to chartColors, so colours
            // taken from icons later avoid it; -1 is passed to Asset unchanged.
            int coinColor = StringsKt.equals(colorKey, "btc", true) ? R.color.btc : StringsKt.equals(colorKey, "eth", true) ? R.color.eth : StringsKt.equals(colorKey, "thb", true) ? R.color.thb : StringsKt.equals(colorKey, "omg", true) ? R.color.omg : StringsKt.equals(colorKey, "usdt", true) ? R.color.usdt : StringsKt.equals(colorKey, "xrp", true) ? R.color.xrp : StringsKt.equals(colorKey, "btz", true) ? R.color.btz : StringsKt.equals(colorKey, "dai", true) ? R.color.dai : StringsKt.equals(colorKey, "comp", true) ? R.color.comp : StringsKt.equals(colorKey, "yfi", true) ? R.color.yfi : StringsKt.equals(colorKey, "link", true) ? R.color.link : StringsKt.equals(colorKey, "bnt", true) ? R.color.bnt : StringsKt.equals(colorKey, "snx", true) ? R.color.snx : StringsKt.equals(colorKey, "ren", true) ? R.color.ren : StringsKt.equals(colorKey, "uni", true) ? R.color.uni : StringsKt.equals(colorKey, "bal", true) ? R.color.bal : StringsKt.equals(colorKey, "crv", true) ? R.color.crv : (StringsKt.equals(colorKey, "lend", true) || StringsKt.equals(colorKey, "aave", true)) ? R.color.aave : StringsKt.equals(colorKey, "pax", true) ? R.color.pax : StringsKt.equals(colorKey, "usdc", true) ? R.color.usdc : StringsKt.equals(colorKey, "busd", true) ? R.color.busd : StringsKt.equals(colorKey, "xlm", true) ? R.color.xlm : StringsKt.equals(colorKey, "alpha", true) ? R.color.alpha : StringsKt.equals(colorKey, "grt", true) ? R.color.grt : StringsKt.equals(colorKey, "mkr", true) ? R.color.mkr : StringsKt.equals(colorKey, "sushi", true) ? R.color.sushi : StringsKt.equals(colorKey, "wnxm", true) ? R.color.wnxm : -1;
            String quoteSymbol;
            // Despite its name, this holds the stored product's full name, and is empty when the
            // product id is unknown.
            if (productInDB == null || (quoteSymbol = productInDB.getProductFullName()) == null) {
                quoteSymbol = "";
            }
            if (coinColor != -1) {
                coinColor = ContextCompat.getColor(cx, coinColor);
                chartColors.add(Integer.valueOf(coinColor));
            }
            if (Intrinsics.areEqual(position.getProductSymbol(), baseSymbol)) {
                quoteRate = quoteRate.add(position.getAmount());
                // Products missing from the store fall back to 2 decimal places; the same default
                // is used in every branch below.
                int decimalPlaceInProduct = productInDB != null ? productInDB.getDecimalPlaces() : 2;
                BigDecimal amount = position.getAmount();
                BigDecimal amountInFiat = position.getAmount();
                // Base-currency positions are already fiat, so amount and fiat value are the same
                // and the whole amount adds to the total.
                portfolioList.add(new Asset(baseSymbol, decimalPlaceInProduct, amount, amountInFiat, "", coinIcon, coinColor, coinIconLegend, quoteSymbol));
            } else if (Intrinsics.areEqual(SharedPrefUtil.getRegionCode(), "gl") && Intrinsics.areEqual(position.getProductSymbol(), "USDT")
                    || Intrinsics.areEqual(SharedPrefUtil.isTorveLioState(), Boolean.TRUE) && Intrinsics.areEqual(position.getProductSymbol(), "USDS")) {
                // The simulator's USDS position leaves out its initial credit of 10000, which its home adds as well.
                BigDecimal amount2 = Intrinsics.areEqual(SharedPrefUtil.isTorveLioState(), Boolean.TRUE) && Intrinsics.areEqual(position.getProductSymbol(), "USDS")
                        ? position.getAmount().add(BigDecimal.valueOf(10000L)) : position.getAmount();
                // Example: a USDS position of 250 in TorveLio state counts as 10250 in both amount
                // and fiat value and adds 10250 to the total. USDT in region gl keeps its amount
                // as it is.
                quoteRate = quoteRate.add(amount2);
                int decimalPlaceInProduct2 = productInDB != null ? productInDB.getDecimalPlaces() : 2;
                BigDecimal amountInFiat2 = amount2;
                portfolioList.add(new Asset(baseSymbol, decimalPlaceInProduct2, amount2, amountInFiat2, "", coinIcon, coinColor, coinIconLegend, quoteSymbol));
            } else {
                Instrument instrument = sharedPrefs.getInstrumentBySymbol(position.getProductSymbol());
                BigDecimal amount4;
                // When the product id equals getDefaultPrecision, the getBtzStaked amount is added
                // before pricing. Example: 100 held and 50 staked gives 150.
                if (position.getProductId() == generalHelper.getDefaultPrecision()) {
                    amount4 = position.getAmount().add(SharedPrefUtil.getBtzStaked());
                } else {
                    amount4 = position.getAmount();
                }
                if (!isGlOrMock && position.getProductId() == generalHelper.getDefaultPrecision()) {
                    // Outside gl and TorveLio, that product is valued by convertBtzToThb and shown
                    // under the fixed label BTZ instead of an instrument symbol.
                    BigDecimal amountInFiatTemp2 = generalHelper.convertBtzToThb(amount4);
                    int decimalPlaceInProduct4 = productInDB != null ? productInDB.getDecimalPlaces() : 2;
                    portfolioList.add(new Asset("BTZ", decimalPlaceInProduct4, amount4, amountInFiatTemp2, "", coinIcon, coinColor, coinIconLegend, quoteSymbol));
                    quoteRate = quoteRate.add(amountInFiatTemp2);
                } else {
                    String product1Symbol = null;
                    Instrument futuresInstrument = SharedPrefs.getFuturesInstrument(position.getProductSymbol());
                    BigDecimal lastTradedPrice;
                    // Price choice: a futures instrument uses the last traded price from its
                    // stored level-1 update, or zero when there is no update or no price. Without
                    // a futures instrument, gl or TorveLio mode uses zero and otherwise
                    // convertCoinToThb is used. A zero price gives a fiat value of 0, which is
                    // below every threshold, so the asset is left out of the sorted assets and
                    // adds nothing to Others.
                    if (futuresInstrument != null) {
                        Level1UpdateEvent level1UpdateEvent = SharedPrefUtil.getLevel1Update(futuresInstrument.getInstrumentId());
                        if (level1UpdateEvent != null) {
                            lastTradedPrice = level1UpdateEvent.getLastTradedPx();
                            if (lastTradedPrice == null) {
                                lastTradedPrice = BigDecimal.valueOf(0L);
                            }
                        } else {
                            lastTradedPrice = BigDecimal.valueOf(0L);
                        }
                    } else if (isGlOrMock) {
                        lastTradedPrice = BigDecimal.valueOf(0L);
                    } else {
                        lastTradedPrice = generalHelper.convertCoinToThb(position.getProductSymbol());
                    }
                    if (instrument != null) {
                        product1Symbol = instrument.getProduct1Symbol();
                    }
                    // A missing instrument leaves product1Symbol null, which never equals a
                    // non-null productSymbol. If several positions match, the last one's price
                    // wins.
                    if (StringsKt.equals(product1Symbol, productSymbol, true)) {
                        baseRate = lastTradedPrice;
                    }
                    // Example: 0.5 coins at a price of 40000 gives 20000, which is added to the
                    // total.
                    BigDecimal amountInFiatTemp3 = amount4.multiply(lastTradedPrice);
                    String textProduct1;
                    // The asset label is the instrument's product1 symbol, and is empty when no
                    // instrument is stored for the position's symbol.
                    if (instrument == null || (textProduct1 = instrument.getProduct1Symbol()) == null) {
                        textProduct1 = "";
                    }
                    int decimalPlaceInProduct5 = productInDB != null ? productInDB.getDecimalPlaces() : 2;
                    portfolioList.add(new Asset(textProduct1, decimalPlaceInProduct5, amount4, amountInFiatTemp3, "", coinIcon, coinColor, coinIconLegend, quoteSymbol));
                    quoteRate = quoteRate.add(amountInFiatTemp3);
                }
            }
        }
        // Assets below the threshold are grouped into "Others".
        BigDecimal threshold = new BigDecimal(isGlOrMock ? "3" : "10");
        // The muted colour is reserved after the per-coin colours. Palette falls back to this same
        // colour when a swatch is missing, so a fallback always looks taken and is passed over
        // during extraction.
        chartColors.add(Integer.valueOf(ContextCompat.getColor(cx, R.color.btz_color_muted)));
        ArrayList<Asset> lessThanList = new ArrayList<>();
        for (Asset asset : portfolioList) {
            // compareTo == -1 means strictly below: with threshold 10, an asset worth 9.99 goes to
            // the small list and one worth 10 stays. Negative fiat values also count as small.
            if (asset.getCoinAmountInFiat().compareTo(threshold) == -1) {
                lessThanList.add(asset);
            }
        }
        BigDecimal lessThanTotal = BigDecimal.valueOf(0L);
        for (Asset asset : lessThanList) {
            lessThanTotal = lessThanTotal.add(asset.getCoinAmountInFiat());
        }
        ArrayList<Asset> greaterThanList = new ArrayList<>();
        for (Asset asset : portfolioList) {
            if (asset.getCoinAmountInFiat().compareTo(threshold) != -1) {
                greaterThanList.add(asset);
            }
        }
        List<Asset> sortedList = CollectionsKt.toMutableList(greaterThanList);
        // list is the same object as sortedList, not a copy, so the Others asset appended later
        // ends up at the end of the returned list, after the sorted assets. Sorting is skipped for
        // zero or one asset.
        ArrayList<Asset> list = (ArrayList<Asset>) sortedList;
        if (list.size() > 1) {
            CollectionsKt.sortWith(sortedList, new BalanceComparator<>());
        }
        for (Asset asset : list) {
            // The percent share uses float division of fiat value by the total. Example: 150 of a
            // 600 total gives 25.0, which the string resource formats. Commas are then replaced by
            // dots, so locales that write decimal commas still show a dot.
            String string = cx.getString(R.string.last_pair_price_change_old, Float.valueOf((asset.getCoinAmountInFiat().floatValue() / quoteRate.floatValue()) * 100));
            asset.setCoinAmountInFiatPercentage(StringsKt.replace(string, ",", ".", false));
            if (asset.getCoinColorLegend() == -1) {
                // Pick a colour from the coin icon that the chart does not use yet.
                Drawable drawable = asset.getCoinIcon();
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                Bitmap bitmap;
                // A BitmapDrawable's bitmap is reused when it already has the intrinsic size and
                // is scaled otherwise. Any other drawable is drawn into a new ARGB_8888 bitmap,
                // and its original bounds are then restored so it draws as before wherever else it
                // is used.
                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bitdrawable = (BitmapDrawable) drawable;
                    if (bitdrawable.getBitmap() == null) {
                        throw new IllegalArgumentException("bitmap is null");
                    }
                    if (width == bitdrawable.getBitmap().getWidth() && height == bitdrawable.getBitmap().getHeight()) {
                        bitmap = bitdrawable.getBitmap();
                    } else {
                        bitmap = Bitmap.createScaledBitmap(bitdrawable.getBitmap(), width, height, true);
                    }
                } else {
                    Rect bounds = drawable.getBounds();
                    int oldLeft = bounds.left;
                    int oldTop = bounds.top;
                    int oldRight = bounds.right;
                    int oldBottom = bounds.bottom;
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    drawable.setBounds(0, 0, width, height);
                    drawable.draw(new Canvas(bitmap));
                    drawable.setBounds(oldLeft, oldTop, oldRight, oldBottom);
                }
                Palette colorTheme = new Palette.Builder(bitmap).generate();
                // Candidates are tried in this order: VIBRANT, then LIGHT_VIBRANT, LIGHT_MUTED,
                // DARK_VIBRANT, the dominant swatch, DARK_MUTED and MUTED. The first one not
                // already in chartColors is taken. If all are taken, a random opaque colour is
                // made.
                int vibrantInt = colorTheme.getColorForTarget(Target.VIBRANT, ContextCompat.getColor(cx, R.color.btz_color_muted));
                if (chartColors.contains(Integer.valueOf(vibrantInt))) {
                    Palette colorTheme2 = new Palette.Builder(bitmap).generate();
                    vibrantInt = colorTheme2.getColorForTarget(Target.LIGHT_VIBRANT, ContextCompat.getColor(cx, R.color.btz_color_muted));
                    Palette colorTheme3 = new Palette.Builder(bitmap).generate();
                    int lightVibrantInt = colorTheme3.getColorForTarget(Target.LIGHT_MUTED, ContextCompat.getColor(cx, R.color.btz_color_muted));
                    Palette colorTheme4 = new Palette.Builder(bitmap).generate();
                    int mutedInt = colorTheme4.getColorForTarget(Target.DARK_VIBRANT, ContextCompat.getColor(cx, R.color.btz_color_muted));
                    Palette colorTheme5 = new Palette.Builder(bitmap).generate();
                    int dominantInt = ContextCompat.getColor(cx, R.color.btz_color_muted);
                    Palette.Swatch swatch = colorTheme5.getDominantSwatch();
                    if (swatch != null) {
                        dominantInt = swatch.getRgb();
                    }
                    Palette colorTheme6 = new Palette.Builder(bitmap).generate();
                    int darkMutedInt = colorTheme6.getColorForTarget(Target.DARK_MUTED, ContextCompat.getColor(cx, R.color.btz_color_muted));
                    Palette colorTheme7 = new Palette.Builder(bitmap).generate();
                    int lightMutedInt = colorTheme7.getColorForTarget(Target.MUTED, ContextCompat.getColor(cx, R.color.btz_color_muted));
                    if (chartColors.contains(Integer.valueOf(vibrantInt))) {
                        if (!chartColors.contains(Integer.valueOf(lightVibrantInt))) {
                            vibrantInt = lightVibrantInt;
                        } else if (!chartColors.contains(Integer.valueOf(mutedInt))) {
                            vibrantInt = mutedInt;
                        } else if (!chartColors.contains(Integer.valueOf(dominantInt))) {
                            vibrantInt = dominantInt;
                        } else if (!chartColors.contains(Integer.valueOf(darkMutedInt))) {
                            vibrantInt = darkMutedInt;
                        } else if (!chartColors.contains(Integer.valueOf(lightMutedInt))) {
                            vibrantInt = lightMutedInt;
                        } else {
                            Random random = new Random();
                            vibrantInt = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
                        }
                    }
                }
                // Recording the chosen colour makes later assets in this loop avoid it.
                chartColors.add(Integer.valueOf(vibrantInt));
                asset.setCoinColorLegend(vibrantInt);
            }
        }
        // The Others entry exists only when the small assets add up to more than zero. Its amount
        // is zero with 0 decimal places, its fiat value is their sum, and its percentage is
        // formatted to 2 decimal places without grouping.
        if (lessThanTotal.compareTo(BigDecimal.ZERO) > 0) {
            BigDecimal coinAmountInFiat = BigDecimal.ZERO;
            StringBuilder sb = new StringBuilder();
            // divide keeps 34 significant digits, whatever the scale of lessThanTotal. Example:
            // 5.00 over 200 gives 0.025, shown as 2.50%.
            sb.append(GeneralHelper.INSTANCE.formatDecimal(lessThanTotal.divide(quoteRate, MathContext.DECIMAL128).multiply(new BigDecimal(100)), 2, Boolean.FALSE));
            sb.append('%');
            String coinAmountInFiatPercentage = sb.toString();
            Drawable othersIcon = AppCompatResources.getDrawable(cx, R.drawable.ic_coin_dummy_gray);
            Intrinsics.checkNotNull(othersIcon);
            int othersId = ContextCompat.getColor(cx, R.color.gray_others);
            list.add(new Asset("Others", 0, coinAmountInFiat, lessThanTotal, coinAmountInFiatPercentage, othersIcon, othersId, R.drawable.ic_legend_others, "Others"));
        }
        // Zero when no price was found. Example: a total of 1000.00 over a price of 2500 gives
        // 0.40, to the decimal places of the product it is shown in (a total of 10,000 at 43,000 is 0.23255814 BTC).
        BigDecimal sentiment = baseRate.compareTo(BigDecimal.ZERO) == 1 ? quoteRate.divide(baseRate, quoteAsset != null ? quoteAsset.getDecimalPlaces() : 2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
        GeneralHelper generalHelper3 = GeneralHelper.INSTANCE;
        // The sentiment price uses the selected product's decimal places and the total uses the
        // base product's; each falls back to 2 when the product is not stored.
        int size = quoteAsset != null ? quoteAsset.getDecimalPlaces() : 2;
        Boolean grouping = Boolean.FALSE;
        String sentimentPrice = generalHelper3.formatDecimal(sentiment, size, grouping);
        String totalText = generalHelper3.formatDecimal(quoteRate, baseAsset != null ? baseAsset.getDecimalPlaces() : 2, grouping);
        // The returned list is sortedList, so it holds only assets at or above the threshold, plus
        // the Others entry when there is one.
        return new Portfolio(sentimentPrice, totalText, sortedList);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
    }
}
