/*
 * Describes a tradable symbol with its precisions, quote asset, status, contract type and a list
 * of SymbolFilters, and turns those filters into stepping rules. The price methods find the first
 * PRICE_FILTER and move a price by one tickSize, bounded below by zero or above by maxPrice. The
 * quantity methods find the first filter of a type the caller passes in and move by one stepSize,
 * bounded by minQty or maxQty. Each stepping method returns a fixed-decimal string, or "0.0" when
 * the list is null or has no matching filter. As a Parcelable, the object writes its nullable
 * values behind presence flags.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.util.AppHelpers;

public final class SymbolInfo implements Parcelable {

    public static final Creator<SymbolInfo> CREATOR = new SymbolInfoCreator();

    @SerializedName("symbol")
    private String symbol;

    /**
     * pricePrecision is stored and parcelled, but the price methods take their decimals from
     * tickSize instead.
     */
    @SerializedName("pricePrecision")
    private Integer pricePrecision;

    @SerializedName("quantityPrecision")
    private Integer quantityPrecision;

    /**
     * The list is searched in order, so when several filters share a type only the first is used.
     */
    @SerializedName("filters")
    private List<SymbolFilters> filters;

    @SerializedName("quoteAsset")
    private String quoteAsset;

    @SerializedName("status")
    private String status;

    @SerializedName("contractType")
    private String contractType;

    /**
     * status and contractType must be non-null or this throws; the other five arguments may be
     * null.
     */
    public SymbolInfo(String symbol, Integer pricePrecision, Integer quantityPrecision, List<SymbolFilters> filters, String quoteAsset, String status, String contractType) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(contractType, "contractType");
        this.symbol = symbol;
        this.pricePrecision = pricePrecision;
        this.quantityPrecision = quantityPrecision;
        this.filters = filters;
        this.quoteAsset = quoteAsset;
        this.status = status;
        this.contractType = contractType;
    }

    /**
     * Moves a price down by one tickSize, never below zero. It prints the result with the decimal
     * count AppHelpers.countDecimals gives for tickSize. With tickSize "0.01" and price = 0.005, 0.005
     * - 0.01 is negative, so the result is 0.
     */
    public final String decreasePrice(double price) {
        double tick;
        int decimals;
        double result;
        // With no filter list the method skips all the work below and returns "0.0".
        List<SymbolFilters> list = this.filters;
        if (list != null) {
            Iterator<SymbolFilters> iterator = list.iterator();
            Object obj;
            // first filter of type PRICE_FILTER, or null
            while (true) {
                if (!iterator.hasNext()) {
                    obj = null;
                    break;
                }
                obj = iterator.next();
                if (Intrinsics.areEqual(((SymbolFilters) obj).getFilterType(), "PRICE_FILTER")) {
                    break;
                }
            }
            SymbolFilters symbolFilters = (SymbolFilters) obj;
            if (symbolFilters == null) {
                // Without a PRICE_FILTER there is no tick to step by, so the fixed "0.0" is
                // returned.
                return "0.0";
            }
            String tickSize = symbolFilters.getTickSize();
            if (tickSize != null) {
                // The tick size sets how many decimals the result has; without one the price is
                // printed with none.
                decimals = AppHelpers.countDecimals(tickSize);
            } else {
                decimals = 0;
            }
            String minPrice = symbolFilters.getMinPrice();
            if (minPrice != null) {
                Double parseDoubleOrNull = StringsKt.toDoubleOrNull(minPrice);
                if (parseDoubleOrNull != null) {
                    parseDoubleOrNull.doubleValue();
                }
            }
            String tickSize2 = symbolFilters.getTickSize();
            Double tickValue;
            // An absent or unparsable tickSize becomes 0, so the price stays where it is apart
            // from the zero floor.
            if (tickSize2 == null || (tickValue = StringsKt.toDoubleOrNull(tickSize2)) == null) {
                tick = 0.0d;
            } else {
                tick = tickValue;
            }
            double lowered = price - tick;
            // never goes below zero
            if (lowered < 0.0d) {
                result = 0.0d;
            } else {
                result = lowered;
            }
            // The format string is built at run time, for example "%.2f" for two decimals, so 10.5
            // prints as "10.50". String.format uses the default locale, which decides the decimal
            // separator.
            return String.format("%." + decimals + "f", Double.valueOf(result));
        }
        return "0.0";
    }

    /**
     * Lowers a quantity by one stepSize of the first filter whose filterType matches, after
     * checking it against minQty. A quantity equal to minQty is returned unchanged, one below it
     * is raised to minQty, and one above it drops by one step. With minQty "1", stepSize "0.5" and
     * quantity 3, the result is 2.5.
     */
    public final String decreaseQuantity(String filterType, double quantity) {
        double floor;
        List<SymbolFilters> list = this.filters;
        if (list != null) {
            Iterator<SymbolFilters> iterator = list.iterator();
            Object obj;
            // first filter of the given type, or null
            while (true) {
                if (!iterator.hasNext()) {
                    obj = null;
                    break;
                }
                obj = iterator.next();
                if (Intrinsics.areEqual(((SymbolFilters) obj).getFilterType(), filterType)) {
                    break;
                }
            }
            SymbolFilters symbolFilters = (SymbolFilters) obj;
            if (symbolFilters == null) {
                return "0.0";
            }
            String minQty = symbolFilters.getMinQty();
            Double minQtyValue;
            // An absent or unparsable minQty gives a floor of 0.
            if (minQty == null || (minQtyValue = StringsKt.toDoubleOrNull(minQty)) == null) {
                floor = 0.0d;
            } else {
                floor = minQtyValue;
            }
            // This is an exact double comparison, so only a value identical to the floor is left
            // alone.
            if (!(quantity == floor)) {
                if (quantity < floor) {
                    quantity = floor;
                } else {
                    String stepSize = symbolFilters.getStepSize();
                    double step = 0.0d;
                    if (stepSize != null) {
                        Double stepValue = StringsKt.toDoubleOrNull(stepSize);
                        if (stepValue != null) {
                            step = stepValue;
                        }
                    }
                    // An absent or unparsable stepSize subtracts 0, so the quantity is only
                    // reformatted.
                    quantity -= step;
                }
            }
            // Decimal places come from quantityPrecision, or from stepSize as in the price
            // methods when quantityPrecision is absent.
            StringBuilder r = new StringBuilder("%.");
            r.append(quantityDecimals(symbolFilters.getStepSize()));
            r.append('f');
            return String.format(r.toString(), Double.valueOf(quantity));
        }
        return "0.0";
    }

    @Override
    public final int hashCode() {
        String str = this.symbol;
        int i = 0;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        Integer num = this.pricePrecision;
        int hashCode2 = (hashCode + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.quantityPrecision;
        int hashCode3 = (hashCode2 + (num2 == null ? 0 : num2.hashCode())) * 31;
        List<SymbolFilters> list = this.filters;
        int hashCode4 = (hashCode3 + (list == null ? 0 : list.hashCode())) * 31;
        String str2 = this.quoteAsset;
        if (str2 != null) {
            i = str2.hashCode();
        }
        // status and contractType are hashed without null checks, relying on the constructor. The
        // other fields follow the usual 31-based chain with null as 0.
        return this.contractType.hashCode() + (this.status.hashCode() + (hashCode4 + i) * 31) * 31;
    }

    /**
     * Raises a price by one tickSize of the first PRICE_FILTER, capped at maxPrice. A price equal
     * to the cap stays as it is, one above the cap is lowered to it, and one below gains one tick.
     * With maxPrice "100", tickSize "0.5" and price 120 the result is 100; with price 99 it is
     * 99.5. Decimals come from tickSize, as in decreasePrice.
     */
    public final String increasePrice(double price) {
        double cap;
        int decimals;
        List<SymbolFilters> list = this.filters;
        if (list != null) {
            Iterator<SymbolFilters> iterator = list.iterator();
            Object obj;
            // first filter of type PRICE_FILTER, or null
            while (true) {
                if (!iterator.hasNext()) {
                    obj = null;
                    break;
                }
                obj = iterator.next();
                if (Intrinsics.areEqual(((SymbolFilters) obj).getFilterType(), "PRICE_FILTER")) {
                    break;
                }
            }
            SymbolFilters symbolFilters = (SymbolFilters) obj;
            if (symbolFilters == null) {
                // Without a PRICE_FILTER the caller gets "0.0" whatever price was passed in.
                return "0.0";
            }
            String tickSize = symbolFilters.getTickSize();
            if (tickSize != null) {
                decimals = AppHelpers.countDecimals(tickSize);
            } else {
                decimals = 0;
            }
            String maxPrice = symbolFilters.getMaxPrice();
            Double maxPriceValue;
            // If maxPrice is missing or unparsable there is no cap, so the price rises one tick.
            if (maxPrice == null || (maxPriceValue = StringsKt.toDoubleOrNull(maxPrice)) == null) {
                cap = Double.MAX_VALUE;
            } else {
                cap = maxPriceValue;
            }
            // This is an exact comparison, so a price already at the cap is returned unchanged.
            if (!(price == cap)) {
                if (price > cap) {
                    price = cap;
                } else {
                    String tickSize2 = symbolFilters.getTickSize();
                    double step = 0.0d;
                    if (tickSize2 != null) {
                        Double tickValue = StringsKt.toDoubleOrNull(tickSize2);
                        if (tickValue != null) {
                            step = tickValue;
                        }
                    }
                    // An absent or unparsable tickSize adds 0.
                    price += step;
                }
            }
            // Rounding happens only here: with 0 decimals, 99.5 prints as "100" because
            // String.format rounds half up.
            return String.format("%." + decimals + "f", Double.valueOf(price));
        }
        return "0.0";
    }

    /**
     * Works like increasePrice but for quantities: the first filter whose filterType equals the
     * argument supplies maxQty as the cap and stepSize as the increment. With maxQty "10",
     * stepSize "1" and quantity 4 the result is 5, and a quantity of 12 becomes 10.
     */
    public final String increaseQuantity(String filterType, double quantity) {
        double cap;
        List<SymbolFilters> list = this.filters;
        if (list != null) {
            Iterator<SymbolFilters> iterator = list.iterator();
            Object obj;
            // first filter of the given type, or null
            while (true) {
                if (!iterator.hasNext()) {
                    obj = null;
                    break;
                }
                obj = iterator.next();
                if (Intrinsics.areEqual(((SymbolFilters) obj).getFilterType(), filterType)) {
                    break;
                }
            }
            SymbolFilters symbolFilters = (SymbolFilters) obj;
            if (symbolFilters == null) {
                // areEqual treats two nulls as equal, so a null filterType matches the first
                // filter whose own type is null; no match at all yields "0.0".
                return "0.0";
            }
            String maxQty = symbolFilters.getMaxQty();
            Double maxQtyValue;
            // If maxQty is missing or unparsable there is no cap, so the quantity rises one step.
            if (maxQty == null || (maxQtyValue = StringsKt.toDoubleOrNull(maxQty)) == null) {
                cap = Double.MAX_VALUE;
            } else {
                cap = maxQtyValue;
            }
            if (!(quantity == cap)) {
                if (quantity > cap) {
                    quantity = cap;
                } else {
                    String stepSize = symbolFilters.getStepSize();
                    double step = 0.0d;
                    if (stepSize != null) {
                        Double stepValue = StringsKt.toDoubleOrNull(stepSize);
                        if (stepValue != null) {
                            step = stepValue;
                        }
                    }
                    quantity += step;
                }
            }
            StringBuilder r = new StringBuilder("%.");
            r.append(quantityDecimals(symbolFilters.getStepSize()));
            r.append('f');
            // With quantityPrecision 3, a quantity of 5 prints as "5.000".
            return String.format(r.toString(), Double.valueOf(quantity));
        }
        return "0.0";
    }

    /**
     * quantityPrecision wins even when stepSize implies a different count; with neither present
     * the result has 0 decimals.
     */
    private int quantityDecimals(String stepSize) {
        if (this.quantityPrecision != null) {
            return this.quantityPrecision;
        }
        return stepSize != null ? AppHelpers.countDecimals(stepSize) : 0;
    }

    @Override
    public final String toString() {
        StringBuilder r = new StringBuilder("SymbolInfo(symbol=");
        r.append(this.symbol);
        r.append(", pricePrecision=");
        r.append(this.pricePrecision);
        r.append(", quantityPrecision=");
        r.append(this.quantityPrecision);
        r.append(", filters=");
        r.append(this.filters);
        r.append(", quoteAsset=");
        r.append(this.quoteAsset);
        r.append(", status=");
        r.append(this.status);
        r.append(", contractType=");
        return r.append(this.contractType).append(')').toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.symbol);
        // nullable values are written as a 0/1 presence flag followed by the value
        Integer num = this.pricePrecision;
        if (num == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(num);
        }
        Integer num2 = this.quantityPrecision;
        if (num2 == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(num2);
        }
        List<SymbolFilters> list = this.filters;
        // A null list is written as just the 0 flag. Otherwise the method writes the flag 1, the
        // element count, and then each SymbolFilters inline, and createFromParcel reads them back
        // using that count.
        if (list == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            Iterator<SymbolFilters> iterator = list.iterator();
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(parcel, i);
            }
        }
        // These three strings go last and must stay in this order to match the final three reads
        // in createFromParcel.
        parcel.writeString(this.quoteAsset);
        parcel.writeString(this.status);
        parcel.writeString(this.contractType);
    }

    public final String getContractType() {
        return this.contractType;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Returns the held list, not a copy.
     */
    public final List<SymbolFilters> getFilters() {
        return this.filters;
    }

    /**
     * Compares all seven fields with null-safe equality, the filter lists included.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SymbolInfo)) {
            return false;
        }
        SymbolInfo symbolInfo = (SymbolInfo) obj;
        if (!Intrinsics.areEqual(this.symbol, symbolInfo.symbol)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pricePrecision, symbolInfo.pricePrecision)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.quantityPrecision, symbolInfo.quantityPrecision)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filters, symbolInfo.filters)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.quoteAsset, symbolInfo.quoteAsset)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, symbolInfo.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contractType, symbolInfo.contractType)) {
            return false;
        }
        return true;
    }

    public final Integer getPricePrecision() {
        return this.pricePrecision;
    }

    public final Integer getQuantityPrecision() {
        return this.quantityPrecision;
    }

    public final String getQuoteAsset() {
        return this.quoteAsset;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public static final class SymbolInfoCreator implements Creator<SymbolInfo> {
        @Override
        public SymbolInfo createFromParcel(Parcel parcel) {
            Integer pricePrecision;
            List<SymbolFilters> list;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String readString = parcel.readString();
            Integer quantityPrecision = null;
            // Each flag is read before its value, in the order writeToParcel wrote them: price
            // precision, then quantity precision, then the filter list.
            if (parcel.readInt() == 0) {
                pricePrecision = null;
            } else {
                pricePrecision = Integer.valueOf(parcel.readInt());
            }
            if (parcel.readInt() != 0) {
                quantityPrecision = Integer.valueOf(parcel.readInt());
            }
            if (parcel.readInt() == 0) {
                list = null;
            } else {
                // The stored count sets the list's capacity and drives the loop, which reads that
                // many SymbolFilters one after another.
                int readInt = parcel.readInt();
                ArrayList<SymbolFilters> arrayList = new ArrayList<>(readInt);
                int i = readInt;
                for (int i2 = 0; i != i2; i2++) {
                    arrayList.add(SymbolFilters.CREATOR.createFromParcel(parcel));
                }
                list = arrayList;
            }
            // The last three reads fill quoteAsset, status and contractType in argument order; a
            // null status or contractType read here makes the constructor throw.
            return new SymbolInfo(readString, pricePrecision, quantityPrecision, list, parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public SymbolInfo[] newArray(int i) {
            // Creates an empty array of the requested length, as Parcelable creators require.
            return new SymbolInfo[i];
        }
    }
}
