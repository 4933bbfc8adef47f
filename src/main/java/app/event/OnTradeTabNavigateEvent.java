/*
 * Navigation signal whose data string the constructor always sets to the empty string, so
 * instances carry no distinguishing content.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

public final class OnTradeTabNavigateEvent {
    public final String data;

    public OnTradeTabNavigateEvent() {
        this.data = "";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof OnTradeTabNavigateEvent)) return false;
        OnTradeTabNavigateEvent onTradeTabNavigateEvent = (OnTradeTabNavigateEvent) obj;
        // Always true for two instances of this class, since both data fields hold the same value.
        return Intrinsics.areEqual(this.data, onTradeTabNavigateEvent.data);
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        // Prints the label OnTradeTabNavigate, followed by data in parentheses.
        return new StringBuilder("OnTradeTabNavigate(data=").append(this.data).append(')').toString();
    }
}
