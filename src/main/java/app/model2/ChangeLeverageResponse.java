/*
 * Holds a single integer leverage value that Gson reads from the "leverage" key and that Android
 * passes between components as a Parcelable. writeToParcel and the creator's createFromParcel each
 * move just that one int, so they must stay in step. Equality, hashing and the text form all
 * depend only on that int.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

public final class ChangeLeverageResponse implements Parcelable {
    public static final Parcelable.Creator<ChangeLeverageResponse> CREATOR = new ChangeLeverageResponseCreator();
    @com.google.gson.annotations.SerializedName("leverage")
    private int leverage;

    public ChangeLeverageResponse(int leverage) {
        this.leverage = leverage;
    }

    /**
     * Android finds this creator through the static CREATOR field. It rebuilds an instance from
     * the one int that writeToParcel wrote.
     */
    public static final class ChangeLeverageResponseCreator implements Parcelable.Creator<ChangeLeverageResponse> {
        @Override
        public ChangeLeverageResponse createFromParcel(Parcel parcel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ChangeLeverageResponse(parcel.readInt());
        }

        @Override
        public ChangeLeverageResponse[] newArray(int size) {
            return new ChangeLeverageResponse[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public final int hashCode() {
        // Returns the int itself, so two equal responses always hash alike. For example, leverage
        // 10 hashes to 10.
        return this.leverage;
    }

    @Override
    public final String toString() {
        StringBuilder v2 = unnamed.UiHelpers.builderOf("ChangeLeverageResponse(leverage=");
        return v2.append(this.leverage).append(')').toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.leverage);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ChangeLeverageResponse) && this.leverage == ((ChangeLeverageResponse) obj).leverage;
    }
}
