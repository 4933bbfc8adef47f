/*
 * Carries one balance update: the asset symbol under JSON key "a" and the cross-wallet balance
 * under "cw", both kept as non-null strings, and can be passed through a Parcel. The two strings
 * go into the parcel and come back out in the same order, and both take part in equality and
 * hashing.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class BalanceStream implements Parcelable {
    public static final Parcelable.Creator<BalanceStream> CREATOR = new BalanceStreamCreator();

    //Asset's symbol
    @SerializedName("a")
    private String assetSymbol;

    //Balance cross wallet
    @SerializedName("cw")
    private String balanceCrossWallet;

    /**
     * Rejects a null symbol or balance by throwing before either field is set.
     */
    public BalanceStream(String assetSymbol, String balanceCrossWallet) {
        Intrinsics.checkNotNullParameter(assetSymbol, "assetSymbol");
        Intrinsics.checkNotNullParameter(balanceCrossWallet, "balanceCrossWallet");
        this.assetSymbol = assetSymbol;
        this.balanceCrossWallet = balanceCrossWallet;
    }

    @Override
    public final String toString() {
        return unnamed.UiHelpers.builderOf("BalanceStream(assetSymbol=").append(assetSymbol)
                .append(", balanceCrossWallet=").append(balanceCrossWallet).append(')').toString();
    }

    @Override
    public final int hashCode() {
        // Combines the two string hashes with one multiply by 31: symbol "A" (hash 65) and balance
        // "1" (hash 49) give 65 * 31 + 49 = 2064.
        return this.assetSymbol.hashCode() * 31 + this.balanceCrossWallet.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof BalanceStream))
            return false;
        BalanceStream that = (BalanceStream) other;
        // Symbol is compared first; the balance is checked only if the symbols match.
        if (!Intrinsics.areEqual(this.assetSymbol, that.assetSymbol))
            return false;

        return Intrinsics.areEqual(this.balanceCrossWallet, that.balanceCrossWallet);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Symbol is written before balance, matching the two reads in createFromParcel; the first
        // string read becomes the symbol.
        out.writeString(assetSymbol);
        out.writeString(balanceCrossWallet);
    }

    public final String getAssetSymbol() {
        return assetSymbol;
    }

    public final String getBalanceCrossWallet() {
        return balanceCrossWallet;
    }

    public static final class BalanceStreamCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null string read back here makes the constructor throw.
            return new BalanceStream(parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new BalanceStream[size];
        }
    }
}
