/*
 * Request body naming an account and the stablecoin products to convert. Gson serializes it under
 * the keys accountId and products, and it is passed between components as a Parcelable. The parcel
 * holds the account id, then the list size, then each Stablecoin written by its own writeToParcel.
 * The nested Creator reads back in that same order, so the two methods must change together.
 */
package app.convert.usdf;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ConversionRequest implements Parcelable {
    public static final Parcelable.Creator<ConversionRequest> CREATOR = new Creator();

    @SerializedName("accountId")
    private int accountId;

    @SerializedName("products")
    private List<Stablecoin> products;

    public static final class Creator implements Parcelable.Creator<ConversionRequest> {
        @Override
        public final ConversionRequest[] newArray(int i) {
            return new ConversionRequest[i];
        }

        @Override
        public final ConversionRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads follow the order of writeToParcel: account id, count, then that many
            // Stablecoin records. A count of zero gives an empty list.
            int accountId = parcel.readInt();
            int size = parcel.readInt();
            List<Stablecoin> products = new ArrayList<>(size);
            for (int i = 0; i != size; i++) {
                products.add(Stablecoin.CREATOR.createFromParcel(parcel));
            }
            return new ConversionRequest(accountId, products);
        }
    }

    /**
     * products is dereferenced by hashCode and writeToParcel, so it must not be null.
     */
    public ConversionRequest(int accountId, List<Stablecoin> products) {
        this.accountId = accountId;
        this.products = products;
    }

    @Override
    public final String toString() {
        return "USDFConversionRequest(accountId=" + this.accountId + ", products=" + this.products + ')';
    }

    @Override
    public final int hashCode() {
        // Standard two-field hash: for accountId 3 and a list hash of 10 the result is 3*31+10 =
        // 103.
        return (this.accountId * 31) + this.products.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConversionRequest)) {
            return false;
        }
        ConversionRequest conversionRequest = (ConversionRequest) obj;
        if (this.accountId != conversionRequest.accountId) {
            return false;
        }
        return Intrinsics.areEqual(this.products, conversionRequest.products);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.accountId);
        List<Stablecoin> list = this.products;
        out.writeInt(list.size());
        for (Stablecoin stablecoin : list) {
            stablecoin.writeToParcel(out, i);
        }
    }
}
