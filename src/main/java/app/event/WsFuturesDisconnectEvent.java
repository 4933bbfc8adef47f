/*
 * Carries an optional message string. The class accepts null and keeps equals and hashCode
 * consistent for it.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;
import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class WsFuturesDisconnectEvent {
    public final String message;

    public WsFuturesDisconnectEvent(String str) {
        // Stored as given with no null check, since the methods below handle null themselves.
        this.message = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WsFuturesDisconnectEvent)) return false;
        WsFuturesDisconnectEvent wsFuturesDisconnectEvent = (WsFuturesDisconnectEvent) obj;
        // Intrinsics.areEqual treats two nulls as equal and compares non-null messages with
        // String.equals.
        return Intrinsics.areEqual(this.message, wsFuturesDisconnectEvent.message);
    }

    @Override
    public final int hashCode() {
        String str = this.message;
        // A missing message hashes to 0, so two null-message events match in both equality and
        // hash.
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override
    public final String toString() {
        return MiscHelpers.appendAndBuild(unnamed.UiHelpers.builderOf("WSFuturesDisconnectEvent(message="), this.message, ')');
    }
}
