/*
 * Groups a symbol with its nullable list of Bracket entries, which Gson maps from "symbol" and
 * "brackets", and adds value equality and parcel support. The parcel holds the symbol string, then
 * a flag: 0 for a null list, or 1 followed by the size and each Bracket written inline. The
 * creator reads the same values in the same order. The constructor takes symbol first, while the
 * fields are declared the other way round.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class LeverageBracket implements Parcelable {
    public static final android.os.Parcelable.Creator<LeverageBracket> CREATOR = new LeverageBracketCreator();
    @SerializedName("brackets")
    private List<Bracket> brackets;
    @SerializedName("symbol")
    private String symbol = null;

    public LeverageBracket(String symbol, List<Bracket> brackets) {
        this.symbol = symbol;
        this.brackets = brackets;
    }

    public final List<Bracket> getBrackets() {
        return brackets;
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
        if (!(other instanceof LeverageBracket)) {
            return false;
        }
        LeverageBracket leverageBracket = (LeverageBracket) other;
        if (!Intrinsics.areEqual(this.symbol, leverageBracket.symbol)) {
            return false;
        }
        return Intrinsics.areEqual(this.brackets, leverageBracket.brackets);
    }

    @Override
    public final int hashCode() {
        String symbol = this.symbol;
        // The symbol hash times 31, plus the list hash, with 0 for null. List.hashCode combines
        // each element's hashCode, so Bracket's own hashCode decides that part.
        int symbolHash = (symbol != null ? symbol.hashCode() : 0) * 31;
        List<Bracket> brackets = this.brackets;
        return symbolHash + (brackets != null ? brackets.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = unnamed.UiHelpers.builderOf("LeverageBracket(symbol=");
        builder.append(this.symbol);
        builder.append(", brackets=");
        return builder.append(this.brackets).append(')').toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(this.symbol);
        List<Bracket> brackets = this.brackets;
        // A leading 0 marks a null list, 1 a present one followed by its size
        if (brackets == null) {
            out.writeInt(0);
            // Returning right after the 0 means a null list gets no size entry, and the reader
            // stops at the same point.
            return;
        }
        out.writeInt(1);
        out.writeInt(brackets.size());
        // Elements are written without per-item null flags, so each must be non-null.
        for (Bracket bracket : brackets) {
            bracket.writeToParcel(out, flags);
        }
    }

    public static final class LeverageBracketCreator implements android.os.Parcelable.Creator<LeverageBracket> {
        @Override // android.os.Parcelable.Creator
        public final LeverageBracket createFromParcel(Parcel parcel) {
            String symbol = parcel.readString();
            // A 0 flag returns at once with a null list and consumes nothing further. By contrast,
            // a symbol followed by 1, 3 reads three Brackets.
            if (parcel.readInt() == 0) {
                return new LeverageBracket(symbol, null);
            }
            int size = parcel.readInt();
            ArrayList brackets = new ArrayList(size);
            for (int index = 0; index != size; index++) {
                brackets.add(Bracket.CREATOR.createFromParcel(parcel));
            }
            return new LeverageBracket(symbol, brackets);
        }

        @Override // android.os.Parcelable.Creator
        public final LeverageBracket[] newArray(int size) {
            return new LeverageBracket[size];
        }
    }
}
