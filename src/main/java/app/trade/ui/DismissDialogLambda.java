package app.trade.ui;

public final class DismissDialogLambda extends fu.l_2 implements eu.a_2 {
    public final SelectCoinDialog dialog;

    public DismissDialogLambda(SelectCoinDialog selectCoinDialog) {
        super(0);
        this.dialog = selectCoinDialog;
    }

    @Override
    public final Object d() {
        // Only dismisses; no parent listener is told, unlike SelectTransactionLambda.
        this.dialog.dismiss();
        return st.n_2.a;
    }
}
