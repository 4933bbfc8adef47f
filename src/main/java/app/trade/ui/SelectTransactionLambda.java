/*
 * Handles a tapped AccountPosition in SelectCoinDialog by reporting it to the dialog's parent
 * listener and then dismissing the dialog.
 */
package app.trade.ui;

import app.account.model.AccountPosition;

public final class SelectTransactionLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<AccountPosition, kotlin.Unit> {
    public final SelectCoinDialog dialog;

    public SelectTransactionLambda(SelectCoinDialog selectCoinDialog) {
        super(1);
        this.dialog = selectCoinDialog;
    }

    @Override
    public final kotlin.Unit invoke(AccountPosition accountPosition) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountPosition, "it");
        // The parent is notified first, so if onCoinSelected throws, the dialog is not dismissed.
        this.dialog.getParentListener().onCoinSelected(accountPosition);
        this.dialog.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
