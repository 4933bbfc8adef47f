/*
 * Wraps a list of MarkPrice entries and delegates equality and hashing to it.
 */
package app.event;

import java.util.List;
import app.model2.MarkPrice;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;

public final class MarkPriceEvent {
    public final List<MarkPrice> data;

    public MarkPriceEvent(List<MarkPrice> list) {
        // Stored as given, without a null check or copy. hashCode then needs a non-null list, and
        // changing the list afterwards changes the event's hash.
        this.data = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MarkPriceEvent)) return false;
        MarkPriceEvent markPriceEvent = (MarkPriceEvent) obj;
        // The comparison is null-safe, so two events whose lists are both null still compare
        // equal.
        return Intrinsics.areEqual(this.data, markPriceEvent.data);
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder m1 = unnamed.UiHelpers.builderOf("MarkPriceEvent(data=");
        m1.append(this.data);
        m1.append(')');
        return m1.toString();
    }
}
