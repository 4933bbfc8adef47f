/*
 * Carries an optional message string. Null is accepted, and equals and hashCode both treat it
 * consistently.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;
import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class WsFuturesUserExpiredEvent {
    public final String message;

    public WsFuturesUserExpiredEvent(String str) {
        // Kept as given with no null check, because the methods below handle a null message.
        this.message = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WsFuturesUserExpiredEvent)) return false;
        WsFuturesUserExpiredEvent wsFuturesUserExpiredEvent = (WsFuturesUserExpiredEvent) obj;
        // Intrinsics.areEqual counts two nulls as equal and otherwise defers to String.equals.
        return Intrinsics.areEqual(this.message, wsFuturesUserExpiredEvent.message);
    }

    @Override
    public final int hashCode() {
        String str = this.message;
        // A null message hashes to 0, so two events with no message match in both equality and
        // hash.
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override
    public final String toString() {
        return MiscHelpers.appendAndBuild(unnamed.UiHelpers.builderOf("WSFuturesUserExpiredEvent(message="), this.message, ')');
    }
}
