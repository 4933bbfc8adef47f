/*
 * Receives the wallet chosen in the coin spinner adapter, passes it to AmountFragment.selectWallet
 * and closes the popup.
 */
package app.trade.ui;

import android.widget.ListPopupWindow;

import app.account.model.AccountPosition;
import app.adapters.CryptoSpinnerAdapter;

public final class WalletSelectionCallback implements CryptoSpinnerAdapter.WalletSelectListener {
    public final AmountFragment fragment;

    public WalletSelectionCallback(AmountFragment amountFragment) {
        this.fragment = amountFragment;
    }

    @Override
    public final void onWalletSelected(AccountPosition accountPosition) {
        AmountFragment amountFragment = this.fragment;
        kotlin.reflect.KProperty<Object>[] properties = AmountFragment.propertyReferences;
        amountFragment.selectWallet(accountPosition);
        // Clears the flag that the toggle in WalletPickerClickListener reads, so the next click on
        // the selector opens the popup instead of trying to close it.
        this.fragment.isPopupShowing = false;
        ListPopupWindow listPopupWindow = this.fragment.listPopupWindow;
        if (listPopupWindow != null) {
            listPopupWindow.dismiss();
        } else {
            // Thrown when the popup window was never set up, after selectWallet has already run.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("listPopupWindow");
            throw null;
        }
    }
}
