/*
 * Handles a deposit-info reply for the deposit screen. The reply's depositInfo string is parsed as
 * a JSON list. Its first element is saved under the view model's networkId and set on
 * stateLiveData, unless a pending request holds it back. A null or empty list sets NoAddressState
 * instead.
 */
package app.presenter;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;

import app.account.model.DepositInfoCrypto;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import json.GsonProvider;

import kotlin.Unit;

public final class RefreshDepositAddressFunction extends Lambda<Unit> implements Function1<DepositInfoCrypto, Unit> {
    public final app.presenter.WalletViewModel viewModel;

    public RefreshDepositAddressFunction(app.presenter.WalletViewModel walletViewModel) {
        super(1);
        this.viewModel = walletViewModel;
    }

    @Override
    public final Unit invoke(DepositInfoCrypto depositInfoCrypto) {
        GsonProvider gsonProvider = GsonProvider.instance;
        // Gson returns null for a null depositInfo string. Malformed JSON throws, and RxJava then
        // routes the exception to the subscription's error consumer.
        List list = (List) GsonProvider.gson.fromJson(depositInfoCrypto.getDepositInfo(), new com.obderen.android.presentation.wallet.DepositAddressesToken().getType());
        boolean z = false;
        if (list == null || list.isEmpty()) {
            z = true;
        }
        if (!z) {
            SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
            // Saved before the pending check, so even a reply that is not shown refreshes the
            // cache that onNetworkSelected reads.
            SharedPrefUtil.saveDepositAddress(this.viewModel.networkId, (String) kotlin.collections.CollectionsKt.first(list));
            app.presenter.WalletViewModel walletViewModel = this.viewModel;
            if (!walletViewModel.pendingAddressRequest) {
                SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
                // A request for the Xanpool flow gets XanpoolAddressLoaded; the deposit screen's (AddressSaveTask sets
                // "forXanpool" false before it asks) gets AddressLoaded. The shrunk check reads that flag, not the KYC.
                if (SharedPrefUtil.getBooleanOrDefault("forXanpool", false)) {
                    walletViewModel.stateLiveData.setValue(new XanpoolAddressLoaded((String) kotlin.collections.CollectionsKt.first(list)));
                } else {
                    walletViewModel.stateLiveData.setValue(new AddressLoaded((String) kotlin.collections.CollectionsKt.first(list)));
                }
            } else {
                // A pending request consumes exactly one reply: the flag is cleared and nothing is
                // set, so the next reply is shown.
                walletViewModel.pendingAddressRequest = false;
            }
        } else {
            this.viewModel.stateLiveData.setValue(new NoAddressState());
        }
        return Unit.INSTANCE;
    }
}
