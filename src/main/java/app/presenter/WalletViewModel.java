/*
 * Drives the wallet deposit and withdraw screens through one LiveData of FeeEvent values. Requests
 * go out through AlphaPointClient on the io scheduler and come back on the main thread to
 * callbacks such as FeeCallback and RefreshDepositAddressFunction. Those callbacks update
 * stateLiveData, feeList and the saved deposit addresses, while socket replies arrive on RxBus and
 * are handled in observeEvents. networkId and pendingAddressRequest are shared by the address
 * request, its callbacks and the socket handler, so networkId must be set before a deposit request
 * goes out. Subscriptions live in disposables4, which observeEvents rebuilds, and in the inherited
 * disposables.
 */
package app.presenter;

import android.content.Context;
import android.util.Log;

import app.account.model.AccountInfo;
import app.account.model.AccountPosition;
import app.account.model.DepositInfoCrypto;
import app.activities.HandlerViewModel;
import app.asset.credit.AssetRepository;
import app.client.RxBus;
import app.client.SocketClient;
import app.onboarding.SubscribeConsumer;
import app.event.GenericStringEvent;
import app.event.WithdrawQrEvent;
import app.model2.AccountProvider;
import app.model2.ProductConfigApiResponse;
import app.model2.ProductDetails;
import app.network2.AlphaPointClient;
import model.stream.CoreData;
import app.events2.AppEventsUtility;
import app.transfer.EstimatedNetworkFee;
import app.transfer.TransferMode;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.presentation.wallet.OnNextAddressesToken;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import json.GsonProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import kotlin.Unit;

import unnamed.TaskRunnable;

public final class WalletViewModel extends HandlerViewModel {
    public final app.asset.credit.AssetRepository repository;
    /**
     * Single output for every state. setValue needs the main thread; postValue may be called from
     * any thread, and if several values are posted before the main thread runs, only the latest is
     * delivered.
     */
    public final androidx.lifecycle.MutableLiveData<FeeEvent> stateLiveData;
    /**
     * One entry per network from the last fetchWithdrawFees call, in the order of its list;
     * FeeCallback fills each entry's fee when its reply arrives.
     */
    public final ArrayList<app.transfer.EstimatedNetworkFee> feeList;
    /**
     * Key for saving the next deposit address; AddressSaveTask sets it, using 0 when the network
     * has no id, before requesting deposit info.
     */
    public int networkId;
    /**
     * Holds only the RxBus subscriptions; observeEvents clears and refills it, and the composite
     * is itself added to disposables.
     */
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposables4;
    /**
     * When true, the next deposit address reply is saved but not shown, and the flag is reset to
     * false.
     */
    public boolean pendingAddressRequest;

    public WalletViewModel(Context context, SocketClient socketClient, AssetRepository assetRepository) {
        super(socketClient);
        this.repository = assetRepository;
        this.stateLiveData = new androidx.lifecycle.MutableLiveData<FeeEvent>();
        this.feeList = new ArrayList<EstimatedNetworkFee>();
        this.disposables4 = new io.reactivex.rxjava3.disposables.CompositeDisposable();
        // Called here so bus replies are handled from construction on; later calls rebuild the
        // same subscriptions.
        observeEvents();
    }

    /**
     * Maps a failure to a FeeEvent. IOException gives NetworkErrorState, HttpException gives
     * ErrorMessageState with its message, and anything else gives GenericErrorState.
     */
    public static final void onError(app.presenter.WalletViewModel walletViewModel, Throwable th) {
        androidx.lifecycle.MutableLiveData<FeeEvent> mutableLiveData = walletViewModel.stateLiveData;
        FeeEvent event;
        if (th instanceof IOException) {
            event = new NetworkErrorState();
        } else if (th instanceof retrofit2.HttpException) {
            // retrofit2.HttpException.message() is the HTTP status message, not the response body.
            String message = ((retrofit2.HttpException) th).message();
            Intrinsics.checkNotNullExpressionValue(message, "t.message()");
            event = new ErrorMessageState(message);
        } else {
            event = new GenericErrorState();
        }
        // setValue throws off the main thread, so each caller must already be on it.
        mutableLiveData.setValue(event);
    }

