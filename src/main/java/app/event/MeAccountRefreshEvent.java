/*
 * Carries one non-null UserResponse, and equality, hashing and text delegate to it.
 */
package app.event;

import app.model2.UserResponse;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;

public final class MeAccountRefreshEvent {
    public final UserResponse data;

    public MeAccountRefreshEvent(UserResponse userResponse) {
        // Throws on null with the parameter name "data", so hashCode below can dereference the
        // field unconditionally.
        Intrinsics.checkNotNullParameter(userResponse, "data");
        this.data = userResponse;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MeAccountRefreshEvent)) return false;
        MeAccountRefreshEvent meAccountRefreshEvent = (MeAccountRefreshEvent) obj;
        // Events are equal exactly when their UserResponse objects are equal by that class's own
        // equals.
        return Intrinsics.areEqual(this.data, meAccountRefreshEvent.data);
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return UiHelpers.newBuilderWith("MeAccountRefreshEvent(data=").append(this.data).append(')').toString();
    }
}
