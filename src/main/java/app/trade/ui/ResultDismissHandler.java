/*
 * Selection callback that reports the chosen account position to the dialog's parent listener and
 * then dismisses the coin-selection dialog.
 */
package app.trade.ui;

import app.account.model.AccountPosition;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultDismissHandler extends Lambda<Unit> implements Function1<AccountPosition, Unit> {
    public final SelectCoinDialog dialog;

    public ResultDismissHandler(SelectCoinDialog selectCoinDialog2) {
        super(1);
        this.dialog = selectCoinDialog2;
    }

    @Override
    public Unit invoke(AccountPosition it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The listener is notified before dismissal, so it runs while the dialog is still showing.
        this.dialog.getParentListener().onCoinSelected(it);
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
