package app.trade.ui;

/**
 * Dismisses the result dialog only when invoke() runs, not at construction.
 */
public final class DismissAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final TransferResultFragment dialog;

    public DismissAction(TransferResultFragment transferResultFragment) {
        super(0);
        this.dialog = transferResultFragment;
    }

    @Override
    public final Object invoke() {
        this.dialog.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
