/*
 * Refresh signal whose only field is a flag fixed at true by the constructor, so no two instances
 * differ.
 */
package app.event;

import unnamed.UiHelpers;

public final class RefreshAccountPositionEvent {
    public final boolean refresh;

    public RefreshAccountPositionEvent() {
        this.refresh = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RefreshAccountPositionEvent)) return false;
        // Compares flags; as both are always true, any two instances are equal.
        return this.refresh == ((RefreshAccountPositionEvent) obj).refresh;
    }

    @Override
    public final int hashCode() {
        // True gives 1 and false gives 0, so every instance hashes to 1.
        boolean z = this.refresh;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @Override
    public final String toString() {
        StringBuilder m1 = unnamed.UiHelpers.builderOf("RefreshAccountPositionEvent(refresh=");
        return m1.append(this.refresh).append(')').toString();
    }
}
