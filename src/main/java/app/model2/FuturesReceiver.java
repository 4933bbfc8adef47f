/*
 * Pairs a user id with an account id, read from JSON and passed between Android components as a
 * Parcelable. The two ints are written and read in the same order, userId first, and both take
 * part in equals and hashCode.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class FuturesReceiver implements Parcelable {

    @SerializedName("userId")
    private int userId = 0;

    @SerializedName("accountId")
    private int accountId = 0;

    public static final Parcelable.Creator<FuturesReceiver> CREATOR = new FuturesReceiverCreator();

    public static final class FuturesReceiverCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Reads must follow writeToParcel's order: the first int becomes userId and the second
            // becomes accountId. Left-to-right argument evaluation keeps that order.
            FuturesReceiver futuresReceiver = new FuturesReceiver(in.readInt(), in.readInt());
            return futuresReceiver;
        }

        @Override
        public final Object[] newArray(int size) {
            return new FuturesReceiver[size];
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FuturesReceiver(userId=");
        sb.append(this.userId);
        sb.append(", accountId=");
        sb.append(this.accountId);
        sb.append(')');
        return sb.toString();
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FuturesReceiver)) {
            return false;
        }

        FuturesReceiver futuresReceiver = (FuturesReceiver) other;
        if (this.userId != futuresReceiver.userId) {
            return false;
        }

        if (this.accountId != futuresReceiver.accountId) {
            return false;
        }

        return true;
    }
    @Override
    public final int hashCode() {
        // Example: userId 5 and accountId 7 give 5*31+7 = 162. Large ids wrap around in int
        // arithmetic without error.
        return (this.userId * 31) + this.accountId;
    }
    public FuturesReceiver(int userId, int accountId) {
        this.userId = userId;
        this.accountId = accountId;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.userId);
        out.writeInt(this.accountId);
    }
}
