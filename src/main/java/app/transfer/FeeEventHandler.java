/*
 * Applies fee-related events to the withdraw fragment. An amount event stores the minimum amount.
 * A fee event stores the fee, shows it and revalidates the withdrawal. An address event fills the
 * address field once after a fiat input edit. Events of other types are ignored.
 */
package app.transfer;

import com.obderen.android.ui.custom.BtzLabelAddressView;

import app.presenter.AddressLoaded;
import app.presenter.AmountLoaded;
import app.presenter.FeeEvent;
import app.presenter.WithdrawFeeLoaded;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeeEventHandler extends Lambda<Unit> implements Function1<FeeEvent, Unit> {
    public final WalletWithdrawFragment presenter;

    @Override
    public final Unit invoke(FeeEvent event) {
        if ((event instanceof AmountLoaded)) {
            this.presenter.minimumBigDecimal = ((AmountLoaded) event).amount;
        } else if ((event instanceof WithdrawFeeLoaded)) {
            // The field is set before validateWithdrawal runs, so validation sees the new fee.
            this.presenter.availableBalance = ((WithdrawFeeLoaded) event).value;
            BtzLabelAddressView btzLabelAddressView = this.presenter.getBinding().feeView;
            // toPlainString writes the value without an exponent field.
            String plainString = BigDecimal.valueOf(this.presenter.availableBalance).toPlainString();
            Intrinsics.checkNotNullExpressionValue(plainString, "valueOf(fee).toPlainString()");
            btzLabelAddressView.setDescText(plainString);
            this.presenter.validateWithdrawal();
        } else if ((event instanceof AddressLoaded)) {
            // Empty addresses, and calls with no pending fiat edit, are skipped. Clearing the flag
            // first means a later address event shows nothing until the flag is set again.
            if (((AddressLoaded) event).address.length() > 0 && this.presenter.isFiatInputEdited) {
                this.presenter.isFiatInputEdited = false;
                this.presenter.showAddress(app.wallet.AmountFormat.normalizeAddress(((AddressLoaded) event).address), false, null);
            }
        }
        return Unit.INSTANCE;
    }

    public FeeEventHandler(WalletWithdrawFragment walletWithdrawFragment) {
        super(1);
        this.presenter = walletWithdrawFragment;
    }
}
