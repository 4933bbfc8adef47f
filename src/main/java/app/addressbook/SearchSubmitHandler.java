package app.addressbook;

public final class SearchSubmitHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final AddWalletFragment fragment;

    public SearchSubmitHandler(AddWalletFragment addWalletFragment) {
        super(1);
        this.fragment = addWalletFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "it");
        // The submitted text is passed to setAddressAndTag unchanged.
        AddWalletFragment.setAddressAndTag(this.fragment, str);
        return kotlin.Unit.INSTANCE;
    }
}
