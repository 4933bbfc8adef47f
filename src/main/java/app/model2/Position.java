/*
 * Position record read from JSON by Gson and passed between Android components as a Parcelable.
 * Thirteen string fields hold the symbol, margins, leverage, prices, notionals, side and amount,
 * alongside an isolated flag and an update time. writeToParcel and
 * PositionCreator.createFromParcel form a matched pair: the write order of the fields is the read
 * order, so the two must change together. equals, hashCode and toString cover every field.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import unnamed.UiHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class Position implements Parcelable {

    /**
     * Android looks up a Parcelable's creator through this public static field named CREATOR, so
     * its name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<Position> CREATOR = new PositionCreator();

    /**
     * Gson can build instances without calling the declared constructor, so a key missing from the
     * JSON leaves its field null, false or 0 even though the constructor rejects null strings.
     */
    @SerializedName("symbol")
    private String symbol = null;

    @SerializedName("initialMargin")
    private String initialMargin = null;

    @SerializedName("maintMargin")
    private String maintMargin = null;

    @SerializedName("unrealizedProfit")
    private String unrealizedProfit = null;

    @SerializedName("positionInitialMargin")
    private String positionInitialMargin = null;

    @SerializedName("openOrderInitialMargin")
    private String openOrderInitialMargin = null;

    /**
     * Held as a String like the margins and prices, so no parsing or rounding happens in this
     * class; any numeric use must parse it first.
     */
    @SerializedName("leverage")
    private String leverage = null;

    /**
     * A primitive, so a missing key reads as false rather than null; it travels through the Parcel
     * as 1 or 0.
     */
    @SerializedName("isolated")
    private boolean isolated = false;

    @SerializedName("entryPrice")
    private String entryPrice = null;

    @SerializedName("maxNotional")
    private String maxNotional = null;

    @SerializedName("bidNotional")
    private String bidNotional = null;

    @SerializedName("askNotional")
    private String askNotional = null;

    @SerializedName("positionSide")
    private String positionSide = null;

    @SerializedName("positionAmt")
    private String positionAmt = null;

    /**
     * A primitive long, so a missing key gives 0; it is the last value written to and read from
     * the Parcel.
     */
    @SerializedName("updateTime")
    private long updateTime = 0;

    public Position(String symbol, String initialMargin, String maintMargin, String unrealizedProfit, String positionInitialMargin, String openOrderInitialMargin, String leverage, boolean isolated, String entryPrice, String maxNotional, String bidNotional, String askNotional, String positionSide, String positionAmt, long updateTime){
        super();
        // Each of the thirteen strings must be non-null or the check throws before any field is
        // assigned; isolated and updateTime are primitives and need no check.
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        Intrinsics.checkNotNullParameter(initialMargin, "initialMargin");
        Intrinsics.checkNotNullParameter(maintMargin, "maintMargin");
        Intrinsics.checkNotNullParameter(unrealizedProfit, "unrealizedProfit");
        Intrinsics.checkNotNullParameter(positionInitialMargin, "positionInitialMargin");
        Intrinsics.checkNotNullParameter(openOrderInitialMargin, "openOrderInitialMargin");
        Intrinsics.checkNotNullParameter(leverage, "leverage");
        Intrinsics.checkNotNullParameter(entryPrice, "entryPrice");
        Intrinsics.checkNotNullParameter(maxNotional, "maxNotional");
        Intrinsics.checkNotNullParameter(bidNotional, "bidNotional");
        Intrinsics.checkNotNullParameter(askNotional, "askNotional");
        Intrinsics.checkNotNullParameter(positionSide, "positionSide");
        Intrinsics.checkNotNullParameter(positionAmt, "positionAmt");
        this.symbol = symbol;
        this.initialMargin = initialMargin;
        this.maintMargin = maintMargin;
        this.unrealizedProfit = unrealizedProfit;
        this.positionInitialMargin = positionInitialMargin;
        this.openOrderInitialMargin = openOrderInitialMargin;
        this.leverage = leverage;
        this.isolated = isolated;
        this.entryPrice = entryPrice;
        this.maxNotional = maxNotional;
        this.bidNotional = bidNotional;
        this.askNotional = askNotional;
        this.positionSide = positionSide;
        this.positionAmt = positionAmt;
        this.updateTime = updateTime;
    }

    public final int hashCode(){
        // The long time is folded to an int by XORing its high and low 32 bits, as Long.hashCode
        // does (2^32 + 5 gives 5 ^ 1 = 4), and is then added to a UiHelpers.hashStep chain. That
        // chain is seeded with symbol.hashCode() * 31 and walks the remaining fields in
        // declaration order, with isolated entering as 1 or 0. symbol.hashCode() is called without
        // a guard, so an instance with a null symbol throws here.
        return (int)(this.updateTime ^ this.updateTime >>> 32) + UiHelpers.hashStep(this.positionAmt, UiHelpers.hashStep(this.positionSide, UiHelpers.hashStep(this.askNotional, UiHelpers.hashStep(this.bidNotional, UiHelpers.hashStep(this.maxNotional, UiHelpers.hashStep(this.entryPrice, ((this.isolated ? 1 : 0) + UiHelpers.hashStep(this.leverage, UiHelpers.hashStep(this.openOrderInitialMargin, UiHelpers.hashStep(this.positionInitialMargin, UiHelpers.hashStep(this.unrealizedProfit, UiHelpers.hashStep(this.maintMargin, UiHelpers.hashStep(this.initialMargin, this.symbol.hashCode() * 31, 31), 31), 31), 31), 31), 31)) * 31, 31), 31), 31), 31), 31), 31);
    }

    public final String toString(){
        return unnamed.UiHelpers.builderOf("Position(symbol=").append(this.symbol).append(", initialMargin=").append(this.initialMargin).append(", maintMargin=").append(this.maintMargin).append(", unrealizedProfit=").append(this.unrealizedProfit).append(", positionInitialMargin=").append(this.positionInitialMargin).append(", ").append("openOrderInitialMargin=").append(this.openOrderInitialMargin).append(", leverage=").append(this.leverage).append(", isolated=").append(this.isolated).append(", entryPrice=").append(this.entryPrice).append(", maxNotional=").append(this.maxNotional).append(", ").append("bidNotional=").append(this.bidNotional).append(", askNotional=").append(this.askNotional)
                .append(", positionSide=").append(this.positionSide).append(", positionAmt=").append(this.positionAmt).append(", updateTime=").append(this.updateTime).append(')').toString();
    }

    /**
     * Returning 0 tells Android the parcel carries no file descriptors, which holds because only
     * strings, an int and a long are written.
     */
    public final int describeContents(){
        return 0;
    }

    /**
     * Returns true at once for the same reference; otherwise it requires a Position whose fields
     * all match in declaration order. Strings use the null-safe Intrinsics.areEqual, the flag and
     * the time use ==, and any mismatch falls through to false.
     */
    public final boolean equals(Object o){
        if( this != o ){
            if( o instanceof Position ){
                if( Intrinsics.areEqual(this.symbol, ((Position)o).symbol) ){
                    if( Intrinsics.areEqual(this.initialMargin, ((Position)o).initialMargin) ){
                        if( Intrinsics.areEqual(this.maintMargin, ((Position)o).maintMargin) ){
                            if( Intrinsics.areEqual(this.unrealizedProfit, ((Position)o).unrealizedProfit) ){
                                if( Intrinsics.areEqual(this.positionInitialMargin, ((Position)o).positionInitialMargin) ){
                                    if( Intrinsics.areEqual(this.openOrderInitialMargin, ((Position)o).openOrderInitialMargin) ){
                                        if( Intrinsics.areEqual(this.leverage, ((Position)o).leverage) ){
                                            if( this.isolated == ((Position)o).isolated ){
                                                if( Intrinsics.areEqual(this.entryPrice, ((Position)o).entryPrice) ){
                                                    if( Intrinsics.areEqual(this.maxNotional, ((Position)o).maxNotional) ){
                                                        if( Intrinsics.areEqual(this.bidNotional, ((Position)o).bidNotional) ){
                                                            if( Intrinsics.areEqual(this.askNotional, ((Position)o).askNotional) ){
                                                                if( Intrinsics.areEqual(this.positionSide, ((Position)o).positionSide) ){
                                                                    if( Intrinsics.areEqual(this.positionAmt, ((Position)o).positionAmt) ){
                                                                        return this.updateTime == ((Position)o).updateTime;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        else{
            return true;
        }
    }

    public final void writeToParcel(Parcel out, int flags){
        Intrinsics.checkNotNullParameter(out, "out");
        // Fifteen writes in a fixed order, which PositionCreator reads back in exactly this order.
        // Inserting, removing or reordering a field here without the same change there shifts
        // every later value.
        out.writeString(this.symbol);
        out.writeString(this.initialMargin);
        out.writeString(this.maintMargin);
        out.writeString(this.unrealizedProfit);
        out.writeString(this.positionInitialMargin);
        out.writeString(this.openOrderInitialMargin);
        out.writeString(this.leverage);
        // The flag is written as an int, 1 for true and 0 for false, matching the readInt() != 0
        // on the reading side.
        out.writeInt(this.isolated ? 1 : 0);
        out.writeString(this.entryPrice);
        out.writeString(this.maxNotional);
        out.writeString(this.bidNotional);
        out.writeString(this.askNotional);
        out.writeString(this.positionSide);
        out.writeString(this.positionAmt);
        out.writeLong(this.updateTime);
    }

    /**
     * Creator exposed as CREATOR; Android calls it to rebuild Position objects and arrays from a
     * Parcel.
     */
    public static final class PositionCreator implements Parcelable.Creator {
        public final Object createFromParcel(Parcel parcel){
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates the arguments left to right, so the fifteen reads consume the parcel
            // in the order writeToParcel wrote them. The eighth read turns the int back into the
            // flag, so any nonzero value means true.
            return new Position(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong());
        }

        /**
         * Only allocates an array of the given size for the Parcelable framework; its elements
         * stay null.
         */
        public final Object[] newArray(int size){
            return new Position[size];
        }
    }

}
