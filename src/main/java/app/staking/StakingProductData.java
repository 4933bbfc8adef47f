/*
 * Sits between StakingProduct and StakingProductAttributes, holding the attributes under the JSON
 * key attributes. Equality, hashing, text form and parceling all forward to those attributes. A
 * round trip through a Parcel therefore writes and reads exactly the attribute values and nothing
 * for this layer.
 */
package app.staking;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class StakingProductData implements Parcelable {
	public static final Parcelable.Creator<StakingProductData> CREATOR = new StakingProductDataCreator();
    @SerializedName("attributes")
    private StakingProductAttributes attributes = null;
    public StakingProductData(StakingProductAttributes attributes) {
        // Null is refused so hashCode and writeToParcel can use attributes without a check.
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        this.attributes = attributes;
    }

    @Override
    public final String toString() {
        return new StringBuilder("StakingProductData(attributes=").append(attributes).append(')').toString();
    }

    public final StakingProductAttributes getAttributes() {
        return attributes;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StakingProductData)) {
            return false;
        }
        StakingProductData other = (StakingProductData) o;
        if (!Intrinsics.areEqual(attributes, other.attributes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return attributes.hashCode();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // flags pass through unchanged, so the attributes see the same write options as the
        // caller.
        this.attributes.writeToParcel(out, flags);
    }

    public static final class StakingProductDataCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads from where StakingProduct's creator handed over the parcel, which is the start
            // of the attribute values.
            return new StakingProductData(StakingProductAttributes.CREATOR.createFromParcel(parcel));
        }
        @Override
        public Object[] newArray(int size) {
            return new StakingProductData[size];
        }
    }
}
