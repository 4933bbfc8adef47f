/*
 * Wraps a list of InstrumentBinance entries; equals, hashCode and toString all pass through to the
 * list.
 */
package app.event;

import java.util.List;
import app.model2.InstrumentBinance;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;

public final class BinanceLevel1Event {
    public final List<InstrumentBinance> data;

    /**
     * The reference is kept as given, with no null check or copy. Edits to the list afterwards
     * change this event's equality and hash.
     */
    public BinanceLevel1Event(List<InstrumentBinance> list) {
        this.data = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BinanceLevel1Event)) return false;
        BinanceLevel1Event binanceLevel1Event = (BinanceLevel1Event) obj;
        return Intrinsics.areEqual(this.data, binanceLevel1Event.data);
    }

    @Override
    public final int hashCode() {
        // Requires data to be non-null.
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder m1 = unnamed.UiHelpers.builderOf("BinanceLevel1Event(data=");
        m1.append(this.data);
        m1.append(')');
        return m1.toString();
    }
}