    public final void loadNetworksForTransaction(int productId, TransferMode transferMode) {
        Intrinsics.checkNotNullParameter(transferMode, "transaction");
        ArrayList<AccountProvider> arrayList = new ArrayList<>();
        SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
        // The product list comes from the cached products response, not from the network. A
        // missing response, product list or matching product gives an empty list.
        ProductConfigApiResponse productConfig = sharedPrefs.getProductsResponse();
        List<AccountProvider> accountProviders = null;
        if (productConfig != null) {
            Iterable products = productConfig.getProducts();
            if (products != null) {
                ProductDetails productDetails = null;
                Iterator it = products.iterator();
                while (it.hasNext()) {
                    ProductDetails next = (ProductDetails) it.next();
                    Integer id = next.getId();
                    // The first product whose id equals productId wins; products with a null id
                    // never match.
                    if (id != null && id.intValue() == productId) {
                        productDetails = next;
                        break;
                    }
                }
                if (productDetails != null) {
                    accountProviders = productDetails.getAccountProviders();
                }
            }
        }
        if (accountProviders == null) {
            accountProviders = new ArrayList<AccountProvider>();
        }
        // Both of the first two TransferMode constants copy every provider; any other ordinal
        // leaves the list empty.
        int ordinal = transferMode.ordinal();
        if (ordinal == 0) {
            arrayList.addAll(accountProviders);
        } else if (ordinal == 1) {
            arrayList.addAll(accountProviders);
        }
        // The list is handed over on the main thread through TaskRunnable with tag 1, instead of
        // being returned.
        AndroidSchedulers.mainThread().scheduleDirect(new TaskRunnable(this, arrayList, 1));
    }

    /**
     * Shows the cached deposit address for the chosen network. With cachedOnly false, AddressSaveTask may
     * request a fresh one. With cachedOnly true, only a usable cached address is posted and nothing is
     * requested.
     */
    public final void onNetworkSelected(AccountPosition position, AccountProvider network, Context activity, boolean cachedOnly) {
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(activity, "context");
        SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
        AccountInfo accountInfo = sharedPrefs.getAccountInfo();
        // Without account info, or with an OMSId of 0, nothing happens at all; a null OMSId is let
        // through.
        if (accountInfo != null) {
            Integer omsId = accountInfo.getOMSId();
            if (omsId == null || omsId.intValue() != 0) {
                // Stored before the address lookup, whatever the outcome.
                sharedPrefs.setSelectedPosition(position);

                SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
                Integer id;
                int selectedNetworkId;
                if (network != null && (id = network.getId()) != null) {
                    selectedNetworkId = id.intValue();
                } else {
                    // A null network or id reads the cache under -1.
                    selectedNetworkId = -1;
                }

                String depositAddress = SharedPrefUtil.getDepositAddress(selectedNetworkId);
                // A missing cached address becomes an empty string, which both branches below
                // treat as unusable.
                String cachedAddress = depositAddress == null ? "" : depositAddress;

                if (!cachedOnly) {
                    Runnable addressSaveTask = new AddressSaveTask(cachedAddress, this, position, network, activity);
                    // Scheduled on the main thread instead of run inline, so it runs after this
                    // method returns, even when this method is called on the main thread.
                    AndroidSchedulers.mainThread().scheduleDirect(addressSaveTask);
                } else if (cachedAddress.length() > 0 && !kotlin.text.StringsKt.isBlank(cachedAddress)) {
                    stateLiveData.postValue(new AddressLoaded(cachedAddress));
                }
            }
        }
    }

