/*
 * Logs a tap event each time the futures order confirmation toggle changes, with its new state as
 * "true" or "false". It keeps no state, so the single shared `INSTANCE` serves every caller.
 */
package app.futures.dialogs;

import analytics.Analytics;
import analytics.EventType;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OrderConfirmToggleLambda extends Lambda implements Function1 {
    public static final OrderConfirmToggleLambda INSTANCE = new OrderConfirmToggleLambda();

    @Override
    public final Object invoke(Object o) {
        // Unboxing assumes a non-null `Boolean`; a null argument throws `NullPointerException`.
        boolean toggled = (Boolean) o;
        Analytics.logEvent(
                EventType.TAP,
                "Toggled Futures Order Confirmation",
                MapsKt.mapOf(new Pair<>("state", String.valueOf(toggled))));
        return Unit.INSTANCE;
    }

    public OrderConfirmToggleLambda() {
        super(1);
    }
}
