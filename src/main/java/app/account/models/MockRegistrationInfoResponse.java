/*
 * Models a response listing registered users, each a TorveLioRegisteredUserData under the key
 * users, together with the shared status, success, statusCode, error and message fields. Here
 * status is an Integer, unlike the String status in AgreementResponse. toString, equals and
 * hashCode follow the order users, status, success, statusCode, error, message. As a result, a
 * user list that differs in any nested field changes both equality and the hash.
 */
package app.account.models;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class MockRegistrationInfoResponse {
    @SerializedName("error")
    private String error;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private final Integer status = null;
    @SerializedName("statusCode")
    private Integer statusCode;
    @SerializedName("success")
    private Boolean success;
    @SerializedName("users")
    private final List<TorveLioRegisteredUserData> users = null;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MockRegistrationInfoResponse(users=");
        sb.append(this.users);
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

    public final Integer getStatus() {
        return this.status;
    }

    public final List<TorveLioRegisteredUserData> getUsers() {
        return this.users;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MockRegistrationInfoResponse)) {
            return false;
        }
        MockRegistrationInfoResponse mockRegistrationInfoResponse = (MockRegistrationInfoResponse) obj;
        // List equality compares elements pairwise in order, so the same users in a different
        // order make the two responses unequal.
        return Intrinsics.areEqual(this.users, mockRegistrationInfoResponse.users) && Intrinsics.areEqual(this.status, mockRegistrationInfoResponse.status) && Intrinsics.areEqual(this.success, mockRegistrationInfoResponse.success) && Intrinsics.areEqual(this.statusCode, mockRegistrationInfoResponse.statusCode) && Intrinsics.areEqual(this.error, mockRegistrationInfoResponse.error) && Intrinsics.areEqual(this.message, mockRegistrationInfoResponse.message);
    }

    @Override
    public final int hashCode() {
        List<TorveLioRegisteredUserData> users = this.users;
        // The users list hash is folded in first. For example, an empty list has hash 1, which
        // gives 31 before status is added.
        int hashCode = (users != null ? users.hashCode() : 0) * 31;
        Integer status = this.status;
        int iHashCode = (hashCode + (status != null ? status.hashCode() : 0)) * 31;
        Boolean success = this.success;
        int iHashCode2 = (iHashCode + (success != null ? success.hashCode() : 0)) * 31;
        Integer statusCode = this.statusCode;
        int iHashCode3 = (iHashCode2 + (statusCode != null ? statusCode.hashCode() : 0)) * 31;
        String error = this.error;
        int iHashCode4 = (iHashCode3 + (error != null ? error.hashCode() : 0)) * 31;
        String message = this.message;
        return iHashCode4 + (message != null ? message.hashCode() : 0);
    }
}
