/*
 * An immutable, Gson-mapped result holding an ok flag, a numeric code and optional passport data,
 * with value equality over all three fields.
 */
package kyc;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class KycNfcResultModel {
    @SerializedName("ok")
    private final boolean ok;
    @SerializedName("code")
    private final int code;
    /**
     * May be null; equals and hashCode both handle that case.
     */
    @SerializedName("data")
    private final PassportData data;

    public KycNfcResultModel(boolean ok, int code, PassportData data) {
        this.ok = ok;
        this.code = code;
        this.data = data;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("KycNfcResultModel(ok=");
        sb.append(this.ok);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KycNfcResultModel)) {
            return false;
        }
        KycNfcResultModel kycNfcResultModel = (KycNfcResultModel) obj;
        return this.ok == kycNfcResultModel.ok && this.code == kycNfcResultModel.code && Intrinsics.areEqual(this.data, kycNfcResultModel.data);
    }

    @Override
    public final int hashCode() {
        // ok contributes 1 or 0, which is multiplied by 31 before code is added. Example: ok true,
        // code 200 and null data give ((1*31)+200)*31 = 7161.
        int result = (((this.ok ? 1 : 0) * 31) + this.code) * 31;
        PassportData passportData = this.data;
        return result + (passportData == null ? 0 : passportData.hashCode());
    }
}
