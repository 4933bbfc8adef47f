package app.addressbook;

public final class SearchTextHandler extends fu.l_2 implements eu.l_2 {
    public final AddWalletFragment fragment;

    public SearchTextHandler(AddWalletFragment addWalletFragment) {
        super(1);
        this.fragment = addWalletFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The text itself is ignored; every change only re-evaluates the save button.
        fu.k_2.g((String) obj, "it");
        AddWalletFragment.updateSaveButton(this.fragment);
        return st.n_2.a;
    }
}
