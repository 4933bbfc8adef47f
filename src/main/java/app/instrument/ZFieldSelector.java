/*
 * Returns a LastPriceEvent2's data field through one shared, stateless instance; non-matching
 * input throws ClassCastException at the cast.
 */
package app.instrument;

import app.event.LastPriceEvent2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ZFieldSelector extends Lambda implements Function1 {
    public static final ZFieldSelector INSTANCE = new ZFieldSelector();

    public ZFieldSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((LastPriceEvent2) obj).data;
    }
}
