/*
 * Holds a data string that the constructor always sets to the empty string. Every instance
 * therefore equals every other and all share one hash.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

public final class Level1SummaryEvent {
    public final String data;

    public Level1SummaryEvent() {
        this.data = "";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Level1SummaryEvent)) return false;
        Level1SummaryEvent level1SummaryEvent = (Level1SummaryEvent) obj;
        // Null-safe string comparison; with data fixed, this is always true for two instances.
        return Intrinsics.areEqual(this.data, level1SummaryEvent.data);
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return unnamed.UiHelpers.builderOf("Level1SummaryEvent(data=").append(this.data).append(')').toString();
    }
}
