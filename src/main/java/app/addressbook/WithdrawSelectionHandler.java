package app.addressbook;

import app.wallet.models.AddressWallet;

/**
 * Bound to goToWithdraw on the given fragment. Unlike WalletSelectionHandler, it always starts a
 * withdrawal whatever the usage.
 */
public final class WithdrawSelectionHandler extends fu.i_2 implements eu.l_2 {
    public WithdrawSelectionHandler(Object obj) {
        super(1, obj, AddressDetailsFragment.class, "goToWithdraw", "goToWithdraw(Lcom/obderen/android/core/domain/rest/address/AddressWallet;)V");
    }

    @Override
    public final Object invoke(Object obj) {
        AddressWallet addressWallet = (AddressWallet) obj;
        fu.k_2.g(addressWallet, "p0");
        AddressDetailsFragment addressDetailsFragment = (AddressDetailsFragment) this.b;
        lu.j_2<Object>[] properties = AddressDetailsFragment.properties;
        addressDetailsFragment.startWalletWithdraw(addressWallet);
        return st.n_2.a;
    }
}
