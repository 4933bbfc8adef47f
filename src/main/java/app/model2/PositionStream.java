/*
 * Carries one position update as strings under the short JSON keys s, pa, ep, cr, up, mt and ps,
 * and can pass between Android components inside a Parcel. The constructor refuses null for each
 * of its seven arguments. writeToParcel writes the seven strings in a fixed order, and
 * PositionStreamCreator reads them back in that order into the constructor, so the two sequences
 * must stay aligned. Amounts and prices stay as text; nothing here parses them.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

public final class PositionStream implements Parcelable {
    @com.google.gson.annotations.SerializedName("s")
    private String symbol;
    @com.google.gson.annotations.SerializedName("pa")
    private String positionAmount;
    @com.google.gson.annotations.SerializedName("ep")
    private String entryPrice;
    @com.google.gson.annotations.SerializedName("cr")
    private String accumulatedRealized;
    @com.google.gson.annotations.SerializedName("up")
    private String unrealizedPNL;
    @com.google.gson.annotations.SerializedName("mt")
    private String marginType;
    @com.google.gson.annotations.SerializedName("ps")
    private String positionSide;

    /**
     * Android finds this public static CREATOR field by name when it rebuilds instances from a
     * Parcel, so renaming or removing it breaks unparcelling.
     */
    public static final Creator<PositionStream> CREATOR = new PositionStreamCreator();

    public PositionStream(String symbol, String positionAmount, String entryPrice,
                          String accumulatedRealized, String unrealizedPNL, String marginType,
                          String positionSide) {
        // checkNotNullParameter throws when an argument is null and names that parameter; this
        // also catches a null string that createFromParcel reads back.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(symbol, "symbol");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(positionAmount, "positionAmount");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entryPrice, "entryPrice");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accumulatedRealized, "accumulatedRealized");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unrealizedPNL, "unrealizedPNL");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(marginType, "marginType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(positionSide, "positionSide");
        this.symbol = symbol;
        this.positionAmount = positionAmount;
        this.entryPrice = entryPrice;
        this.accumulatedRealized = accumulatedRealized;
        this.unrealizedPNL = unrealizedPNL;
        this.marginType = marginType;
        this.positionSide = positionSide;
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors or other special objects.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the parcel format: symbol, amount, entry price, realized, unrealized, margin
     * type, side. createFromParcel reads by position, so reordering or inserting a field on only
     * one side silently shifts values into the wrong fields.
     */
    public void writeToParcel(Parcel out, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.symbol);
        out.writeString(this.positionAmount);
        out.writeString(this.entryPrice);
        out.writeString(this.accumulatedRealized);
        out.writeString(this.unrealizedPNL);
        out.writeString(this.marginType);
        out.writeString(this.positionSide);
    }

    /**
     * Starts from symbol.hashCode()*31, then passes the running value and each middle field to
     * hashStep with 31. positionSide's hash is added last, with no further multiply. symbol and
     * positionSide are dereferenced directly, which the constructor's null checks allow.
     */
    public int hashCode() {
        int i = this.symbol.hashCode() * 31;
        int h = unnamed.UiHelpers.hashStep(this.positionAmount, i, 31);
        int h1 = unnamed.UiHelpers.hashStep(this.entryPrice, h, 31);
        int h2 = unnamed.UiHelpers.hashStep(this.accumulatedRealized, h1, 31);
        int h3 = unnamed.UiHelpers.hashStep(this.unrealizedPNL, h2, 31);
        int h4 = unnamed.UiHelpers.hashStep(this.marginType, h3, 31);
        return this.positionSide.hashCode() + h4;
    }

    public String toString() {
        return unnamed.MiscHelpers.appendAndBuild(unnamed.UiHelpers.builderOf("PositionStream(symbol=").append(this.symbol).append(", positionAmount=").append(this.positionAmount).append(", entryPrice=").append(this.entryPrice).append(", accumulatedRealized=").append(this.accumulatedRealized).append(", unrealizedPNL=").append(this.unrealizedPNL).append(", marginType=").append(this.marginType).append(", positionSide="), this.positionSide, ')');
    }

    /**
     * Compares the seven strings in declaration order, so two updates for the same symbol that
     * differ in any value, amount or price included, are unequal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PositionStream)) {
            return false;
        }
        PositionStream positionStream = (PositionStream) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.symbol, positionStream.symbol)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.positionAmount, positionStream.positionAmount)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.entryPrice, positionStream.entryPrice)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.accumulatedRealized, positionStream.accumulatedRealized)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.unrealizedPNL, positionStream.unrealizedPNL)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.marginType, positionStream.marginType)) {
            return false;
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.positionSide, positionStream.positionSide)) {
            return true;
        }
        return false;
    }

    public final String getEntryPrice() {
        return this.entryPrice;
    }

    public final String getMarginType() {
        return this.marginType;
    }

    public final String getPositionAmount() {
        return this.positionAmount;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final String getUnrealizedPNL() {
        return this.unrealizedPNL;
    }

    public static final class PositionStreamCreator implements Creator<PositionStream> {
        /**
         * Each readString takes the next string in write order, and Java evaluates arguments left
         * to right, so the first read fills symbol and the last fills positionSide.
         */
        public PositionStream createFromParcel(Parcel parcel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new PositionStream(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        /**
         * The Creator contract requires this method for building typed arrays; every element of
         * the new array starts null.
         */
        public PositionStream[] newArray(int size) {
            return new PositionStream[size];
        }
    }
}
