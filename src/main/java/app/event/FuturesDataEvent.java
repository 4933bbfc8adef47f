/*
 * Event with no fields whose equals, hashCode and toString all behave as if its data were null, so
 * any two instances are equal.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

public final class FuturesDataEvent {

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof FuturesDataEvent)) {
                return false;
            }
            // This compares null with null, which is always equal, so only the type check above
            // can return false.
            if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // The data is always null, so every instance shares one hash.
        return 0;
    }

    public final String toString() {
        return "FuturesDataEvent(data=null)";
    }
}
