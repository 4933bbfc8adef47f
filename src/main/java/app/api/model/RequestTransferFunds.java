package app.api.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serialized with the OMSId given to the constructor, which defaults to 1.
 */
public final class RequestTransferFunds {

    @SerializedName("OMSId")
    private int omsId = 1;
    @SerializedName("OperatorId")
    private int operatorId;
    @SerializedName("RequestCode")
    private String requestCode;

    // The first argument is stored as omsId
    public RequestTransferFunds(int omsId, int operatorId, String requestCode) {
        this.omsId = omsId;
        this.operatorId = operatorId;
        this.requestCode = requestCode;
    }

    public final String toString() {
        StringBuilder sb;
        sb = new StringBuilder("RequestTransferFunds(omsId=");
        sb.append(this.omsId);
        sb.append(", operatorId=");
        sb.append(this.operatorId);
        sb.append(", requestCode=");
        sb.append(this.requestCode);
        sb.append(')');
        return sb.toString();
    }

    public RequestTransferFunds(int operatorId, String requestCode) {
        // The forwarded 1 becomes the omsId.
        this(1, operatorId, requestCode);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestTransferFunds)) {
            return false;
        }
        RequestTransferFunds requestTransferFunds = (RequestTransferFunds) obj;
        // omsId is compared along with the other fields. Two requests are therefore equal exactly
        // when omsId, operatorId and requestCode match.
        if (this.omsId != requestTransferFunds.omsId || this.operatorId != requestTransferFunds.operatorId || !Intrinsics.areEqual(this.requestCode, requestTransferFunds.requestCode)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.requestCode.hashCode() + ((((Integer.hashCode(this.omsId) * 31) + Integer.hashCode(this.operatorId)) * 31));
    }
}
