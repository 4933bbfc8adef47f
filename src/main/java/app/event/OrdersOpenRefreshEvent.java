/*
 * Refresh signal whose single flag is always true, so every instance is equal to every other.
 */
package app.event;


public final class OrdersOpenRefreshEvent {
    public final boolean refresh;

    public OrdersOpenRefreshEvent() {
        this.refresh = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof OrdersOpenRefreshEvent)) return false;
        return this.refresh == ((OrdersOpenRefreshEvent) obj).refresh;
    }

    @Override
    public final int hashCode() {
        // The hash is 1 for true and 0 for false, so each instance hashes to 1, consistent with
        // equals.
        boolean z = this.refresh;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @Override
    public final String toString() {
        StringBuilder m1 = new StringBuilder("OrdersOpenRefreshEvent(refresh=");
        return m1.append(this.refresh).append(')').toString();
    }
}
