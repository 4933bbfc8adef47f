/*
 * Pairs a text payload with a cancellation flag. Two events are equal only when both the text and
 * the flag match, and the hash mixes both.
 */
package app.event;

import unnamed.UiHelpers;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MiscHelpers;

public final class ApDownEvent {
    public final String data;
    public final boolean isCancelled;

    public ApDownEvent(String str, boolean z) {
        this.data = str;
        this.isCancelled = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ApDownEvent)) return false;
        ApDownEvent apDownEvent = (ApDownEvent) obj;
        if (!Intrinsics.areEqual(this.data, apDownEvent.data)) return false;
        return this.isCancelled == apDownEvent.isCancelled;
    }

    @Override
    public final int hashCode() {
        // The hash is data's hash times 31, plus 1 when cancelled or 0 otherwise. For a string
        // hashing to 10 with isCancelled true, that gives 311. The constructor does not check
        // data, so it must be non-null here.
        int hashCode = this.data.hashCode() * 31;
        boolean z = this.isCancelled;
        if (z) {
            z = true;
        }
        return hashCode + (z ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder m1 = UiHelpers.newBuilderWith("APDownEvent(data=");
        m1.append(this.data);
        m1.append(", isCancelled=");
        return MiscHelpers.appendChar(m1, this.isCancelled, ')');
    }
}
