/*
 * Resets the withdrawal destination: clears the destination-tag input of WalletWithdrawFragment,
 * then calls showAddress with a null address, false and null.
 */
package app.transfer;

public final class ClearInputAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final WalletWithdrawFragment fragment;

    @Override
    public final Object invoke() {
        this.fragment.getBinding().containerDestinationTag.setEditText("");
        this.fragment.showAddress(null, false, null);
        return kotlin.Unit.INSTANCE;
    }

    public ClearInputAction(WalletWithdrawFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
