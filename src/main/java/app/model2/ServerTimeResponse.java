/*
 * Holds the serverTime value from a JSON reply as a nullable Long and can be passed through a
 * Parcel. Parcel has no nullable long, so writeToParcel first writes a presence flag, and the
 * creator reads that flag to decide whether a long follows. Equality and hashing compare the boxed
 * value and treat null as its own value.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import unnamed.MiscHelpers;

public final class ServerTimeResponse implements Parcelable {
    public static final Parcelable.Creator<ServerTimeResponse> CREATOR = new ServerTimeResponseCreator();

    /**
     * Boxed Long, so an absent time stays null instead of turning into 0.
     */
    @SerializedName("serverTime")
    private Long serverTime;

    public ServerTimeResponse(Long serverTime) {
        this.serverTime = serverTime;
    }

    public final Long getServerTime() {
        return this.serverTime;
    }

    @Override
    public final String toString() {
        // The prefix reads "ServerTime(", not the class name.
        return MiscHelpers.newBuilder("ServerTime(serverTime=").append(this.serverTime).append(')').toString();
    }

    @Override
    public final int hashCode() {
        // A null time hashes to 0; otherwise Long.hashCode folds the two 32-bit halves together.
        return this.serverTime == null ? 0 : this.serverTime.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ServerTimeResponse)) {
            return false;
        } else {
            ServerTimeResponse that = (ServerTimeResponse) other;
            return Intrinsics.areEqual(this.serverTime, that.serverTime);
        }
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's marshaled representation.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        Long serverTime = this.serverTime;
        // For a null time only the flag 0 is written, with no long after it.
        if (serverTime == null) {
            out.writeInt(0);
        } else {
            // A present time writes flag 1 and then the value: 1000 becomes int 1 followed by long
            // 1000.
            out.writeInt(1); out.writeLong(serverTime);
        }

    }

    public static final class ServerTimeResponseCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the flag before anything else. 0 gives null without reading a long, and any
            // other value reads the following long; reading in another order would misalign the
            // parcel.
            return new ServerTimeResponse(parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()));
        }

        @Override
        public final Object[] newArray(int size) {
            return new ServerTimeResponse[size];
        }
    }
}
