/*
 * Runnable that submits a futures transfer through AmountFragment's view model when it runs. It
 * uses the product, transaction and wallet type captured at construction, plus the amount field's
 * text as it reads at that moment.
 */
package app.trade.ui;

import app.ui.widget.FormatUtilsKt;

public final class DelayedSubmitRunnable implements Runnable {
    public final AmountFragment fragment;
    public final int productId;
    public final int transactionId;
    /**
     * Kept as a shared reference rather than a copied int, so a wallet id changed after this
     * runnable is created is still the one sent.
     */
    public final kotlin.jvm.internal.Ref.IntRef walletId;
    public final int walletType;

    public DelayedSubmitRunnable(AmountFragment amountFragment, int productId, int transactionId, kotlin.jvm.internal.Ref.IntRef walletId, int walletType) {
        this.fragment = amountFragment;
        this.productId = productId;
        this.transactionId = transactionId;
        this.walletId = walletId;
        this.walletType = walletType;
    }

    @Override
    public final void run() {
        AmountFragment amountFragment = this.fragment;
        int productId = this.productId;
        int transactionId = this.transactionId;
        kotlin.jvm.internal.Ref.IntRef walletId = this.walletId;
        int walletType = this.walletType;
        kotlin.reflect.KProperty<Object>[] properties = AmountFragment.propertyReferences;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(amountFragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(walletId, "$tID");
        // The amount text is read and parsed only now, so edits made before the runnable fires are
        // included.
        amountFragment.getViewModel().transferFutures(productId, transactionId, walletId.element, walletType, FormatUtilsKt.parseNumberOrZero(amountFragment.getAmountText()));
    }
}
