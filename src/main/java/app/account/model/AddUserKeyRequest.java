/*
 * Immutable value pairing a user id with a list of permission strings, compared and hashed by both
 * fields so that equal inputs give equal requests.
 */
package app.account.model;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AddUserKeyRequest implements Serializable {
    private final int UserId;
    private final List<String> Permissions;

    public AddUserKeyRequest(int userId, List<String> permissions) {
        this.UserId = userId;
        this.Permissions = permissions;
    }

    @Override
    public String toString() {

        return "AddUserKeyRequest(UserId=" + this.UserId + ", Permissions=" + this.Permissions + ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AddUserKeyRequest)) {
            return false;
        } else {
            AddUserKeyRequest other = (AddUserKeyRequest) o;
            if (this.UserId != other.UserId) {
                return false;
            } else {
                return Intrinsics.areEqual(this.Permissions, other.Permissions);
            }
        }
    }

    @Override
    public int hashCode() {

        // Integer.hashCode returns the int itself, so id 5 with an empty list (list hash 1) gives
        // 5 * 31 + 1 = 156. The list is dereferenced directly, so a null list throws
        // NullPointerException here.
        int result = Integer.hashCode(this.UserId);
        result = result * 31 + this.Permissions.hashCode();
        return result;
    }


}
