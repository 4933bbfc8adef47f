/*
 * Bound reference to AddressEditFragment.onWalletSelected, run when a wallet in the contact's list
 * is picked. In usage ordinal 0 it pops two fragments, tags the wallet with the contact name and
 * posts it as an AddressBookEvent. In ordinal 2 it records the wallet as selectAddress and opens
 * the delete confirmation dialog. Any other ordinal does nothing.
 */
package app.addressbook;

import app.client.RxBus;
import app.codec.AppUtils;
import app.event.AddressBookEvent;
import app.trade.ui.ConfirmDialogType;
import app.wallet.models.AddressWallet;

public final class WalletSelectedHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object o) {
        AddressWallet wallet = (AddressWallet) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wallet, "p0");
        AddressEditFragment fragment = (AddressEditFragment) getBoundReceiver();
        int ordinal = fragment.getUsage().ordinal();
        if (ordinal != 0) {
            if (ordinal == 2) {
                // selectAddress must be set before the dialog, because ContactStateHandler reads
                // it when the delete result arrives.
                fragment.selectAddress = wallet;
                AppUtils.showDefaultDialog(fragment, ConfirmDialogType.Confirm_Delete_Address);
            }
        } else {
            fragment.getMainActivity().popUpFragment();
            fragment.getMainActivity().popUpFragment();
            // The contact name is set on the wallet after the pops and before the post, so the
            // posted event carries it.
            wallet.setAddressBookName(fragment.getAddressBook().getName());
            RxBus rxBus = RxBus.INSTANCE;
            AddressBookEvent event = new AddressBookEvent(wallet);
            RxBus.post(event);
        }
        return kotlin.Unit.INSTANCE;
    }

    public WalletSelectedHandler(Object o) {
        // Passes arity 1, the bound fragment, the owning class, the member name and its JVM
        // signature to FunctionReferenceImpl.
        super(1, o, AddressEditFragment.class, "onWalletSelected",
                "onWalletSelected(Lcom/obderen/android/core/domain/rest/address/AddressWallet;)V", 0);
    }
}