    public final void fetchWithdrawFees(List<AccountProvider> list, AccountPosition accountPosition, Context context) {
        Intrinsics.checkNotNullParameter(list, "networks");
        Intrinsics.checkNotNullParameter(context, "context");
        // Resets the bus subscriptions before the fee requests go out.
        observeEvents();
        // Entries from an earlier call are dropped, but the list object is kept, because
        // FeeCallback reads it when each reply arrives.
        feeList.clear();

        Iterator it = list.iterator();
        while (it.hasNext()) {
            AccountProvider accountProvider = (AccountProvider) it.next();
            ArrayList<EstimatedNetworkFee> arrayList = feeList;
            int i = 0;
            Integer id = accountProvider.getId();
            if (id != null) {
                i = id.intValue();
            }
            arrayList.add(new EstimatedNetworkFee(i));
            // A fixed sample amount of 10.00 is quoted for each network, and each network gets its
            // own independent request.
            calculateWithdrawFee("10.00", accountProvider, accountPosition, true, context);
        }

        GsonProvider gsonProvider = GsonProvider.instance;
        // Logged right after the requests are subscribed, so the fees may still be unset.
        Log.e("Withdraw Fee List", GsonProvider.gson.toJson(feeList));
    }

    /**
     * Requests the withdraw fee for value on the given network. With updateFeeList true the reply updates
     * feeList; with updateFeeList false it is posted as WithdrawFeeLoaded.
     */
    public final void calculateWithdrawFee(String value, AccountProvider network, AccountPosition position, boolean updateFeeList, Context context) {
        double amount;
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(context, "context");

        // Trim characters up to and including the space from both ends.
        int end = value.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            boolean isWhitespace = Intrinsics.compare(value.charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
                if (!isWhitespace) {
                    startFound = true;
                    continue;
                }
                start++;
                continue;
            }
            if (!isWhitespace) {
                break;
            }
            end--;
        }
        String trimmed = value.subSequence(start, end + 1).toString();

        // Blank input sends no request and sets no state.
        if (trimmed.length() == 0) {
            return;
        }
        NumberFormat instance = NumberFormat.getInstance(Locale.US);
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(Locale.US)");
        try {
            // NumberFormat.parse reads the longest leading number, so "1,000.5" gives 1000.5 and
            // "12abc" gives 12. Text with no leading number throws, and the exception is logged.
            amount = instance.parse(trimmed).doubleValue();
        } catch (Exception e) {
            AppEventsUtility.logException(e, WalletViewModel.class.getSimpleName());
            // After a parse failure the request is still sent, with an amount of 0.0.
            amount = 0.0;
        }
        AlphaPointClient alphaPoint = AlphaPointClient.INSTANCE;
        int productId = position.getProductId();
        Integer id = network.getId();
        // The network id is sent as -1 when it is null; the request runs on io and its result is
        // observed on the main thread.
        io.reactivex.rxjava3.core.Observable withdrawFee = AlphaPointClient.pointService.getWithdrawFee(1, SharedPrefs.INSTANCE.getAccountId(), productId, amount, (id == null ? -1 : id.intValue())).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // Success goes through SubscribeConsumer with tag 1 to FeeCallback, which either updates
        // feeList or sets WithdrawFeeLoaded.
        FeeCallback feeCallback = new FeeCallback(updateFeeList, this, network);
        SubscribeConsumer consumer = new SubscribeConsumer(feeCallback, 1);

        // Prints the stack trace and then maps the error through onError, which runs on the main
        // thread here because of observeOn.
        final class ErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
            ErrorHandler() {
                super(1);
            }

