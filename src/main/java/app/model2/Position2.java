/*
 * Describes one futures position. Eight strings and an update time are read from the named JSON
 * keys, and five nullable values carry no key annotation: positionRisk, takeProfitWhole,
 * stopLossWhole, tpOrder and slOrder. Several fields have setters, so an instance can change after
 * it is built, and its equals and hashCode change with it. As a Parcelable it writes the nine
 * keyed fields in a fixed order, then each nullable value behind a 0/1 presence flag.
 * PositionInfoCreator reads them back in that same order.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;

public final class Position2 implements Parcelable {
    @SerializedName("entryPrice")
    private String entryPrice;
    @SerializedName("leverage")
    private String leverage;
    @SerializedName("marginType")
    private String marginType;
    @SerializedName("markPrice")
    private String markPrice;
    @SerializedName("unRealizedProfit")
    private String unRealizedProfit;
    @SerializedName("liquidationPrice")
    private String liquidationPrice;
    @SerializedName("positionAmt")
    private String positionAmt;
    @SerializedName("symbol")
    private String symbol;
    /**
     * Primitive long, so it is never null and is compared with plain != in equals.
     */
    @SerializedName("updateTime")
    private long updateTime;
    /**
     * These five fields may be null. Each has a setter, and the parcel code, equals and hashCode
     * all handle the null case.
     */
    private Double positionRisk;
    private Double takeProfitWhole;
    private Double stopLossWhole;
    private OpenOrder tpOrder;
    private OpenOrder slOrder;
    /**
     * Android finds this static field by its name when it unparcels a position.
     */
    public static final Creator<Position2> CREATOR = new PositionInfoCreator();

    /**
     * There is no no-argument constructor, so every instance needs the eight strings when it is
     * built. The three Doubles and the two orders may be null.
     */
    public Position2(String entryPrice, String leverage, String marginType,
                     String markPrice, String unRealizedProfit,
                     String liquidationPrice, String positionAmt, String symbol, long updateTime,
                     Double positionRisk, Double takeProfitWhole, Double stopLossWhole, OpenOrder tpOrder, OpenOrder slOrder) {
        // Only the eight strings are checked. A null among them throws before any field is set, so
        // these strings are never null after construction.
        Intrinsics.checkNotNullParameter(entryPrice, "entryPrice");
        Intrinsics.checkNotNullParameter(leverage, "leverage");
        Intrinsics.checkNotNullParameter(marginType, "marginType");
        Intrinsics.checkNotNullParameter(markPrice, "markPrice");
        Intrinsics.checkNotNullParameter(unRealizedProfit, "unRealizedProfit");
        Intrinsics.checkNotNullParameter(liquidationPrice, "liquidationPrice");
        Intrinsics.checkNotNullParameter(positionAmt, "positionAmt");
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        this.entryPrice = entryPrice;
        this.leverage = leverage;
        this.marginType = marginType;
        this.markPrice = markPrice;
        this.unRealizedProfit = unRealizedProfit;
        this.liquidationPrice = liquidationPrice;
        this.positionAmt = positionAmt;
        this.symbol = symbol;
        this.updateTime = updateTime;
        this.positionRisk = positionRisk;
        this.takeProfitWhole = takeProfitWhole;
        this.stopLossWhole = stopLossWhole;
        this.tpOrder = tpOrder;
        this.slOrder = slOrder;
    }

    public final String getEntryPrice() {
        return this.entryPrice;
    }

    public final String getLeverage() {
        return this.leverage;
    }

    public final String getLiquidationPrice() {
        return this.liquidationPrice;
    }

    public final String getMarginType() {
        return this.marginType;
    }

    public final String getMarkPrice() {
        return this.markPrice;
    }

    public final String getPositionAmt() {
        return this.positionAmt;
    }

    public final Double getPositionRisk() {
        return this.positionRisk;
    }

    public final OpenOrder getSlOrder() {
        return this.slOrder;
    }

    public final Double getStopLossWhole() {
        return this.stopLossWhole;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final Double getTakeProfitWhole() {
        return this.takeProfitWhole;
    }

    public final OpenOrder getTpOrder() {
        return this.tpOrder;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    /**
     * Setters for non-null strings repeat the constructor's check, so that rule still holds after
     * an update. leverage, markPrice, liquidationPrice and symbol have no setter and stay as
     * constructed.
     */
    public final void setEntryPrice(String entryPrice) {
        Intrinsics.checkNotNullParameter(entryPrice, "<set-?>");
        this.entryPrice = entryPrice;
    }

    public final void setMarginType(String marginType) {
        Intrinsics.checkNotNullParameter(marginType, "<set-?>");
        this.marginType = marginType;
    }

    public final void setPositionAmt(String positionAmt) {
        Intrinsics.checkNotNullParameter(positionAmt, "<set-?>");
        this.positionAmt = positionAmt;
    }

    /**
     * Passing null clears the value. A null value is later written to a parcel as a single 0 flag.
     */
    public final void setPositionRisk(Double positionRisk) {
        this.positionRisk = positionRisk;
    }

    public final void setSlOrder(OpenOrder slOrder) {
        this.slOrder = slOrder;
    }

    public final void setStopLossWhole(Double stopLossWhole) {
        this.stopLossWhole = stopLossWhole;
    }

    public final void setTakeProfitWhole(Double takeProfitWhole) {
        this.takeProfitWhole = takeProfitWhole;
    }

    public final void setTpOrder(OpenOrder tpOrder) {
        this.tpOrder = tpOrder;
    }

    public final void setUnRealizedProfit(String unRealizedProfit) {
        Intrinsics.checkNotNullParameter(unRealizedProfit, "<set-?>");
        this.unRealizedProfit = unRealizedProfit;
    }

    /**
     * Every setter changes a field that feeds hashCode. Do not mutate an instance while it is a
     * key in a HashMap or a member of a HashSet, or later lookups can miss it.
     */
    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Position2)) {
            return false;
        }
        Position2 position2 = (Position2) object;
        if (!Intrinsics.areEqual(this.entryPrice, position2.entryPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.leverage, position2.leverage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.marginType, position2.marginType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.markPrice, position2.markPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.unRealizedProfit, position2.unRealizedProfit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.liquidationPrice, position2.liquidationPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.positionAmt, position2.positionAmt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.symbol, position2.symbol)) {
            return false;
        }
        // The time is compared as a raw long, so two snapshots of the same position taken at
        // different times are unequal.
        if (this.updateTime != position2.updateTime) {
            return false;
        }
        if (!Intrinsics.areEqual(this.positionRisk, position2.positionRisk)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.takeProfitWhole, position2.takeProfitWhole)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stopLossWhole, position2.stopLossWhole)) {
            return false;
        }
        // OpenOrder equality is left to that class. Two nulls count as equal.
        if (!Intrinsics.areEqual(this.tpOrder, position2.tpOrder)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.slOrder, position2.slOrder)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The eight strings pass through nested UiHelpers.hashStep calls, starting from
        // entryPrice.hashCode() * 31. entryPrice is used without a null guard because the
        // constructor and setter keep it non-null.
        int result = UiHelpers.hashStep(this.symbol, UiHelpers.hashStep(this.positionAmt, UiHelpers.hashStep(this.liquidationPrice, UiHelpers.hashStep(this.unRealizedProfit, UiHelpers.hashStep(this.markPrice, UiHelpers.hashStep(this.marginType, UiHelpers.hashStep(this.leverage, this.entryPrice.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31);
        // Folds the long into 32 bits as Long.hashCode does. Example: updateTime 4294967301 (2^32
        // + 5) is XOR-ed with 1, and the low 32 bits of the result are 4.
        result = (result + (int) (this.updateTime ^ (this.updateTime >>> 32))) * 31;
        // Each nullable field adds 0 when null before the next multiplication by 31.
        result = (result + (this.positionRisk == null ? 0 : this.positionRisk.hashCode())) * 31;
        result = (result + (this.takeProfitWhole == null ? 0 : this.takeProfitWhole.hashCode())) * 31;
        result = (result + (this.stopLossWhole == null ? 0 : this.stopLossWhole.hashCode())) * 31;
        result = (result + (this.tpOrder == null ? 0 : this.tpOrder.hashCode())) * 31;
        // The last field is added without a further multiplication by 31.
        return result + (this.slOrder == null ? 0 : this.slOrder.hashCode());
    }

    @Override
    public final String toString() {
        // The printed label reads PositionInfo, not the class name.
        StringBuilder builder = unnamed.UiHelpers.builderOf("PositionInfo(entryPrice=");
        builder.append(this.entryPrice);
        builder.append(", leverage=");
        builder.append(this.leverage);
        builder.append(", marginType=");
        builder.append(this.marginType);
        builder.append(", markPrice=");
        builder.append(this.markPrice);
        builder.append(", unRealizedProfit=");
        builder.append(this.unRealizedProfit);
        builder.append(", liquidationPrice=");
        builder.append(this.liquidationPrice);
        builder.append(", positionAmt=");
        builder.append(this.positionAmt);
        builder.append(", symbol=");
        builder.append(this.symbol);
        builder.append(", updateTime=");
        builder.append(this.updateTime);
        builder.append(", positionRisk=");
        builder.append(this.positionRisk);
        builder.append(", takeProfitWhole=");
        builder.append(this.takeProfitWhole);
        builder.append(", stopLossWhole=");
        builder.append(this.stopLossWhole);
        builder.append(", tpOrder=");
        builder.append(this.tpOrder);
        builder.append(", slOrder=");
        builder.append(this.slOrder);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // These nine writes form a fixed layout that createFromParcel reads back by position.
        parcel.writeString(this.entryPrice);
        parcel.writeString(this.leverage);
        parcel.writeString(this.marginType);
        parcel.writeString(this.markPrice);
        parcel.writeString(this.unRealizedProfit);
        parcel.writeString(this.liquidationPrice);
        parcel.writeString(this.positionAmt);
        parcel.writeString(this.symbol);
        parcel.writeLong(this.updateTime);
        // Nullable values are preceded by a 0/1 presence flag.
        Double positionRisk = this.positionRisk;
        // Example: a positionRisk of 0.5 writes int 1 then double 0.5, while null writes only int
        // 0. The reader must therefore read the flag before it reads a double.
        if (positionRisk == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(positionRisk);
        }
        Double takeProfitWhole = this.takeProfitWhole;
        if (takeProfitWhole == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(takeProfitWhole);
        }
        Double stopLossWhole = this.stopLossWhole;
        if (stopLossWhole == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(stopLossWhole);
        }
        OpenOrder tpOrder = this.tpOrder;
        if (tpOrder == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // A present order writes its own fields inline, so the OpenOrder layout is nested
            // inside this one and must match OpenOrder.CREATOR.
            tpOrder.writeToParcel(parcel, flags);
        }
        OpenOrder slOrder = this.slOrder;
        if (slOrder == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            slOrder.writeToParcel(parcel, flags);
        }
    }

    /**
     * Implements the raw Creator type, so both methods return Object. The typed CREATOR field
     * holds it through an unchecked conversion.
     */
    public static final class PositionInfoCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // All reads happen inside one argument list. This works because Java evaluates
            // arguments from left to right, so each flag is read just before the value it guards,
            // matching the write order. Reordering these arguments or the constructor's parameters
            // would misread the stream. A null string read back makes the constructor throw.
            return new Position2(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()), parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()), parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()), parcel.readInt() == 0 ? null : OpenOrder.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : OpenOrder.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final Object[] newArray(int size) {
            // Android calls this to allocate a typed array when it unparcels an array of
            // positions.
            return new Position2[size];
        }
    }
}
