/*
 * Loading-state callback that passes the flag to the fragment's setLoading and disables the submit
 * button while loading, enabling it again when loading ends.
 */
package app.trade.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadingStateHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final AmountFragment fragment;

    public LoadingStateHandler(AmountFragment amountFragment) {
        super(1);
        this.fragment = amountFragment;
    }

    @Override
    public Unit invoke(Boolean it) {
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // Both branches call setLoading with the same value; they differ only in the button state,
        // which is the inverse of the flag.
        if (it.booleanValue()) {
            this.fragment.setLoading(it);
            this.fragment.getBinding().btnSubmit.setEnabled(false);
        } else {
            this.fragment.setLoading(it);
            this.fragment.getBinding().btnSubmit.setEnabled(true);
        }
        return Unit.INSTANCE;
    }
}
