/*
 * One product's amount in a conversion, plus a selection flag set by the select-all and update
 * handlers. Gson maps only productId and amount. isSelected is transient, so Gson skips it, but it
 * is still written to the parcel and counted in equals and hashCode. The parcel order is
 * productId, amount, then isSelected as an int of 1 or 0, and the Creator reads in that same
 * order.
 */
package app.convert.usdf;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Stablecoin implements Parcelable {
    public static final Parcelable.Creator<Stablecoin> CREATOR = new Creator();

    @SerializedName("amount")
    private double amount;

    @SerializedName("productId")
    private int productId;
    public transient boolean isSelected;

    public static final class Creator implements Parcelable.Creator<Stablecoin> {
        @Override
        public final Stablecoin[] newArray(int i) {
            return new Stablecoin[i];
        }

        @Override
        public final Stablecoin createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, which matches the constructor's productId,
            // amount, isSelected order.
            return new Stablecoin(parcel.readInt(), parcel.readDouble(), parcel.readInt() != 0);
        }
    }

    public Stablecoin(int productId, double amount, boolean isSelected) {
        this.productId = productId;
        this.amount = amount;
        this.isSelected = isSelected;
    }

    public final int getProductId() {
        return this.productId;
    }

    public final double getAmount() {
        return this.amount;
    }

    /**
     * amount and isSelected are both mutable and both feed equals and hashCode, so List.remove or
     * any search by equals matches on their current values.
     */
    public final void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    public final String toString() {
        return "USDFStablecoin(productId=" + this.productId + ", amount=" + this.amount + ", isSelected=" + this.isSelected + ')';
    }

    @Override
    public final int hashCode() {
        int productId = this.productId * 31;
        long doubleToLongBits = Double.doubleToLongBits(this.amount);
        // For productId 2, an amount hash h and a selected coin the result is (62 + h) * 31 + 1.
        return ((productId + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) * 31) + (this.isSelected ? 1 : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Stablecoin)) {
            return false;
        }
        Stablecoin stablecoin = (Stablecoin) obj;
        if (this.productId != stablecoin.productId) {
            return false;
        }
        // Double.compare makes NaN equal to NaN and keeps 0.0 distinct from -0.0.
        if (Double.compare(this.amount, stablecoin.amount) != 0) {
            return false;
        }
        return this.isSelected == stablecoin.isSelected;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.productId);
        out.writeDouble(this.amount);
        out.writeInt(this.isSelected ? 1 : 0);
    }
}
