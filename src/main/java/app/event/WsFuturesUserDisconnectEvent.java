/*
 * Carries an optional message string. Null is accepted, and both equality and hashing handle it
 * without dereferencing.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;
import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class WsFuturesUserDisconnectEvent {
    public final String message;

    public WsFuturesUserDisconnectEvent(String str) {
        // Stored as given with no null check, since the methods below cope with null.
        this.message = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WsFuturesUserDisconnectEvent)) return false;
        WsFuturesUserDisconnectEvent wsFuturesUserDisconnectEvent = (WsFuturesUserDisconnectEvent) obj;
        // Null-safe: two null messages are equal, a null and a non-null message are not, and two
        // non-null messages compare by String.equals.
        return Intrinsics.areEqual(this.message, wsFuturesUserDisconnectEvent.message);
    }

    @Override
    public final int hashCode() {
        String str = this.message;
        // Null hashes to 0; any other message uses String.hashCode.
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override
    public final String toString() {
        return MiscHelpers.appendAndBuild(unnamed.UiHelpers.builderOf("WSFuturesUserDisconnectEvent(message="), this.message, ')');
    }
}
