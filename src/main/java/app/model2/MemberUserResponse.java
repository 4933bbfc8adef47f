package app.model2;

import com.google.gson.annotations.SerializedName;

/**
 * Was missing (written by part wallet from its caller, app.viewstate.UsernameCallback): the answer
 * of a member look-up; only its username is read.
 */
public final class MemberUserResponse {
    @SerializedName("username")
    private String username;

    public final String getUsername() {
        return this.username;
    }
}
