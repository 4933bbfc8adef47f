/*
 * Carries an optional error message. Null is allowed, and equality and hashing treat it as a value
 * of its own.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;
import unnamed.MiscHelpers;

public final class WsErrorEvent {
    public final String message;

    public WsErrorEvent(String str) {
        this.message = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WsErrorEvent)) return false;
        WsErrorEvent wsErrorEvent = (WsErrorEvent) obj;
        // Null-safe comparison: two null messages are equal, while null and non-null are not.
        return Intrinsics.areEqual(this.message, wsErrorEvent.message);
    }

    @Override
    public final int hashCode() {
        String str = this.message;
        // Null maps to 0, so hashing never dereferences a missing message; otherwise
        // String.hashCode is used.
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override
    public final String toString() {
        return MiscHelpers.appendChar(UiHelpers.newBuilderWith("WSErrorEvent(message="), this.message, ')');
    }
}
