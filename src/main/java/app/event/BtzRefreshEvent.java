/*
 * Refresh signal whose one flag the constructor fixes at true, so all instances are equal and act
 * alike as map or set keys.
 */
package app.event;

import unnamed.UiHelpers;
import unnamed.MiscHelpers;

public final class BtzRefreshEvent {
    public final boolean refresh;

    public BtzRefreshEvent() {
        this.refresh = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BtzRefreshEvent)) return false;
        return this.refresh == ((BtzRefreshEvent) obj).refresh;
    }

    @Override
    public final int hashCode() {
        // True gives 1 and false gives 0. The flag is always true, so the hash is always 1, which
        // matches equals.
        boolean z = this.refresh;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @Override
    public final String toString() {
        StringBuilder m1 = UiHelpers.newBuilderWith("BTZRefreshEvent(refresh=");
        return MiscHelpers.appendChar(m1, this.refresh, ')');
    }
}
