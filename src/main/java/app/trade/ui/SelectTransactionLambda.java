package app.trade.ui;

import app.account.model.AccountPosition;

public final class SelectTransactionLambda extends fu.l_2 implements eu.l_2 {
    public final SelectCoinDialog dialog;

    public SelectTransactionLambda(SelectCoinDialog selectCoinDialog) {
        super(1);
        this.dialog = selectCoinDialog;
    }

    @Override
    public final Object invoke(Object input) {
        AccountPosition accountPosition = (AccountPosition) input;
        fu.k_2.g(accountPosition, "it");
        ((SelectCoinDialog.SelectCoinParent) this.dialog.parentListener.getValue()).onCoinSelected(accountPosition);
        this.dialog.dismiss();
        return st.n_2.a;
    }
}
