/*
 * Refresh signal whose only flag is set to true by its sole constructor, so every instance is
 * equal to every other.
 */
package app.event;

import unnamed.UiHelpers;
import unnamed.MiscHelpers;

public final class BgRefreshEvent {
    public final boolean refresh;

    public BgRefreshEvent() {
        this.refresh = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BgRefreshEvent)) return false;
        return this.refresh == ((BgRefreshEvent) obj).refresh;
    }

    @Override
    public final int hashCode() {
        // Maps the flag to 1 for true and 0 for false. Since refresh is always true, every
        // instance hashes to 1.
        boolean z = this.refresh;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @Override
    public final String toString() {
        StringBuilder m1 = UiHelpers.newBuilderWith("BGRefreshEvent(refresh=");
        return MiscHelpers.appendChar(m1, this.refresh, ')');
    }
}
