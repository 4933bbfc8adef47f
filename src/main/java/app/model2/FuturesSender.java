/*
 * Carries a futures transfer request: user, account and product ids plus an amount. Gson
 * serializes it under the annotated keys, and it also works as an Android Parcelable.
 * writeToParcel puts the three ints and then the double, and the creator reads them back in that
 * same order, so the two must be changed together.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class FuturesSender implements Parcelable {

    public static final Parcelable.Creator<FuturesSender> CREATOR = new FuturesSenderCreator();
    @SerializedName(value = "userId")
    private int userId;
    @SerializedName(value = "accountId")
    private int accountId;
    @SerializedName(value = "productId")
    private int productId;
    @SerializedName(value = "amount")
    private double amount;

    public FuturesSender(int userId, int accountId, int productId, double amount) {
        this.userId = userId;
        this.accountId = accountId;
        this.productId = productId;
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "FuturesSender(userId=" + this.userId + ", accountId=" + this.accountId + ", productId=" + this.productId + ", amount=" + this.amount + ')';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FuturesSender)) {
            return false;
        }
        FuturesSender futuresSender = (FuturesSender) o;
        if (this.userId != futuresSender.userId) {
            return false;
        } else if (this.accountId != futuresSender.accountId) {
            return false;
        } else if (this.productId != futuresSender.productId) {
            return false;
        }
        // Double.compare is used instead of == so that two NaN amounts count as equal while 0.0
        // and -0.0 do not, which matches the bit-based hash below.
        return Double.compare(this.amount, futuresSender.amount) == 0;
    }

    @Override
    public int hashCode() {
        int userId = this.userId;
        int accountId = this.accountId;
        int productId = this.productId;
        // Folds the 64-bit pattern into an int the way Double.hashCode does. For amount 1.0 the
        // bits are 0x3FF0000000000000 and the result is 0x3FF00000.
        long amountBits = Double.doubleToLongBits(this.amount);
        int amountHash = (int) (amountBits ^ (amountBits >>> 32));
        return ((userId * 31 + accountId) * 31 + productId) * 31 + amountHash;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.userId);
        parcel.writeInt(this.accountId);
        parcel.writeInt(this.productId);
        parcel.writeDouble(this.amount);
    }

    public static final class FuturesSenderCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            FuturesSender futuresSender;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads consume userId, accountId,
            // productId and amount in the order writeToParcel wrote them.
            futuresSender = new FuturesSender(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readDouble());
            return futuresSender;
        }

        @Override
        public final Object[] newArray(int size) {
            return new FuturesSender[size];
        }
    }
}
