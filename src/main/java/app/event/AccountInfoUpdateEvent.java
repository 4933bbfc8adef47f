/*
 * Field-less marker event whose instances are all interchangeable: equals holds for any two, and
 * hashCode is constant.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

public final class AccountInfoUpdateEvent {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AccountInfoUpdateEvent)) return false;
        if (!Intrinsics.areEqual((Object) null, (Object) null)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        // The text is fixed and shows data as null because the class holds no data.
        return "AccountInfoUpdateEvent(data=null)";
    }
}
