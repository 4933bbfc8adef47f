/*
 * Holds a mark-price snapshot for one symbol: the mark, index and estimated settle prices and the
 * last funding rate as strings, plus the next funding time and event time as nullable longs. Gson
 * fills each field from either a one-letter key or a long key, so the same class reads both the
 * compact and the full form. It is also a Parcelable: writeToParcel lays out five strings and then
 * two flagged longs, and the creator reads them in the same order. Equality and hashing cover all
 * seven fields.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class MarkPrice implements Parcelable {

    public static final Parcelable.Creator<MarkPrice> CREATOR = new MarkPriceCreator();
    /**
     * With value "s" and alternate "symbol", Gson accepts either name when reading and writes "s"
     * when serializing. If both keys appear, the last one read wins.
     */
    @SerializedName(alternate = {"symbol"}, value = "s")
    private String symbol;
    @SerializedName(alternate = {"markPrice"}, value = "p")
    private String markPrice;
    @SerializedName(alternate = {"indexPrice"}, value = "i")
    private String indexPrice;
    /**
     * Key "P" is distinct from "p" above because JSON names are case-sensitive; swapping them
     * would swap the settle and mark prices.
     */
    @SerializedName(alternate = {"estimatedSettlePrice"}, value = "P")
    private String estimatedSettlePrice;
    @SerializedName(alternate = {"lastFundingRate"}, value = "r")
    private String lastFundingRate;
    @SerializedName(alternate = {"nextFundingTime"}, value = "T")
    private Long nextFundingTime;
    @SerializedName(alternate = {"time"}, value = "E")
    private Long time;

    public MarkPrice(String symbol, String markPrice, String indexPrice, String estimatedSettlePrice, String lastFundingRate, Long nextFundingTime, Long time) {
        this.symbol = symbol;
        this.markPrice = markPrice;
        this.indexPrice = indexPrice;
        this.estimatedSettlePrice = estimatedSettlePrice;
        this.lastFundingRate = lastFundingRate;
        this.nextFundingTime = nextFundingTime;
        this.time = time;
    }

    @Override
    public String toString() {
        return "MarkPrice(symbol=" + this.symbol + ", markPrice=" + this.markPrice + ", indexPrice=" + this.indexPrice + ", estimatedSettlePrice=" + this.estimatedSettlePrice + ", lastFundingRate=" + this.lastFundingRate + ", nextFundingTime=" + this.nextFundingTime + ", time=" + this.time + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Strings go in directly because Parcel.writeString accepts null; only the boxed longs
        // need a presence flag.
        parcel.writeString(this.symbol);
        parcel.writeString(this.markPrice);
        parcel.writeString(this.indexPrice);
        parcel.writeString(this.estimatedSettlePrice);
        parcel.writeString(this.lastFundingRate);
        // Each Long takes flag 1 and then its value, or just 0 when null. For example, time = 1000
        // with no funding time writes 0, then 1, 1000.
        Long value = this.nextFundingTime;
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(value.longValue());
        }
        value = this.time;
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcel.writeLong(value.longValue());
    }

    public final String getLastFundingRate() {
        return this.lastFundingRate;
    }

    public final String getMarkPrice() {
        return this.markPrice;
    }

    public final Long getNextFundingTime() {
        return this.nextFundingTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof MarkPrice)) {
            return false;
        }
        MarkPrice other = (MarkPrice) o;
        if (!Intrinsics.areEqual(this.symbol, other.symbol)) {
            return false;
        } else if (!Intrinsics.areEqual(this.markPrice, other.markPrice)) {
            return false;
        } else if (!Intrinsics.areEqual(this.indexPrice, other.indexPrice)) {
            return false;
        } else if (!Intrinsics.areEqual(this.estimatedSettlePrice, other.estimatedSettlePrice)) {
            return false;
        } else if (!Intrinsics.areEqual(this.lastFundingRate, other.lastFundingRate)) {
            return false;
        } else if (!Intrinsics.areEqual(this.nextFundingTime, other.nextFundingTime)) {
            return false;
        }
        return Intrinsics.areEqual(this.time, other.time);
    }

    public final Long getTime() {
        return this.time;
    }

    @Override
    public int hashCode() {
        String text = this.symbol;
        int hash = (text == null ? 0 : text.hashCode()) * 31;
        text = this.markPrice;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.indexPrice;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.estimatedSettlePrice;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.lastFundingRate;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        Long value = this.nextFundingTime;
        hash = (hash + (value == null ? 0 : value.hashCode())) * 31;
        value = this.time;
        // Each field's hash is added and then multiplied by 31 before the next field; the last one
        // is added without a multiply. A snapshot with every field null hashes to 0.
        return hash + (value != null ? value.hashCode() : 0);
    }

    public static final class MarkPriceCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            MarkPrice markPrice;
            // Arguments are evaluated left to right, so the five strings are read first and each
            // Long's flag is read just before its value, matching writeToParcel exactly.
            markPrice = new MarkPrice(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()), parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()));
            return markPrice;
        }

        @Override
        public final Object[] newArray(int size) {
            return new MarkPrice[size];
        }
    }
}
