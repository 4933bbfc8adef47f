package app.addressbook;

import androidx.appcompat.widget.AppCompatTextView;

import addresses.ContactRenamed;
import addresses.TransactionEvent;
import addresses.WalletSelected;
import addresses.WalletsLoaded;
import app.ui.widget.ViewUtilsKt;

public final class UiStateHandler extends fu.l_2 implements eu.l_2 {
    public final AddressDetailsFragment fragment;

    public UiStateHandler(AddressDetailsFragment addressDetailsFragment) {
        super(1);
        this.fragment = addressDetailsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        TransactionEvent transactionEvent = (TransactionEvent) obj;
        if (transactionEvent instanceof WalletsLoaded) {
            lu.j_2<Object>[] properties = AddressDetailsFragment.properties;
            AppCompatTextView appCompatTextView = this.fragment.getBinding4().b;
            fu.k_2.f(appCompatTextView, "binding.edit");
            // The edit control is shown only in VIEW mode.
            ViewUtilsKt.setVisible(appCompatTextView, this.fragment.getUsage() == SelectionMode.VIEW);
            // Clearing then adding replaces the contents in place instead of reassigning the list.
            this.fragment.wallets.clear();
            this.fragment.wallets.addAll(((WalletsLoaded) transactionEvent).wallets);
            this.fragment.getAddressBook().setWallets(this.fragment.wallets);
            AddressDetailsFragment.refreshWalletsView(this.fragment);
        } else if (transactionEvent instanceof WalletSelected) {
            // Removes the selected wallet from the shown list, then redraws.
            this.fragment.wallets.remove(((WalletSelected) transactionEvent).wallet);
            AddressDetailsFragment.refreshWalletsView(this.fragment);
        } else if (transactionEvent instanceof ContactRenamed) {
            lu.j_2<Object>[] properties2 = AddressDetailsFragment.properties;
            // Both views take the new name; any other event type is ignored.
            this.fragment.getBinding4().i.setText(((ContactRenamed) transactionEvent).newName);
            this.fragment.getBinding4().f.setText(String.valueOf(tw.r_2.r0(((ContactRenamed) transactionEvent).newName)));
        }
        return st.n_2.a;
    }
}
