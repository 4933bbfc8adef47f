/*
 * Bound reference to the fragment's onWalletSelected that decides what choosing a wallet does,
 * based on the ordinal of the fragment's usage. Ordinal 0 pops two fragments and publishes the
 * wallet on RxBus with the address book's name set on it. Ordinal 2 starts a withdrawal. Any other
 * ordinal does nothing.
 */
package app.addressbook;

import app.client.RxBus;
import app.event.AddressBookEvent;
import app.wallet.models.AddressWallet;

public final class WalletSelectionHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public WalletSelectionHandler(Object obj) {
        super(1, obj, AddressDetailsFragment.class, "onWalletSelected", "onWalletSelected(Lcom/obderen/android/core/domain/rest/address/AddressWallet;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        AddressWallet addressWallet = (AddressWallet) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(addressWallet, "p0");
        AddressDetailsFragment addressDetailsFragment = (AddressDetailsFragment) this.receiver;
        int ordinal = addressDetailsFragment.getUsage().ordinal();
        // The branch uses enum ordinals, so reordering the SelectionMode constants changes which
        // usage takes each path.
        if (ordinal == 0) {
            addressDetailsFragment.getMainActivity().popUpFragment();
            addressDetailsFragment.getMainActivity().popUpFragment();
            // The name is set before publishing, so subscribers receive the wallet with its
            // address book name already filled in.
            addressWallet.setAddressBookName(addressDetailsFragment.getAddressBook().getName());
            RxBus rxBus = RxBus.INSTANCE;
            RxBus.publish(new AddressBookEvent(addressWallet));
        } else if (ordinal == 2) {
            addressDetailsFragment.startWalletWithdraw(addressWallet);
        }
        return kotlin.Unit.INSTANCE;
    }
}
