/*
 * Describes a transfer request between a payer and a requestor: timestamps, identifiers, product,
 * amount, notes and status, mapped from JSON through Gson SerializedName keys. The class is
 * Parcelable, and writeToParcel and RequestTransferCreator.createFromParcel depend on each other's
 * exact order of seventeen values. The two display-name fields carry no JSON key, and they and the
 * two usernames are the only fields with setters, so callers can fill or change them after the
 * object exists. Because equals and hashCode read every field, including those four, changing them
 * alters the object's equality and hash.
 */
package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class RequestTransferRequest implements Parcelable {
    @SerializedName("CreatedTimestamp")
    private String createdTimestamp;

    @SerializedName("LastUpdateTimestamp")
    private String lastUpdateTimestamp;

    /**
     * Boxed Integers let each id be null; in the parcel every nullable Integer gets a presence
     * flag before its value.
     */
    @SerializedName("OMSId")
    private Integer oMSId;

    @SerializedName("OperatorId")
    private Integer operatorId;

    @SerializedName("RequestId")
    private Integer requestId;

    @SerializedName("RequestCode")
    private String requestCode;

    @SerializedName("PayerUsername")
    private String payerUsername;
    /**
     * Unlike its neighbours it has no SerializedName, so under Gson's default naming it maps by
     * its Java field name; setPayerDisplayName can assign it later.
     */
    private String payerDisplayName;

    @SerializedName("PayerAccountId")
    private Integer payerAccountId;

    @SerializedName("RequestorUsername")
    private String requestorUsername;
    /**
     * Same case as payerDisplayName: no explicit JSON key and a setter for later assignment.
     */
    private String requestorDisplayName;

    @SerializedName("RequestorAccountId")
    private Integer requestorAccountId;

    @SerializedName("ProductId")
    private Integer productId;

    @SerializedName("ProductName")
    private String productName;

    /**
     * Kept as BigDecimal so the decimal value and its scale are preserved; the parcel carries it
     * as a Serializable rather than as a string or number.
     */
    @SerializedName("Amount")
    private BigDecimal amount;

    @SerializedName("Notes")
    private String notes;

    @SerializedName("Status")
    private String status;
    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<RequestTransferRequest> CREATOR = new RequestTransferCreator();

    // Custom Parcelable Creator
    public static final class RequestTransferCreator implements Parcelable.Creator<RequestTransferRequest> {
        @Override
        public RequestTransferRequest createFromParcel(Parcel parcel) {
            // Arguments are evaluated left to right, so each read consumes the parcel in the order
            // writeToParcel wrote it: strings directly, nullable Integers as a flag then a value,
            // the amount as a Serializable. Example: requestId 42 is written as 1, 42; the flag 1
            // triggers the second read that yields 42, while a null requestId is a lone 0 and the
            // next read moves on to requestCode. Adding or moving a field means changing both
            // methods in the same way.
            return new RequestTransferRequest(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() == 0 ? null : parcel.readInt(),
                    parcel.readInt() == 0 ? null : parcel.readInt(),
                    parcel.readInt() == 0 ? null : parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() == 0 ? null : parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() == 0 ? null : parcel.readInt(),
                    parcel.readInt() == 0 ? null : parcel.readInt(),
                    parcel.readString(),
                    (BigDecimal) parcel.readSerializable(),
                    parcel.readString(),
                    parcel.readString()
            );
        }

        @Override
        public RequestTransferRequest[] newArray(int size) {
            return new RequestTransferRequest[size];
        }
    }

    /**
     * Stores each argument as given with no checks, so any field may be null.
     */
    public RequestTransferRequest(
            String createdTimestamp,
            String lastUpdateTimestamp,
            Integer oMSId,
            Integer operatorId,
            Integer requestId,
            String requestCode,
            String payerUsername,
            String payerDisplayName,
            Integer payerAccountId,
            String requestorUsername,
            String requestorDisplayName,
            Integer requestorAccountId,
            Integer productId,
            String productName,
            BigDecimal amount,
            String notes,
            String status
    ) {
        this.createdTimestamp = createdTimestamp;
        this.lastUpdateTimestamp = lastUpdateTimestamp;
        this.oMSId = oMSId;
        this.operatorId = operatorId;
        this.requestId = requestId;
        this.requestCode = requestCode;
        this.payerUsername = payerUsername;
        this.payerDisplayName = payerDisplayName;
        this.payerAccountId = payerAccountId;
        this.requestorUsername = requestorUsername;
        this.requestorDisplayName = requestorDisplayName;
        this.requestorAccountId = requestorAccountId;
        this.productId = productId;
        this.productName = productName;
        this.amount = amount;
        this.notes = notes;
        this.status = status;
    }

    /**
     * Lists all seventeen fields in declaration order; null fields print as null.
     */
    @Override
    public String toString() {

        return "RequestTransferRequest(createdTimestamp=" + this.createdTimestamp
                + ", lastUpdateTimestamp=" + this.lastUpdateTimestamp
                + ", oMSId=" + this.oMSId
                + ", operatorId=" + this.operatorId
                + ", requestId=" + this.requestId
                + ", requestCode=" + this.requestCode
                + ", payerUsername=" + this.payerUsername
                + ", payerDisplayName=" + this.payerDisplayName
                + ", payerAccountId=" + this.payerAccountId
                + ", requestorUsername=" + this.requestorUsername
                + ", requestorDisplayName=" + this.requestorDisplayName
                + ", requestorAccountId=" + this.requestorAccountId
                + ", productId=" + this.productId
                + ", productName=" + this.productName
                + ", amount=" + this.amount
                + ", notes=" + this.notes
                + ", status=" + this.status + ')';
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares all seventeen fields in declaration order and returns false at the first mismatch;
     * each check treats two nulls as equal. amount uses BigDecimal equality, which also checks
     * scale, so 1.0 and 1.00 are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof RequestTransferRequest)) {
            return false;
        } else {
            RequestTransferRequest other = (RequestTransferRequest) o;
            if (!Intrinsics.areEqual(this.createdTimestamp, other.createdTimestamp)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lastUpdateTimestamp, other.lastUpdateTimestamp)) {
                return false;
            } else if (!Intrinsics.areEqual(this.oMSId, other.oMSId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.operatorId, other.operatorId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.requestId, other.requestId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.requestCode, other.requestCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.payerUsername, other.payerUsername)) {
                return false;
            } else if (!Intrinsics.areEqual(this.payerDisplayName, other.payerDisplayName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.payerAccountId, other.payerAccountId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.requestorUsername, other.requestorUsername)) {
                return false;
            } else if (!Intrinsics.areEqual(this.requestorDisplayName, other.requestorDisplayName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.requestorAccountId, other.requestorAccountId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.productId, other.productId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.productName, other.productName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.amount, other.amount)) {
                return false;
            } else if (!Intrinsics.areEqual(this.notes, other.notes)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.status, other.status);
            }
        }
    }

    public BigDecimal getAmount() {
        return this.amount;
    }

    public String getCreatedTimestamp() {
        return this.createdTimestamp;
    }

    public Integer getOMSId() {
        return this.oMSId;
    }

    public Integer getOperatorId() {
        return this.operatorId;
    }

    public Integer getPayerAccountId() {
        return this.payerAccountId;
    }

    public String getPayerDisplayName() {
        return this.payerDisplayName;
    }

    @Override
    public int hashCode() {
        // Starts from createdTimestamp's hash, or 0 if it is null, then for each later field
        // multiplies by 31 and adds that field's hash or 0; an instance whose fields are all null
        // hashes to 0.
        int result = this.createdTimestamp == null ? 0 : this.createdTimestamp.hashCode();
        result = result * 31 + (this.lastUpdateTimestamp == null ? 0 : this.lastUpdateTimestamp.hashCode());
        result = result * 31 + (this.oMSId == null ? 0 : this.oMSId.hashCode());
        result = result * 31 + (this.operatorId == null ? 0 : this.operatorId.hashCode());
        result = result * 31 + (this.requestId == null ? 0 : this.requestId.hashCode());
        result = result * 31 + (this.requestCode == null ? 0 : this.requestCode.hashCode());
        result = result * 31 + (this.payerUsername == null ? 0 : this.payerUsername.hashCode());
        result = result * 31 + (this.payerDisplayName == null ? 0 : this.payerDisplayName.hashCode());
        result = result * 31 + (this.payerAccountId == null ? 0 : this.payerAccountId.hashCode());
        result = result * 31 + (this.requestorUsername == null ? 0 : this.requestorUsername.hashCode());
        result = result * 31 + (this.requestorDisplayName == null ? 0 : this.requestorDisplayName.hashCode());
        result = result * 31 + (this.requestorAccountId == null ? 0 : this.requestorAccountId.hashCode());
        result = result * 31 + (this.productId == null ? 0 : this.productId.hashCode());
        result = result * 31 + (this.productName == null ? 0 : this.productName.hashCode());
        // BigDecimal's hash also depends on scale, so 1.0 and 1.00 hash differently, consistent
        // with equals.
        result = result * 31 + (this.amount == null ? 0 : this.amount.hashCode());
        result = result * 31 + (this.notes == null ? 0 : this.notes.hashCode());
        result = result * 31 + (this.status == null ? 0 : this.status.hashCode());
        return result;
    }

    public String getPayerUsername() {
        return this.payerUsername;
    }

    public Integer getProductId() {
        return this.productId;
    }

    public String getRequestCode() {
        return this.requestCode;
    }

    public Integer getRequestorAccountId() {
        return this.requestorAccountId;
    }

    public String getRequestorDisplayName() {
        return this.requestorDisplayName;
    }

    public String getRequestorUsername() {
        return this.requestorUsername;
    }

    public String getStatus() {
        return this.status;
    }

    /**
     * This setter and the other three change fields read by equals and hashCode, so an instance
     * already stored in a hash-based collection may not be found there after a change.
     */
    public void setPayerDisplayName(String payerDisplayName) {
        this.payerDisplayName = payerDisplayName;
    }

    public void setPayerUsername(String payerUsername) {
        this.payerUsername = payerUsername;
    }

    public void setRequestorDisplayName(String requestorDisplayName) {
        this.requestorDisplayName = requestorDisplayName;
    }

    public void setRequestorUsername(String requestorUsername) {
        this.requestorUsername = requestorUsername;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Strings are written directly because Parcel accepts null strings; the order here must
        // match the argument order in createFromParcel.
        out.writeString(this.createdTimestamp);
        out.writeString(this.lastUpdateTimestamp);
        // Presence flag: a lone 0 for null, or 1 followed by the value; the same pattern repeats
        // for each nullable Integer below.
        if (this.oMSId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.oMSId);
        }

        if (this.operatorId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.operatorId);
        }

        if (this.requestId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.requestId);
        }

        out.writeString(this.requestCode);
        out.writeString(this.payerUsername);
        out.writeString(this.payerDisplayName);
        if (this.payerAccountId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.payerAccountId);
        }

        out.writeString(this.requestorUsername);
        out.writeString(this.requestorDisplayName);
        if (this.requestorAccountId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.requestorAccountId);
        }

        if (this.productId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.productId);
        }

        out.writeString(this.productName);
        // Written as a Serializable, so createFromParcel must read it with readSerializable and
        // cast it back to BigDecimal at the same position.
        out.writeSerializable(this.amount);
        out.writeString(this.notes);
        // status is the last value written here and the last constructor argument in
        // createFromParcel; both ends must stay aligned.
        out.writeString(this.status);
    }


}
