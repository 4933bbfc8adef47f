/*
 * Event value carrying one non-null string; its equality and hash are the string's own, so events
 * with equal text are interchangeable, for example as keys in a hash-based collection.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;
import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class GenericStringEvent {

    public final String data;

    public GenericStringEvent(String data) {
        // Rejects a null argument by throwing, which lets hashCode call data.hashCode() without a
        // null check.
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof GenericStringEvent)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.data, ((GenericStringEvent) obj).data)) {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        return this.data.hashCode();
    }

    public final String toString() {
        StringBuilder sb = UiHelpers.newBuilderWith("GenericStringEvent(data=");
        return MiscHelpers.appendChar(sb, this.data, ')');
    }
}
