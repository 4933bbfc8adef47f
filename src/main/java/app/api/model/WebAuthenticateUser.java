/*
 * Login request body that holds a user name and password under the JSON keys UserName and
 * Password. The constructor sets both once, the getters read them back, and equals compares both
 * null-safely.
 */
package app.api.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class WebAuthenticateUser {
    @SerializedName("UserName")
    private String userName = null;
    @SerializedName("Password")
    private String password = null;

    /**
     * Either argument may be null here, since neither is checked.
     */
    public WebAuthenticateUser(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    @Override
    public final String toString() {
        return MiscHelpers.appendChar(UiHelpers.newBuilderWith("WebAuthenticateUser(userName=").append(this.userName).append(", password="), this.password, ')');
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getUserName() {
        return this.userName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebAuthenticateUser)) {
            return false;
        }
        WebAuthenticateUser webAuthenticateUser = (WebAuthenticateUser) obj;
        // areEqual treats two nulls as equal, so users built with the same null field still match.
        if (!Intrinsics.areEqual(this.userName, webAuthenticateUser.userName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, webAuthenticateUser.password)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is userName*31 + password with no null guard, so both fields must be non-null
        // when hashCode runs; hashes of 1 and 2 give 33.
        return this.password.hashCode() + (this.userName.hashCode() * 31);
    }
}
