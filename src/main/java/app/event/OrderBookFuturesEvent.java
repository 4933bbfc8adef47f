/*
 * Wraps one OrderBookFutures snapshot, and equality and hashing defer to that object's own
 * methods.
 */
package app.event;

import app.model2.OrderBookFutures;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;

public final class OrderBookFuturesEvent {
    public final OrderBookFutures data;

    public OrderBookFuturesEvent(OrderBookFutures orderBookFutures) {
        // No null check is made here. hashCode dereferences data, so it has to be non-null before
        // the event is hashed.
        this.data = orderBookFutures;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof OrderBookFuturesEvent)) return false;
        OrderBookFuturesEvent orderBookFuturesEvent = (OrderBookFuturesEvent) obj;
        // The comparison is null-safe and treats two null snapshots as equal.
        return Intrinsics.areEqual(this.data, orderBookFuturesEvent.data);
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return unnamed.UiHelpers.builderOf("OrderBookFuturesEvent(data=").append(this.data).append(')').toString();
    }
}
