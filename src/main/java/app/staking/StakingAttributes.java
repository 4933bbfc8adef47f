/*
 * Holds one staking position's attributes. Gson fills it from JSON through the SerializedName
 * keys, and Android moves it between components as a Parcelable. Ten reference fields must be
 * non-null, which the constructor enforces; metadata, annualYield and additionalAnnualYield may be
 * null. equals and hashCode cover all fifteen fields. writeToParcel and ParcelCreator must read
 * and write the fields in the same order.
 */
package app.staking;

import android.os.Parcel;
import android.os.Parcelable;


import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import unnamed.UiHelpers;

import java.math.BigDecimal;
import java.util.Date;

public final class StakingAttributes implements Parcelable {

    /**
     * Android looks up this static field by name to rebuild instances. It decodes the fields in
     * exactly the order writeToParcel encodes them.
     */
    public static final Parcelable.Creator<StakingAttributes> CREATOR = new ParcelCreator();

    @SerializedName("id")
    private String id;

    @SerializedName("amount")
    private BigDecimal amount;

    @SerializedName("status")
    private String status;

    @SerializedName("startDate")
    private Date startDate;

    @SerializedName("endDate")
    private Date endDate;

    @SerializedName("autoRenew")
    private boolean autoRenew;

    @SerializedName("isStakingContractEnding")
    private boolean isStakingContractEnding;

    @SerializedName("metadata")
    private String metadata;

    @SerializedName("createdAt")
    private Date createdAt;

    @SerializedName("updatedAt")
    private Date updatedAt;

    @SerializedName("cumulativeInterest")
    private BigDecimal cumulativeInterest;

    @SerializedName("estimatedInterest")
    private BigDecimal estimatedInterest;

    @SerializedName("cumulativeAmount")
    private BigDecimal cumulativeAmount;

    @SerializedName("annualYield")
    private BigDecimal annualYield;

    @SerializedName("additionalAnnualYield")
    private BigDecimal additionalAnnualYield;

    /**
     * Each checkNotNullParameter call throws before any field is assigned, so a null id, amount,
     * status, date or the three cumulative and estimated values rejects the whole object.
     * metadata, annualYield and additionalAnnualYield are left unchecked and may be stored as
     * null.
     */
    public StakingAttributes(String id, BigDecimal amount, String status, Date startDate, Date endDate, boolean autoRenew, boolean isStakingContractEnding, String metadata, Date createdAt, Date updatedAt, BigDecimal cumulativeInterest, BigDecimal estimatedInterest, BigDecimal cumulativeAmount, BigDecimal annualYield, BigDecimal additionalAnnualYield) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        Intrinsics.checkNotNullParameter(cumulativeInterest, "cumulativeInterest");
        Intrinsics.checkNotNullParameter(estimatedInterest, "estimatedInterest");
        Intrinsics.checkNotNullParameter(cumulativeAmount, "cumulativeAmount");
        this.id = id;
        this.amount = amount;
        this.status = status;
        this.startDate = startDate;
        this.endDate = endDate;
        this.autoRenew = autoRenew;
        this.isStakingContractEnding = isStakingContractEnding;
        this.metadata = metadata;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.cumulativeInterest = cumulativeInterest;
        this.estimatedInterest = estimatedInterest;
        this.cumulativeAmount = cumulativeAmount;
        this.annualYield = annualYield;
        this.additionalAnnualYield = additionalAnnualYield;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    public final int describeContents() {
        return 0;
    }

    public final BigDecimal getAdditionalAnnualYield() {
        return this.additionalAnnualYield;
    }

    public final BigDecimal getAmount() {
        return this.amount;
    }

