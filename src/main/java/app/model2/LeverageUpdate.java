/*
 * Records a symbol and an optional integer leverage, which Gson reads from keys "s" and "l", with
 * value equality and a parcel form. The parcel holds the symbol string, then either 1 and the
 * leverage when present, or just 0 when it is null. The creator reads these back in that order and
 * boxes the number again.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LeverageUpdate implements Parcelable {
    public static final android.os.Parcelable.Creator<LeverageUpdate> CREATOR = new LeverageUpdateCreator();
    @SerializedName("l")
    private Integer leverage;
    @SerializedName("s")
    private String symbol;

    public LeverageUpdate(String symbol, Integer leverage) {
        this.symbol = symbol;
        this.leverage = leverage;
    }

    public final Integer getLeverage() {
        return leverage;
    }

    public final String getSymbol() {
        return symbol;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LeverageUpdate)) {
            return false;
        }
        LeverageUpdate leverageUpdate = (LeverageUpdate) other;
        if (!Intrinsics.areEqual(this.symbol, leverageUpdate.symbol)) {
            return false;
        }
        return Intrinsics.areEqual(this.leverage, leverageUpdate.leverage);
    }

    @Override
    public final int hashCode() {
        String symbol = this.symbol;
        // The symbol hash times 31, plus the leverage, since an Integer hashes to its own value. A
        // null symbol with leverage 20 gives 0*31+20 = 20.
        int symbolHash = (symbol != null ? symbol.hashCode() : 0) * 31;
        Integer leverage = this.leverage;
        return symbolHash + (leverage != null ? leverage.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = unnamed.UiHelpers.builderOf("LeverageUpdate(symbol=");
        builder.append(this.symbol);
        builder.append(", leverage=");
        return builder.append(this.leverage).append(')').toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(this.symbol);
        Integer leverage = this.leverage;
        // Presence flag, then the value if present
        out.writeInt(leverage != null ? 1 : 0);
        if (leverage != null) {
            out.writeInt(leverage.intValue());
        }
    }

    public static final class LeverageUpdateCreator implements android.os.Parcelable.Creator<LeverageUpdate> {
        @Override // android.os.Parcelable.Creator
        public final LeverageUpdate createFromParcel(Parcel parcel) {
            Integer leverage;
            String symbol = parcel.readString();
            // The symbol is read first, matching the write order, and a value is read only when
            // the flag is non-zero.
            if (parcel.readInt() == 0) {
                leverage = null;
            } else {
                leverage = Integer.valueOf(parcel.readInt());
            }
            return new LeverageUpdate(symbol, leverage);
        }

        @Override // android.os.Parcelable.Creator
        public final LeverageUpdate[] newArray(int size) {
            return new LeverageUpdate[size];
        }
    }
}
