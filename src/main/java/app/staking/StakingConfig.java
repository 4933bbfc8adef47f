/*
 * Describes one staking term configuration as parsed from JSON: its id, length in days, rate,
 * caps, dates, up to two linked product ids with per-product user min and max limits, and a
 * staking type. It moves between Android components as a Parcelable. writeToParcel fixes the field
 * order, and the creator must read the fields back in that same order. hasReachedLimit has no JSON
 * annotation and is changed after construction through its setter. toGroup derives a
 * StakingConfigGroup keyed by the two product ids and the staking type.
 */
package app.staking;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class StakingConfig implements Parcelable {
    /**
     * Android finds this static field by name when it rebuilds a StakingConfig from a Parcel.
     */
    public static final Parcelable.Creator<StakingConfig> CREATOR = new StakingConfigCreator();
    @SerializedName("id")
    private int id;
    @SerializedName("terms_in_days")
    private int termInDays;
    @SerializedName("interest_rate")
    private String interestRate;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("start_date")
    private Date startDate;
    @SerializedName("end_date")
    private Date endDate;
    @SerializedName("total_cap")
    private String totalCap;
    @SerializedName("current_cap")
    private String currentCap;
    /**
     * Compared and hashed as a plain number, not as a boolean.
     */
    @SerializedName("active")
    private int active;
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("updated_at")
    private Date updatedAt;
    @SerializedName("product_id1")
    private Integer productId1;
    @SerializedName("product_id2")
    private Integer productId2;
    @SerializedName("staking_type")
    private String stakingType;
    @SerializedName("product1_user_min_limit")
    private String userMinLimit1;
    @SerializedName("product1_user_max_limit")
    private String userMaxLimit1;
    @SerializedName("product2_user_min_limit")
    private String userMinLimit2;
    @SerializedName("product2_user_max_limit")
    private String userMaxLimit2;
    /**
     * Carries no JSON annotation; it starts as whatever the constructor or parcel supplies and is
     * updated through setHasReachedLimit.
     */
    private Boolean hasReachedLimit;

    public static final class StakingConfigCreator implements Parcelable.Creator<StakingConfig> {
        @Override
        public StakingConfig createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so these reads consume the parcel in exactly
            // the order writeToParcel wrote it. Each nullable Integer or Boolean is a presence
            // int, 0 for null, optionally followed by its value: a false hasReachedLimit arrives
            // as 1 then 0 and becomes Boolean.FALSE, while null arrives as a single 0.
            return new StakingConfig(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(),
                    parcel.readString(), (Date) parcel.readSerializable(), (Date) parcel.readSerializable(),
                    parcel.readString(), parcel.readString(), parcel.readInt(), (Date) parcel.readSerializable(),
                    (Date) parcel.readSerializable(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
                    parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0));
        }

        @Override
        public StakingConfig[] newArray(int size) {
            return new StakingConfig[size];
        }
    }

    /**
     * interestRate, name, totalCap and stakingType must be non-null or the Kotlin checks throw;
     * every other reference field may be null.
     */
    public StakingConfig(int id, int termInDays, String interestRate, String name, String description, Date startDate, Date endDate, String totalCap, String currentCap, int active, Date createdAt, Date updatedAt, Integer productId1, Integer productId2, String stakingType, String userMinLimit1, String userMaxLimit1, String userMinLimit2, String userMaxLimit2, Boolean hasReachedLimit) {
        Intrinsics.checkNotNullParameter(interestRate, "interestRate");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(totalCap, "totalCap");
        Intrinsics.checkNotNullParameter(stakingType, "stakingType");
        this.id = id;
        this.termInDays = termInDays;
        this.interestRate = interestRate;
        this.name = name;
        this.description = description;
        this.startDate = startDate;
        this.endDate = endDate;
        this.totalCap = totalCap;
        this.currentCap = currentCap;
        this.active = active;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.productId1 = productId1;
        this.productId2 = productId2;
        this.stakingType = stakingType;
        this.userMinLimit1 = userMinLimit1;
        this.userMaxLimit1 = userMaxLimit1;
        this.userMinLimit2 = userMinLimit2;
        this.userMaxLimit2 = userMaxLimit2;
        this.hasReachedLimit = hasReachedLimit;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean sameInterestRate;
        boolean sameName;
        boolean sameDescription;
        boolean sameStartDate;
        boolean sameEndDate;
        boolean sameTotalCap;
        boolean sameCurrentCap;
        boolean sameCreatedAt;
        boolean sameUpdatedAt;
        boolean sameProductId1;
        boolean sameProductId2;
        boolean sameStakingType;
        boolean sameUserMinLimit1;
        boolean sameUserMaxLimit1;
        boolean sameUserMinLimit2;
        boolean sameUserMaxLimit2;
        boolean sameHasReachedLimit;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StakingConfig)) {
            return false;
        }
        StakingConfig config = (StakingConfig) obj;
        // All twenty fields take part, hasReachedLimit included, so two configs that differ only
        // in that flag are not equal.
        if (this.id != config.id) {
            return false;
        }
        if (this.termInDays != config.termInDays) {
            return false;
        }
        // String and date fields use null-aware equality, so two nulls match, and Dates compare by
        // their millisecond value.
        sameInterestRate = Intrinsics.areEqual(this.interestRate, config.interestRate);
        if (!sameInterestRate) {
            return false;
        }
        sameName = Intrinsics.areEqual(this.name, config.name);
        if (!sameName) {
            return false;
        }
        sameDescription = Intrinsics.areEqual(this.description, config.description);
        if (!sameDescription) {
            return false;
        }
        sameStartDate = Intrinsics.areEqual(this.startDate, config.startDate);
        if (!sameStartDate) {
            return false;
        }
        sameEndDate = Intrinsics.areEqual(this.endDate, config.endDate);
        if (!sameEndDate) {
            return false;
        }
        sameTotalCap = Intrinsics.areEqual(this.totalCap, config.totalCap);
        if (!sameTotalCap) {
            return false;
        }
        sameCurrentCap = Intrinsics.areEqual(this.currentCap, config.currentCap);
        if (!sameCurrentCap) {
            return false;
        }
        if (this.active != config.active) {
            return false;
        }
        sameCreatedAt = Intrinsics.areEqual(this.createdAt, config.createdAt);
        if (!sameCreatedAt) {
            return false;
        }
        sameUpdatedAt = Intrinsics.areEqual(this.updatedAt, config.updatedAt);
        if (!sameUpdatedAt) {
            return false;
        }
        sameProductId1 = Intrinsics.areEqual(this.productId1, config.productId1);
        if (!sameProductId1) {
            return false;
        }
        sameProductId2 = Intrinsics.areEqual(this.productId2, config.productId2);
        if (!sameProductId2) {
            return false;
        }
        sameStakingType = Intrinsics.areEqual(this.stakingType, config.stakingType);
        if (!sameStakingType) {
            return false;
        }
        sameUserMinLimit1 = Intrinsics.areEqual(this.userMinLimit1, config.userMinLimit1);
        if (!sameUserMinLimit1) {
            return false;
        }
        sameUserMaxLimit1 = Intrinsics.areEqual(this.userMaxLimit1, config.userMaxLimit1);
        if (!sameUserMaxLimit1) {
            return false;
        }
        sameUserMinLimit2 = Intrinsics.areEqual(this.userMinLimit2, config.userMinLimit2);
        if (!sameUserMinLimit2) {
            return false;
        }
        sameUserMaxLimit2 = Intrinsics.areEqual(this.userMaxLimit2, config.userMaxLimit2);
        if (!sameUserMaxLimit2) {
            return false;
        }
        sameHasReachedLimit = Intrinsics.areEqual(this.hasReachedLimit, config.hasReachedLimit);
        return sameHasReachedLimit;
    }

    public final int getActive() {
        return this.active;
    }

    /**
     * May be null; unlike totalCap, the constructor does not check it.
     */
    public final String getCurrentCap() {
        return this.currentCap;
    }

    /**
     * Three states, null, true and false; the parcel keeps null distinct from false.
     */
    public final Boolean getHasReachedLimit() {
        return this.hasReachedLimit;
    }

    public final int getId() {
        return this.id;
    }

    /**
     * Kept as text, so equality is by exact string: "5" and "5.0" differ.
     */
    public final String getInterestRate() {
        return this.interestRate;
    }

    /**
     * Either product id may be null; both flow unchanged into toGroup.
     */
    public final Integer getProductId1() {
        return this.productId1;
    }

    public final Integer getProductId2() {
        return this.productId2;
    }

    /**
     * Non-null when built through the constructor, which checks it; toGroup passes it on and
     * StakingConfigGroup checks it again.
     */
    public final String getStakingType() {
        return this.stakingType;
    }

    public final int getTermInDays() {
        return this.termInDays;
    }

    /**
     * Non-null when built through the constructor; kept as text like the other cap and limit
     * fields.
     */
    public final String getTotalCap() {
        return this.totalCap;
    }

    /**
     * The four limits are strings that may be null; as the JSON keys show, the 1 and 2 suffixes
     * pair them with productId1 and productId2.
     */
    public final String getUserMaxLimit1() {
        return this.userMaxLimit1;
    }

    public final String getUserMaxLimit2() {
        return this.userMaxLimit2;
    }

    public final String getUserMinLimit1() {
        return this.userMinLimit1;
    }

    public final String getUserMinLimit2() {
        return this.userMinLimit2;
    }

    @Override
    public final int hashCode() {
        // Mixes the same twenty fields as equals, in the same order; each step adds a field's hash
        // and multiplies by 31, and a null field adds 0. For example, id 1 and termInDays 30 start
        // the chain at (1*31+30)*31 = 1891.
        int hash = ((this.id * 31) + this.termInDays) * 31;
        hash = unnamed.UiHelpers.hashStep(this.interestRate, hash, 31);
        hash = unnamed.UiHelpers.hashStep(this.name, hash, 31);
        String description = this.description;
        // description, the dates and the other nullable fields are null-checked inline here, while
        // interestRate, name, totalCap and stakingType go through the helper call.
        hash = (hash + (description == null ? 0 : description.hashCode())) * 31;
        Date startDate = this.startDate;
        hash = (hash + (startDate == null ? 0 : startDate.hashCode())) * 31;
        Date endDate = this.endDate;
        hash = (hash + (endDate == null ? 0 : endDate.hashCode())) * 31;
        hash = unnamed.UiHelpers.hashStep(this.totalCap, hash, 31);
        String currentCap = this.currentCap;
        // active joins the chain as its raw int value right after currentCap.
        hash = (((hash + (currentCap == null ? 0 : currentCap.hashCode())) * 31) + this.active) * 31;
        Date createdAt = this.createdAt;
        hash = (hash + (createdAt == null ? 0 : createdAt.hashCode())) * 31;
        Date updatedAt = this.updatedAt;
        hash = (hash + (updatedAt == null ? 0 : updatedAt.hashCode())) * 31;
        Integer productId1 = this.productId1;
        hash = (hash + (productId1 == null ? 0 : productId1.hashCode())) * 31;
        Integer productId2 = this.productId2;
        hash = (hash + (productId2 == null ? 0 : productId2.hashCode())) * 31;
        hash = unnamed.UiHelpers.hashStep(this.stakingType, hash, 31);
        String userMinLimit1 = this.userMinLimit1;
        hash = (hash + (userMinLimit1 == null ? 0 : userMinLimit1.hashCode())) * 31;
        String userMaxLimit1 = this.userMaxLimit1;
        hash = (hash + (userMaxLimit1 == null ? 0 : userMaxLimit1.hashCode())) * 31;
        String userMinLimit2 = this.userMinLimit2;
        hash = (hash + (userMinLimit2 == null ? 0 : userMinLimit2.hashCode())) * 31;
        String userMaxLimit2 = this.userMaxLimit2;
        hash = (hash + (userMaxLimit2 == null ? 0 : userMaxLimit2.hashCode())) * 31;
        Boolean hasReachedLimit = this.hasReachedLimit;
        return hash + (hasReachedLimit != null ? hasReachedLimit.hashCode() : 0);
    }

    /**
     * Because hasReachedLimit is part of equals and hashCode, changing it on an instance held as a
     * key in a hash-based set or map leaves it filed under its old hash.
     */
    public final void setHasReachedLimit(Boolean hasReachedLimit) {
        this.hasReachedLimit = hasReachedLimit;
    }

    /**
     * The group gets only the product ids and staking type, and its single-term flag and term list
     * start as null; for example, products 3 and null with type "fixed" give a group of (3, null,
     * "fixed", null, null).
     */
    public final StakingConfigGroup toGroup() {
        return new StakingConfigGroup(this.productId1, this.productId2, this.stakingType, null, null);
    }

    @Override
    public final String toString() {
        // The text is labelled ConfigData, not StakingConfig.
        StringBuilder builder = unnamed.UiHelpers.builderOf("ConfigData(id=");
        builder.append(this.id);
        builder.append(", termInDays=");
        builder.append(this.termInDays);
        builder.append(", interestRate=");
        builder.append(this.interestRate);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", startDate=");
        builder.append(this.startDate);
        builder.append(", endDate=");
        builder.append(this.endDate);
        builder.append(", totalCap=");
        builder.append(this.totalCap);
        builder.append(", currentCap=");
        builder.append(this.currentCap);
        builder.append(", active=");
        builder.append(this.active);
        builder.append(", createdAt=");
        builder.append(this.createdAt);
        builder.append(", updatedAt=");
        builder.append(this.updatedAt);
        builder.append(", productId1=");
        builder.append(this.productId1);
        builder.append(", productId2=");
        builder.append(this.productId2);
        builder.append(", stakingType=");
        builder.append(this.stakingType);
        builder.append(", userMinLimit1=");
        builder.append(this.userMinLimit1);
        builder.append(", userMaxLimit1=");
        builder.append(this.userMaxLimit1);
        builder.append(", userMinLimit2=");
        builder.append(this.userMinLimit2);
        builder.append(", userMaxLimit2=");
        builder.append(this.userMaxLimit2);
        builder.append(", hasReachedLimit=");
        builder.append(this.hasReachedLimit);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // This order is the parcel format, and the creator reads the same sequence, so adding or
        // moving a field needs the same change in both places.
        parcel.writeInt(this.id);
        parcel.writeInt(this.termInDays);
        parcel.writeString(this.interestRate);
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        // Dates go through Java serialization, and the creator casts them back to Date.
        parcel.writeSerializable(this.startDate);
        parcel.writeSerializable(this.endDate);
        parcel.writeString(this.totalCap);
        parcel.writeString(this.currentCap);
        parcel.writeInt(this.active);
        parcel.writeSerializable(this.createdAt);
        parcel.writeSerializable(this.updatedAt);
        Integer productId1 = this.productId1;
        // A leading 1 or 0 marks whether a value follows, since a Parcel int cannot hold null.
        if (productId1 == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1); parcel.writeInt(productId1);
        }
        Integer productId2 = this.productId2;
        if (productId2 == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1); parcel.writeInt(productId2);
        }
        parcel.writeString(this.stakingType);
        parcel.writeString(this.userMinLimit1);
        parcel.writeString(this.userMaxLimit1);
        parcel.writeString(this.userMinLimit2);
        parcel.writeString(this.userMaxLimit2);
        Boolean hasReachedLimit = this.hasReachedLimit;
        if (hasReachedLimit == null) {
            parcel.writeInt(0);
        } else {
            // The flag value is written as a second int, 1 for true and 0 for false.
            parcel.writeInt(1); parcel.writeInt(hasReachedLimit ? 1 : 0);
        }
    }
}
