package app.addressbook;

public final class SearchSubmitHandler extends fu.l_2 implements eu.l_2 {
    public final AddWalletFragment fragment;

    public SearchSubmitHandler(AddWalletFragment addWalletFragment) {
        super(1);
        this.fragment = addWalletFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        fu.k_2.g(str, "it");
        // The submitted text is passed to setAddressAndTag unchanged.
        AddWalletFragment.setAddressAndTag(this.fragment, str);
        return st.n_2.a;
    }
}
