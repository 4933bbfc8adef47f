/*
 * Reacts to conversion states from the wallet view model. A withdraw event opens the withdraw
 * screen for the current asset, carrying the event's user and the typed address, then resets the
 * view model state. An account id state shows an invalid-user message through showAddressError.
 * Other states are ignored.
 */
package app.transfer;

import com.obderen.android.MainActivity;
import com.obderen.android.gl.R;

import app.account.model.AccountPosition;
import app.asset.credit.AssetViewModel;
import app.viewstate.AccountIdState;
import app.viewstate.ConversionState;
import app.viewstate.WithdrawEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WithdrawEventHandler2 extends Lambda<Unit> implements Function1<ConversionState, Unit> {
    public final WalletTransactionFragment fragment;

    @Override
    public final Unit invoke(ConversionState it) {
        if ((it instanceof WithdrawEvent)) {
            AssetViewModel assetViewModel = this.fragment.getTransactionViewModel();
            AccountPosition currentPosition = this.fragment.getCurrentAccountPosition();
            // A null current position throws NullPointerException here, before any navigation.
            Intrinsics.checkNotNull(currentPosition);
            // The same-product lookup comes first, with the current position as fallback, matching
            // the action button's withdraw path.
            AccountPosition accountPosition = assetViewModel.findSameProduct(currentPosition);
            AccountPosition sendAsset = accountPosition;
            if (sendAsset == null) {
                sendAsset = this.fragment.getCurrentAccountPosition();
            }
            MainActivity activity = this.fragment.getMainActivity();
            app.model2.UserDetail address = ((WithdrawEvent) it).address;
            // The network slot stays null while the address text is copied in; String.valueOf
            // yields "null" for a null Editable.
            WalletData walletData = new WalletData(this.fragment.addressSource, null, address, String.valueOf(this.fragment.getBinding().addressInput.getText()), null, null, null, null, 242);
            Intrinsics.checkNotNull(sendAsset);
            activity.showWalletWithdraw(walletData, sendAsset);
            // Handled: the view made again when the withdraw screen closes (Back, its result) gets no second one.
            this.fragment.getWalletViewModel().state.setValue(new app.viewstate.Initial());
        } else if ((it instanceof AccountIdState)) {
            AccountIdState invalidUser = (AccountIdState) it;
            WalletTransactionFragment walletTransactionFragment = this.fragment;
            // The account id is formatted into the invalid-user string resource before the message
            // is shown.
            String string = walletTransactionFragment.getString(R.string.invalid_obderen_user, invalidUser.id);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.invalid_exampleco_user, it.id)");
            walletTransactionFragment.showAddressError(string);
        }
        return Unit.INSTANCE;
    }

    public WithdrawEventHandler2(WalletTransactionFragment walletTransactionFragment) {
        super(1);
        this.fragment = walletTransactionFragment;
    }
}
