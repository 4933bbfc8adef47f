package app.transfer;

/**
 * Closes the deposit address page by popping it through the main activity.
 */
public final class CloseAddressPageAction extends fu.l_2 implements eu.a_2 {
    public final DepositFragment fragment;

    @Override
    public final Object d() {
        this.fragment.getMainActivity().popUpFragment();
        return st.n_2.a;
    }

    public CloseAddressPageAction(DepositFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
