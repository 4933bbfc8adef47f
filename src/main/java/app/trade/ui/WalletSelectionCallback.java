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
        lu.j_2<Object>[] properties = AmountFragment.propertyReferences;
        // The wallet is applied first, then isPopupShowing is cleared and the popup dismissed.
        // This keeps the flag in step with WalletPickerClickListener, so its next click reopens
        // the popup.
        amountFragment.selectWallet(accountPosition);
        this.fragment.isPopupShowing = false;
        ListPopupWindow listPopupWindow = this.fragment.listPopupWindow;
        if (listPopupWindow != null) {
            listPopupWindow.dismiss();
        } else {
            fu.k_2.o("listPopupWindow");
            throw null;
        }
    }
}
