/*
 * Refresh signal with a flag that its constructor always sets to true. All instances are equal,
 * hash to 1 and print the same text.
 */
package app.event;


public final class MarketFavoriteRefreshEvent {
    public final boolean refresh;

    public MarketFavoriteRefreshEvent() {
        this.refresh = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MarketFavoriteRefreshEvent)) return false;
        return this.refresh == ((MarketFavoriteRefreshEvent) obj).refresh;
    }

    @Override
    public final int hashCode() {
        // Gives 1 for true and 0 for false; only the true case arises here.
        boolean z = this.refresh;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @Override
    public final String toString() {
        StringBuilder m1 = new StringBuilder("MarketFavoriteRefreshEvent(refresh=");
        return m1.append(this.refresh).append(')').toString();
    }
}
