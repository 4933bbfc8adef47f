/*
 * Zero-argument action that, when run, pops the top fragment through the main activity of the
 * details fragment it was built with.
 */
package app.addressbook;

public final class PopBackAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final AddressDetailsFragment fragment;

    public PopBackAction(AddressDetailsFragment addressDetailsFragment) {
        super(0);
        this.fragment = addressDetailsFragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.getMainActivity().popUpFragment();
        return kotlin.Unit.INSTANCE;
    }
}
