/*
 * Holds the listenKey string from a JSON reply and can be passed through a Parcel. The key may be
 * null: the constructor does no check, hashCode maps null to 0, and equals compares with areEqual.
 * The single string is the whole parcel content.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class ListenKeyResponse implements Parcelable {
    public static final Parcelable.Creator<ListenKeyResponse> CREATOR = new ListenKeyResponseCreator();

    @SerializedName("listenKey")
    private String listenKey;

    /**
     * Stores the key as given, null included.
     */
    public ListenKeyResponse(String listenKey) {
        this.listenKey = listenKey;
    }

    @Override
    public final String toString() {
        return unnamed.MiscHelpers.appendAndBuild(unnamed.UiHelpers.builderOf("ListenKeyResponse(listenKey="), listenKey, ')');
    }

    public final String getListenKey() {
        return listenKey;
    }

    @Override
    public final int hashCode() {
        return this.listenKey == null ? 0 : this.listenKey.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ListenKeyResponse))
            return false;
        ListenKeyResponse that = (ListenKeyResponse) other;
        return Intrinsics.areEqual(this.listenKey, that.listenKey);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // writeString accepts null, and readString returns null for it, so a null key survives the
        // round trip.
        out.writeString(listenKey);
    }

    public static final class ListenKeyResponseCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Rebuilds from the one string written by writeToParcel.
            return new ListenKeyResponse(parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ListenKeyResponse[size];
        }
    }
}
