/*
 * Carries an optional message string, and equality and hashing both handle a null message.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;
import unnamed.MiscHelpers;

public final class WsPublicDisconnectEvent {
    public final String message;

    public WsPublicDisconnectEvent(String str) {
        // No null check is made, since equals and hashCode below cope with null.
        this.message = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WsPublicDisconnectEvent)) return false;
        WsPublicDisconnectEvent wsPublicDisconnectEvent = (WsPublicDisconnectEvent) obj;
        // Null-safe comparison: two null messages are equal, null never equals a non-null message,
        // and otherwise String.equals decides.
        return Intrinsics.areEqual(this.message, wsPublicDisconnectEvent.message);
    }

    @Override
    public final int hashCode() {
        String str = this.message;
        // Null hashes to 0; any other message uses String.hashCode, keeping the hash consistent
        // with equals.
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override
    public final String toString() {
        return MiscHelpers.appendChar(UiHelpers.newBuilderWith("WSPublicDisconnectEvent(message="), this.message, ')');
    }
}
