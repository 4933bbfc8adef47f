/*
 * Models a futures account reply: a fee tier, three permission flags, ten money totals kept as
 * decimal strings, and lists of AccountAssets and Position entries, each read from the JSON key
 * named in its @SerializedName. It is a Parcelable, so it can be passed between Android
 * components. writeToParcel writes the fields in a fixed order, and the nested
 * AccountInfoFuturesCreator reads them back in exactly that order, handing each list item to the
 * item type's own parcel code. The no-argument constructor builds a zero-filled account. equals
 * and hashCode cover all sixteen fields.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;

import java.util.ArrayList;
import java.util.List;

public final class FuturesAccount implements Parcelable {
    /**
     * Primitive double, so it is never null. equals compares it with Double.compare rather than
     * ==.
     */
    @SerializedName("feeTier")
    private double feeTier;
    @SerializedName("canTrade")
    private boolean canTrade;
    @SerializedName("canDeposit")
    private boolean canDeposit;
    @SerializedName("canWithdraw")
    private boolean canWithdraw;
    /**
     * The totals are kept as strings, so nothing here rounds or parses them. Callers that do
     * arithmetic must parse them first.
     */
    @SerializedName("totalInitialMargin")
    private String totalInitialMargin;
    @SerializedName("totalMaintMargin")
    private String totalMaintMargin;
    @SerializedName("totalWalletBalance")
    private String totalWalletBalance;
    @SerializedName("totalUnrealizedProfit")
    private String totalUnrealizedProfit;
    @SerializedName("totalMarginBalance")
    private String totalMarginBalance;
    @SerializedName("totalPositionInitialMargin")
    private String totalPositionInitialMargin;
    @SerializedName("totalOpenOrderInitialMargin")
    private String totalOpenOrderInitialMargin;
    @SerializedName("totalCrossWalletBalance")
    private String totalCrossWalletBalance;
    @SerializedName("totalCrossUnPnl")
    private String totalCrossUnPnl;
    @SerializedName("maxWithdrawAmount")
    private String maxWithdrawAmount;
    /**
     * Both constructors reject a null list, so writeToParcel and hashCode call size and hashCode
     * on the lists without a null guard.
     */
    @SerializedName("assets")
    private List<AccountAssets> assets;
    @SerializedName("positions")
    private List<Position> positions;
    /**
     * Android finds this static field by its name when it rebuilds an instance from a Parcel.
     * Renaming it or removing it breaks unparcelling.
     */
    public static final Creator<FuturesAccount> CREATOR = new AccountInfoFuturesCreator();

    /**
     * All ten string totals become "0" (the "0" + "" argument is also "0"), and both lists are the
     * shared EmptyList. An account built this way never returns null from its getters.
     */
    public FuturesAccount() {
        this(0, false, false, false, "0", "0", "0", "0", "0", "0", "0" +
                "", "0", "0", "0", EmptyList.INSTANCE, EmptyList.INSTANCE);
    }

    public FuturesAccount(double feeTier, boolean canTrade, boolean canDeposit, boolean canWithdraw,
                  String totalInitialMargin, String totalMaintMargin,
                  String totalWalletBalance, String totalUnrealizedProfit,
                  String totalMarginBalance, String totalPositionInitialMargin,
                  String totalOpenOrderInitialMargin, String totalCrossWalletBalance,
                  String totalCrossUnPnl, String maxWithdrawAmount, List<AccountAssets> assets,
                  List<Position> positions) {
        // Every reference argument is checked before any field is assigned, so a null string or
        // list makes the constructor throw before it sets anything.
        Intrinsics.checkNotNullParameter(totalInitialMargin, "totalInitialMargin");
        Intrinsics.checkNotNullParameter(totalMaintMargin, "totalMaintMargin");
        Intrinsics.checkNotNullParameter(totalWalletBalance, "totalWalletBalance");
        Intrinsics.checkNotNullParameter(totalUnrealizedProfit, "totalUnrealizedProfit");
        Intrinsics.checkNotNullParameter(totalMarginBalance, "totalMarginBalance");
        Intrinsics.checkNotNullParameter(totalPositionInitialMargin, "totalPositionInitialMargin");
        Intrinsics.checkNotNullParameter(totalOpenOrderInitialMargin, "totalOpenOrderInitialMargin");
        Intrinsics.checkNotNullParameter(totalCrossWalletBalance, "totalCrossWalletBalance");
        Intrinsics.checkNotNullParameter(totalCrossUnPnl, "totalCrossUnPnl");
        Intrinsics.checkNotNullParameter(maxWithdrawAmount, "maxWithdrawAmount");
        Intrinsics.checkNotNullParameter(assets, "assets");
        Intrinsics.checkNotNullParameter(positions, "positions");
        this.feeTier = feeTier;
        this.canTrade = canTrade;
        this.canDeposit = canDeposit;
        this.canWithdraw = canWithdraw;
        this.totalInitialMargin = totalInitialMargin;
        this.totalMaintMargin = totalMaintMargin;
        this.totalWalletBalance = totalWalletBalance;
        this.totalUnrealizedProfit = totalUnrealizedProfit;
        this.totalMarginBalance = totalMarginBalance;
        this.totalPositionInitialMargin = totalPositionInitialMargin;
        this.totalOpenOrderInitialMargin = totalOpenOrderInitialMargin;
        this.totalCrossWalletBalance = totalCrossWalletBalance;
        this.totalCrossUnPnl = totalCrossUnPnl;
        this.maxWithdrawAmount = maxWithdrawAmount;
        this.assets = assets;
        this.positions = positions;
    }

    public final List<AccountAssets> getAssets() {
        return this.assets;
    }

    /** The account's balance as PostBalanceLambda posts it (written from that caller: the wallet balance). */
    public final String getBalance() {
        return this.totalWalletBalance;
    }

    public final String getMaxWithdrawAmount() {
        return this.maxWithdrawAmount;
    }

    /**
     * 0 tells Android that the parcelled contents hold no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FuturesAccount)) {
            return false;
        }
        FuturesAccount accountInfoFutures = (FuturesAccount) object;
        // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // the bit-based feeTier hash below, so equal objects still hash alike.
        if (Double.compare(this.feeTier, accountInfoFutures.feeTier) != 0) {
            return false;
        }
        if (this.canTrade != accountInfoFutures.canTrade) {
            return false;
        }
        if (this.canDeposit != accountInfoFutures.canDeposit) {
            return false;
        }
        if (this.canWithdraw != accountInfoFutures.canWithdraw) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalInitialMargin, accountInfoFutures.totalInitialMargin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalMaintMargin, accountInfoFutures.totalMaintMargin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalWalletBalance, accountInfoFutures.totalWalletBalance)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalUnrealizedProfit, accountInfoFutures.totalUnrealizedProfit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalMarginBalance, accountInfoFutures.totalMarginBalance)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalPositionInitialMargin, accountInfoFutures.totalPositionInitialMargin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalOpenOrderInitialMargin, accountInfoFutures.totalOpenOrderInitialMargin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalCrossWalletBalance, accountInfoFutures.totalCrossWalletBalance)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalCrossUnPnl, accountInfoFutures.totalCrossUnPnl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maxWithdrawAmount, accountInfoFutures.maxWithdrawAmount)) {
            return false;
        }
        // List equality checks elements in order, so two accounts holding the same assets in a
        // different order are unequal.
        if (!Intrinsics.areEqual(this.assets, accountInfoFutures.assets)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.positions, accountInfoFutures.positions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the 64 bits of feeTier into 32 by XOR-ing the high half into the low half, the
        // same way Double.hashCode does.
        long feeTierBits = Double.doubleToLongBits(this.feeTier);
        // Each flag adds 1 or 0 before the next multiplication by 31. Example: feeTier 0.0,
        // canTrade true, canDeposit false and canWithdraw true give 31 here, then 961, then (961 +
        // 1) * 31 = 29822.
        int result = ((int) (feeTierBits ^ (feeTierBits >>> 32)) * 31 + (this.canTrade ? 1 : 0)) * 31;
        result = (result + (this.canDeposit ? 1 : 0)) * 31;
        result = (result + (this.canWithdraw ? 1 : 0)) * 31;
        // The ten strings pass through nested UiHelpers.hashStep calls. The innermost call takes
        // totalInitialMargin and the running result, and the outermost takes maxWithdrawAmount;
        // each call also gets 31. The assets hash and then the positions hash are added last. Any
        // field later added to equals must also feed this value.
        return this.positions.hashCode() + ((this.assets.hashCode() + UiHelpers.hashStep(this.maxWithdrawAmount, UiHelpers.hashStep(this.totalCrossUnPnl, UiHelpers.hashStep(this.totalCrossWalletBalance, UiHelpers.hashStep(this.totalOpenOrderInitialMargin, UiHelpers.hashStep(this.totalPositionInitialMargin, UiHelpers.hashStep(this.totalMarginBalance, UiHelpers.hashStep(this.totalUnrealizedProfit, UiHelpers.hashStep(this.totalWalletBalance, UiHelpers.hashStep(this.totalMaintMargin, UiHelpers.hashStep(this.totalInitialMargin, result, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31)) * 31);
    }

    @Override
    public final String toString() {
        // The printed label reads AccountInfoFutures, not the class name.
        StringBuilder builder = unnamed.UiHelpers.builderOf("AccountInfoFutures(feeTier=");
        builder.append(this.feeTier);
        builder.append(", canTrade=");
        builder.append(this.canTrade);
        builder.append(", canDeposit=");
        builder.append(this.canDeposit);
        builder.append(", canWithdraw=");
        builder.append(this.canWithdraw);
        builder.append(", totalInitialMargin=");
        builder.append(this.totalInitialMargin);
        builder.append(", totalMaintMargin=");
        builder.append(this.totalMaintMargin);
        builder.append(", totalWalletBalance=");
        builder.append(this.totalWalletBalance);
        builder.append(", totalUnrealizedProfit=");
        builder.append(this.totalUnrealizedProfit);
        builder.append(", totalMarginBalance=");
        builder.append(this.totalMarginBalance);
        builder.append(", totalPositionInitialMargin=");
        builder.append(this.totalPositionInitialMargin);
        builder.append(", totalOpenOrderInitialMargin=");
        builder.append(this.totalOpenOrderInitialMargin);
        builder.append(", totalCrossWalletBalance=");
        builder.append(this.totalCrossWalletBalance);
        builder.append(", totalCrossUnPnl=");
        builder.append(this.totalCrossUnPnl);
        builder.append(", maxWithdrawAmount=");
        builder.append(this.maxWithdrawAmount);
        builder.append(", assets=");
        builder.append(this.assets);
        builder.append(", positions=");
        return builder.append(this.positions).append(')').toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The text "out" only names the parameter in the exception thrown when parcel is null.
        Intrinsics.checkNotNullParameter(parcel, "out");
        // This write order is the format that createFromParcel reads back by position. Adding,
        // removing or moving a write without the matching read shifts every value after it.
        parcel.writeDouble(this.feeTier);
        // Each boolean goes out as int 1 or 0. The reader turns any nonzero int back into true.
        parcel.writeInt(this.canTrade ? 1 : 0);
        parcel.writeInt(this.canDeposit ? 1 : 0);
        parcel.writeInt(this.canWithdraw ? 1 : 0);
        parcel.writeString(this.totalInitialMargin);
        parcel.writeString(this.totalMaintMargin);
        parcel.writeString(this.totalWalletBalance);
        parcel.writeString(this.totalUnrealizedProfit);
        parcel.writeString(this.totalMarginBalance);
        parcel.writeString(this.totalPositionInitialMargin);
        parcel.writeString(this.totalOpenOrderInitialMargin);
        parcel.writeString(this.totalCrossWalletBalance);
        parcel.writeString(this.totalCrossUnPnl);
        parcel.writeString(this.maxWithdrawAmount);
        // Lists are written as a size followed by their items.
        List<AccountAssets> assets = this.assets;
        parcel.writeInt(assets.size());
        for (AccountAssets accountAssets : assets) {
            // Each item writes its own fields inline with the same flags, so the AccountAssets
            // layout is nested inside this one and must match AccountAssets.CREATOR.
            accountAssets.writeToParcel(parcel, flags);
        }
        List<Position> positions = this.positions;
        parcel.writeInt(positions.size());
        for (Position position : positions) {
            position.writeToParcel(parcel, flags);
        }
    }

    /**
     * Implements the raw Creator type, so both methods return Object. The typed CREATOR field
     * holds it through an unchecked conversion.
     */
    public static final class AccountInfoFuturesCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            double feeTier = parcel.readDouble();
            boolean canTrade = parcel.readInt() != 0;
            boolean canDeposit = parcel.readInt() != 0;
            boolean canWithdraw = parcel.readInt() != 0;
            // readString can return null. If it does, the constructor's null checks throw, so a
            // parcel must hold a value for every string.
            String totalInitialMargin = parcel.readString();
            String totalMaintMargin = parcel.readString();
            String totalWalletBalance = parcel.readString();
            String totalUnrealizedProfit = parcel.readString();
            String totalMarginBalance = parcel.readString();
            String totalPositionInitialMargin = parcel.readString();
            String totalOpenOrderInitialMargin = parcel.readString();
            String totalCrossWalletBalance = parcel.readString();
            String totalCrossUnPnl = parcel.readString();
            String maxWithdrawAmount = parcel.readString();
            int assetCount = parcel.readInt();
            // The list is presized to the count just read, and the loop reads exactly that many
            // items. A count of 0 leaves the list empty without reading any item.
            ArrayList assets = new ArrayList(assetCount);
            for (int i = 0; i != assetCount; i++) {
                assets.add(AccountAssets.CREATOR.createFromParcel(parcel));
            }
            int positionCount = parcel.readInt();
            ArrayList positions = new ArrayList(positionCount);
            for (int i = 0; i != positionCount; i++) {
                positions.add(Position.CREATOR.createFromParcel(parcel));
            }
            // Unparcelled lists are ArrayLists, while a default-built account holds EmptyList.
            // Because list equality is by element, an empty account still equals its unparcelled
            // copy.
            return new FuturesAccount(feeTier, canTrade, canDeposit, canWithdraw, totalInitialMargin, totalMaintMargin, totalWalletBalance, totalUnrealizedProfit, totalMarginBalance, totalPositionInitialMargin, totalOpenOrderInitialMargin, totalCrossWalletBalance, totalCrossUnPnl, maxWithdrawAmount, assets, positions);
        }

        @Override
        public final Object[] newArray(int size) {
            // Android calls this to allocate a typed array when it unparcels an array of accounts.
            return new FuturesAccount[size];
        }
    }
}
