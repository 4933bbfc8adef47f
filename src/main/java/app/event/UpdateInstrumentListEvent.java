/*
 * Event value carrying a refresh flag chosen by the caller; equality and hashing depend only on
 * that flag, so there are just two distinct values.
 */
package app.event;


public final class UpdateInstrumentListEvent {

    public final boolean refresh;

    public UpdateInstrumentListEvent(boolean refresh) {
        this.refresh = refresh;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof UpdateInstrumentListEvent)) {
                return false;
            }

            if (this.refresh != ((UpdateInstrumentListEvent) obj).refresh) {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        boolean refresh = this.refresh;

        // Both branches give 1 for true and 0 for false, so the two possible events hash to 1 and
        // 0.
        if (refresh == Boolean.TRUE) {
            return 1;
        }

        return refresh ? 1 : 0;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("UpdateInstrumentListEvent(refresh=");
        return sb.append(this.refresh).append(')').toString();
    }
}
