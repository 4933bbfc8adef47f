/*
 * Wraps a non-null list of LeverageBracket entries; equality, hash and text all come from the
 * list.
 */
package app.event;

import java.util.List;
import app.model2.LeverageBracket;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;

public final class LeverageBracketEvent {
    public final List<LeverageBracket> data;

    public LeverageBracketEvent(List<LeverageBracket> list) {
        // Rejects a null list but keeps the caller's reference. Later changes to that list also
        // change this event's equals and hashCode results.
        Intrinsics.checkNotNullParameter(list, "data");
        this.data = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LeverageBracketEvent)) return false;
        LeverageBracketEvent leverageBracketEvent = (LeverageBracketEvent) obj;
        // Lists compare equal when they hold equal elements in the same order, per the List
        // contract.
        return Intrinsics.areEqual(this.data, leverageBracketEvent.data);
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder m1 = unnamed.UiHelpers.builderOf("LeverageBracketEvent(data=");
        m1.append(this.data);
        m1.append(')');
        return m1.toString();
    }
}
