/*
 * Models an error body with status, success, statusCode, error and message fields. Only message
 * has a getter. Equality and hashing cover all five fields in toString order.
 */
package app.account.models;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class TorveLioErrorResponse {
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

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TorveLioErrorResponse(status=");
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

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TorveLioErrorResponse)) {
            return false;
        }
        TorveLioErrorResponse torveLioErrorResponse = (TorveLioErrorResponse) obj;
        // Both the success flag and the message must match, so two errors that differ only in the
        // message text are unequal.
        return Intrinsics.areEqual(this.status, torveLioErrorResponse.status) && Intrinsics.areEqual(this.success, torveLioErrorResponse.success) && Intrinsics.areEqual(this.statusCode, torveLioErrorResponse.statusCode) && Intrinsics.areEqual(this.error, torveLioErrorResponse.error) && Intrinsics.areEqual(this.message, torveLioErrorResponse.message);
    }

    @Override
    public final int hashCode() {
        Integer num = this.status;
        // Example: status 400 alone gives 400 times 31 to the fourth power, 369,408,400, which
        // still fits in an int.
        int iHashCode = (num != null ? num.hashCode() : 0) * 31;
        Boolean bool = this.success;
        int iHashCode2 = (iHashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        Integer num2 = this.statusCode;
        int iHashCode3 = (iHashCode2 + (num2 != null ? num2.hashCode() : 0)) * 31;
        String str = this.error;
        int iHashCode4 = (iHashCode3 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.message;
        return iHashCode4 + (str2 != null ? str2.hashCode() : 0);
    }
}
