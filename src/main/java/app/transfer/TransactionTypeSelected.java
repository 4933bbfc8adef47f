/*
 * Applies a choice from the transaction type list. The chosen type becomes the fragment's address
 * source, the selected flags on EXTERNAL and INTERNAL are updated, the fragment redraws its
 * transaction UI, and the balloon is dismissed.
 */
package app.transfer;

import com.skydoves.balloon.Balloon;

import app.ui.adapters.TransactionType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TransactionTypeSelected extends Lambda<Unit> implements Function1<TransactionType, Unit> {
    public final Balloon balloon;

    public final WalletTransactionFragment fragment;

    @Override
    public final Unit invoke(TransactionType it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.fragment.addressSource = it;
        // The selected flags live on the enum constants, so every reader of TransactionType shares
        // them. Ordinals other than 0 and 1 leave both flags as they were before
        // updateTransactionUi runs.
        switch (it.ordinal()) {
            case 0:
                TransactionType.EXTERNAL.setSelected(true);
                TransactionType.INTERNAL.setSelected(false);
                break;
            case 1:
                TransactionType.EXTERNAL.setSelected(false);
                TransactionType.INTERNAL.setSelected(true);
                break;
        }
        this.fragment.updateTransactionUi();
        this.balloon.dismiss();
        return Unit.INSTANCE;
    }

    public TransactionTypeSelected(WalletTransactionFragment walletTransactionFragment, Balloon balloon) {
        super(1);
        this.fragment = walletTransactionFragment;
        this.balloon = balloon;
    }
}
