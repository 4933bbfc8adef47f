/*
 * Wraps a single nullable LeverageUpdate, which Gson reads from the "ac" key, and delegates
 * equality, hashing and parceling to it. In the parcel, the nested update is preceded by a 1, or
 * replaced by a lone 0 when it is null. The creator reads that flag to decide whether to call
 * LeverageUpdate.CREATOR.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LeverageStreamResponse implements Parcelable {
    public static final android.os.Parcelable.Creator<LeverageStreamResponse> CREATOR = new LeverageStreamResponseCreator();
    @SerializedName("ac")
    private LeverageUpdate leverageUpdate;

    public LeverageStreamResponse(LeverageUpdate leverageUpdate) {
        this.leverageUpdate = leverageUpdate;
    }

    public final LeverageUpdate getLeverageUpdate() {
        return leverageUpdate;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The type check runs first, so the cast is reached only for a LeverageStreamResponse, and
        // a null update on both sides counts as equal.
        if ((other instanceof LeverageStreamResponse) && Intrinsics.areEqual(this.leverageUpdate, ((LeverageStreamResponse) other).leverageUpdate)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        LeverageUpdate leverageUpdate = this.leverageUpdate;
        // With one field, the hash is just that field's hash, without the 31 multiplier used
        // elsewhere, and a null update hashes to 0.
        if (leverageUpdate == null) {
            return 0;
        }
        return leverageUpdate.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = unnamed.UiHelpers.builderOf("LeverageStreamResponse(leverageUpdate=");
        builder.append(this.leverageUpdate);
        builder.append(')');
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        LeverageUpdate leverageUpdate = this.leverageUpdate;
        if (leverageUpdate == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // The update writes its own fields right after the flag, so the reader must call
            // LeverageUpdate.CREATOR at that exact position.
            leverageUpdate.writeToParcel(out, flags);
        }
    }

    public static final class LeverageStreamResponseCreator implements android.os.Parcelable.Creator<LeverageStreamResponse> {
        @Override // android.os.Parcelable.Creator
        public final LeverageStreamResponse createFromParcel(Parcel parcel) {
            LeverageUpdate leverageUpdate;
            if (parcel.readInt() == 0) {
                leverageUpdate = null;
            } else {
                leverageUpdate = LeverageUpdate.CREATOR.createFromParcel(parcel);
            }
            return new LeverageStreamResponse(leverageUpdate);
        }

        @Override // android.os.Parcelable.Creator
        public final LeverageStreamResponse[] newArray(int size) {
            return new LeverageStreamResponse[size];
        }
    }
}
