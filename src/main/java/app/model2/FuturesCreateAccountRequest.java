/*
 * Wraps the single region value, sent under JSON key "region", for a futures account creation
 * request, and can be passed through a Parcel. region must be non-null, and equality and hashing
 * depend on it alone, so two requests for the same region are equal and share a hash.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class FuturesCreateAccountRequest implements Parcelable {
    public static final Parcelable.Creator<FuturesCreateAccountRequest> CREATOR = new FuturesCreateAccountRequestCreator();

    @SerializedName("region")
    private String region;

    /**
     * Throws on a null region, so hashCode can call region.hashCode() directly.
     */
    public FuturesCreateAccountRequest(String region) {
        Intrinsics.checkNotNullParameter(region, "region");
        this.region = region;
    }

    @Override
    public final String toString() {
        return unnamed.MiscHelpers.appendAndBuild(unnamed.UiHelpers.builderOf("FuturesCreateAccountRequest(region="), region, ')');
    }

    @Override
    public final int hashCode() {
        // The hash is just the region string's hash, which agrees with equals comparing only
        // region.
        return this.region.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof FuturesCreateAccountRequest))
            return false;
        FuturesCreateAccountRequest that = (FuturesCreateAccountRequest) other;
        return Intrinsics.areEqual(this.region, that.region);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The parcel holds one string. createFromParcel reads it back, and a null there makes the
        // constructor throw.
        out.writeString(region);
    }

    public static final class FuturesCreateAccountRequestCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new FuturesCreateAccountRequest(parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new FuturesCreateAccountRequest[size];
        }
    }
}
