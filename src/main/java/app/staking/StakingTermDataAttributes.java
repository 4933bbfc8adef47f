/*
 * Holds the attributes of one staking term, read by Gson from the JSON keys named in the
 * @SerializedName annotations and passed between Android components as a Parcelable. The
 * constructor rejects null for every reference field except termInDays. Because of that, hashCode
 * and equals can call methods on those fields directly and need to test only termInDays for null.
 * writeToParcel and Creator.createFromParcel must keep exactly the same field order and encodings:
 * a Parcel stores no field names, so each read takes whatever the matching write produced.
 */
package app.staking;

import android.os.Parcel;
import android.os.Parcelable;


import com.google.gson.annotations.SerializedName;


import kotlin.jvm.internal.Intrinsics;

import unnamed.UiHelpers;

import java.math.BigDecimal;
import java.util.Date;

public final class StakingTermDataAttributes implements Parcelable {

    /**
     * Android looks this field up by name when unparcelling, so it has to stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<StakingTermDataAttributes> CREATOR = new Creator();

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    /**
     * BigDecimal equality includes scale, so rates of 5.0 and 5.00 make equals return false.
     */
    @SerializedName("interestRate")
    private BigDecimal interestRate;

    @SerializedName("stakingType")
    private String stakingType;

    @SerializedName("region")
    private String region;

    @SerializedName("isEarlyRedeemAllowed")
    private boolean isEarlyRedeemAllowed;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("updatedAt")
    private Date updatedAt;

    /**
     * This is the only reference field the constructor does not check, which is why it gets a
     * presence flag in the parcel and a null test in hashCode.
     */
    @SerializedName("termInDays")
    private Integer termInDays;

    public StakingTermDataAttributes(String name, String description, BigDecimal interestRate, String stakingType,
                                     String region, boolean isEarlyRedeemAllowed, String createdAt, Date updatedAt,
                                     Integer termInDays) {
        // Every check runs before any field is assigned, so a null argument stops construction
        // with nothing stored; the boolean is primitive and termInDays may be null, so neither is
        // checked.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(interestRate, "interestRate");
        Intrinsics.checkNotNullParameter(stakingType, "stakingType");
        Intrinsics.checkNotNullParameter(region, "region");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");

        this.name = name;
        this.description = description;
        this.interestRate = interestRate;
        this.stakingType = stakingType;
        this.region = region;
        this.isEarlyRedeemAllowed = isEarlyRedeemAllowed;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.termInDays = termInDays;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order equals compares them, multiplying the running value
        // by 31 between steps. A field folded in here must also be compared in equals, or two
        // equal instances could hash differently.
        int result = this.name.hashCode() * 31;
        String description = this.description;
        int termHash = 0;
        result = unnamed.UiHelpers.hashStep(description, result, 31);
        BigDecimal interestRate = this.interestRate;
        result = (interestRate.hashCode() + result) * 31;
        String stakingType = this.stakingType;
        result = unnamed.UiHelpers.hashStep(stakingType, result, 31);
        String region = this.region;
        result = unnamed.UiHelpers.hashStep(region, result, 31);
        String createdAt = this.createdAt;
        // true adds 1 and false adds 0 to the running value, which is then multiplied by 31 and
        // passed to hashStep together with createdAt.
        result = unnamed.UiHelpers.hashStep(createdAt, (result + (this.isEarlyRedeemAllowed ? 1 : 0)) * 31, 31);
        Date updatedAt = this.updatedAt;
        result = (result + updatedAt.hashCode()) * 31;
        Integer termInDays = this.termInDays;
        // termInDays is added last, with no final multiply. Null contributes 0, the same as an
        // Integer of 0, so a null term and a 0-day term are told apart only by equals.
        if (termInDays != null) {
            termHash = termInDays.hashCode();
        }
        return result + termHash;
    }

    @Override
    public final String toString() {
        // updatedAt prints through Date.toString, which uses the device's default time zone, and a
        // missing termInDays prints as null.
        return unnamed.UiHelpers.builderOf("StakingTermDataAttributes(name=").append(this.name)
                .append(", description=").append(this.description).append(", interestRate=").append(this.interestRate)
                .append(", stakingType=").append(this.stakingType).append(", region=").append(this.region)
                .append(", isEarlyRedeemAllowed=").append(this.isEarlyRedeemAllowed).append(", createdAt=")
                .append(this.createdAt).append(", updatedAt=").append(this.updatedAt).append(", termInDays=").append(this.termInDays).append(')').toString();
    }

    public final String getName() {
        return this.name;
    }

    public final String getStakingType() {
        return this.stakingType;
    }

    public final Integer getTermInDays() {
        return this.termInDays;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final boolean isEarlyRedeemAllowed() {
        return this.isEarlyRedeemAllowed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StakingTermDataAttributes)) {
            return false;
        }
        StakingTermDataAttributes stakingTermDataAttributes = (StakingTermDataAttributes) obj;
        if (!Intrinsics.areEqual(this.name, stakingTermDataAttributes.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, stakingTermDataAttributes.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.interestRate, stakingTermDataAttributes.interestRate)) {
            return false;
        }
        // Every one of the nine fields must match for true, and these are the same nine fields
        // hashCode folds in.
        if (!Intrinsics.areEqual(this.stakingType, stakingTermDataAttributes.stakingType) ||
                !Intrinsics.areEqual(this.region, stakingTermDataAttributes.region) ||
                this.isEarlyRedeemAllowed != stakingTermDataAttributes.isEarlyRedeemAllowed) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, stakingTermDataAttributes.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedAt, stakingTermDataAttributes.updatedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.termInDays, stakingTermDataAttributes.termInDays)) {
            return false;
        }
        return true;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");

        // Write properties in the order of definition
        parcel.writeString(name);
        parcel.writeString(description);
        // BigDecimal and Date are written as Serializable objects, so the casts in
        // createFromParcel succeed only if the reads stay in this exact order.
        parcel.writeSerializable(interestRate);
        parcel.writeString(stakingType);
        parcel.writeString(region);
        parcel.writeInt(isEarlyRedeemAllowed ? 1 : 0);
        parcel.writeString(createdAt);
        parcel.writeSerializable(updatedAt);
        // A leading int flag shows whether a value follows: 0 means null with nothing after it,
        // and 1 is followed by the unboxed value. For a 30-day term the parcel ends with 1 and
        // then 30.
        if (termInDays == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(termInDays);
        }
    }

    /**
     * Reads the values back in writeToParcel's order and passes them to the public constructor,
     * which runs its null checks again on what was read.
     */
    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Integer termInDays;
            Intrinsics.checkNotNullParameter(parcel, "parcel");

            // Read properties in the order of definition
            String name = parcel.readString();
            String description = parcel.readString();
            BigDecimal interestRate = (BigDecimal) parcel.readSerializable();
            String stakingType = parcel.readString();
            String region = parcel.readString();
            boolean isEarlyRedeemAllowed = parcel.readInt() != 0;
            String createdAt = parcel.readString();
            Date updatedAt = (Date) parcel.readSerializable();
            // The second readInt runs only when the flag is nonzero, matching the two layouts
            // writeToParcel can produce.
            if (parcel.readInt() == 0) {
                termInDays = null;
            } else {
                termInDays = parcel.readInt();
            }

            return new StakingTermDataAttributes(name, description, interestRate, stakingType, region, isEarlyRedeemAllowed, createdAt, updatedAt, termInDays);
        }

        @Override
        public final Object[] newArray(int i) {
            // The new array has the requested length, and every slot starts as null.
            return new StakingTermDataAttributes[i];
        }
    }
}
