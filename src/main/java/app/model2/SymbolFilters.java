/*
 * Describes one filter rule of a trading symbol: a filterType label plus price bounds, tick size,
 * quantity bounds and step size. All seven values are nullable strings mapped from JSON keys of
 * the same names. SymbolInfo picks a filter by comparing filterType and parses the numeric strings
 * when it steps prices and quantities. The class is a Parcelable whose seven strings are written
 * and read in one fixed order. Its equality and hash cover all seven fields and treat null as an
 * ordinary value.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.UiHelpers;
import unnamed.MiscHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class SymbolFilters implements Parcelable {

    public static final Creator<SymbolFilters> CREATOR = new SymbolFiltersCreator();

    /**
     * SymbolInfo compares this by exact string match when it looks for a filter, for example
     * "PRICE_FILTER".
     */
    @SerializedName("filterType")
    private String filterType;

    /**
     * The numbers stay as text; SymbolInfo parses them and treats an unparsable value as absent.
     */
    @SerializedName("maxPrice")
    private String maxPrice;

    @SerializedName("minPrice")
    private String minPrice;

    @SerializedName("tickSize")
    private String tickSize;

    @SerializedName("maxQty")
    private String maxQty;

    @SerializedName("minQty")
    private String minQty;

    @SerializedName("stepSize")
    private String stepSize;

    /**
     * Accepts null for every argument; nothing is parsed or checked here.
     */
    public SymbolFilters(String filterType, String maxPrice, String minPrice, String tickSize, String maxQty, String minQty, String stepSize) {
        this.filterType = filterType;
        this.maxPrice = maxPrice;
        this.minPrice = minPrice;
        this.tickSize = tickSize;
        this.maxQty = maxQty;
        this.minQty = minQty;
        this.stepSize = stepSize;
    }

    @Override
    public final String toString() {
        StringBuilder r = UiHelpers.newBuilderWith("SymbolFilters(filterType=");
        r.append(this.filterType);
        r.append(", maxPrice=");
        r.append(this.maxPrice);
        r.append(", minPrice=");
        r.append(this.minPrice);
        r.append(", tickSize=");
        r.append(this.tickSize);
        r.append(", maxQty=");
        r.append(this.maxQty);
        r.append(", minQty=");
        r.append(this.minQty);
        r.append(", stepSize=");
        // The last field and the closing parenthesis go through MiscHelpers.appendChar, and its
        // result is the string returned.
        return MiscHelpers.appendChar(r, this.stepSize, ')');
    }

    public final String getFilterType() {
        return this.filterType;
    }

    public final String getMaxPrice() {
        return this.maxPrice;
    }

    public final String getMaxQty() {
        return this.maxQty;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getMinPrice() {
        return this.minPrice;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SymbolFilters)) {
            return false;
        }
        SymbolFilters symbolFilters = (SymbolFilters) obj;
        // Each field is compared null-safely, so two filters with the same seven values, nulls
        // included, are equal.
        if (!Intrinsics.areEqual(this.filterType, symbolFilters.filterType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maxPrice, symbolFilters.maxPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minPrice, symbolFilters.minPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tickSize, symbolFilters.tickSize)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maxQty, symbolFilters.maxQty)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minQty, symbolFilters.minQty)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stepSize, symbolFilters.stepSize)) {
            return false;
        }
        return true;
    }

    public final String getMinQty() {
        return this.minQty;
    }

    public final String getStepSize() {
        return this.stepSize;
    }

    @Override
    public final int hashCode() {
        String str = this.filterType;
        int i = 0;
        // Uses the usual 31-based chain over the seven fields in declaration order, with null
        // contributing 0, so a filter whose fields are all null hashes to 0.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.maxPrice;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.minPrice;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.tickSize;
        int hashCode4 = (hashCode3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.maxQty;
        int hashCode5 = (hashCode4 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.minQty;
        int hashCode6 = (hashCode5 + (str6 == null ? 0 : str6.hashCode())) * 31;
        String str7 = this.stepSize;
        if (str7 != null) {
            i = str7.hashCode();
        }
        return hashCode6 + i;
    }

    public final String getTickSize() {
        return this.tickSize;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // This write order must match the argument order in createFromParcel, because a parcel is
        // read back in sequence without field names.
        parcel.writeString(this.filterType);
        parcel.writeString(this.maxPrice);
        parcel.writeString(this.minPrice);
        parcel.writeString(this.tickSize);
        parcel.writeString(this.maxQty);
        parcel.writeString(this.minQty);
        parcel.writeString(this.stepSize);
    }

    public static final class SymbolFiltersCreator implements Creator<SymbolFilters> {
        @Override
        public SymbolFilters createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The seven reads fill the constructor arguments left to right, restoring filterType
            // through stepSize in the order they were written.
            return new SymbolFilters(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public SymbolFilters[] newArray(int i) {
            // Creates an empty array of the given length, as Parcelable creators require.
            return new SymbolFilters[i];
        }
    }
}
