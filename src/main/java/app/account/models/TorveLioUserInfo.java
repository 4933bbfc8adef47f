/*
 * Models two account identifiers, gl_account_id and ap_user_id, with value-based equality and
 * hashing. It has no getters. TorveLioRegisteredUserData reaches it under user_info or user.
 */
package app.account.models;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class TorveLioUserInfo {
    @SerializedName("ap_user_id")
    private final Integer apUserId = null;
    @SerializedName("gl_account_id")
    private final Integer glAccountId = null;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TorveLioUserInfo(glAccountId=");
        sb.append(this.glAccountId);
        sb.append(", apUserId=");
        sb.append(this.apUserId);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TorveLioUserInfo)) {
            return false;
        }
        TorveLioUserInfo torveLioUserInfo = (TorveLioUserInfo) obj;
        return Intrinsics.areEqual(this.glAccountId, torveLioUserInfo.glAccountId) && Intrinsics.areEqual(this.apUserId, torveLioUserInfo.apUserId);
    }

    @Override
    public final int hashCode() {
        Integer num = this.glAccountId;
        // Example: glAccountId 2 and apUserId 3 give 2 times 31 plus 3, which is 65. Both null
        // give 0.
        int iHashCode = (num != null ? num.hashCode() : 0) * 31;
        Integer num2 = this.apUserId;
        return iHashCode + (num2 != null ? num2.hashCode() : 0);
    }
}
