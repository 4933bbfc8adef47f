/*
 * Holds the reply to a key-creation call: user id, permissions, API key and secret, and a nonce,
 * with getters only for the key and the secret. equals, hashCode and toString cover all five
 * fields and accept null in any of them.
 */
package app.account.model;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AddUserKeyResponse implements Serializable {
    private final Integer UserId = null;
    private final List<String> Permissions = null;
    private final String APIKey = null;
    private final String APISecret = null;
    private final Integer Nonce = null;

    @Override
    public String toString() {
        // Prints all five fields in declaration order, nulls included.
        return "AddUserKeyResponse(UserId=" + this.UserId + ", Permissions=" + this.Permissions + ", APIKey=" + this.APIKey + ", APISecret=" + this.APISecret + ", Nonce=" + this.Nonce + ')';
    }

    public String getAPIKey() {
        return this.APIKey;
    }

    public String getAPISecret() {
        return this.APISecret;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AddUserKeyResponse)) {
            return false;
        } else {
            AddUserKeyResponse other = (AddUserKeyResponse) o;
            // Each check is null-safe and stops at the first difference, so two responses whose
            // matching fields are both null compare equal.
            if (!Intrinsics.areEqual(this.UserId, other.UserId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.Permissions, other.Permissions)) {
                return false;
            } else if (!Intrinsics.areEqual(this.APIKey, other.APIKey)) {
                return false;
            } else if (!Intrinsics.areEqual(this.APISecret, other.APISecret)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.Nonce, other.Nonce);
            }
        }
    }

    @Override
    public int hashCode() {
        // A null field adds 0 and each step multiplies the running total by 31, so a response with
        // every field null hashes to 0, in line with equals treating those as equal.
        int result = this.UserId == null ? 0 : this.UserId.hashCode();
        result = result * 31 + (this.Permissions == null ? 0 : this.Permissions.hashCode());
        result = result * 31 + (this.APIKey == null ? 0 : this.APIKey.hashCode());
        result = result * 31 + (this.APISecret == null ? 0 : this.APISecret.hashCode());
        result = result * 31 + (this.Nonce == null ? 0 : this.Nonce.hashCode());
        return result;
    }


}
