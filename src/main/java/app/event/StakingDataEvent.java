/*
 * Event with no fields that compares, hashes and prints as if it held null data, which makes every
 * instance equal to any other.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

public final class StakingDataEvent {

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof StakingDataEvent)) {
                return false;
            }
            // null always equals null here, so only the type check above can return false.
            if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // The data is always null, so it hashes to zero.
        return 0;
    }

    public final String toString() {
        return "StakingDataEvent(data=null)";
    }
}
