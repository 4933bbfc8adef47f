/*
 * Field-less marker event: all instances are equal, each hashes to 0, and each prints a fixed
 * text.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

public final class NewTokenEvent {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof NewTokenEvent)) return false;
        // Both arguments are null, so areEqual returns true and this branch never runs.
        if (!Intrinsics.areEqual((Object) null, (Object) null)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "NewTokenEvent(code=null)";
    }
}
