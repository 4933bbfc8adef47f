/*
 * Reacts to the reduce-only checkbox being toggled. It logs the new state. When the box is
 * switched on, it compares the selected position's signed amount with the order side. If the side
 * cannot reduce that position, it shows a dialog and unticks the box. Every path ends by clearing
 * the stop price text and setting the amount field to zero.
 */
package futures.ui;

import com.obderen.android.module.future.ui.customview.ObderenTradeTextField;

import analytics.Analytics;
import analytics.EventType;
import app.futures.dialogs.ReduceOnlyDialog;
import app.ui.widget.FormatUtilsKt;
import app.model2.Position2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReduceOnlyLambda extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final FuturesTradeFragment fragment;

    public ReduceOnlyLambda(FuturesTradeFragment futuresTradeFragment) {
        super(1);
        this.fragment = futuresTradeFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Boolean bool) {
        boolean booleanValue = bool.booleanValue();
        Analytics.logEvent(EventType.TAP, "Toggled Futures Reduce Only", MapsKt.mapOf(new Pair<>("state", String.valueOf(booleanValue))));
        if (booleanValue) {
            FuturesTradeFragment futuresTradeFragment = this.fragment;
            Position2 position2 = futuresTradeFragment.getParentCallback().selectedInstrument;
            String quantity;
            double d;
            // A missing position or a null amount counts as 0.
            if (position2 != null && (quantity = position2.getPositionAmt()) != null) {
                d = FormatUtilsKt.parseNumberOrZero(quantity);
            } else {
                d = 0.0d;
            }
            // Reduce only is refused when the side cannot reduce the open position.
            if (d > 0.0d ? this.fragment.side == Side.BUY : !(d < 0.0d) || this.fragment.side == Side.SELL) {
                new ReduceOnlyDialog().show(this.fragment.getChildFragmentManager(), (String) null);
                // The box is unticked here in code, which undoes the user's toggle.
                this.fragment.getBinding().chkReduce.setCheck(false);
                ObderenTradeTextField obderenTradeTextField = this.fragment.getBinding().fieldAmount;
                obderenTradeTextField.setAmount(0.0d, false);
            } else {
                ObderenTradeTextField obderenTradeTextField2 = this.fragment.getBinding().fieldAmount;
                obderenTradeTextField2.setAmount(0.0d, false);
            }
        } else {
            FuturesTradeFragment futuresTradeFragment2 = this.fragment;
            ObderenTradeTextField obderenTradeTextField3 = futuresTradeFragment2.getBinding().fieldAmount;
            obderenTradeTextField3.setAmount(0.0d, false);
        }
        // These two steps run after either branch, so the amount is set to zero even where a
        // branch has already done so.
        this.fragment.getBinding().stopPriceInput.setText("");
        ObderenTradeTextField obderenTradeTextField4 = this.fragment.getBinding().fieldAmount;
        obderenTradeTextField4.setAmount(0.0d, false);
        return Unit.INSTANCE;
    }
}
