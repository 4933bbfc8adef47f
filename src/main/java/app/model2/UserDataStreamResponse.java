/*
 * Wraps one Gson-decoded message that may carry an account update, an order update and a
 * transaction time, each of which can be absent, and makes it Parcelable. writeToParcel writes a
 * presence flag for each of the three values. When a value is present, it follows the flag inline:
 * the nested object's own parcel data, or a long for the time. UserDataStreamResponseCreator reads
 * each flag and, on a nonzero flag, passes the Parcel straight to the nested type's CREATOR or
 * reads the long. equals and hashCode cover all three values.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import unnamed.UiHelpers;

public final class UserDataStreamResponse implements Parcelable {
    /**
     * Gson fills these from the short JSON keys in the annotations, and a message without one of
     * those keys leaves that field null.
     */
    @SerializedName("a")
    private FuturesAccountUpdate accountUpdate;
    @SerializedName("o")
    private FuturesOrderUpdate orderUpdate;
    @SerializedName("T")
    private Long transactionTime;
    public static final Creator<UserDataStreamResponse> CREATOR = new UserDataStreamResponseCreator();

    public UserDataStreamResponse(FuturesAccountUpdate accountUpdate, FuturesOrderUpdate orderUpdate, Long transactionTime) {
        this.accountUpdate = accountUpdate;
        this.orderUpdate = orderUpdate;
        this.transactionTime = transactionTime;
    }

    public String toString() {
        return UiHelpers.newBuilderWith("UserDataStreamResponse(accountUpdate=")
                .append(accountUpdate)
                .append(", orderUpdate=")
                .append(orderUpdate)
                .append(", transactionTime=")
                .append(transactionTime)
                .append(')')
                .toString();
    }

    /**
     * No class name is written for the nested objects, so the reader must already know their
     * types. The layout is flag, payload, flag, payload, flag, long.
     */
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        FuturesAccountUpdate accountUpdate = this.accountUpdate;
        if (accountUpdate == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // Writes the nested fields directly into this parcel instead of going through
            // writeParcelable, which is why the Creator calls FuturesAccountUpdate.CREATOR itself.
            accountUpdate.writeToParcel(out, flags);
        }

        FuturesOrderUpdate orderUpdate = this.orderUpdate;
        if (orderUpdate == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            orderUpdate.writeToParcel(out, flags);
        }

        Long transactionTime = this.transactionTime;
        if (transactionTime == null) {
            out.writeInt(0);
        } else {
            // An absent time writes only the 0 flag, so null round-trips as null and not as 0.
            out.writeInt(1); out.writeLong(transactionTime);
        }

    }

    public final FuturesAccountUpdate getAccountUpdate() {
        return accountUpdate;
    }

    public final FuturesOrderUpdate getOrderUpdate() {
        return orderUpdate;
    }

    public final Long getTransactionTime() {
        return transactionTime;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The nested updates are compared through their own equals by way of Intrinsics.areEqual, so
     * equality here depends on those classes.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof UserDataStreamResponse) {
                UserDataStreamResponse that = (UserDataStreamResponse) other;
                if (!Intrinsics.areEqual(accountUpdate, that.accountUpdate)) {
                    return false;
                }

                if (!Intrinsics.areEqual(orderUpdate, that.orderUpdate)) {
                    return false;
                }

                if (!Intrinsics.areEqual(transactionTime, that.transactionTime)) {
                    return false;
                }

                return true;
            }

            return false;
        }
    }

    /**
     * Same fold with a multiplier of 31, counting null as 0. With both updates null and a time t,
     * the result is Long.hashCode(t).
     */
    public int hashCode() {
        FuturesAccountUpdate accountUpdate = this.accountUpdate;
        int hash = (accountUpdate == null ? 0 : accountUpdate.hashCode()) * 31;
        FuturesOrderUpdate orderUpdate = this.orderUpdate;
        hash = (hash + (orderUpdate == null ? 0 : orderUpdate.hashCode())) * 31;
        Long transactionTime = this.transactionTime;
        return hash + (transactionTime == null ? 0 : transactionTime.hashCode());
    }

    public static final class UserDataStreamResponseCreator implements Creator {
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Left-to-right argument evaluation keeps each flag read right before its payload.
            // Each nested CREATOR must consume exactly what its writeToParcel produced, or the
            // time read after it gets misaligned data.
            return new UserDataStreamResponse(parcel.readInt() == 0 ? null : (FuturesAccountUpdate) FuturesAccountUpdate.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : (FuturesOrderUpdate) FuturesOrderUpdate.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()));
        }

        /**
         * Gives typed arrays to Parcel helpers that read arrays or lists of this class.
         */
        public Object[] newArray(int size) {
            return new UserDataStreamResponse[size];
        }
    }
}
