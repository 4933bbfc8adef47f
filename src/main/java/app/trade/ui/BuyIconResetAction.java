/*
 * No-argument action that restores the binding's arrowFrom view to a vertical scale of 1 and makes
 * transferIcon visible again; SellIconResetAction does the same for arrowTo.
 */
package app.trade.ui;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.widget.ViewUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BuyIconResetAction extends Lambda<Unit> implements Function0<Unit> {
    public final AmountFragment fragment;

    public BuyIconResetAction(AmountFragment amountFragment) {
        super(0);
        this.fragment = amountFragment;
    }

    @Override
    public Unit invoke() {
        // A scaleY of 1.0 is the view's unscaled height, undoing any vertical scaling applied
        // earlier.
        this.fragment.getBinding().arrowFrom.setScaleY(1.0f);
        AppCompatImageView appCompatImageView = this.fragment.getBinding().transferIcon;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.transferIcon");
        ViewUtilsKt.setVisible(appCompatImageView, true);
        return Unit.INSTANCE;
    }
}
