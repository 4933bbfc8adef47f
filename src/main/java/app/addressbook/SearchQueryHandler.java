package app.addressbook;

import java.util.Locale;
import java.util.Objects;

import app.client.TokenAllowList;
import app.network2.ApiClient;
import com.obderen.android.utils.GeneralHelper;

import addresses.AddressListViewModel;
import addresses.BalanceResponseEmitter;
import addresses.FailureBalanceEmitter;

public final class SearchQueryHandler extends fu.l_2 implements eu.l_2 {
    public final AddWalletFragment fragment;

    public SearchQueryHandler(AddWalletFragment addWalletFragment) {
        super(1);
        this.fragment = addWalletFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        fu.k_2.g(str, "it");
        // The fragment is marked not enabled before the lookup is sent.
        this.fragment.enabled = false;
        AddressListViewModel viewModel = this.fragment.getViewModel();
        String coin = this.fragment.getCoin();
        // A null coin is sent as an empty string.
        if (coin == null) {
            coin = "";
        }
        Objects.requireNonNull(viewModel);
        GeneralHelper generalHelper = GeneralHelper.instance;
        // Coins in the allow list are looked up on the ETH network
        if (new TokenAllowList().contains(coin)) {
            Locale locale = Locale.getDefault();
            fu.k_2.f(locale, "getDefault()");
            // Uppercased with the default locale; the result replaces the user's coin in the
            // request.
            String upperCase = "eth".toUpperCase(locale);
            fu.k_2.f(upperCase, "this as java.lang.String).toUpperCase(locale)");
            coin = upperCase;
        }

        // The previous subscription, if any, is handed off before the field is overwritten, so
        // only the latest query's subscription is held.
        as.f_2 subscription = viewModel.walletSubscription;
        if (subscription != null) {
            xr.a_2.b(subscription);
        }
        ApiClient apiClient = ApiClient.INSTANCE;

        // The search text goes in the request. Failures are passed to FailureBalanceEmitter and
        // responses to BalanceResponseEmitter, both bound to this view model.
        viewModel.walletSubscription = (as.f_2) js.a_2.d(ApiClient.apiService.l("YOUR_SECRET_KEY", str, coin).s(ns.a_2.c).o(rr.a_2.a()), new FailureBalanceEmitter(viewModel), new BalanceResponseEmitter(viewModel), 2);
        return st.n_2.a;
    }
}
