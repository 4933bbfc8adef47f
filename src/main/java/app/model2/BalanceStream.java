package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import fu.k_2;
import ri.b_2;
import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class BalanceStream implements Parcelable {
    public static final Parcelable.Creator<BalanceStream> CREATOR = new BalanceStreamCreator();

    //Asset's symbol
    @b_2("a")
    private String assetSymbol;

    //Balance cross wallet
    @b_2("cw")
    private String balanceCrossWallet;

    public BalanceStream(String assetSymbol, String balanceCrossWallet) {
        k_2.g(assetSymbol, "assetSymbol");
        k_2.g(balanceCrossWallet, "balanceCrossWallet");
        this.assetSymbol = assetSymbol;
        this.balanceCrossWallet = balanceCrossWallet;
    }

    @Override
    public final String toString() {
        return UiHelpers.appendAndBuild(MiscHelpers.newBuilder("BalanceStream(assetSymbol=").append(assetSymbol)
                .append(", balanceCrossWallet="), balanceCrossWallet, ')');
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced, so neither may be null here. For example, assetSymbol "A"
        // and balanceCrossWallet "B" give 65 * 31 + 66 = 2081.
        return this.assetSymbol.hashCode() * 31 + this.balanceCrossWallet.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof BalanceStream))
            return false;
        BalanceStream that = (BalanceStream) other;
        if (!k_2.b(this.assetSymbol, that.assetSymbol))
            return false;

        return k_2.b(this.balanceCrossWallet, that.balanceCrossWallet);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        k_2.g(out, "out");
        // Both values are strings, so writing them in the other order would not fail; the reader
        // would silently swap symbol and balance. Keep this order matched with createFromParcel.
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
            k_2.g(parcel, "parcel");
            // The first read is the symbol and the second is the balance, matching the write
            // order.
            return new BalanceStream(parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new BalanceStream[size];
        }
    }
}
