/*
 * Runs an address check for the query string and feeds the result to the fragment's view model. It
 * clears the fragment's enabled flag, picks the coin to check with, and starts a request through
 * the shared API service. Coins in the allow list are checked as ETH. Only one check is live at a
 * time: the view model's earlier subscription is disposed before the new one is stored.
 */
package app.addressbook;

import java.util.Locale;
import java.util.Objects;

import app.client.TokenAllowList;
import app.network2.ApiClient;
import com.obderen.android.utils.GeneralHelper;

import addresses.AddressListViewModel;
import addresses.BalanceResponseEmitter;
import addresses.FailureBalanceEmitter;

public final class SearchQueryHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<String, kotlin.Unit> {
    public final ExternalAddressFragment fragment;

    public SearchQueryHandler(ExternalAddressFragment addWalletFragment) {
        super(1);
        this.fragment = addWalletFragment;
    }

    @Override
    public final kotlin.Unit invoke(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "it");
        // The flag is cleared before the request is issued; nothing in this handler sets it back
        // to true.
        this.fragment.enabled = false;
        AddressListViewModel viewModel = this.fragment.getViewModel();
        String coin = this.fragment.getCoin();
        // A null coin becomes the empty string, so the allow-list check and the request never
        // receive null.
        if (coin == null) {
            coin = "";
        }
        // This throws NullPointerException if the fragment has no view model, before any request
        // is made.
        Objects.requireNonNull(viewModel);
        GeneralHelper generalHelper = GeneralHelper.instance;
        // Coins in the allow list are looked up on the ETH network
        if (new TokenAllowList().contains(coin)) {
            Locale locale = Locale.getDefault();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            // This yields "ETH" under any default locale, since none of the letters in "eth"
            // change their upper case by locale.
            String upperCase = "eth".toUpperCase(locale);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
            coin = upperCase;
        }

        io.reactivex.rxjava3.internal.observers.LambdaObserver subscription = viewModel.walletSubscription;
        // The old observer is disposed first, so a slow earlier response cannot reach the view
        // model after a newer query has started.
        if (subscription != null) {
            io.reactivex.rxjava3.internal.disposables.DisposableHelper.dispose(subscription);
        }
        ApiClient apiClient = ApiClient.INSTANCE;

        // The request runs on the io scheduler and its result arrives on the Android main thread;
        // errors go to FailureBalanceEmitter, values to BalanceResponseEmitter, and completion
        // does nothing.
        viewModel.walletSubscription = (io.reactivex.rxjava3.internal.observers.LambdaObserver) io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(ApiClient.apiService.checkCryptoAddress("YOUR_SECRET_KEY", str, coin).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()), new FailureBalanceEmitter(viewModel), () -> kotlin.Unit.INSTANCE, new BalanceResponseEmitter(viewModel));
        return kotlin.Unit.INSTANCE;
    }
}
