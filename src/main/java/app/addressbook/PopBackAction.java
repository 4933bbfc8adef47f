package app.addressbook;

public final class PopBackAction extends fu.l_2 implements eu.a_2 {
    public final AddressDetailsFragment fragment;

    public PopBackAction(AddressDetailsFragment addressDetailsFragment) {
        super(0);
        this.fragment = addressDetailsFragment;
    }

    @Override
    public final Object d() {
        lu.j_2<Object>[] properties = AddressDetailsFragment.properties;
        // Pops the top fragment through the fragment's main activity and returns the unit value.
        this.fragment.getMainActivity().popUpFragment();
        return st.n_2.a;
    }
}
