/*
 * Holds a StakingTermDataAttributes under the JSON key attributes, the innermost wrapper on the
 * term side. Equality, hashing, text form and parceling all defer to those attributes. A term's
 * parcel layout is therefore exactly what StakingTermDataAttributes writes.
 */
package app.staking;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class StakingTermData implements Parcelable {
	public static final Parcelable.Creator<StakingTermData> CREATOR = new StakingTermDataCreator();
    @SerializedName("attributes")
    private StakingTermDataAttributes attributes = null;
    public StakingTermData(StakingTermDataAttributes attributes) {
        // Rejecting null here lets hashCode and writeToParcel call attributes without a check.
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        this.attributes = attributes;
    }

    @Override
    public final String toString() {
        return new StringBuilder("StakingTermData(attributes=").append(attributes).append(')').toString();
    }

    public final StakingTermDataAttributes getAttributes() {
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
        if (!(o instanceof StakingTermData)) {
            return false;
        }
        StakingTermData other = (StakingTermData) o;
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
        // flags pass through unchanged, and nothing is added for this layer itself.
        this.attributes.writeToParcel(out, flags);
    }

    public static final class StakingTermDataCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reading and writing both go to the attribute type, so its own writer and creator
            // decide the field order and must agree with each other.
            return new StakingTermData(StakingTermDataAttributes.CREATOR.createFromParcel(parcel));
        }
        @Override
        public Object[] newArray(int size) {
            return new StakingTermData[size];
        }
    }
}
