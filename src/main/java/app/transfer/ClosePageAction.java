/*
 * Back action for the withdrawal screen: invoking it asks WalletWithdrawFragment's MainActivity to
 * pop the current fragment.
 */
package app.transfer;

public final class ClosePageAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final WalletWithdrawFragment fragment;

    @Override
    public final Object invoke() {
        this.fragment.getMainActivity().popUpFragment();
        return kotlin.Unit.INSTANCE;
    }

    public ClosePageAction(WalletWithdrawFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
