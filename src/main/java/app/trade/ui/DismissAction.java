package app.trade.ui;

/**
 * Dismisses the result dialog only when d() runs, not at construction.
 */
public final class DismissAction extends fu.l_2 implements eu.a_2 {
    public final TransferResultFragment dialog;

    public DismissAction(TransferResultFragment transferResultFragment) {
        super(0);
        this.dialog = transferResultFragment;
    }

    @Override
    public final Object d() {
        this.dialog.dismiss();
        return st.n_2.a;
    }
}
