/*
 * Holds one staking product record, filled from JSON through Gson's SerializedName keys, plus
 * three display fields and an EarnData reference that carry no JSON key. Value-style equals,
 * hashCode and toString all cover the same 29 fields in declaration order, so the three setters
 * also change equality and hash. writeToParcel and ParcelCreator.createFromParcel form a pair. The
 * writer emits the fields in a fixed order, with a 0/1 presence flag before each nullable boxed
 * value and before EarnData. The reader consumes them in that same order and passes them to the
 * constructor to rebuild an equal object.
 */
package app.staking;

import android.os.Parcel;
import android.os.Parcelable;


import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class AvailedProduct implements Parcelable {

    /**
     * Android looks up this static field by its exact name when unparceling, so it must stay
     * public, static and named CREATOR; it hands the work to ParcelCreator.
     */
    public static final Parcelable.Creator<AvailedProduct> CREATOR = new ParcelCreator();

    /**
     * Each SerializedName ties a field to a snake_case JSON key. Renaming the Java field keeps
     * parsing working, but changing the key string makes that field stay at its default.
     */
    @com.google.gson.annotations.SerializedName("id")
    private int id;

    @com.google.gson.annotations.SerializedName("ap_user_id")
    private int apUserId;

    @com.google.gson.annotations.SerializedName("account_id")
    private int accountId;

    @com.google.gson.annotations.SerializedName("stk_account_id")
    private int stakingAccountId;

    /**
     * Kept as text rather than a number, so equals compares the exact string: "1.0" and "1.00"
     * count as different amounts.
     */
    @com.google.gson.annotations.SerializedName("amount")
    private String amount;

    @com.google.gson.annotations.SerializedName("term_config_id")
    private int configId;

    @com.google.gson.annotations.SerializedName("interest")
    private String interest;

    @com.google.gson.annotations.SerializedName("transaction_id")
    private String transactionId;

    @com.google.gson.annotations.SerializedName("ref_id")
    private String referenceId;

    @com.google.gson.annotations.SerializedName("timestamp")
    private String timestamp;

    /**
     * Boxed so an absent value can be null. In the parcel, a null Integer takes one flag int and a
     * present one takes a flag int plus its value.
     */
    @com.google.gson.annotations.SerializedName("product_id1")
    private Integer productId1;

    @com.google.gson.annotations.SerializedName("product_id2")
    private Integer productId2;

    @com.google.gson.annotations.SerializedName("ref_type")
    private String referenceType;

    /**
     * Made non-null by the constructor's checks. hashCode calls hashCode on this and the other
     * three Date fields without a null test, so all four must stay non-null.
     */
    @com.google.gson.annotations.SerializedName("start_date")
    private Date startDate;
    @com.google.gson.annotations.SerializedName("end_date")
    private Date endDate;

    /**
     * Stored apart from startDate; the class does nothing to keep the long and the Date in step.
     */
    @com.google.gson.annotations.SerializedName("start_timestamp")
    private long startTimestamp;

    @com.google.gson.annotations.SerializedName("end_timestamp")
    private long endTimestamp;


    @com.google.gson.annotations.SerializedName("created_at")
    private Date createdAt;


    @com.google.gson.annotations.SerializedName("updated_at")
    private Date updatedAt;

    @com.google.gson.annotations.SerializedName("active")
    private int active;

    @com.google.gson.annotations.SerializedName("interest_rate")
    private String interestRate;

    @com.google.gson.annotations.SerializedName("terms_in_days")
    private Integer termInDays;

    @com.google.gson.annotations.SerializedName("staking_type")
    private String stakingType;

    @com.google.gson.annotations.SerializedName("status")
    private String status;

    @com.google.gson.annotations.SerializedName("allow_early_redeem")
    private Integer allowEarlyRedeem;

    /**
     * These three fields have no SerializedName key. They are the only fields with setters, so
     * they are the only ones that change after construction, and each change alters equals and
     * hashCode.
     */
    private Boolean isValueHidden;
    private double interestLive;
    private String interestLiveFormatted;

    /**
     * Takes every field in declaration order, with earnData last; createFromParcel depends on this
     * order. Only the ten String and Date parameters checked below must be non-null. The boxed
     * Integers, interestRate, stakingType, status, isValueHidden, interestLiveFormatted and
     * earnData may all be null.
     */
    public AvailedProduct(int id, int apUserId, int accountId, int stakingAccountId, String amount, int configId, String interest, String transactionId, String referenceId, String timestamp, Integer productId1, Integer productId2, String referenceType, Date startDate, Date endDate, long startTimestamp, long endTimestamp, Date createdAt, Date updatedAt, int active, String interestRate, Integer termInDays, String stakingType, String status, Integer allowEarlyRedeem, Boolean isValueHidden, double interestLive, String interestLiveFormatted, EarnData earnData) {
        // Each check fails with an exception that names the parameter. All checks run before any
        // field is assigned, so a rejected call never yields a half-built object.
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(interest, "interest");
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        Intrinsics.checkNotNullParameter(referenceId, "referenceId");
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        Intrinsics.checkNotNullParameter(referenceType, "referenceType");
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        this.id = id;
        this.apUserId = apUserId;
        this.accountId = accountId;
        this.stakingAccountId = stakingAccountId;
        this.amount = amount;
        this.configId = configId;
        this.interest = interest;
        this.transactionId = transactionId;
        this.referenceId = referenceId;
        this.timestamp = timestamp;
        this.productId1 = productId1;
        this.productId2 = productId2;
        this.referenceType = referenceType;
        this.startDate = startDate;
        this.endDate = endDate;
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.active = active;
        this.interestRate = interestRate;
        this.termInDays = termInDays;
        this.stakingType = stakingType;
        this.status = status;
        this.allowEarlyRedeem = allowEarlyRedeem;
        this.isValueHidden = isValueHidden;
        this.interestLive = interestLive;
        this.interestLiveFormatted = interestLiveFormatted;
        this.earnDataNew = earnData;
    }

    /**
     * Set only through the constructor's earnData argument; it has neither a setter nor a
     * SerializedName key.
     */
    private EarnData earnDataNew;

    /**
     * Changes the result of equals and hashCode, so an instance should not be mutated while it
     * sits as a key in a hashed set or map.
     */
    public final void setIsValueHidden(Boolean isValueHidden) {
        this.isValueHidden = isValueHidden;
    }

    public final int getActive() {
        return this.active;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final int getConfigId() {
        return this.configId;
    }

    /**
     * Returning 0 tells Android that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null. Because the class is final, no subclass can make the
        // comparison asymmetric.
        if (!(obj instanceof AvailedProduct)) {
            return false;
        }
        AvailedProduct availedProduct = (AvailedProduct) obj;
        if (this.id != availedProduct.id) {
            return false;
        }
        if (this.apUserId != availedProduct.apUserId) {
            return false;
        }
        if (this.accountId != availedProduct.accountId) {
            return false;
        }
        if (this.stakingAccountId != availedProduct.stakingAccountId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amount, availedProduct.amount)) {
            return false;
        }
        if (this.configId != availedProduct.configId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.interest, availedProduct.interest)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transactionId, availedProduct.transactionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.referenceId, availedProduct.referenceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timestamp, availedProduct.timestamp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productId1, availedProduct.productId1)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productId2, availedProduct.productId2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.referenceType, availedProduct.referenceType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startDate, availedProduct.startDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endDate, availedProduct.endDate)) {
            return false;
        }
        if (this.startTimestamp != availedProduct.startTimestamp) {
            return false;
        }
        if (this.endTimestamp != availedProduct.endTimestamp) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, availedProduct.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedAt, availedProduct.updatedAt)) {
            return false;
        }
        if (this.active != availedProduct.active) {
            return false;
        }
        if (!Intrinsics.areEqual(this.interestRate, availedProduct.interestRate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.termInDays, availedProduct.termInDays)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stakingType, availedProduct.stakingType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, availedProduct.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.allowEarlyRedeem, availedProduct.allowEarlyRedeem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isValueHidden, availedProduct.isValueHidden)) {
            return false;
        }
        // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0. This matches the
        // doubleToLongBits step in hashCode, so equal objects always hash alike.
        if (Double.compare(this.interestLive, availedProduct.interestLive) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.interestLiveFormatted, availedProduct.interestLiveFormatted)) {
            return false;
        }
        // Relies on EarnData's own equals; two null references count as equal.
        if (!Intrinsics.areEqual(this.earnDataNew, availedProduct.earnDataNew)) {
            return false;
        }
        return true;
    }

    public final EarnData getEarnDataNew() {
        return this.earnDataNew;
    }

    public final Date getEndDate() {
        return this.endDate;
    }

    public final long getEndTimestamp() {
        return this.endTimestamp;
    }

    public final int getId() {
        return this.id;
    }

    public final String getInterest() {
        return this.interest;
    }

    public final double getInterestLive() {
        return this.interestLive;
    }

    public final String getInterestLiveFormatted() {
        return this.interestLiveFormatted;
    }

    public final String getInterestRate() {
        return this.interestRate;
    }

    public final Integer getProductId1() {
        return this.productId1;
    }

    public final Integer getProductId2() {
        return this.productId2;
    }

    public final String getReferenceType() {
        return this.referenceType;
    }

    public final String getStakingType() {
        return this.stakingType;
    }

    public final Date getStartDate() {
        return this.startDate;
    }

    public final long getStartTimestamp() {
        return this.startTimestamp;
    }

    public final String getStatus() {
        return this.status;
    }

    public final Integer getTermInDays() {
        return this.termInDays;
    }

    public final Date getUpdatedAt() {
        return this.updatedAt;
    }

    public final Boolean getIsValueHidden() {
        return this.isValueHidden;
    }

    /**
     * Updates the raw live value only. interestLiveFormatted is a separate field and keeps its old
     * text unless setInterestLiveFormatted is also called.
     */
    public final void setInterestLive(double interestLive) {
        this.interestLive = interestLive;
    }

    public final void setInterestLiveFormatted(String interestLiveFormatted) {
        this.interestLiveFormatted = interestLiveFormatted;
    }

    @Override
    public final int hashCode() {
        // Example: id 1, apUserId 2, accountId 3 and stakingAccountId 4 give 31 + 2 = 33, 33 * 31
        // + 3 = 1026, 1026 * 31 + 4 = 31810, and 31810 * 31 = 986110. Int overflow simply wraps,
        // which is fine for a hash.
        int base = ((((((this.id * 31) + this.apUserId) * 31) + this.accountId) * 31) + this.stakingAccountId) * 31;
        // hashStep receives a field, the running value and 31, and its result becomes the running
        // value for the next field.
        int withConfig = (unnamed.UiHelpers.hashStep(this.amount, base, 31) + this.configId) * 31;
        int withTransaction = unnamed.UiHelpers.hashStep(this.transactionId, unnamed.UiHelpers.hashStep(this.interest, withConfig, 31), 31);
        int withTimestamp = unnamed.UiHelpers.hashStep(this.timestamp, unnamed.UiHelpers.hashStep(this.referenceId, withTransaction, 31), 31);
        Integer productId1 = this.productId1;
        int hashCode = (withTimestamp + (productId1 == null ? 0 : productId1.hashCode())) * 31;
        Integer productId2 = this.productId2;
        // The long is folded as (int)(value ^ (value >>> 32)), the same value Long.hashCode gives.
        // The Date fields are dereferenced directly here.
        int hashCode2 = (((this.endDate.hashCode() + ((this.startDate.hashCode() + unnamed.UiHelpers.hashStep(this.referenceType, (hashCode + (productId2 == null ? 0 : productId2.hashCode())) * 31, 31)) * 31)) * 31) + ((int) (this.startTimestamp ^ (this.startTimestamp >>> 32)))) * 31;
        long endTimestamp = this.endTimestamp;
        int hashCode3 = (((this.updatedAt.hashCode() + ((this.createdAt.hashCode() + ((hashCode2 + ((int) ((endTimestamp >>> 32) ^ endTimestamp))) * 31)) * 31)) * 31) + this.active) * 31;
        String interestRate = this.interestRate;
        int hashCode4 = (hashCode3 + (interestRate == null ? 0 : interestRate.hashCode())) * 31;
        Integer termInDays = this.termInDays;
        int hashCode5 = (hashCode4 + (termInDays == null ? 0 : termInDays.hashCode())) * 31;
        String stakingType = this.stakingType;
        int hashCode6 = (hashCode5 + (stakingType == null ? 0 : stakingType.hashCode())) * 31;
        String status = this.status;
        int hashCode7 = (hashCode6 + (status == null ? 0 : status.hashCode())) * 31;
        Integer allowEarlyRedeem = this.allowEarlyRedeem;
        int hashCode8 = (hashCode7 + (allowEarlyRedeem == null ? 0 : allowEarlyRedeem.hashCode())) * 31;
        Boolean isValueHidden = this.isValueHidden;
        int hashCode9 = (hashCode8 + (isValueHidden == null ? 0 : isValueHidden.hashCode())) * 31;
        // doubleToLongBits followed by the same long fold reproduces
        // Double.hashCode(interestLive).
        long doubleToLongBits = Double.doubleToLongBits(this.interestLive);
        int withInterestLive = (hashCode9 + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) * 31;
        String interestLiveFormatted = this.interestLiveFormatted;
        int hashCode10 = (withInterestLive + (interestLiveFormatted == null ? 0 : interestLiveFormatted.hashCode())) * 31;
        EarnData earnData = this.earnDataNew;
        return hashCode10 + (earnData != null ? earnData.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints every field as name=value in declaration order, starting from the builder that
        // builderOf returns for the class prefix. StringBuilder.append prints a null field as the
        // text "null".
        StringBuilder builder = unnamed.UiHelpers.builderOf("AvailedProduct(id=");
        builder.append(this.id);
        builder.append(", apUserId=");
        builder.append(this.apUserId);
        builder.append(", accountId=");
        builder.append(this.accountId);
        builder.append(", stakingAccountId=");
        builder.append(this.stakingAccountId);
        builder.append(", amount=");
        builder.append(this.amount);
        builder.append(", configId=");
        builder.append(this.configId);
        builder.append(", interest=");
        builder.append(this.interest);
        builder.append(", transactionId=");
        builder.append(this.transactionId);
        builder.append(", referenceId=");
        builder.append(this.referenceId);
        builder.append(", timestamp=");
        builder.append(this.timestamp);
        builder.append(", productId1=");
        builder.append(this.productId1);
        builder.append(", productId2=");
        builder.append(this.productId2);
        builder.append(", referenceType=");
        builder.append(this.referenceType);
        builder.append(", startDate=");
        builder.append(this.startDate);
        builder.append(", endDate=");
        builder.append(this.endDate);
        builder.append(", startTimestamp=");
        builder.append(this.startTimestamp);
        builder.append(", endTimestamp=");
        builder.append(this.endTimestamp);
        builder.append(", createdAt=");
        builder.append(this.createdAt);
        builder.append(", updatedAt=");
        builder.append(this.updatedAt);
        builder.append(", active=");
        builder.append(this.active);
        builder.append(", interestRate=");
        builder.append(this.interestRate);
        builder.append(", termInDays=");
        builder.append(this.termInDays);
        builder.append(", stakingType=");
        builder.append(this.stakingType);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", allowEarlyRedeem=");
        builder.append(this.allowEarlyRedeem);
        builder.append(", isValueHidden=");
        builder.append(this.isValueHidden);
        builder.append(", interestLive=");
        builder.append(this.interestLive);
        builder.append(", interestLiveFormatted=");
        builder.append(this.interestLiveFormatted);
        builder.append(", earnDataNew=");
        builder.append(this.earnDataNew);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.id);
        parcel.writeInt(this.apUserId);
        parcel.writeInt(this.accountId);
        parcel.writeInt(this.stakingAccountId);
        // writeString accepts null. However, amount and the other strings checked by the
        // constructor must be non-null here, because the reader sends them back through those
        // checks.
        parcel.writeString(this.amount);
        parcel.writeInt(this.configId);
        parcel.writeString(this.interest);
        parcel.writeString(this.transactionId);
        parcel.writeString(this.referenceId);
        parcel.writeString(this.timestamp);
        // Encoding for a nullable Integer: productId1 null writes the single int 0, while
        // productId1 = 7 writes 1 and then 7. The same scheme is used for productId2, termInDays
        // and allowEarlyRedeem.
        if (this.productId1 == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1); parcel.writeInt(this.productId1);
        }
        if (this.productId2 == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1); parcel.writeInt(this.productId2);
        }
        parcel.writeString(this.referenceType);
        // Dates go through Java serialization and come back as new Date objects holding the same
        // time, which is all that equals compares.
        parcel.writeSerializable(this.startDate);
        parcel.writeSerializable(this.endDate);
        parcel.writeLong(this.startTimestamp);
        parcel.writeLong(this.endTimestamp);
        parcel.writeSerializable(this.createdAt);
        parcel.writeSerializable(this.updatedAt);
        parcel.writeInt(this.active);
        parcel.writeString(this.interestRate);
        if (this.termInDays == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1); parcel.writeInt(this.termInDays);
        }
        parcel.writeString(this.stakingType);
        parcel.writeString(this.status);
        if (this.allowEarlyRedeem == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1); parcel.writeInt(this.allowEarlyRedeem);
        }
        if (this.isValueHidden == null) {
            parcel.writeInt(0);
        } else {
            // Boolean uses the same presence flag, then writes 1 for true or 0 for false. The
            // reader maps any non-zero value to true.
            parcel.writeInt(1); parcel.writeInt(this.isValueHidden ? 1 : 0);
        }
        parcel.writeDouble(this.interestLive);
        parcel.writeString(this.interestLiveFormatted);
        // EarnData goes last. When it is absent, the writer puts flag 0 and stops; otherwise it
        // writes flag 1 followed by EarnData's own fields.
        if (this.earnDataNew == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        this.earnDataNew.writeToParcel(parcel, i);
    }

    /**
     * Implements the raw Creator interface, so its methods are typed to return Object and
     * Object[]. The typed CREATOR field depends on them actually returning AvailedProduct
     * instances.
     */
    public static final class ParcelCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // All reads sit inside one constructor call. Java evaluates arguments left to right,
            // which keeps the reads in write order. Each ternary reads the flag first and reads a
            // value only when the flag is non-zero, so a null field uses one int and a present one
            // uses two.
            return new AvailedProduct(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(), (Date) parcel.readSerializable(), (Date) parcel.readSerializable(), parcel.readLong(), parcel.readLong(), (Date) parcel.readSerializable(), (Date) parcel.readSerializable(), parcel.readInt(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0), parcel.readDouble(), parcel.readString(), (EarnData) (parcel.readInt() == 0 ? null : EarnData.CREATOR.createFromParcel(parcel)));
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new AvailedProduct[i];
        }
    }
}
