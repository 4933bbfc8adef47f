/*
 * Callback for a futures leverage update that reads the leverage as an int, throws the value away
 * and returns Unit, changing no state.
 */
package app.future.trading;

import app.event.FuturesLeverageUpdate;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class IgnoreIntAction extends Lambda implements Function1 {
    public static final IgnoreIntAction INSTANCE = new IgnoreIntAction();

    public IgnoreIntAction() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        FuturesLeverageUpdate futuresLeverageUpdate = (FuturesLeverageUpdate) obj;
        Number leverage = futuresLeverageUpdate.data.getLeverage();
        // getLeverage may return null, so intValue is called only when a value is present.
        if (leverage != null) {
            leverage.intValue();
        }
        return Unit.INSTANCE;
    }
}
