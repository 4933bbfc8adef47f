/*
 * Unwraps a BookTickerFuturesEvent to its data field through one shared, stateless instance; a
 * different input type throws ClassCastException at the cast.
 */
package app.instrument;

import app.event.BookTickerFuturesEvent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class PaymentFieldSelector extends Lambda implements Function1 {
    public static final PaymentFieldSelector INSTANCE = new PaymentFieldSelector();

    public PaymentFieldSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((BookTickerFuturesEvent) obj).data;
    }
}
