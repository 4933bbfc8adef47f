/*
 * Carries one non-null string payload, and equality and hashing follow the string's value.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

public final class Level2Event {
    public final String data;

    public Level2Event(String str) {
        // Null is rejected with an exception naming "data", so equals and hashCode never see a
        // null field.
        Intrinsics.checkNotNullParameter(str, "data");
        this.data = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Level2Event)) return false;
        Level2Event level2Event = (Level2Event) obj;
        return Intrinsics.areEqual(this.data, level2Event.data);
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        // The printed label is "Level2", without the Event suffix.
        return unnamed.UiHelpers.builderOf("Level2(data=").append(this.data).append(')').toString();
    }
}
