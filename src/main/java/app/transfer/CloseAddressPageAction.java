/*
 * Closes the deposit screen by asking the fragment's MainActivity to pop the current fragment; it
 * returns Unit.
 */
package app.transfer;

public final class CloseAddressPageAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final DepositFragment fragment;

    @Override
    public final Object invoke() {
        this.fragment.getMainActivity().popUpFragment();
        return kotlin.Unit.INSTANCE;
    }

    public CloseAddressPageAction(DepositFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
