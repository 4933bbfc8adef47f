/*
 * Models one registration record: an id, user info, a credentials bundle under mock, the season it
 * belongs to, a creation time, ledger entries and a registration id, plus the shared status,
 * success, statusCode, error and message fields. MockRegistrationInfoResponse holds a list of
 * these. toString nests the text of TorveLioUserInfo, TorveLioUserData and TorveLioSeasonData, and
 * equals compares those nested objects with their own equals. Every field is mutable, yet the
 * class has no setters and no mutating methods, so values come only from deserialization.
 */
package app.account.models;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class TorveLioRegisteredUserData {
    @SerializedName("created_at")
    private String createAt;
    @SerializedName("error")
    private String error;
    /**
     * Has no annotation, so its JSON key comes from the naming policy, which by default is the
     * field name id.
     */
    private Integer id;
    @SerializedName("ledger_entries")
    private List<Object> ledgerEntries;
    @SerializedName("message")
    private String message;
    @SerializedName("mock")
    private TorveLioUserData mock;
    @SerializedName("registration_id")
    private Integer registrationId;
    @SerializedName("season")
    private TorveLioSeasonData season;
    @SerializedName("status")
    private Integer status;
    @SerializedName("statusCode")
    private Integer statusCode;
    @SerializedName("success")
    private Boolean success;
    /**
     * Deserialization accepts either the key user_info or the alternate key user. When serialized,
     * the field is written as user_info.
     */
    @SerializedName(alternate = {"user"}, value = "user_info")
    private TorveLioUserInfo userInfo;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TorveLioRegisteredUserData(id=");
        sb.append(this.id);
        sb.append(", userInfo=");
        sb.append(this.userInfo);
        sb.append(", mock=");
        sb.append(this.mock);
        sb.append(", season=");
        sb.append(this.season);
        sb.append(", createAt=");
        sb.append(this.createAt);
        sb.append(", ledgerEntries=");
        sb.append(this.ledgerEntries);
        sb.append(", registrationId=");
        sb.append(this.registrationId);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", success=");
        sb.append(this.success);
        sb.append(", statusCode=");
        sb.append(this.statusCode);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(')');
        return sb.toString();
    }

    public final String getMessage() {
        return this.message;
    }

    public final TorveLioUserData getMock() {
        return this.mock;
    }

    public final TorveLioSeasonData getSeason() {
        return this.season;
    }

    /**
     * Returns the boxed value, so null means the key was missing, which callers must tell apart
     * from false.
     */
    public final Boolean getSuccess() {
        return this.success;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TorveLioRegisteredUserData)) {
            return false;
        }
        TorveLioRegisteredUserData torveLioRegisteredUserData = (TorveLioRegisteredUserData) obj;
        // All twelve fields must match, nested ones included. For example, two records equal in
        // every other way but with seasons that differ only in thresholdDate are unequal.
        return Intrinsics.areEqual(this.id, torveLioRegisteredUserData.id) && Intrinsics.areEqual(this.userInfo, torveLioRegisteredUserData.userInfo) && Intrinsics.areEqual(this.mock, torveLioRegisteredUserData.mock) && Intrinsics.areEqual(this.season, torveLioRegisteredUserData.season) && Intrinsics.areEqual(this.createAt, torveLioRegisteredUserData.createAt) && Intrinsics.areEqual(this.ledgerEntries, torveLioRegisteredUserData.ledgerEntries) && Intrinsics.areEqual(this.registrationId, torveLioRegisteredUserData.registrationId) && Intrinsics.areEqual(this.status, torveLioRegisteredUserData.status) && Intrinsics.areEqual(this.success, torveLioRegisteredUserData.success) && Intrinsics.areEqual(this.statusCode, torveLioRegisteredUserData.statusCode) && Intrinsics.areEqual(this.error, torveLioRegisteredUserData.error) && Intrinsics.areEqual(this.message, torveLioRegisteredUserData.message);
    }

    /**
     * Folds twelve fields in toString order. The nested hashes come from TorveLioUserInfo,
     * TorveLioUserData and TorveLioSeasonData, so a change in any of their fields changes this
     * hash as well.
     */
    @Override
    public final int hashCode() {
        Integer num = this.id;
        // Example: with only id set to 7, the result is 7 times 31 to the eleventh power, which
        // overflows and wraps like any int product.
        int iHashCode = (num != null ? num.hashCode() : 0) * 31;
        TorveLioUserInfo torveLioUserInfo = this.userInfo;
        int iHashCode2 = (iHashCode + (torveLioUserInfo != null ? torveLioUserInfo.hashCode() : 0)) * 31;
        TorveLioUserData torveLioUserData = this.mock;
        int iHashCode3 = (iHashCode2 + (torveLioUserData != null ? torveLioUserData.hashCode() : 0)) * 31;
        // season is hashed with a null check, like the other fields
        TorveLioSeasonData torveLioSeasonData = this.season;
        int iHashCode4 = (iHashCode3 + (torveLioSeasonData != null ? torveLioSeasonData.hashCode() : 0)) * 31;
        String str = this.createAt;
        int iHashCode5 = (iHashCode4 + (str != null ? str.hashCode() : 0)) * 31;
        List<Object> list = this.ledgerEntries;
        int iHashCode6 = (iHashCode5 + (list != null ? list.hashCode() : 0)) * 31;
        Integer num2 = this.registrationId;
        int iHashCode7 = (iHashCode6 + (num2 != null ? num2.hashCode() : 0)) * 31;
        Integer num3 = this.status;
        int iHashCode8 = (iHashCode7 + (num3 != null ? num3.hashCode() : 0)) * 31;
        Boolean bool = this.success;
        int iHashCode9 = (iHashCode8 + (bool != null ? bool.hashCode() : 0)) * 31;
        Integer num4 = this.statusCode;
        int iHashCode10 = (iHashCode9 + (num4 != null ? num4.hashCode() : 0)) * 31;
        String str2 = this.error;
        int iHashCode11 = (iHashCode10 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.message;
        // The message is added last with no multiplier, matching the final step in the sibling
        // models.
        return iHashCode11 + (str3 != null ? str3.hashCode() : 0);
    }
}
