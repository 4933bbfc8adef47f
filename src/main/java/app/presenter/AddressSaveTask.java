/*
 * Runs on the main thread after onNetworkSelected schedules it, and decides where the deposit
 * address comes from. A non-blank cached address is posted at once. Otherwise it resets the view
 * model's bus subscriptions, clears the forXanpool flag, stores the network id on the view model
 * and requests deposit info for the position's product on that network. The reply goes to
 * RefreshDepositAddressFunction, which saves and shows the first address. Any failure goes to
 * NoAddressErrorFunction, which sets NoAddressState.
 */
package app.presenter;

import android.content.Context;

import app.account.model.AccountPosition;
import app.onboarding.SubscribeConsumer;
import app.model2.AccountProvider;
import app.network2.AlphaPointClient;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;

import kotlin.jvm.internal.Intrinsics;

public final class AddressSaveTask implements Runnable {
    public final Context context;
    public final app.account.model.AccountPosition position;
    public final app.model2.AccountProvider network;
    public final app.presenter.WalletViewModel viewModel;
    /**
     * The cached address, or empty when nothing was saved for the network; it is not null, because
     * onNetworkSelected replaces null with an empty string.
     */
    public final String addressFull;

    public AddressSaveTask(String addressFull, WalletViewModel walletViewModel, AccountPosition accountPosition, AccountProvider accountProvider, Context context2) {
        this.addressFull = addressFull;
        this.viewModel = walletViewModel;
        this.position = accountPosition;
        this.network = accountProvider;
        this.context = context2;
    }

    @Override
    public void run() {
        String addressFull = this.addressFull;
        WalletViewModel walletViewModel = this.viewModel;
        AccountPosition accountPosition = this.position;
        AccountProvider accountProvider = this.network;
        Context context = this.context;
        // These throw if a captured value is null; network alone may be null and is handled below.
        Intrinsics.checkNotNullParameter(addressFull, "$addressFull");
        Intrinsics.checkNotNullParameter(walletViewModel, "this$0");
        Intrinsics.checkNotNullParameter(accountPosition, "$position");
        Intrinsics.checkNotNullParameter(context, "$context");
        // A non-empty cached address that is also not blank is posted directly, and
        // no request is made.
        boolean z = addressFull.length() > 0;
        if (z && !kotlin.text.StringsKt.isBlank(addressFull)) {
            walletViewModel.stateLiveData.postValue(new AddressLoaded(addressFull));
            return;
        }
        // Rebuilds the view model's bus subscriptions, disposing the old ones first.
        walletViewModel.observeEvents();
        SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        SharedPrefUtil.putBoolean("forXanpool", false);
        Integer num;
        int networkId;
        // A null network or id gives 0. The success callback saves the address under this
        // networkId, so it must be set before the request goes out.
        if (accountProvider != null && (num = accountProvider.getId()) != null) {
            networkId = num;
        } else {
            networkId = 0;
        }
        walletViewModel.networkId = networkId;
        AlphaPointClient alphaPointClient = AlphaPointClient.INSTANCE;
        int productId = accountPosition.getProductId();
        Integer providerId;
        int providerIdValue;
        if (accountProvider != null && (providerId = accountProvider.getId()) != null) {
            providerIdValue = providerId;
        } else {
            providerIdValue = 0;
        }
        // Fetched on the io scheduler and observed on the main thread, where the callbacks'
        // setValue calls are allowed.
        io.reactivex.rxjava3.core.Observable s = AlphaPointClient.getDepositInfo(productId, providerIdValue).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        RefreshDepositAddressFunction addressFunction = new RefreshDepositAddressFunction(walletViewModel);
        SubscribeConsumer consumer = new SubscribeConsumer(addressFunction, 2);
        NoAddressErrorFunction errorFunction = new NoAddressErrorFunction(walletViewModel);
        TagConsumer errorConsumer = new TagConsumer(errorFunction, 0);

        // Added to the inherited disposables, so disposing that composite cancels a request still
        // in flight.
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(s.subscribe(consumer, errorConsumer, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION), walletViewModel.disposables);
    }
}
