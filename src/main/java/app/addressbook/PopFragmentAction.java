package app.addressbook;

public final class PopFragmentAction extends fu.l_2 implements eu.a_2 {
    public final AddWalletFragment fragment;

    public PopFragmentAction(AddWalletFragment addWalletFragment) {
        super(0);
        this.fragment = addWalletFragment;
    }

    @Override
    public final Object d() {
        // Pops the top fragment through the fragment's main activity.
        AddWalletFragment.getMainActivity(this.fragment).popUpFragment();
        return st.n_2.a;
    }
}
