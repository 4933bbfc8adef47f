/*
 * On each text change, after a null check on the new text, the fragment recomputes its save
 * button; the text itself is not used.
 */
package app.addressbook;

public final class SearchTextHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ExternalAddressFragment fragment;

    public SearchTextHandler(ExternalAddressFragment addWalletFragment) {
        super(1);
        this.fragment = addWalletFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((String) obj, "it");
        ExternalAddressFragment.updateSaveButton(this.fragment);
        return kotlin.Unit.INSTANCE;
    }
}
