/*
 * Unwraps a SingleMarkPriceEvent to its data field through one shared, stateless instance; any
 * other input type throws ClassCastException at the cast.
 */
package app.instrument;

import app.event.SingleMarkPriceEvent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class BalanceFieldSelector extends Lambda implements Function1 {
    public static final BalanceFieldSelector INSTANCE = new BalanceFieldSelector();

    public BalanceFieldSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((SingleMarkPriceEvent) obj).data;
    }
}
