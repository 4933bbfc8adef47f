/*
 * Holds one asset's balance and margin figures as strings, plus a margin flag and an update
 * timestamp, filled from JSON through the @SerializedName keys and passed between Android
 * components as a Parcelable. writeToParcel and AccountAssetsCreator.createFromParcel must walk
 * the same twelve fields in the same order: ten strings, then the flag as an int, then the long.
 * equals and hashCode use all twelve fields, so two instances match only when every figure and the
 * timestamp agree. Only four fields have getters; the rest are reached only through toString,
 * equality or the parcel.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import unnamed.MiscHelpers;

public final class AccountAssets implements Parcelable {
    /**
     * Android finds this static CREATOR field by name when it rebuilds an AccountAssets from a
     * Parcel, and it delegates to the nested creator below.
     */
    public static final Parcelable.Creator<AccountAssets> CREATOR = new AccountAssetsCreator();

    /**
     * Amounts are kept as the raw JSON strings rather than parsed numbers, so equality compares
     * text: "1.0" and "1.00" count as different values.
     */
    @SerializedName("asset")
    private String asset;

    @SerializedName("walletBalance")
    private String walletBalance;

    @SerializedName("unrealizedProfit")
    private String unrealizedProfit;

    @SerializedName("marginBalance")
    private String marginBalance;

    @SerializedName("maintMargin")
    private String maintMargin;

    @SerializedName("initialMargin")
    private String initialMargin;

    @SerializedName("positionInitialMargin")
    private String positionInitialMargin;

    @SerializedName("openOrderInitialMargin")
    private String openOrderInitialMargin;

    @SerializedName("crossWalletBalance")
    private String crossWalletBalance;

    @SerializedName("maxWithdrawAmount")
    private String maxWithdrawAmount;

    @SerializedName("marginAvailable")
    private boolean marginAvailable;

    @SerializedName("updateTime")
    private long updateTime;

    /**
     * Each of the ten strings must be non-null, and each check throws before any field is
     * assigned, so a half-filled instance is never produced; the boolean and the long need no
     * check.
     */
    public AccountAssets(String asset, String walletBalance, String unrealizedProfit,
                         String marginBalance, String maintMargin, String initialMargin,
                         String positionInitialMargin, String openOrderInitialMargin,
                         String crossWalletBalance, String maxWithdrawAmount,
                         boolean marginAvailable, long updateTime) {
        Intrinsics.checkNotNullParameter(asset, "asset");
        Intrinsics.checkNotNullParameter(walletBalance, "walletBalance");
        Intrinsics.checkNotNullParameter(unrealizedProfit, "unrealizedProfit");
        Intrinsics.checkNotNullParameter(marginBalance, "marginBalance");
        Intrinsics.checkNotNullParameter(maintMargin, "maintMargin");
        Intrinsics.checkNotNullParameter(initialMargin, "initialMargin");
        Intrinsics.checkNotNullParameter(positionInitialMargin, "positionInitialMargin");
        Intrinsics.checkNotNullParameter(openOrderInitialMargin, "openOrderInitialMargin");
        Intrinsics.checkNotNullParameter(crossWalletBalance, "crossWalletBalance");
        Intrinsics.checkNotNullParameter(maxWithdrawAmount, "maxWithdrawAmount");
        this.asset = asset;
        this.walletBalance = walletBalance;
        this.unrealizedProfit = unrealizedProfit;
        this.marginBalance = marginBalance;
        this.maintMargin = maintMargin;
        this.initialMargin = initialMargin;
        this.positionInitialMargin = positionInitialMargin;
        this.openOrderInitialMargin = openOrderInitialMargin;
        this.crossWalletBalance = crossWalletBalance;
        this.maxWithdrawAmount = maxWithdrawAmount;
        this.marginAvailable = marginAvailable;
        this.updateTime = updateTime;
    }

    public final String getAsset() {
        return asset;
    }

    public final String getUnrealizedProfit() {
        return unrealizedProfit;
    }

    public final String getMarginBalance() {
        return marginBalance;
    }

    public final String getCrossWalletBalance() {
        return crossWalletBalance;
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order. The prefix reads "Assets(", not the class name,
        // so log output shows that shorter label.
        return unnamed.UiHelpers.builderOf("Assets(asset=").append(asset).append(", walletBalance=").append(walletBalance)
                .append(", unrealizedProfit=").append(unrealizedProfit).append(", marginBalance=").append(marginBalance)
                .append(", maintMargin=").append(maintMargin).append(", initialMargin=").append(initialMargin)
                .append(", positionInitialMargin=").append(positionInitialMargin).append(", openOrderInitialMargin=")
                .append(openOrderInitialMargin).append(", crossWalletBalance=").append(crossWalletBalance)
                .append(", maxWithdrawAmount=").append(maxWithdrawAmount).append(", marginAvailable=")
                .append(marginAvailable).append(", updateTime=").append(updateTime).append(')').toString();
    }

    @Override
    public final int hashCode() {
        // Builds the hash with the usual 31-multiplier chain: each step adds the next field's hash
        // to the running value and multiplies by 31, so reordering fields changes the result. Each
        // string is dereferenced directly, which relies on the constructor's non-null rule.
        int hash = this.asset.hashCode() * 31;
        hash = ((this.walletBalance.hashCode() + hash) * 31);
        hash = ((this.unrealizedProfit.hashCode() + hash) * 31);
        hash = ((this.marginBalance.hashCode() + hash) * 31);
        hash = ((this.maintMargin.hashCode() + hash) * 31);
        hash = ((this.initialMargin.hashCode() + hash) * 31);
        hash = ((this.positionInitialMargin.hashCode() + hash) * 31);
        hash = ((this.openOrderInitialMargin.hashCode() + hash) * 31);
        hash = ((this.crossWalletBalance.hashCode() + hash) * 31);
        hash = ((this.maxWithdrawAmount.hashCode() + hash) * 31);
        // The flag adds 1 when true and 0 when false before the last multiply.
        hash = (hash + (marginAvailable ? 1 : 0)) * 31;
        // Folds the 64-bit timestamp into an int by XOR-ing its high half into its low half: for
        // updateTime = (1L << 32) | 5 the low bits give 5 ^ 1 = 4.
        return hash + (int) (this.updateTime ^ (this.updateTime >>> 32));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        // instanceof is false for null, so a null argument returns false here without a separate
        // check.
        if (!(other instanceof AccountAssets))
            return false;
        AccountAssets that = (AccountAssets) other;
        // Intrinsics.areEqual compares with equals but accepts nulls on either side, so this
        // comparison itself cannot throw.
        if (!Intrinsics.areEqual(this.asset, that.asset))
            return false;
        if (!Intrinsics.areEqual(this.walletBalance, that.walletBalance))
            return false;
        if (!Intrinsics.areEqual(this.unrealizedProfit, that.unrealizedProfit))
            return false;
        if (!Intrinsics.areEqual(this.marginBalance, that.marginBalance))
            return false;
        if (!Intrinsics.areEqual(this.maintMargin, that.maintMargin))
            return false;
        if (!Intrinsics.areEqual(this.initialMargin, that.initialMargin))
            return false;
        if (!Intrinsics.areEqual(this.positionInitialMargin, that.positionInitialMargin))
            return false;
        if (!Intrinsics.areEqual(this.openOrderInitialMargin, that.openOrderInitialMargin))
            return false;
        if (!Intrinsics.areEqual(this.crossWalletBalance, that.crossWalletBalance))
            return false;
        if (!Intrinsics.areEqual(this.maxWithdrawAmount, that.maxWithdrawAmount))
            return false;
        // Primitives are compared with != and ==, and the timestamp is checked last.
        if (this.marginAvailable != that.marginAvailable)
            return false;
        return this.updateTime == that.updateTime;
    }

    /** Describe the kinds of special objects contained in this Parcelable's marshaled representation */
    @Override
    public final int describeContents() {
        return 0;
    }

    /** Flatten this object in to a Parcel */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The write order here is the read order in createFromParcel; adding, removing or moving a
        // write without the matching read shifts every later field.
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(asset);
        out.writeString(walletBalance);
        out.writeString(unrealizedProfit);
        out.writeString(marginBalance);
        out.writeString(maintMargin);
        out.writeString(initialMargin);
        out.writeString(positionInitialMargin);
        out.writeString(openOrderInitialMargin);
        out.writeString(crossWalletBalance);
        out.writeString(maxWithdrawAmount);
        // Parcel stores the boolean as an int, 1 for true and 0 for false.
        out.writeInt(marginAvailable ? 1 : 0);
        out.writeLong(updateTime);
    }

    public static final class AccountAssetsCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in the write order. A null string from the parcel makes the constructor throw.
            // Any nonzero int becomes true, not just 1.
            return new AccountAssets(parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readLong());
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns a typed array of the given size with every slot null, as Parcelable.Creator
            // requires.
            return new AccountAssets[size];
        }
    }
}
