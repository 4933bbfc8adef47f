/*
 * Handles a deposit-info reply like RefreshDepositAddressFunction, but parses the list with
 * XanpoolAddressesToken and picks the event by KYC status. Verified accounts get
 * XanpoolAddressLoaded and others get AddressLoaded. The first address is saved under the view
 * model's networkId either way, and a null or empty list sets NoAddressState.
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

public final class RefreshXanpoolAddressFunction extends Lambda<Unit> implements Function1<DepositInfoCrypto, Unit> {
    public final app.presenter.WalletViewModel viewModel;

    public RefreshXanpoolAddressFunction(app.presenter.WalletViewModel walletViewModel) {
        super(1);
        this.viewModel = walletViewModel;
    }

    @Override
    public final Unit invoke(DepositInfoCrypto depositInfoCrypto) {
        GsonProvider gsonProvider = GsonProvider.instance;
        List list = (List) GsonProvider.gson.fromJson(depositInfoCrypto.getDepositInfo(), new com.obderen.android.presentation.wallet.XanpoolAddressesToken().getType());
        boolean z = false;
        if (list == null || list.isEmpty()) {
            z = true;
        }
        if (!z) {
            SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
            // The cache is written even when pendingAddressRequest holds back the event.
            SharedPrefUtil.saveDepositAddress(this.viewModel.networkId, (String) kotlin.collections.CollectionsKt.first(list));
            app.presenter.WalletViewModel walletViewModel = this.viewModel;
            if (!walletViewModel.pendingAddressRequest) {
                SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
                // Read when the reply arrives, so a KYC change between request and reply affects
                // which event is set.
                if (sharedPrefs.isKycVerified()) {
                    walletViewModel.stateLiveData.setValue(new XanpoolAddressLoaded((String) kotlin.collections.CollectionsKt.first(list)));
                } else {
                    walletViewModel.stateLiveData.setValue(new AddressLoaded((String) kotlin.collections.CollectionsKt.first(list)));
                }
            } else {
                // Clearing the flag here means only one reply is held back per pending request.
                walletViewModel.pendingAddressRequest = false;
            }
        } else {
            this.viewModel.stateLiveData.setValue(new NoAddressState());
        }
        return Unit.INSTANCE;
    }
}
