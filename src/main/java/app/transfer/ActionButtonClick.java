/*
 * Handles the action button on the wallet transaction screen, acting only while its fragment is
 * attached and visible. The fragment's address source picks the path. Ordinal 0 opens the withdraw
 * or deposit screen in the main activity, depending on the transaction kind. Ordinal 1 asks the
 * transfer view model to look up the recipient typed into the address field. Any other combination
 * does nothing and still returns Unit.
 */
package app.transfer;

import android.text.Editable;

import com.obderen.android.MainActivity;

import app.account.model.AccountPosition;
import app.asset.credit.AssetViewModel;
import app.viewstate.TransferViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionButtonClick extends Lambda implements Function0 {
    public final WalletTransactionFragment fragment;

    @Override
    public final Object invoke() {
        // A detached fragment has no context, so taps that arrive after detachment are ignored.
        if (this.fragment.getContext() != null && this.fragment.isVisible()) {
            switch (this.fragment.addressSource.ordinal()) {
                case 0:
                    switch (this.fragment.getTransaction().ordinal()) {
                        case 0:
                            // Prefers the position for the same product from the asset view model
                            // and falls back to the current position. If both are null, the
                            // withdraw screen is not opened.
                            AccountPosition findSameProduct = this.fragment.getTransactionViewModel().findSameProduct(this.fragment.getCurrentAccountPosition());
                            AccountPosition sendAsset = findSameProduct;
                            if (sendAsset == null) {
                                sendAsset = this.fragment.getCurrentAccountPosition();
                            }
                            AccountPosition accountPosition = sendAsset;
                            if (accountPosition != null) {
                                // The wallet data carries only the address source and selected
                                // network; its remaining slots are null.
                                this.fragment.getMainActivity().showWalletWithdraw(new WalletData(this.fragment.addressSource, this.fragment.selectedNetwork, null, null, null, null, null, null, 252), accountPosition);
                                return Unit.INSTANCE;
                            }
                            return Unit.INSTANCE;
                        case 1:
                            MainActivity activity = this.fragment.getMainActivity();
                            WalletData walletData = new WalletData(this.fragment.addressSource, this.fragment.selectedNetwork, null, null, null, null, null, null, 252);
                            AccountPosition currentPosition = this.fragment.getCurrentAccountPosition();
                            // Unlike withdraw, deposit has no fallback: a null current position
                            // throws NullPointerException here.
                            Intrinsics.checkNotNull(currentPosition);
                            activity.showWalletDeposit(walletData, currentPosition);
                            return Unit.INSTANCE;
                    }
                    // Transaction ordinals other than 0 and 1 break out to the final Unit return.
                    break;
                case 1:
                    TransferViewModel transferViewModel = this.fragment.getWalletViewModel();
                    Editable editable = this.fragment.getBinding().addressInput.getText();
                    // String.valueOf turns a null Editable into the text "null", so the lookup
                    // always gets a non-null string.
                    transferViewModel.lookupRecipient(String.valueOf(editable));
                    return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }

    public ActionButtonClick(WalletTransactionFragment walletTransactionFragment) {
        super(0);
        this.fragment = walletTransactionFragment;
    }
}