            @Override
            public final Unit invoke(Throwable obj) {
                Throwable th = (Throwable) obj;
                th.printStackTrace();
                WalletViewModel.onError(WalletViewModel.this, th);
                return Unit.INSTANCE;
            }
        }
        ErrorHandler errorHandler = new ErrorHandler();

        // Stored in the inherited disposables, not in disposables4, so observeEvents does not
        // cancel fee requests.
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(withdrawFee.subscribe(consumer, th -> errorHandler.invoke((Throwable) th), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION), disposables);
    }

    public final void observeEvents() {
        // clear disposes the old bus subscriptions but leaves the composite usable, so repeated
        // calls do not stack duplicate handlers.
        this.disposables4.clear();
        RxBus rxBus = RxBus.INSTANCE;

        // Handles socket replies for withdraw fees, instruments and deposit info.
        final class SocketMessageHandler extends Lambda<Unit> implements Function1<Object, Unit> {
            SocketMessageHandler() {
                super(1);
            }

            @Override
            public final Unit invoke(Object obj) {
                // Every GenericStringEvent from RxBus reaches this handler; a data string that
                // Gson cannot parse is logged and ignored.
                GenericStringEvent event = (GenericStringEvent) obj;
                Intrinsics.checkNotNullParameter(event, "it");
                WalletViewModel walletViewModel = WalletViewModel.this;
                String json = event.data;
                com.google.gson.Gson gson;
                CoreData message;
                try {
                    GsonProvider gsonProvider = GsonProvider.instance;
                    gson = GsonProvider.gson;
                    message = gson.fromJson(json, CoreData.class);
                } catch (Exception e) {
                    AppEventsUtility.logException(e, WalletViewModel.class.getSimpleName());
                    return Unit.INSTANCE;
                }
                // The branches that call setValue need RxBus to deliver on the main thread; the
                // level-1 branch goes through postAmount, which does not.
                switch (message.getN()) {
                    // GetWithdrawFee frames are recognised and ignored here; fees arrive through
                    // calculateWithdrawFee's own request.
                    case "GetWithdrawFee":
                        break;
                    case "GetInstruments":
                        // The instrument list is saved first, so observers of InstrumentsLoaded
                        // can read it from SharedPrefs.
                        SharedPrefs.INSTANCE.saveInstruments(gson.fromJson(message.getO(), new com.google.gson.reflect.TypeToken<List<app.account.model.Instrument>>() {}.getType()));
                        walletViewModel.stateLiveData.setValue(new InstrumentsLoaded());
                        break;
                    case "GetDepositInfo":
                        // Handled like RefreshXanpoolAddressFunction but with
                        // OnNextAddressesToken: the first address is saved under networkId,
                        // pendingAddressRequest is honoured, and the event is chosen by KYC
                        // status.
                        List list = (List) gson.fromJson(gson.fromJson(message.getO(), DepositInfoCrypto.class).getDepositInfo(),
                                new OnNextAddressesToken().getType());
                        if (!(list == null || list.isEmpty())) {
                            SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
                            SharedPrefUtil.saveDepositAddress(walletViewModel.networkId, (String) kotlin.collections.CollectionsKt.first(list));
                            if (!walletViewModel.pendingAddressRequest) {
                                if (SharedPrefs.INSTANCE.isKycVerified()) {
                                    walletViewModel.stateLiveData.setValue(new XanpoolAddressLoaded((String) kotlin.collections.CollectionsKt.first(list)));
                                } else {
                                    walletViewModel.stateLiveData.setValue(new AddressLoaded((String) kotlin.collections.CollectionsKt.first(list)));
                                }
                            } else {
                                walletViewModel.pendingAddressRequest = false;
                            }
                        } else {
                            walletViewModel.stateLiveData.setValue(new NoAddressState());
                        }
                        break;
                    // Level-1 frames of the instruments subscribed by subscribeLevel1UpdateEvents
                    // post their last traded price.
                    case "SubscribeLevel1":
                    case "Level1UpdateEvent":
                        app.account.model.Level1UpdateEvent level1 = gson.fromJson(message.getO(), app.account.model.Level1UpdateEvent.class);
                        // Frames that Gson parses to null are ignored, and so are frames for
                        // instruments never passed to subscribeLevel1UpdateEvents.
                        if (level1 != null && walletViewModel.level1InstrumentIds.contains(level1.getInstrumentId())) {
                            walletViewModel.postAmount(level1.getLastTradedPx());
                        }
                        break;
                    // Any other call name is ignored.
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }
        }

        // subscribeBy takes the error, completion and next handlers in that order; errors go to
        // onError through StringEventErrorReference.
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(
                io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(RxBus.listen(GenericStringEvent.class), new StringEventErrorReference(this), () -> kotlin.Unit.INSTANCE, new SocketMessageHandler()),
                disposables4
        );

        final class WithdrawQrHandler extends Lambda<Unit> implements Function1<Object, Unit> {
            WithdrawQrHandler() {
                super(1);
            }

            @Override
            public final Unit invoke(Object obj) {
                WithdrawQrEvent event = (WithdrawQrEvent) obj;
                // The scanned code is shown as an address; postValue is used, though this stream
                // is already observed on the main thread.
                WalletViewModel.this.stateLiveData.postValue(new AddressLoaded(event.code));
                return Unit.INSTANCE;
            }
        }

        // Unlike the socket stream, QR events are moved to the main thread here.
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(
                io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(RxBus.listen(WithdrawQrEvent.class).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new QrEventErrorReference(this), () -> kotlin.Unit.INSTANCE, new WithdrawQrHandler()),
                disposables4
        );

        // Adds disposables4 to the inherited composite, so disposing that composite also ends the
        // bus subscriptions.
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(
                disposables4,
                disposables
        );
    }

    /** Instruments whose level-1 frames observeEvents turns into AmountLoaded. */
    public final java.util.Set<Integer> level1InstrumentIds = new java.util.HashSet<>();

    /**
     * Subscribes the public socket to the instruments' level-1 updates (the withdraw screen's live
     * price). Called from WalletWithdrawFragment.
     */
    public final void subscribeLevel1UpdateEvents(List<app.account.model.Instrument> instruments) {
        // The socket is fetched from Koin on each call.
        SocketClient socket = org.koin.java.KoinJavaComponent.get(SocketClient.class);
        for (app.account.model.Instrument instrument : instruments) {
            // Ids are only added here, never removed. The set ignores duplicates, but a subscribe
            // frame is still sent every time.
            level1InstrumentIds.add(instrument.getInstrumentId());
            // For an instrument id of 5 the payload is {"OMSId":1,"InstrumentId":5}.
            socket.send("SubscribeLevel1", "{\"OMSId\":1,\"InstrumentId\":" + instrument.getInstrumentId() + "}");
        }
    }

    public final void postAmount(BigDecimal bigDecimal) {
        // setValue is scheduled on the main thread, so postAmount may be called from any thread; a
        // null price is passed through.
        AndroidSchedulers.mainThread().scheduleDirect(() -> stateLiveData.setValue(new AmountLoaded(bigDecimal)));
    }

    // The withdraw screen's 2FA states and their follow-up (were missing; written from
    // WalletWithdrawFragment's observer, nothing here posts them yet).

    /** A transfer failed: its error reply as JSON and the request form it answered. */
    public static final class FAIL_GET_LAST_TRANSFER implements app.presenter.FeeEvent {
        public final String json;
        public final String requestForm;
        /**
         * Neither value is checked for null.
         */
        public FAIL_GET_LAST_TRANSFER(String json, String requestForm) {
            this.json = json;
            this.requestForm = requestForm;
        }
    }

    /** The one-time code was accepted. */
    public static final class REQUEST_OTP_SUCCESS implements app.presenter.FeeEvent {
    }

    /** Loads the withdraw networks of the instrument's first product; no instrument, nothing loads. */
    public final void getTransactionParamWithdraw(androidx.fragment.app.Fragment fragment, Context context, app.account.model.Instrument instrument) {
        if (instrument != null && instrument.getProduct1() != null) {
            // The networks are not returned; they arrive later on the main thread through
            // loadNetworksForTransaction.
            loadNetworksForTransaction(instrument.getProduct1(), TransferMode.WITHDRAW);
        }
    }
}
