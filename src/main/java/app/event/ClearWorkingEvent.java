/*
 * Signal carrying a single isClear flag that the no-argument constructor always sets to true, so
 * instances carry no distinguishing state.
 */
package app.event;

import unnamed.UiHelpers;
import unnamed.MiscHelpers;

public final class ClearWorkingEvent {
    public final boolean isClear;

    public ClearWorkingEvent() {
        this.isClear = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ClearWorkingEvent)) return false;
        // Equal whenever both flags match, which for this class is always.
        return this.isClear == ((ClearWorkingEvent) obj).isClear;
    }

    @Override
    public final int hashCode() {
        // The hash is 1 for true and 0 for false, so every instance yields 1.
        boolean z = this.isClear;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @Override
    public final String toString() {
        StringBuilder m1 = UiHelpers.newBuilderWith("ClearWorkingEvent(isClear=");
        return MiscHelpers.appendChar(m1, this.isClear, ')');
    }
}
