/*
 * Passes submitted search text to the fragment's setAddressAndTag, after the Kotlin parameter
 * check has rejected a null string.
 */
package app.addressbook;

public final class SearchSubmitHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<String, kotlin.Unit> {
    public final ExternalAddressFragment fragment;

    public SearchSubmitHandler(ExternalAddressFragment addWalletFragment) {
        super(1);
        this.fragment = addWalletFragment;
    }

    @Override
    public final kotlin.Unit invoke(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "it");
        ExternalAddressFragment.setAddressAndTag(this.fragment, str);
        return kotlin.Unit.INSTANCE;
    }
}
