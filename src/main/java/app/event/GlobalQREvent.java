/*
 * Event value carrying an optional code string, compared and hashed by that string's content
 * rather than its identity.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;
import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class GlobalQREvent {

    public final String code;

    public GlobalQREvent(String code) {
        // There is no null check here, so the code may be null, and both equals and hashCode
        // handle that case.
        this.code = code;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof GlobalQREvent)) {
                return false;
            }

            // Two events with null codes compare equal; otherwise String.equals decides.
            if (!Intrinsics.areEqual(this.code, ((GlobalQREvent) obj).code)) {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        // A null code hashes to zero.
        return this.code == null ? 0 : this.code.hashCode();
    }

    public final String toString() {
        StringBuilder sb = UiHelpers.newBuilderWith("GlobalQREvent(code=");
        return MiscHelpers.appendChar(sb, this.code, ')');
    }
}
