/*
 * Zero-argument action that pops the top fragment, reaching the main activity through
 * ExternalAddressFragment's static getMainActivity accessor.
 */
package app.addressbook;

public final class PopFragmentAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ExternalAddressFragment fragment;

    public PopFragmentAction(ExternalAddressFragment addWalletFragment) {
        super(0);
        this.fragment = addWalletFragment;
    }

    @Override
    public final Object invoke() {
        ExternalAddressFragment.getMainActivity(this.fragment).popUpFragment();
        return kotlin.Unit.INSTANCE;
    }
}
