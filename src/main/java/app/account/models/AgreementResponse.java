/*
 * Models a response holding a list of AgreementData under the key agreements, plus status,
 * success, statusCode, error and message. Each field maps to its JSON key through @SerializedName.
 * Apart from the null initializers, nothing in the class assigns the fields. toString, equals and
 * hashCode all walk the same six fields in the same order, so two instances that are equal always
 * get the same hash code.
 */
package app.account.models;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class AgreementResponse {
    @SerializedName("agreements")
    private final List<AgreementData> agreementList = null;
    @SerializedName("error")
    private String error;
    @SerializedName("message")
    private String message;
    @SerializedName("statusCode")
    private Integer statusCode;
    @SerializedName("status")
    private final String status = null;
    @SerializedName("success")
    private Boolean success;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AgreementResponse(status=");
        sb.append(this.status);
        sb.append(", agreementList=");
        sb.append(this.agreementList);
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

    public final List<AgreementData> getAgreementList() {
        return this.agreementList;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AgreementResponse)) {
            return false;
        }
        AgreementResponse agreementResponse = (AgreementResponse) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // value, so a missing list matches only another missing list.
        return Intrinsics.areEqual(this.status, agreementResponse.status) && Intrinsics.areEqual(this.agreementList, agreementResponse.agreementList) && Intrinsics.areEqual(this.success, agreementResponse.success) && Intrinsics.areEqual(this.statusCode, agreementResponse.statusCode) && Intrinsics.areEqual(this.error, agreementResponse.error) && Intrinsics.areEqual(this.message, agreementResponse.message);
    }

    @Override
    public final int hashCode() {
        String str = this.status;
        // Each step multiplies the running value by 31 and then adds the next field's hash, with
        // null counting as 0. With only status set to a string s, the result is s.hashCode() times
        // 31 to the fifth power, wrapping silently on int overflow.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        List<AgreementData> list = this.agreementList;
        int iHashCode = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        Boolean bool = this.success;
        int iHashCode2 = (iHashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        Integer num = this.statusCode;
        int iHashCode3 = (iHashCode2 + (num != null ? num.hashCode() : 0)) * 31;
        String str2 = this.error;
        int iHashCode4 = (iHashCode3 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.message;
        return iHashCode4 + (str3 != null ? str3.hashCode() : 0);
    }
}
