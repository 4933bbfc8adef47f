package app.model2;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of a member look-up; only its username is read (by app.viewstate.UsernameCallback).
 */
public final class MemberUserResponse {
    @SerializedName("username")
    private String username;

    public final String getUsername() {
        return this.username;
    }
}
