/*
 * Holds a Gson request body that sets configuration entries for one user. It carries the user id,
 * the user name and a list of KeyValueKyc entries, each serialised under the key in its
 * annotation. equals and hashCode compare all three fields, so instances can be used as value
 * keys.
 */
package app.api.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SetUserConfig {
    @SerializedName("UserId")
    private int userId;
    @SerializedName("UserName")
    private String UserName;
    @SerializedName("Config")
    private List<KeyValueKyc> config;

    public SetUserConfig(int userId, String userName, List<KeyValueKyc> config) {
        this.userId = userId;
        UserName = userName;
        this.config = config;
    }

    @Override
    public int hashCode() {
        int result = userId;
        // hashCode dereferences UserName and config directly, so it requires both to be non-null.
        // equals compares them through Intrinsics.areEqual, which treats two nulls as equal.
        result = 31 * result + this.UserName.hashCode();
        result = 31 * result + this.config.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "SetUserConfig(userId=" + userId + ", UserName=" + UserName + ", config=" + config + ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetUserConfig)) return false;
        SetUserConfig that = (SetUserConfig) o;
        if (userId != that.userId) return false;
        if (!Intrinsics.areEqual(UserName, that.UserName)) return false;
        // List equality is element by element in order, so the same entries in a different order
        // make two configs unequal.
        return Intrinsics.areEqual(config, that.config);
    }
}
