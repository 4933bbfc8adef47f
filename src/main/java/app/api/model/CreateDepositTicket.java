/*
 * Describes a deposit ticket that travels both as JSON, through Gson field names, and between
 * Android components as a Parcelable. writeToParcel writes the 21 fields in declaration order, and
 * CreateDepositTicketCreator reads them back in that same order through the full constructor, so
 * the two lists must change together. The constructor rejects null for most reference fields and
 * leaves requestCode, comments and attachments optional. equals, hashCode and toString each cover
 * every field.
 */
package app.api.model;

import android.os.Parcel;
import android.os.Parcelable;


import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;
import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class CreateDepositTicket implements Parcelable {
    /**
     * Entry point the platform uses to rebuild tickets from a Parcel; Parcelable requires the name
     * CREATOR.
     */
    public static final Creator<CreateDepositTicket> CREATOR = new CreateDepositTicketCreator();
    @SerializedName("assetManagerId")
    private int assetManagerId = 0;
    @SerializedName("OMSId")
    private int oMSId = 0;
    @SerializedName("accountId")
    private int accountId = 0;
    @SerializedName("assetId")
    private int assetId = 0;
    @SerializedName("assetName")
    private String assetName = null;
    /**
     * amount is kept as a string, so its text is compared and hashed as is; "1.0" and "1.00" count
     * as different amounts.
     */
    @SerializedName("amount")
    private String amount = null;
    @SerializedName("requestCode")
    private String requestCode = null;
    @SerializedName("requestIp")
    private String requestIp = null;
    @SerializedName("RequestUser")
    private int requestUser = 0;
    @SerializedName("RequestUserName")
    private String requestUserName = null;
    @SerializedName("OperatorId")
    private int operatorId = 0;
    @SerializedName("Status")
    private String status = null;
    /**
     * feeAmt uses BigDecimal equals and hashCode, which take scale into account, so fees of 1.0
     * and 1.00 make two tickets unequal.
     */
    @SerializedName("feeAmt")
    private BigDecimal feeAmt = null;
    @SerializedName("updatedByUser")
    private int updatedByUser = 0;
    @SerializedName("updatedByUserName")
    private String updatedByUserName = null;
    /**
     * The only long field; it is written with writeLong and folded into the hash by xoring its two
     * 32-bit halves.
     */
    @SerializedName("ticketNumber")
    private long ticketNumber = 0;
    @SerializedName("DepositInfo")
    private String depositInfo = null;
    @SerializedName("createdTimeStamp")
    private String createdTimeStamp = null;
    @SerializedName("lastUpdateTimeStamp")
    private String lastUpdateTimeStamp = null;
    @SerializedName("comments")
    private String comments = null;
    @SerializedName("attachments")
    private String attachments = null;


    /**
     * Builds tickets by reading values in exactly the order writeToParcel writes them; any
     * mismatch shifts later values into the wrong fields or fails on a typed read.
     */
    public static final class CreateDepositTicketCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Argument order mirrors the constructor signature; the thirteenth value is the
            // serialized feeAmt, cast back to BigDecimal.
            return new CreateDepositTicket(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString(), (BigDecimal) parcel.readSerializable(), parcel.readInt(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            // Allocates a typed array of the requested length with every slot null, as Parcelable
            // array handling expects.
            return new CreateDepositTicket[i];
        }
    }

    /**
     * Takes every field in declaration order; the creator relies on that order, so a new field
     * means updating this signature, createFromParcel and writeToParcel together.
     */
    public CreateDepositTicket(int assetManagerId, int oMSId, int accountId, int assetId, String assetName, String amount, String requestCode, String requestIp, int requestUser, String requestUserName, int operatorId, String status, BigDecimal feeAmt, int updatedByUser, String updatedByUserName, long ticketNumber, String depositInfo, String createdTimeStamp, String lastUpdateTimeStamp, String comments, String attachments) {
        // requestCode, comments and attachments are the only reference parameters not passed to
        // checkNotNullParameter.
        Intrinsics.checkNotNullParameter(assetName, "assetName");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(requestIp, "requestIp");
        Intrinsics.checkNotNullParameter(requestUserName, "requestUserName");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(feeAmt, "feeAmt");
        Intrinsics.checkNotNullParameter(updatedByUserName, "updatedByUserName");
        Intrinsics.checkNotNullParameter(depositInfo, "depositInfo");
        Intrinsics.checkNotNullParameter(createdTimeStamp, "createdTimeStamp");
        Intrinsics.checkNotNullParameter(lastUpdateTimeStamp, "lastUpdateTimeStamp");
        // Assignments start only after all the checks pass, so a null required argument throws
        // before any field is set.
        this.assetManagerId = assetManagerId;
        this.oMSId = oMSId;
        this.accountId = accountId;
        this.assetId = assetId;
        this.assetName = assetName;
        this.amount = amount;
        this.requestCode = requestCode;
        this.requestIp = requestIp;
        this.requestUser = requestUser;
        this.requestUserName = requestUserName;
        this.operatorId = operatorId;
        this.status = status;
        this.feeAmt = feeAmt;
        this.updatedByUser = updatedByUser;
        this.updatedByUserName = updatedByUserName;
        this.ticketNumber = ticketNumber;
        this.depositInfo = depositInfo;
        this.createdTimeStamp = createdTimeStamp;
        this.lastUpdateTimeStamp = lastUpdateTimeStamp;
        this.comments = comments;
        this.attachments = attachments;
    }

    @Override
    public final int hashCode() {
        // The four int ids seed the chain as (((assetManagerId*31 + oMSId)*31 + accountId)*31 +
        // assetId)*31; ids 1, 2, 3, 4 give 31810*31 = 986110.
        int idsHash = ((((((this.assetManagerId * 31) + this.oMSId) * 31) + this.accountId) * 31) + this.assetId) * 31;
        // Required strings are hashed without a null guard and rely on the constructor having
        // rejected null.
        int assetNameHash = ((this.assetName.hashCode() + idsHash) * 31);
        int amountHash = ((this.amount.hashCode() + assetNameHash) * 31);
        // requestCode, comments and attachments get explicit null guards in this hash; they are
        // the three fields the constructor does not pass to checkNotNullParameter.
        String requestCode = this.requestCode;
        int requestCodeHash = (amountHash + (requestCode == null ? 0 : requestCode.hashCode())) * 31;
        // Each int field is added right after the running value is multiplied by 31, the same
        // pattern used for the ids; the products wrap on int overflow.
        int requestUserHash = (((this.requestIp.hashCode() + requestCodeHash) * 31) + this.requestUser) * 31;
        int operatorIdHash = (((this.requestUserName.hashCode() + requestUserHash) * 31) + this.operatorId) * 31;
        int statusHash = ((this.status.hashCode() + operatorIdHash) * 31);
        int updatedByUserHash = (((this.feeAmt.hashCode() + statusHash) * 31) + this.updatedByUser) * 31;
        int updatedByUserNameHash = ((this.updatedByUserName.hashCode() + updatedByUserHash) * 31);
        long ticketNumber = this.ticketNumber;
        // The long is reduced to an int by xoring its upper and lower 32 bits, the same as
        // Long.hashCode; a ticketNumber of 5 contributes 5, while 2^32 contributes 1.
        int depositInfoHash = ((this.depositInfo.hashCode() + (updatedByUserNameHash + ((int) (ticketNumber ^ (ticketNumber >>> 32)))) * 31) * 31);
        int createdTimeStampHash = ((this.createdTimeStamp.hashCode() + depositInfoHash) * 31);
        int lastUpdateTimeStampHash = ((this.lastUpdateTimeStamp.hashCode() + createdTimeStampHash) * 31);
        String comments = this.comments;
        int commentsHash = (lastUpdateTimeStampHash + (comments == null ? 0 : comments.hashCode())) * 31;
        String attachments = this.attachments;
        // The last field is added without a trailing multiply, which ends the chain.
        return commentsHash + (attachments != null ? attachments.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Lists all 21 fields in declaration order; the attachments value and the closing
        // parenthesis are passed to MiscHelpers.appendAndBuild.
        return unnamed.MiscHelpers.appendAndBuild(unnamed.UiHelpers.builderOf("CreateDepositTicket(assetManagerId=").append(this.assetManagerId)
                .append(", oMSId=").append(this.oMSId).append(", accountId=").append(this.accountId).append(", assetId=")
                .append(this.assetId).append(", assetName=").append(this.assetName).append(", amount=").append(this.amount)
                .append(", requestCode=").append(this.requestCode).append(", requestIp=").append(this.requestIp)
                .append(", requestUser=").append(this.requestUser).append(", requestUserName=").append(this.requestUserName)
                .append(", operatorId=").append(this.operatorId).append(", status=").append(this.status).append(", feeAmt=")
                .append(this.feeAmt).append(", updatedByUser=").append(this.updatedByUser).append(", updatedByUserName=")
                .append(this.updatedByUserName).append(", ticketNumber=").append(this.ticketNumber).append(", depositInfo=")
                .append(this.depositInfo).append(", createdTimeStamp=").append(this.createdTimeStamp)
                .append(", lastUpdateTimeStamp=").append(this.lastUpdateTimeStamp).append(", comments=").append(this.comments)
                .append(", attachments="), this.attachments, ')');
    }

    @Override
    public final int describeContents() {
        // Returns 0 because only ints, strings, a long and a Serializable are written, with no
        // file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateDepositTicket)) {
            return false;
        }
        CreateDepositTicket createDepositTicket = (CreateDepositTicket) obj;
        // Primitive fields are compared with != and reference fields through areEqual, which
        // treats two nulls as equal, so the optional requestCode, comments and attachments match
        // when both are null.
        if (this.assetManagerId != createDepositTicket.assetManagerId) {
            return false;
        }
        if (this.oMSId != createDepositTicket.oMSId) {
            return false;
        }
        if (this.accountId != createDepositTicket.accountId) {
            return false;
        }
        if (this.assetId != createDepositTicket.assetId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.assetName, createDepositTicket.assetName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amount, createDepositTicket.amount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.requestCode, createDepositTicket.requestCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.requestIp, createDepositTicket.requestIp)) {
            return false;
        }
        if (this.requestUser != createDepositTicket.requestUser) {
            return false;
        }
        if (!Intrinsics.areEqual(this.requestUserName, createDepositTicket.requestUserName)) {
            return false;
        }
        if (this.operatorId != createDepositTicket.operatorId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, createDepositTicket.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.feeAmt, createDepositTicket.feeAmt)) {
            return false;
        }
        if (this.updatedByUser != createDepositTicket.updatedByUser) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedByUserName, createDepositTicket.updatedByUserName)) {
            return false;
        }
        if (this.ticketNumber != createDepositTicket.ticketNumber) {
            return false;
        }
        if (!Intrinsics.areEqual(this.depositInfo, createDepositTicket.depositInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdTimeStamp, createDepositTicket.createdTimeStamp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastUpdateTimeStamp, createDepositTicket.lastUpdateTimeStamp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.comments, createDepositTicket.comments)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.attachments, createDepositTicket.attachments)) {
            return false;
        }
        return true;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The flags argument is not used; fields go out in declaration order.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.assetManagerId);
        parcel.writeInt(this.oMSId);
        parcel.writeInt(this.accountId);
        parcel.writeInt(this.assetId);
        parcel.writeString(this.assetName);
        parcel.writeString(this.amount);
        parcel.writeString(this.requestCode);
        parcel.writeString(this.requestIp);
        parcel.writeInt(this.requestUser);
        parcel.writeString(this.requestUserName);
        parcel.writeInt(this.operatorId);
        parcel.writeString(this.status);
        // feeAmt goes through Java serialization rather than a string, so it comes back as a
        // BigDecimal with the same scale.
        parcel.writeSerializable(this.feeAmt);
        parcel.writeInt(this.updatedByUser);
        parcel.writeString(this.updatedByUserName);
        // writeLong keeps all 64 bits; the creator must read this position with readLong.
        parcel.writeLong(this.ticketNumber);
        parcel.writeString(this.depositInfo);
        parcel.writeString(this.createdTimeStamp);
        parcel.writeString(this.lastUpdateTimeStamp);
        parcel.writeString(this.comments);
        // comments and attachments may be null; writeString records the null, so readString
        // returns null for them.
        parcel.writeString(this.attachments);
    }
}
