/*
 * Wraps one BookTicker, and two events are equal when their tickers are equal by the ticker's own
 * equals.
 */
package app.event;

import app.model2.BookTicker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;

public final class BookTickerFuturesEvent {
    public final BookTicker data;

    public BookTickerFuturesEvent(BookTicker bookTicker) {
        // No null check is made here, but hashCode dereferences data, so it must be non-null
        // before the event is hashed.
        this.data = bookTicker;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BookTickerFuturesEvent)) return false;
        BookTickerFuturesEvent bookTickerFuturesEvent = (BookTickerFuturesEvent) obj;
        return Intrinsics.areEqual(this.data, bookTickerFuturesEvent.data);
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return unnamed.UiHelpers.builderOf("BookTickerFuturesEvent(data=").append(this.data).append(')').toString();
    }
}
