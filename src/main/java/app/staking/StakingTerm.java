/*
 * Wraps one StakingTermData under the JSON key data and forwards equality, hashing, text form and
 * parceling to it. Inside a Relationships parcel, this term's values come first, ahead of the
 * product's.
 */
package app.staking;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class StakingTerm implements Parcelable {
	public static final Parcelable.Creator<StakingTerm> CREATOR = new StakingTermCreator();
    @SerializedName("data")
    private StakingTermData data = null;
    public StakingTerm(StakingTermData data) {
        // Null is refused here so hashCode and writeToParcel can call data directly.
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    @Override
    public final String toString() {
        return new StringBuilder("StakingTerm(data=").append(data).append(')').toString();
    }

    public final StakingTermData getData() {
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
        if (!(o instanceof StakingTerm)) {
            return false;
        }
        StakingTerm other = (StakingTerm) o;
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
        // No marker is written for this wrapper; only the data's values enter the parcel.
        this.data.writeToParcel(out, flags);
    }

    public static final class StakingTermCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Must consume exactly what StakingTermData wrote, so that the product's creator that
            // Relationships runs next starts at the right position.
            return new StakingTerm(StakingTermData.CREATOR.createFromParcel(parcel));
        }
        @Override
        public Object[] newArray(int size) {
            return new StakingTerm[size];
        }
    }
}
