/*
 * Carries one order update decoded from JSON under short keys, and lets it cross Android component
 * boundaries as a Parcelable. The constructor sets every field. writeToParcel and
 * FuturesOrderUpdateCreator.createFromParcel must handle the fields in exactly the same order and
 * with the same encoding, or values shift into the wrong fields. toOrderUpdate copies the fields
 * into an OpenOrder and adds a caller-supplied long. equals and hashCode compare all eighteen
 * fields.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class FuturesOrderUpdate implements Parcelable {

    @SerializedName("ap")
    private String avgPrice = null;

    @SerializedName("c")
    private String clientOrderId = null;

    @SerializedName("executedQty")
    private String executedQty = null;

    @SerializedName("i")
    private Long orderId = null;

    @SerializedName("q")
    private String origQty = null;

    @SerializedName("p")
    private String price = null;

    /**
     * Boxed so that an absent value stays null instead of defaulting to false, and the parcel's
     * presence flag keeps that distinction.
     */
    @SerializedName("R")
    private Boolean reduceOnly = null;

    @SerializedName("S")
    private String side = null;

    @SerializedName("ps")
    private String positionSide = null;

    @SerializedName("X")
    private String status = null;

    @SerializedName("sp")
    private String stopPrice = null;

    @SerializedName("s")
    private String symbol = null;

    @SerializedName("T")
    private Long time = null;

    @SerializedName("f")
    private String timeInForce = null;

    @SerializedName("o")
    private String type = null;

    /**
     * Gson matches keys case-sensitively, which keeps "AP" here apart from "ap" for avgPrice.
     */
    @SerializedName("AP")
    private String activatePrice = null;

    @SerializedName("pP")
    private Boolean priceProtect = null;

    @SerializedName("cp")
    private Boolean closePosition = null;

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel, so
     * renaming it breaks unparcelling.
     */
    public static final Parcelable.Creator<FuturesOrderUpdate> CREATOR = new FuturesOrderUpdateCreator();


    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FuturesOrderUpdate(avgPrice=");
        sb.append(this.avgPrice);
        sb.append(", clientOrderId=");
        sb.append(this.clientOrderId);
        sb.append(", executedQty=");
        sb.append(this.executedQty);
        sb.append(", orderId=");
        sb.append(this.orderId);
        sb.append(", origQty=");
        sb.append(this.origQty);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(", reduceOnly=");
        sb.append(this.reduceOnly);
        sb.append(", side=");
        sb.append(this.side);
        sb.append(", positionSide=");
        sb.append(this.positionSide);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", stopPrice=");
        sb.append(this.stopPrice);
        sb.append(", symbol=");
        sb.append(this.symbol);
        sb.append(", time=");
        sb.append(this.time);
        sb.append(", timeInForce=");
        sb.append(this.timeInForce);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", activatePrice=");
        sb.append(this.activatePrice);
        sb.append(", priceProtect=");
        sb.append(this.priceProtect);
        sb.append(", closePosition=");
        sb.append(this.closePosition);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FuturesOrderUpdate)) {
            return false;
        }
        // Every field is compared with the null-safe Intrinsics.areEqual. Numeric values held as
        // strings are compared as text, so "1.0" and "1.00" differ.
        FuturesOrderUpdate orderUpdate = (FuturesOrderUpdate) other;
        if (!Intrinsics.areEqual(this.avgPrice, orderUpdate.avgPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clientOrderId, orderUpdate.clientOrderId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.executedQty, orderUpdate.executedQty)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderId, orderUpdate.orderId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.origQty, orderUpdate.origQty)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.price, orderUpdate.price)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reduceOnly, orderUpdate.reduceOnly)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.side, orderUpdate.side)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.positionSide, orderUpdate.positionSide)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, orderUpdate.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stopPrice, orderUpdate.stopPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.symbol, orderUpdate.symbol)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.time, orderUpdate.time)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timeInForce, orderUpdate.timeInForce)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, orderUpdate.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activatePrice, orderUpdate.activatePrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.priceProtect, orderUpdate.priceProtect)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.closePosition, orderUpdate.closePosition)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String s = this.avgPrice;
        // Uses the same 31-multiplier scheme as the other models, over all eighteen fields in
        // declaration order. An all-null instance hashes to 0, and a Boolean contributes 1231 for
        // true or 1237 for false before later multiplications.
        int hash = (s == null ? 0 : s.hashCode()) * 31;

        String s2 = this.clientOrderId;
        hash = (hash + (s2 == null ? 0 : s2.hashCode())) * 31;

        String s3 = this.executedQty;
        hash = (hash + (s3 == null ? 0 : s3.hashCode())) * 31;

        Long l = this.orderId;
        hash = (hash + (l == null ? 0 : l.hashCode())) * 31;

        String s4 = this.origQty;
        hash = (hash + (s4 == null ? 0 : s4.hashCode())) * 31;

        String s5 = this.price;
        hash = (hash + (s5 == null ? 0 : s5.hashCode())) * 31;

        Boolean b = this.reduceOnly;
        hash = (hash + (b == null ? 0 : b.hashCode())) * 31;

        String s6 = this.side;
        hash = (hash + (s6 == null ? 0 : s6.hashCode())) * 31;

        String s7 = this.positionSide;
        hash = (hash + (s7 == null ? 0 : s7.hashCode())) * 31;

        String s8 = this.status;
        hash = (hash + (s8 == null ? 0 : s8.hashCode())) * 31;

        String s9 = this.stopPrice;
        hash = (hash + (s9 == null ? 0 : s9.hashCode())) * 31;

        String s10 = this.symbol;
        hash = (hash + (s10 == null ? 0 : s10.hashCode())) * 31;

        Long l2 = this.time;
        hash = (hash + (l2 == null ? 0 : l2.hashCode())) * 31;

        String s11 = this.timeInForce;
        hash = (hash + (s11 == null ? 0 : s11.hashCode())) * 31;

        String s12 = this.type;
        hash = (hash + (s12 == null ? 0 : s12.hashCode())) * 31;

        String s13 = this.activatePrice;
        hash = (hash + (s13 == null ? 0 : s13.hashCode())) * 31;

        Boolean b2 = this.priceProtect;
        hash = (hash + (b2 == null ? 0 : b2.hashCode())) * 31;

        Boolean b3 = this.closePosition;

        return hash + (b3 == null ? 0 : b3.hashCode());
    }

    /**
     * No argument is checked, and any field may be null. The Parcel code accounts for this by
     * writing presence flags for the boxed numbers and booleans.
     */
    public FuturesOrderUpdate(String avgPrice, String clientOrderId, String executedQty, Long orderId, String origQty,
                              String price, Boolean reduceOnly, String side, String positionSide, String status, String stopPrice,
                              String symbol, Long time, String timeInForce, String type, String activatePrice, Boolean priceProtect, Boolean closePosition) {
        this.avgPrice = avgPrice;
        this.clientOrderId = clientOrderId;
        this.executedQty = executedQty;
        this.orderId = orderId;
        this.origQty = origQty;
        this.price = price;
        this.reduceOnly = reduceOnly;
        this.side = side;
        this.positionSide = positionSide;
        this.status = status;
        this.stopPrice = stopPrice;
        this.symbol = symbol;
        this.time = time;
        this.timeInForce = timeInForce;
        this.type = type;
        this.activatePrice = activatePrice;
        this.priceProtect = priceProtect;
        this.closePosition = closePosition;
    }
    /**
     * Arguments go to OpenOrder by position. Slots 3, 7, 20 and 22 to 25 get null, and value goes
     * in slot 21. closePosition sits in slot 14, ahead of symbol, and priceProtect is not passed.
     * If same-typed OpenOrder parameters were reordered, these values would be remapped without a
     * compile error.
     */
    public final OpenOrder toOrderUpdate(long value) {
        return new OpenOrder(this.avgPrice, this.clientOrderId, null, this.executedQty, this.orderId,
                this.origQty, null, this.price, this.reduceOnly, this.side, this.positionSide,
                this.status, this.stopPrice, this.closePosition, this.symbol, this.time, this.timeInForce,
                this.type, this.activatePrice, null, value, null, null, null, null);
    }

    @Override
    public final int describeContents() {
        // Returning 0 tells Android the parcel holds no file descriptors.
        return 0;
    }
    
    public static final class FuturesOrderUpdateCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these inline reads consume the parcel in
            // writeToParcel's order. Each nullable Long reads a flag int, then reads a long only
            // if the flag is non-zero. Each nullable Boolean reads a flag, then an int where
            // non-zero means true. Example: closePosition=false is written as 1,0 and read back as
            // Boolean.FALSE, while null is written as a single 0 and reads back as null.
            FuturesOrderUpdate result = new FuturesOrderUpdate(in.readString(), in.readString(), in.readString(), in.readInt() == 0 ? null : in.readLong(), in.readString(), in.readString(), in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() == 0 ? null : in.readLong(), in.readString(), in.readString(), in.readString(), in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0), in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0));
            return result;
        }

        @Override
        public final Object[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new FuturesOrderUpdate[size];
        }
    }

    // Nullable values are written as a 0/1 presence flag followed by the value.
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Strings go through writeString, which encodes null itself, so they need no separate
        // presence flag.
        out.writeString(this.avgPrice);
        out.writeString(this.clientOrderId);
        out.writeString(this.executedQty);
        Long l = this.orderId;
        // Example: a null orderId writes just 0, while orderId 42 writes 1 then the long 42. The
        // reader must consume exactly that many values.
        if (l == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(l);
        }
        out.writeString(this.origQty);
        out.writeString(this.price);
        Boolean reduceOnly = this.reduceOnly;
        if (reduceOnly == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // After the presence flag 1, true is stored as 1 and false as 0.
            out.writeInt(reduceOnly ? 1 : 0);
        }
        out.writeString(this.side);
        out.writeString(this.positionSide);
        out.writeString(this.status);
        out.writeString(this.stopPrice);
        out.writeString(this.symbol);
        Long time = this.time;
        if (time == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(time);
        }
        out.writeString(this.timeInForce);
        out.writeString(this.type);
        out.writeString(this.activatePrice);
        Boolean priceProtect = this.priceProtect;
        if (priceProtect == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(priceProtect ? 1 : 0);
        }
        Boolean closePosition = this.closePosition;
        if (closePosition == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(closePosition ? 1 : 0);
        }
    }

}
