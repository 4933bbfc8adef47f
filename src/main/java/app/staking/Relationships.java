/*
 * Pairs a staking term with a staking product, read from the JSON keys stakingTerm and
 * stakingProduct, and carries the pair across Android components as a Parcelable. writeToParcel
 * has each part write itself in turn, with no tags between them. RelationshipsCreator rebuilds the
 * pair by running each part's CREATOR on the same parcel in that same order.
 */
package app.staking;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Relationships implements Parcelable {
	/**
	 * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<Relationships> CREATOR = new RelationshipsCreator();
    @SerializedName("stakingTerm")
    private StakingTerm stakingTerm = null;
    @SerializedName("stakingProduct")
    private StakingProduct stakingProduct = null;
	/**
	 * Both parts are null-checked here; hashCode and writeToParcel dereference both fields
	 * directly.
	 */
	public Relationships(StakingTerm stakingTerm, StakingProduct stakingProduct) {
		Intrinsics.checkNotNullParameter(stakingTerm, "stakingTerm");
		Intrinsics.checkNotNullParameter(stakingProduct, "stakingProduct");
		this.stakingTerm = stakingTerm;
		this.stakingProduct = stakingProduct;
	}

    @Override
    public final String toString() {
        return new StringBuilder("Relationships(stakingTerm=").append(stakingTerm).append(", stakingProduct=")
                .append(stakingProduct).append(')').toString();
    }

	public final StakingProduct getStakingProduct() {
		return stakingProduct;
	}
	public final StakingTerm getStakingTerm() {
		return stakingTerm;
	}
	@Override
    public int describeContents() {
        // Zero reports that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Relationships)) {
            return false;
        }
        Relationships other = (Relationships) o;
        if (!Intrinsics.areEqual(stakingTerm, other.stakingTerm)) {
            return false;
        }
        if (!Intrinsics.areEqual(stakingProduct, other.stakingProduct)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return stakingTerm.hashCode() * 31 + stakingProduct.hashCode();
    }

	@Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The term must be written before the product, because the parcel carries no field names
        // and the creator reads the term first.
        this.stakingTerm.writeToParcel(out, flags);
        this.stakingProduct.writeToParcel(out, flags);
    }

    public static final class RelationshipsCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Relationships(StakingTerm.CREATOR.createFromParcel(parcel), StakingProduct.CREATOR.createFromParcel(parcel));
        }
        @Override
        public Object[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the Parcel
            // machinery to fill.
            return new Relationships[size];
        }
    }
}
