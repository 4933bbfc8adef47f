/*
 * Models a credentials bundle made of a user id, an account id, an API key and secret pair, and a
 * password. TorveLioRegisteredUserData holds one under mock. Every field takes part in toString,
 * equals and hashCode, in the order userId, accountId, api, password.
 */
package app.account.models;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class TorveLioUserData {
    @SerializedName("account_id")
    private final Integer accountId = null;
    @SerializedName("api")
    private final TorveLioApiData api = null;
    private final String password = null;
    @SerializedName("user_id")
    private final Integer userId = null;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TorveLioUserData(userId=");
        sb.append(this.userId);
        sb.append(", accountId=");
        sb.append(this.accountId);
        sb.append(", api=");
        sb.append(this.api);
        sb.append(", password=");
        sb.append(this.password);
        sb.append(')');
        return sb.toString();
    }

    public final Integer getAccountId() {
        return this.accountId;
    }

    public final TorveLioApiData getApi() {
        return this.api;
    }

    public final Integer getUserId() {
        return this.userId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TorveLioUserData)) {
            return false;
        }
        TorveLioUserData torveLioUserData = (TorveLioUserData) obj;
        // The nested api is compared through TorveLioApiData.equals, so both key and secret must
        // match.
        return Intrinsics.areEqual(this.userId, torveLioUserData.userId) && Intrinsics.areEqual(this.accountId, torveLioUserData.accountId) && Intrinsics.areEqual(this.api, torveLioUserData.api) && Intrinsics.areEqual(this.password, torveLioUserData.password);
    }

    /**
     * Folds userId, accountId, api and password in that order. The api part is itself key's hash
     * times 31 plus secret's hash, from TorveLioApiData.
     */
    @Override
    public final int hashCode() {
        Integer num = this.userId;
        int iHashCode = (num != null ? num.hashCode() : 0) * 31;
        Integer num2 = this.accountId;
        int iHashCode2 = (iHashCode + (num2 != null ? num2.hashCode() : 0)) * 31;
        TorveLioApiData torveLioApiData = this.api;
        int iHashCode3 = (iHashCode2 + (torveLioApiData != null ? torveLioApiData.hashCode() : 0)) * 31;
        String str = this.password;
        // The password hash is added last with no multiplier.
        return iHashCode3 + (str != null ? str.hashCode() : 0);
    }
}
