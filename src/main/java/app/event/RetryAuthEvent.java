/*
 * Wraps one WebAuthenticateUser in a final field and takes its equality, hashing and text form
 * from it.
 */
package app.event;

import app.api.model.WebAuthenticateUser;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;

public final class RetryAuthEvent {

    public final WebAuthenticateUser auth;

    public RetryAuthEvent(WebAuthenticateUser auth) {
        this.auth = auth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RetryAuthEvent)) {
                return false;
            }

            // This comparison tolerates null, so two null auth values count as equal; otherwise
            // the object's own equals decides.
            if (!Intrinsics.areEqual(this.auth, ((RetryAuthEvent) obj).auth)) {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        // Reusing the auth object's hash keeps equal events hashing alike.
        return this.auth.hashCode();
    }

    public final String toString() {
        StringBuilder sb = UiHelpers.newBuilderWith("RetryAuthEvent(auth=");
        sb.append(this.auth);
        sb.append(')');
        return sb.toString();
    }
}
