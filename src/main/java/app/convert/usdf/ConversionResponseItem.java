/*
 * Result of converting one product: its id, the amount, a success flag and a reason text. Gson
 * maps them from productId, amount, result and reason, and the class is Parcelable. writeToParcel
 * stores them in that order with the flag as an int of 1 or 0, and the Creator reads them back in
 * the same order.
 */
package app.convert.usdf;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ConversionResponseItem implements Parcelable {
    public static final Parcelable.Creator<ConversionResponseItem> CREATOR = new Creator();

    @SerializedName("amount")
    private double amount;

    @SerializedName("productId")
    private int productId;

    @SerializedName("reason")
    private String reason;

    @SerializedName("result")
    private boolean result;

    public static final class Creator implements Parcelable.Creator<ConversionResponseItem> {
        @Override
        public final ConversionResponseItem[] newArray(int i) {
            return new ConversionResponseItem[i];
        }

        @Override
        public final ConversionResponseItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the four reads happen in the written
            // order and line up with the constructor's productId, amount, result, reason
            // parameters.
            return new ConversionResponseItem(parcel.readInt(), parcel.readDouble(), parcel.readInt() != 0, parcel.readString());
        }
    }

    /**
     * reason must be non-null; the check throws before any field is set.
     */
    public ConversionResponseItem(int productId, double amount, boolean result, String reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.productId = productId;
        this.amount = amount;
        this.result = result;
        this.reason = reason;
    }

    @Override
    public final String toString() {
        return "USDFConversionResponseItem(productId=" + this.productId + ", amount=" + this.amount + ", result=" + this.result + ", reason=" + this.reason + ')';
    }

    @Override
    public final int hashCode() {
        int productId = this.productId * 31;
        long doubleToLongBits = Double.doubleToLongBits(this.amount);
        // The amount is folded by XOR-ing the high and low halves of its bit pattern, the same mix
        // Double.hashCode uses. Each field is then combined with the usual multiply-by-31 chain.
        return ((((productId + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) * 31) + (this.result ? 1 : 0)) * 31) + this.reason.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConversionResponseItem)) {
            return false;
        }
        ConversionResponseItem conversionResponseItem = (ConversionResponseItem) obj;
        if (this.productId != conversionResponseItem.productId) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(this.amount, conversionResponseItem.amount) != 0) {
            return false;
        }
        if (this.result != conversionResponseItem.result) {
            return false;
        }
        return Intrinsics.areEqual(this.reason, conversionResponseItem.reason);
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
        out.writeInt(this.result ? 1 : 0);
        out.writeString(this.reason);
    }
}
