/*
 * Acts as a one-argument function bound to a FuturesOrderFragment. Invoking it with a Position2
 * builds a ClosePositionDialog for that position, gives the dialog the fragment's openOrders list,
 * and then shows it in the child fragment manager.
 */
package futures.ui;

import app.futures.dialogs.ClosePositionDialog;
import app.model2.OpenOrder;
import app.model2.Position2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.reflect.KProperty;

import kotlin.Unit;

public final class ClosePositionRef extends FunctionReferenceImpl implements Function1 {
    public ClosePositionRef(Object obj) {
        super(1, obj, FuturesOrderFragment.class, "closeActivePosition", "closeActivePosition(Lcom/obderen/android/core/domain/rest/PositionInfo;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Position2 position = (Position2) obj;
        Intrinsics.checkNotNullParameter(position, "p0");
        FuturesOrderFragment futuresOrderFragment = (FuturesOrderFragment) this.receiver;
        KProperty<Object>[] delegatedProperties = FuturesOrderFragment.delegatedProperties;
        Objects.requireNonNull(futuresOrderFragment);

        ClosePositionDialog closePositionDialog = new ClosePositionDialog(position);

        // The field reference itself is assigned, so the dialog holds the same ArrayList instance
        // as the fragment and sees any later changes made to it.
        ArrayList<OpenOrder> tradeRows = futuresOrderFragment.openOrders;
        // A null list fails this check and throws before the dialog's tradeRows is set.
        Intrinsics.checkNotNullParameter(tradeRows, "<set-?>");
        closePositionDialog.tradeRows = tradeRows;
        // The dialog is shown only after tradeRows is assigned, so the list is already in place
        // when the dialog starts.
        closePositionDialog.show(futuresOrderFragment.getChildFragmentManager(), (String) null);
        return Unit.INSTANCE;
    }
}
