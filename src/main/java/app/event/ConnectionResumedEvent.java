/*
 * Event value whose single refresh flag the constructor always sets to true, so any two instances
 * are equal and share one hash; equals, hashCode and toString read that flag alone.
 */
package app.event;

import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class ConnectionResumedEvent {

    public final boolean refresh;

    public ConnectionResumedEvent() {
        this.refresh = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ConnectionResumedEvent)) {
                return false;
            }

            if (this.refresh != ((ConnectionResumedEvent) obj).refresh) {
                return false;
            }
        }

        return true;
    }

    /**
     * Gives 1 for true and 0 for false, and because refresh is fixed at true every instance hashes
     * to 1.
     */
    public final int hashCode() {
        boolean z = this.refresh;
        if (z) {
            return 1;
        }

        return z ? 1 : 0;
    }

    public final String toString() {
        StringBuilder sb = UiHelpers.newBuilderWith("ConnectionResumed(refresh=");
        return MiscHelpers.appendChar(sb, this.refresh, ')');
    }
}
