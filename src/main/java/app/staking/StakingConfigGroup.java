/*
 * Groups staking term configurations that share the same two product ids and staking type. It adds
 * an optional list of those terms and a flag for whether only one term is available.
 * StakingConfig.toGroup creates it with just the key fields set, so the flag and term list may be
 * null. As a Parcelable, it writes a presence int for each nullable value, and for the list a
 * presence int, a size and then each StakingConfig record.
 */
package app.staking;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StakingConfigGroup implements Parcelable {
    public static final Parcelable.Creator<StakingConfigGroup> CREATOR = new StakingConfigGroupCreator();
    /**
     * Null, true or false; the parcel keeps null apart from false.
     */
    private Boolean hasSingleTermAvailable;
    private Integer productId1;
    private Integer productId2;
    private String stakingType;
    /**
     * May be null; the parcel writes a lone 0 for null, and for a list a 1 followed by the size,
     * so an empty list comes back empty rather than null.
     */
    private List<StakingConfig> terms;

    public static final class StakingConfigGroupCreator implements Parcelable.Creator<StakingConfigGroup> {
        @Override
        public StakingConfigGroup createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads must follow writeToParcel's order: productId1, productId2, stakingType,
            // hasSingleTermAvailable, then terms.
            Integer productId1 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            Integer productId2 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            String stakingType = parcel.readString();
            Boolean hasSingleTermAvailable = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            ArrayList<StakingConfig> terms = null;
            // A 0 presence int means the list was null; otherwise the size follows and exactly
            // that many StakingConfig records are read.
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                terms = new ArrayList<>(size);
                for (int index = 0; index != size; index++) {
                    terms.add(StakingConfig.CREATOR.createFromParcel(parcel));
                }
            }
            return new StakingConfigGroup(productId1, productId2, stakingType, hasSingleTermAvailable, terms);
        }

        @Override
        public StakingConfigGroup[] newArray(int size) {
            return new StakingConfigGroup[size];
        }
    }

    /**
     * stakingType must be non-null; the ids, the flag and the term list may all be null.
     */
    public StakingConfigGroup(Integer productId1, Integer productId2, String stakingType, Boolean hasSingleTermAvailable, List<StakingConfig> terms) {
        Intrinsics.checkNotNullParameter(stakingType, "stakingType");
        this.productId1 = productId1;
        this.productId2 = productId2;
        this.stakingType = stakingType;
        this.hasSingleTermAvailable = hasSingleTermAvailable;
        this.terms = terms;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean sameProductId1;
        boolean sameProductId2;
        boolean sameStakingType;
        boolean sameHasSingleTermAvailable;
        boolean sameTerms;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StakingConfigGroup)) {
            return false;
        }
        StakingConfigGroup group = (StakingConfigGroup) obj;
        sameProductId1 = Intrinsics.areEqual(this.productId1, group.productId1);
        if (!sameProductId1) {
            return false;
        }
        sameProductId2 = Intrinsics.areEqual(this.productId2, group.productId2);
        if (!sameProductId2) {
            return false;
        }
        sameStakingType = Intrinsics.areEqual(this.stakingType, group.stakingType);
        if (!sameStakingType) {
            return false;
        }
        sameHasSingleTermAvailable = Intrinsics.areEqual(this.hasSingleTermAvailable, group.hasSingleTermAvailable);
        if (!sameHasSingleTermAvailable) {
            return false;
        }
        // List equality is element by element and order-sensitive, so the same terms in another
        // order make the groups unequal.
        sameTerms = Intrinsics.areEqual(this.terms, group.terms);
        return sameTerms;
    }

    public final Boolean getHasSingleTermAvailable() {
        return this.hasSingleTermAvailable;
    }

    public final Integer getProductId1() {
        return this.productId1;
    }

    public final Integer getProductId2() {
        return this.productId2;
    }

    public final String getStakingType() {
        return this.stakingType;
    }

    /**
     * Returns the held list, not a copy, so callers share the same elements.
     */
    public final List<StakingConfig> getTerms() {
        return this.terms;
    }

    @Override
    public final int hashCode() {
        int productId1Hash;
        int productId2Hash;
        Integer productId1 = this.productId1;
        int termsHash = 0;
        if (productId1 == null) {
            productId1Hash = 0;
        } else {
            productId1Hash = productId1.hashCode();
        }
        // Same fields and order as equals, with 31 between steps and 0 for null; for example,
        // productId1 2 and productId2 null give (2*31+0)*31 = 1922 before stakingType is mixed in.
        int hash = productId1Hash * 31;
        Integer productId2 = this.productId2;
        if (productId2 == null) {
            productId2Hash = 0;
        } else {
            productId2Hash = productId2.hashCode();
        }
        int stakingTypeHash = unnamed.UiHelpers.hashStep(this.stakingType, (hash + productId2Hash) * 31, 31);
        Boolean hasSingleTermAvailable = this.hasSingleTermAvailable;
        int flagHash = (stakingTypeHash + (hasSingleTermAvailable == null ? 0 : hasSingleTermAvailable.hashCode())) * 31;
        List<StakingConfig> terms = this.terms;
        if (terms != null) {
            termsHash = terms.hashCode();
        }
        return flagHash + termsHash;
    }

    @Override
    public final String toString() {
        // The text is labelled ConfigDataGroup.
        StringBuilder builder = unnamed.UiHelpers.builderOf("ConfigDataGroup(productId1=");
        builder.append(this.productId1);
        builder.append(", productId2=");
        builder.append(this.productId2);
        builder.append(", stakingType=");
        builder.append(this.stakingType);
        builder.append(", hasSingleTermAvailable=");
        builder.append(this.hasSingleTermAvailable);
        builder.append(", terms=");
        return builder.append(this.terms).append(')').toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        Integer productId1 = this.productId1;
        // Each nullable Integer is written as a presence int: a 1 followed by the value, or a lone
        // 0.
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
        Boolean hasSingleTermAvailable = this.hasSingleTermAvailable;
        if (hasSingleTermAvailable == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1); parcel.writeInt(hasSingleTermAvailable ? 1 : 0);
        }
        List<StakingConfig> terms = this.terms;
        // Returning right after the 0 flag means no size is written for a null list, matching the
        // creator, which reads a size only after a non-zero flag.
        if (terms == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcel.writeInt(terms.size());
        Iterator<StakingConfig> it = terms.iterator();
        while (it.hasNext()) {
            it.next().writeToParcel(parcel, flags);
        }
    }
}
