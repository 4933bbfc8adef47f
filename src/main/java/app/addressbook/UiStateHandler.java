/*
 * Applies address detail events to the fragment's views and wallet list. A load replaces the list
 * and shows or hides the edit control, a selection removes one wallet, and a rename updates the
 * name and initial. Any other event type is ignored.
 */
package app.addressbook;

import androidx.appcompat.widget.AppCompatTextView;

import addresses.ContactRenamed;
import addresses.TransactionEvent;
import addresses.WalletSelected;
import addresses.WalletsLoaded;
import app.ui.widget.ViewUtilsKt;

public final class UiStateHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<TransactionEvent, kotlin.Unit> {
    public final AddressDetailsFragment fragment;

    public UiStateHandler(AddressDetailsFragment addressDetailsFragment) {
        super(1);
        this.fragment = addressDetailsFragment;
    }

    @Override
    public final kotlin.Unit invoke(TransactionEvent transactionEvent) {
        if (transactionEvent instanceof WalletsLoaded) {
            AppCompatTextView appCompatTextView = this.fragment.getBinding().edit;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.edit");
            // The edit control is shown only when the usage is SelectionMode.VIEW and is hidden
            // for every other usage.
            ViewUtilsKt.setVisible(appCompatTextView, this.fragment.getUsage() == SelectionMode.VIEW);
            // Clearing before addAll replaces the list instead of appending to it, so a repeated
            // load event does not duplicate wallets.
            this.fragment.wallets.clear();
            this.fragment.wallets.addAll(((WalletsLoaded) transactionEvent).wallets);
            this.fragment.getAddressBook().setAddressBookWallets(this.fragment.wallets);
            AddressDetailsFragment.refreshWalletsView(this.fragment);
        } else if (transactionEvent instanceof WalletSelected) {
            // remove drops only the first equal wallet; if none matches, the list stays the same
            // but the view is still refreshed.
            this.fragment.wallets.remove(((WalletSelected) transactionEvent).wallet);
            AddressDetailsFragment.refreshWalletsView(this.fragment);
        } else if (transactionEvent instanceof ContactRenamed) {
            this.fragment.getBinding().name.setText(((ContactRenamed) transactionEvent).newName);
            // The initial is the first character after trimming, so "  delta" gives "d"; a name
            // that is empty or all spaces makes first throw NoSuchElementException.
            this.fragment.getBinding().initial.setText(String.valueOf(kotlin.text.StringsKt.first(kotlin.text.StringsKt.trim((CharSequence) ((ContactRenamed) transactionEvent).newName))));
        }
        return kotlin.Unit.INSTANCE;
    }
}
