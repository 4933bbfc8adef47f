/*
 * Function0 callback that delegates to the main activity's onBackPressed, so a caller can trigger
 * the same handling as the system Back key.
 */
package app.transfer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BackPressedAction extends Lambda implements Function0 {
    public final WalletTransactionFragment fragment;

    @Override
    public final Object invoke() {
        this.fragment.getMainActivity().onBackPressed();
        return Unit.INSTANCE;
    }

    public BackPressedAction(WalletTransactionFragment walletTransactionFragment) {
        super(0);
        this.fragment = walletTransactionFragment;
    }
}
