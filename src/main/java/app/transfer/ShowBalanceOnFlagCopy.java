/*
 * Same check as the balloon-on-flag action: the dialog for the current position opens unless the
 * coin selection flag equals false. A null flag therefore still opens it, because areEqual(null,
 * false) is false.
 */
package app.transfer;

import app.encoding.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowBalanceOnFlagCopy extends Lambda implements Function0 {
    public final WalletTransactionFragment fragment;

    @Override
    public final Object invoke() {
        if (!Intrinsics.areEqual(this.fragment.getEnableCoinSelection(), (Object) false)) {
            AppUtils.showDialog(this.fragment, this.fragment.getCurrentAccountPosition());
        }
        return Unit.INSTANCE;
    }

    public ShowBalanceOnFlagCopy(WalletTransactionFragment walletTransactionFragment) {
        super(0);
        this.fragment = walletTransactionFragment;
    }
}
