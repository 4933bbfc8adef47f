/*
 * Zero-argument callback that dismisses its SelectCoinDialog and returns Unit, for use wherever a
 * Kotlin Function0 is expected.
 */
package app.trade.ui;

public final class DismissDialogLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SelectCoinDialog dialog;

    public DismissDialogLambda(SelectCoinDialog selectCoinDialog) {
        super(0);
        this.dialog = selectCoinDialog;
    }

    @Override
    public final Object invoke() {
        this.dialog.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
