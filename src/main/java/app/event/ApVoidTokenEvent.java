/*
 * Carries one non-null string, and equality and hash follow that string's own equals and hashCode.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;
import unnamed.MiscHelpers;

public final class ApVoidTokenEvent {
    public final String data;

    public ApVoidTokenEvent(String str) {
        // Throws on null under the name "data", so hashCode can call data.hashCode() directly.
        Intrinsics.checkNotNullParameter(str, "data");
        this.data = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ApVoidTokenEvent)) return false;
        ApVoidTokenEvent apVoidTokenEvent = (ApVoidTokenEvent) obj;
        // Both sides are non-null, so this reduces to String.equals.
        return Intrinsics.areEqual(this.data, apVoidTokenEvent.data);
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return MiscHelpers.appendChar(UiHelpers.newBuilderWith("APVoidToken(data="), this.data, ')');
    }
}
