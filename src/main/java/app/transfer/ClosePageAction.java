package app.transfer;

/**
 * Closes this page by popping it through the main activity.
 */
public final class ClosePageAction extends fu.l_2 implements eu.a_2 {
    public final WalletWithdrawFragment fragment;

    @Override
    public final Object d() {
        this.fragment.getMainActivity().popUpFragment();
        return st.n_2.a;
    }

    public ClosePageAction(WalletWithdrawFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
