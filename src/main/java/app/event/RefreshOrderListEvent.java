/*
 * Event asking for the order list of one instrument to be refreshed; the refresh flag is always
 * true, so only the instrument id tells instances apart in equality and hashing.
 */
package app.event;


public final class RefreshOrderListEvent {

    public final boolean isRefresh;
    public final int instrumentId;

    public RefreshOrderListEvent(int instrumentId) {
        this.isRefresh = true;
        this.instrumentId = instrumentId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof RefreshOrderListEvent)) {
                return false;
            }

            RefreshOrderListEvent refreshOrderListEvent = (RefreshOrderListEvent) other;
            if (this.isRefresh != refreshOrderListEvent.isRefresh) {
                return false;
            }

            if (this.instrumentId != refreshOrderListEvent.instrumentId) {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        // With the flag fixed at true this works out to 31 + instrumentId: id 5 gives 36, and very
        // large ids wrap around on int overflow.
        return ((this.isRefresh ? 1 : 0) * 31) + this.instrumentId;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("RefreshOrderListEvent(isRefresh=");
        sb.append(this.isRefresh);
        sb.append(", instrumentId=");
        return sb.append(this.instrumentId).append(')').toString();
    }
}
