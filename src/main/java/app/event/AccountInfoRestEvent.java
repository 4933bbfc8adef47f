/*
 * Marker event with no fields; every instance equals every other and hashes to 0.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

public final class AccountInfoRestEvent {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AccountInfoRestEvent)) return false;
        // Null compared with null is always equal, so this branch never returns false.
        if (!Intrinsics.areEqual((Object) null, (Object) null)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "AccountInfoRestEvent(data=null)";
    }
}
