/*
 * Event carrying a user id; the constructor throws if it is null.
 */
package app.presenter;

import kotlin.jvm.internal.Intrinsics;

public final class UserIdLoaded implements app.presenter.FeeEvent {
    public final String userId;

    public UserIdLoaded(String userId) {
        super();
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
    }
}
