/*
 * Gson model for an exchange-info reply whose "symbols" array becomes a list of SymbolInfo; it can
 * also be passed between Android components as a Parcelable. writeToParcel and the nested creator
 * share one layout: a presence flag, then the count, then each SymbolInfo in order. The creator
 * must read in exactly that order to rebuild the list. Equality and hashing depend only on the
 * list.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BinanceExchangeInfo implements Parcelable {

    /**
     * Android looks up this static field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<BinanceExchangeInfo> CREATOR = new BinanceExchangeInfoCreator();
    @SerializedName(value = "symbols")
    private List<SymbolInfo> symbols;

    public BinanceExchangeInfo(List<SymbolInfo> symbols) {
        this.symbols = symbols;
    }

    @Override
    public String toString() {
        return "BinanceExchangeInfo(symbols=" + this.symbols + ')';
    }

    public final List<SymbolInfo> getSymbols() {
        return this.symbols;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof BinanceExchangeInfo)) {
            return false;
        }
        BinanceExchangeInfo binanceExchangeInfo = (BinanceExchangeInfo) o;
        if (!Intrinsics.areEqual(this.symbols, binanceExchangeInfo.symbols)) {
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        List<SymbolInfo> list = this.symbols;
        int hash = list == null ? 0 : list.hashCode();
        return hash;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        List<SymbolInfo> list = this.symbols;
        // A null list writes a single 0. Otherwise it writes 1, the size and then each element, so
        // three symbols give 1, 3 and three SymbolInfo blocks. Each element is written through its
        // own writeToParcel, so the list must not hold null entries.
        if (list == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            Iterator<SymbolInfo> iterator = list.iterator();
            while (iterator.hasNext()) {
                SymbolInfo symbolInfo = iterator.next();
                symbolInfo.writeToParcel(parcel, flags);
            }
        }
    }

    public static final class BinanceExchangeInfoCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            ArrayList<SymbolInfo> list = null;
            // A 0 flag leaves the list null, so a null list comes back as null rather than empty.
            if (parcel.readInt() != 0) {
                int count = parcel.readInt();
                list = new ArrayList<>(count);
                int index = 0;
                // Reads exactly the count that was written, sizing the ArrayList up front. An
                // empty list (flag 1, count 0) comes back as an empty list.
                while (index != count) {
                    list.add(SymbolInfo.CREATOR.createFromParcel(parcel));
                    ++index;
                }
            }
            return new BinanceExchangeInfo(list);
        }

        @Override
        public final Object[] newArray(int size) {
            return new BinanceExchangeInfo[size];
        }
    }
}
