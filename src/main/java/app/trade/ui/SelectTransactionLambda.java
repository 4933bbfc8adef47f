package app.trade.ui;

import app.account.model.AccountPosition;

public final class SelectTransactionLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SelectCoinDialog dialog;

    public SelectTransactionLambda(SelectCoinDialog selectCoinDialog) {
        super(1);
        this.dialog = selectCoinDialog;
    }

    @Override
    public final Object invoke(Object input) {
        AccountPosition accountPosition = (AccountPosition) input;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountPosition, "it");
        ((SelectCoinDialog.SelectCoinParent) this.dialog.parentListener.getValue()).onCoinSelected(accountPosition);
        this.dialog.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
