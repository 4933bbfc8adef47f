/*
 * Carries an optional code string; null is accepted and handled in both equals and hashCode.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawQrEvent {
    public final String code;

    public WithdrawQrEvent(String str) {
        this.code = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WithdrawQrEvent)) return false;
        WithdrawQrEvent withdrawQrEvent = (WithdrawQrEvent) obj;
        // Null-safe: two events with null codes are equal, and a null code never equals a non-null
        // one.
        return Intrinsics.areEqual(this.code, withdrawQrEvent.code);
    }

    @Override
    public final int hashCode() {
        // A null code hashes to 0; otherwise the string's own hash is used.
        return this.code == null ? 0 : this.code.hashCode();
    }

    @Override
    public final String toString() {
        return unnamed.MiscHelpers.appendAndBuild(unnamed.UiHelpers.builderOf("WithdrawQREvent(code="), this.code, ')');
    }
}
