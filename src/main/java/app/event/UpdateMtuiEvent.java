/*
 * Carries one integer code, and equality and hashing follow that value.
 */
package app.event;

import unnamed.UiHelpers;

public final class UpdateMtuiEvent {
    public final int mtuiEvent;

    public UpdateMtuiEvent(int i) {
        // Zero is refused with a NullPointerException labelled "mtuiEvent", so every instance
        // holds a non-zero code.
        if (i == 0) throw new NullPointerException("mtuiEvent");
        this.mtuiEvent = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UpdateMtuiEvent)) return false;
        return this.mtuiEvent == ((UpdateMtuiEvent) obj).mtuiEvent;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so a code of 3 hashes to 3.
        return Integer.hashCode(this.mtuiEvent);
    }

    @Override
    public final String toString() {
        StringBuilder m1 = UiHelpers.newBuilderWith("UpdateMTUIEvent(mtuiEvent=");
        int i = this.mtuiEvent;
        return m1.append(i).append(')').toString();
    }
}
