/*
 * Wraps a FuturesOrderFragment method as a one-argument Kotlin function. Invoking it with a
 * Position2 logs a tap event, then opens a LeverageDialog for that position. The bound receiver
 * must be a FuturesOrderFragment, because invoke casts it.
 */
package futures.ui;

import app.events.AppEventHelper;
import app.futures.dialogs.LeverageDialog;
import app.model2.Position2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.KProperty;

import kotlin.Unit;

public final class AdjustLeverageRef extends FunctionReferenceImpl implements Function1 {
    public AdjustLeverageRef(Object obj) {
        // FunctionReferenceImpl receives the arity 1 and the bound receiver; the name and
        // signature strings only describe the reference.
        super(1, obj, FuturesOrderFragment.class, "adjustLeverage", "adjustLeverage(Lcom/obderen/android/core/domain/rest/PositionInfo;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Position2 position = (Position2) obj;
        Intrinsics.checkNotNullParameter(position, "p0");
        FuturesOrderFragment futuresOrderFragment = (FuturesOrderFragment) this.receiver;
        KProperty<Object>[] delegatedProperties = FuturesOrderFragment.delegatedProperties;
        AppEventHelper.logTapEvent(futuresOrderFragment, "Tapped Adjust Leverage");

        LeverageDialog leverageDialog = new LeverageDialog(position);
        // The dialog is attached to the fragment's child fragment manager, so its lifetime follows
        // that fragment; it is shown with a null tag.
        leverageDialog.show(futuresOrderFragment.getChildFragmentManager(), (String)null);
        return Unit.INSTANCE;
    }
}
