/*
 * Gson model for a sign-up reply that keeps only the "ap_user_id" string, which stays null if the
 * key is absent. Equality and hashing use that one field.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpResponse {
    @SerializedName("ap_user_id")
    private String appUserId;

    @Override
    public String toString() {
        return "SignUp2Response(appUserId=" + this.appUserId + ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SignUpResponse)) {
            return false;
        }
        SignUpResponse signUpResponse = (SignUpResponse) o;
        if (!Intrinsics.areEqual(this.appUserId, signUpResponse.appUserId)) {
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        String appUserId = this.appUserId;
        // A null id hashes to 0, so equal ids, including two nulls, always share a hash.
        int hash = appUserId == null ? 0 : appUserId.hashCode();
        return hash;
    }
}
