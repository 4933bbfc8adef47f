/*
 * Wraps one StakingProductData under the JSON key data and forwards equality, hashing, text form
 * and parceling to it. Two products are equal exactly when their data is equal.
 */
package app.staking;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class StakingProduct implements Parcelable {
	public static final Parcelable.Creator<StakingProduct> CREATOR = new StakingProductCreator();
    @SerializedName("data")
    private StakingProductData data = null;
    public StakingProduct(StakingProductData data) {
        // Refusing null here lets hashCode and writeToParcel call data without a check.
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    @Override
    public final String toString() {
        return new StringBuilder("StakingProduct(data=").append(data).append(')').toString();
    }

    public final StakingProductData getData() {
        return data;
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
        if (!(o instanceof StakingProduct)) {
            return false;
        }
        StakingProduct other = (StakingProduct) o;
        if (!Intrinsics.areEqual(data, other.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return data.hashCode();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes only the data's own values and adds no marker for this wrapper. The creator must
        // therefore read a StakingProductData straight from the same position.
        this.data.writeToParcel(out, flags);
    }

    public static final class StakingProductCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads from wherever the parcel currently stands, which inside a Relationships parcel
            // is just after the term's values.
            return new StakingProduct(StakingProductData.CREATOR.createFromParcel(parcel));
        }
        @Override
        public Object[] newArray(int size) {
            return new StakingProduct[size];
        }
    }
}
