/*
 * Callback that writes the given string into the fragment's address input field, replacing its
 * text; a null argument is rejected with NullPointerException first.
 */
package app.transfer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SetAmountTextAction extends Lambda<Unit> implements Function1<String, Unit> {
    public final WalletTransactionFragment fragment;

    @Override
    public final Unit invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.fragment.getBinding().addressInput.setText(it);
        return Unit.INSTANCE;
    }

    public SetAmountTextAction(WalletTransactionFragment walletTransactionFragment) {
        super(1);
        this.fragment = walletTransactionFragment;
    }
}
