/*
 * Bound reference to the fragment's goToWithdraw. It casts the argument to AddressWallet, rejects
 * null through the Kotlin parameter check, and starts a withdrawal on the fragment given at
 * construction.
 */
package app.addressbook;

import app.wallet.models.AddressWallet;

public final class WithdrawSelectionHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public WithdrawSelectionHandler(Object obj) {
        super(1, obj, AddressDetailsFragment.class, "goToWithdraw", "goToWithdraw(Lcom/obderen/android/core/domain/rest/address/AddressWallet;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        AddressWallet addressWallet = (AddressWallet) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(addressWallet, "p0");
        AddressDetailsFragment addressDetailsFragment = (AddressDetailsFragment) this.receiver;
        addressDetailsFragment.startWalletWithdraw(addressWallet);
        return kotlin.Unit.INSTANCE;
    }
}