    public final BigDecimal getAnnualYield() {
        return this.annualYield;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    /**
     * Compares every field, including the two booleans. Intrinsics.areEqual treats two nulls as
     * equal, so two objects that both lack annualYield still match. BigDecimal equality also
     * compares scale: an amount of 1.0 is not equal to an amount of 1.00, so such objects differ
     * here.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StakingAttributes)) {
            return false;
        }
        StakingAttributes stakingAttributes = (StakingAttributes) obj;
        if (!Intrinsics.areEqual(this.id, stakingAttributes.id) || !Intrinsics.areEqual(this.amount, stakingAttributes.amount) || !Intrinsics.areEqual(this.status, stakingAttributes.status) || !Intrinsics.areEqual(this.startDate, stakingAttributes.startDate) || !Intrinsics.areEqual(this.endDate, stakingAttributes.endDate) || this.autoRenew != stakingAttributes.autoRenew || this.isStakingContractEnding != stakingAttributes.isStakingContractEnding || !Intrinsics.areEqual(this.metadata, stakingAttributes.metadata) || !Intrinsics.areEqual(this.createdAt, stakingAttributes.createdAt) || !Intrinsics.areEqual(this.updatedAt, stakingAttributes.updatedAt) || !Intrinsics.areEqual(this.cumulativeInterest, stakingAttributes.cumulativeInterest) || !Intrinsics.areEqual(this.estimatedInterest, stakingAttributes.estimatedInterest) || !Intrinsics.areEqual(this.cumulativeAmount, stakingAttributes.cumulativeAmount) || !Intrinsics.areEqual(this.annualYield, stakingAttributes.annualYield) || !Intrinsics.areEqual(this.additionalAnnualYield, stakingAttributes.additionalAnnualYield)) {
            return false;
        }
        return true;
    }

    public final Date getEndDate() {
        return this.endDate;
    }

    public final Date getStartDate() {
        return this.startDate;
    }

    public final Date getUpdatedAt() {
        return this.updatedAt;
    }

    /**
     * Folds the fields in the same order equals checks them, multiplying the running value by 31
     * before each step. The status step goes through UiHelpers.hashStep with the value so far and
     * 31. Fields the constructor guarantees are non-null are dereferenced directly; the three
     * optional ones contribute 0 when null.
     */
    public final int hashCode() {
        int annualYieldHash;
        // This expression covers every field from id through cumulativeAmount, and its last factor
        // of 31 makes room for annualYield. The same scale-sensitive BigDecimal hashing applies,
        // so 1.0 and 1.00 give different hashes, which keeps hashCode consistent with equals.
        int partialHash = (this.cumulativeAmount.hashCode() + (this.estimatedInterest.hashCode() + (this.cumulativeInterest.hashCode() + (this.updatedAt.hashCode() + ((this.createdAt.hashCode() + (((((((this.endDate.hashCode() + ((this.startDate.hashCode() + UiHelpers.hashStep(this.status, (this.amount.hashCode() + this.id.hashCode() * 31) * 31, 31)) * 31)) * 31) + (this.autoRenew ? 1 : 0)) * 31) + (this.isStakingContractEnding ? 1 : 0)) * 31) + (this.metadata == null ? 0 : this.metadata.hashCode())) * 31)) * 31)) * 31) * 31) * 31;
        int additionalHash = 0;
        if (this.annualYield == null) {
            annualYieldHash = 0;
        } else {
            annualYieldHash = this.annualYield.hashCode();
        }
        // With both yields null, the result is simply partialHash * 31. The multiply happens
        // before the null check on the last field, so its position in the chain stays fixed.
        int combined = (partialHash + annualYieldHash) * 31;
        BigDecimal bigDecimal = this.additionalAnnualYield;
        if (bigDecimal != null) {
            additionalHash = bigDecimal.hashCode();
        }
        return combined + additionalHash;
    }

    /**
     * Lists the fields in declaration order. Null values are written as the text "null" by
     * StringBuilder.append, and dates use Date.toString.
     */
    public final String toString() {
        StringBuilder m = UiHelpers.builderOf("Attributes(id=");
        m.append(this.id);
        m.append(", amount=");
        m.append(this.amount);
        m.append(", status=");
        m.append(this.status);
        m.append(", startDate=");
        m.append(this.startDate);
        m.append(", endDate=");
        m.append(this.endDate);
        m.append(", autoRenew=");
        m.append(this.autoRenew);
        m.append(", isStakingContractEnding=");
        m.append(this.isStakingContractEnding);
        m.append(", metadata=");
        m.append(this.metadata);
        m.append(", createdAt=");
        m.append(this.createdAt);
        m.append(", updatedAt=");
        m.append(this.updatedAt);
        m.append(", cumulativeInterest=");
        m.append(this.cumulativeInterest);
        m.append(", estimatedInterest=");
        m.append(this.estimatedInterest);
        m.append(", cumulativeAmount=");
        m.append(this.cumulativeAmount);
        m.append(", annualYield=");
        m.append(this.annualYield);
        m.append(", additionalAnnualYield=");
        m.append(this.additionalAnnualYield);
        m.append(')');
        return m.toString();
    }

    /**
     * The flags argument is not used. The order of writes here is the wire format that
     * createFromParcel depends on, so adding or moving a field means changing both places
     * together.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.id);
        // BigDecimal and Date have no dedicated Parcel methods, so they go through Java
        // serialization. writeSerializable also accepts the nullable yields.
        parcel.writeSerializable(this.amount);
        parcel.writeString(this.status);
        parcel.writeSerializable(this.startDate);
        parcel.writeSerializable(this.endDate);
        // Each boolean is written as 1 or 0 because the reader turns them back with readInt() !=
        // 0.
        parcel.writeInt(this.autoRenew ? 1 : 0);
        parcel.writeInt(this.isStakingContractEnding ? 1 : 0);
        // metadata may be null; writeString records null and readString returns it again.
        parcel.writeString(this.metadata);
        parcel.writeSerializable(this.createdAt);
        parcel.writeSerializable(this.updatedAt);
        parcel.writeSerializable(this.cumulativeInterest);
        parcel.writeSerializable(this.estimatedInterest);
        parcel.writeSerializable(this.cumulativeAmount);
        parcel.writeSerializable(this.annualYield);
        parcel.writeSerializable(this.additionalAnnualYield);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        /**
         * The reads are in the same order as writeToParcel's writes. If a parcel yields null for a
         * required field, the constructor's checks throw instead of creating a partial object.
         */
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new StakingAttributes(parcel.readString(), (BigDecimal) parcel.readSerializable(), parcel.readString(), (Date) parcel.readSerializable(), (Date) parcel.readSerializable(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString(), (Date) parcel.readSerializable(), (Date) parcel.readSerializable(), (BigDecimal) parcel.readSerializable(), (BigDecimal) parcel.readSerializable(), (BigDecimal) parcel.readSerializable(), (BigDecimal) parcel.readSerializable(), (BigDecimal) parcel.readSerializable());
        }

        /**
         * Android uses this to allocate typed arrays when it unparcels lists of these objects.
         */
        public final Object[] newArray(int size) {
            return new StakingAttributes[size];
        }
    }
}
