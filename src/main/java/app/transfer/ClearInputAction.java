package app.transfer;

/**
 * Empties the destination tag field, then applies a null address to clear the current one.
 */
public final class ClearInputAction extends fu.l_2 implements eu.a_2 {
    public final WalletWithdrawFragment fragment;

    @Override
    public final Object d() {
        this.fragment.getBinding46().g.setEditText("");
        WalletWithdrawFragment.applyScannedAddress(this.fragment, null);
        return st.n_2.a;
    }

    public ClearInputAction(WalletWithdrawFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
