/*
 * Wraps a non-null list of open orders; equality, hashing and text follow the list.
 */
package app.event;

import java.util.List;
import app.account.model.OpenOrder;
import kotlin.jvm.internal.Intrinsics;

public final class OpenOrdersEvent {
    public final List<OpenOrder> data;

    public OpenOrdersEvent(List<OpenOrder> list) {
        // Null is rejected, but the list is stored by reference. Changes made to it later are
        // visible through this event and change its hash.
        Intrinsics.checkNotNullParameter(list, "data");
        this.data = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof OpenOrdersEvent)) return false;
        OpenOrdersEvent openOrdersEvent = (OpenOrdersEvent) obj;
        // The same elements in the same order give equal events, per List.equals.
        return Intrinsics.areEqual(this.data, openOrdersEvent.data);
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder m1 = new StringBuilder("OpenOrdersEvent(data=");
        m1.append(this.data);
        m1.append(')');
        return m1.toString();
    }
}
