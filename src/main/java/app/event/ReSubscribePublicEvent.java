/*
 * Signal carrying a data string that the constructor always sets to the empty string. Equality and
 * hash follow that string, so all instances match.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;
import unnamed.MiscHelpers;

public final class ReSubscribePublicEvent {
    public final String data;

    public ReSubscribePublicEvent() {
        this.data = "";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ReSubscribePublicEvent)) return false;
        ReSubscribePublicEvent reSubscribePublicEvent = (ReSubscribePublicEvent) obj;
        // Null-safe comparison. Both fields hold the same fixed string, so this returns true for
        // any two instances.
        return Intrinsics.areEqual(this.data, reSubscribePublicEvent.data);
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return MiscHelpers.appendChar(UiHelpers.newBuilderWith("ReSubscribePublicEvent(data="), this.data, ')');
    }
}
