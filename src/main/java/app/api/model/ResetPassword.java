/*
 * Wraps one user name, serialized under the JSON key "UserName", and treats two instances as equal
 * when those names match.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class ResetPassword {

    @SerializedName("UserName")
    private String UserName;

    public ResetPassword(String userName) {
        this.UserName = userName;
    }

    public final String toString() {
        return MiscHelpers.appendChar(UiHelpers.newBuilderWith("ResetPassword(UserName="), this.UserName, ')');
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResetPassword)) {
            return false;
        }
        ResetPassword resetPassword = (ResetPassword) obj;
        if (!Intrinsics.areEqual(this.UserName, resetPassword.UserName)) {
            return false;
        }
        return true;
    }

    /**
     * Calls hashCode on UserName directly, so the name must be non-null here even though equals
     * accepts null.
     */
    public final int hashCode() {
        return this.UserName.hashCode();
    }
}
