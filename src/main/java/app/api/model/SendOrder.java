/*
 * Describes an order to place, serialized by Gson under capitalized JSON keys and passable as an
 * Android Parcel. The thirteen-argument constructor sets every field and is the one
 * createFromParcel calls, reading values in the exact order writeToParcel writes them. The
 * eight-argument constructor fills the remaining fields with defaults. Only quantity is checked
 * for null; the three price strings may be null. equals, hashCode and toString cover all thirteen
 * fields.
 */
package app.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class SendOrder implements Parcelable {

    /**
     * side is a plain int, so nothing restricts it to these two values.
     */
    public static final int SIDE_BUY = 0;
    public static final int SIDE_SELL = 1;
    public static final SendOrderCompanion Companion = new SendOrderCompanion();
    /**
     * Android locates this CREATOR by name to rebuild SendOrder instances from a Parcel.
     */
    public static final Parcelable.Creator<SendOrder> CREATOR = new SendOrderCreator();

    @SerializedName("AccountId")
    private int accountId;
    @SerializedName("ClientOrderId")
    private long clientOrderId;
    @SerializedName("InstrumentId")
    private int instrumentId;
    @SerializedName("LimitPrice")
    private String limitPrice;
    @SerializedName("OMSId")
    private int oMSId;
    @SerializedName("OrderIdOCO")
    private long orderIdOCO;
    @SerializedName("OrderType")
    private int orderType;
    @SerializedName("PegPriceType")
    private String pegPriceType;
    @SerializedName("Quantity")
    private String quantity;
    @SerializedName("Side")
    private int side;
    @SerializedName("StopPrice")
    private String stopPrice;
    @SerializedName("TimeInForce")
    private int timeInForce;
    @SerializedName("UseDisplayQuantity")
    private boolean useDisplayQuantity;

    public SendOrder(int accountId, long clientOrderId, int side, String quantity, long orderIdOCO, int orderType, int instrumentId, int timeInForce, int oMSId, boolean useDisplayQuantity, String limitPrice, String stopPrice, String pegPriceType) {
        // Throws at construction when quantity is null, so hashCode can later call
        // quantity.hashCode() without a check. A Parcel whose quantity string reads back as null
        // also fails here.
        Intrinsics.checkNotNullParameter(quantity, "quantity");
        this.accountId = accountId;
        this.clientOrderId = clientOrderId;
        this.side = side;
        this.quantity = quantity;
        this.orderIdOCO = orderIdOCO;
        this.orderType = orderType;
        this.instrumentId = instrumentId;
        this.timeInForce = timeInForce;
        this.oMSId = oMSId;
        this.useDisplayQuantity = useDisplayQuantity;
        this.limitPrice = limitPrice;
        this.stopPrice = stopPrice;
        this.pegPriceType = pegPriceType;
    }

    public final int hashCode() {
        int accountId = this.accountId;
        long clientOrderId = this.clientOrderId;
        // Longs are folded as (value ^ (value >>> 32)) cast to int, the same as Long.hashCode.
        // Example: clientOrderId 4294967296 (1 shifted left 32) folds to 1.
        int result = (((accountId * 31) + ((int) (clientOrderId ^ (clientOrderId >>> 32)))) * 31) + this.side;
        result = (this.quantity.hashCode() + result) * 31;
        long orderIdOCO = this.orderIdOCO;
        result = (((((((((result + ((int) (orderIdOCO ^ (orderIdOCO >>> 32)))) * 31) + this.orderType) * 31) + this.instrumentId) * 31) + this.timeInForce) * 31) + this.oMSId) * 31;
        boolean useDisplayQuantity = this.useDisplayQuantity;
        // A true useDisplayQuantity adds 1 and a false one adds 0, not the 1231 or 1237 of
        // Boolean.hashCode.
        int displayHash = 0;
        if (useDisplayQuantity) {
            displayHash = 1;
        }
        result = (result + displayHash) * 31;
        String limitPrice = this.limitPrice;
        int hash;
        if (limitPrice == null) {
            hash = 0;
        } else {
            hash = limitPrice.hashCode();
        }
        result = (result + hash) * 31;
        String stopPrice = this.stopPrice;
        if (stopPrice == null) {
            hash = 0;
        } else {
            hash = stopPrice.hashCode();
        }
        result = (result + hash) * 31;
        String pegPriceType = this.pegPriceType;
        hash = 0;
        if (pegPriceType != null) {
            hash = pegPriceType.hashCode();
        }
        return result + hash;
    }

    public final String toString() {
        StringBuilder sb;
        sb = new StringBuilder("SendOrder(accountId=");
        sb.append(this.accountId);
        sb.append(", clientOrderId=");
        sb.append(this.clientOrderId);
        sb.append(", side=");
        sb.append(this.side);
        sb.append(", quantity=");
        sb.append(this.quantity);
        sb.append(", orderIdOCO=");
        sb.append(this.orderIdOCO);
        sb.append(", orderType=");
        sb.append(this.orderType);
        sb.append(", instrumentId=");
        sb.append(this.instrumentId);
        sb.append(", timeInForce=");
        sb.append(this.timeInForce);
        sb.append(", oMSId=");
        sb.append(this.oMSId);
        sb.append(", useDisplayQuantity=");
        sb.append(this.useDisplayQuantity);
        sb.append(", limitPrice=");
        sb.append(this.limitPrice);
        sb.append(", stopPrice=");
        sb.append(this.stopPrice);
        sb.append(", pegPriceType=");
        sb.append(this.pegPriceType);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Argument order here differs from the full constructor: instrumentId comes before orderType,
     * and both are forwarded to their proper slots. The defaults are clientOrderId 0, orderIdOCO
     * 0, timeInForce 1, oMSId 1 and useDisplayQuantity false.
     */
    public SendOrder(int accountId, int side, String quantity, int instrumentId, int orderType, String limitPrice, String stopPrice, String pegPriceType) {
        this(accountId, 0, side, quantity, 0, orderType, instrumentId, 1, 1, false, limitPrice, stopPrice, pegPriceType);
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SendOrder)) {
            return false;
        }
        SendOrder sendOrder = (SendOrder) obj;
        // Every field must match: ints, longs and the flag compare by value, and strings through
        // the null-safe Intrinsics.areEqual.
        if (!(this.accountId == sendOrder.accountId && this.clientOrderId == sendOrder.clientOrderId && this.side == sendOrder.side && Intrinsics.areEqual(this.quantity, sendOrder.quantity) && this.orderIdOCO == sendOrder.orderIdOCO && this.orderType == sendOrder.orderType && this.instrumentId == sendOrder.instrumentId && this.timeInForce == sendOrder.timeInForce && this.oMSId == sendOrder.oMSId && this.useDisplayQuantity == sendOrder.useDisplayQuantity && Intrinsics.areEqual(this.limitPrice, sendOrder.limitPrice) && Intrinsics.areEqual(this.stopPrice, sendOrder.stopPrice) && Intrinsics.areEqual(this.pegPriceType, sendOrder.pegPriceType))) {
            return false;
        }
        return true;
    }

    /**
     * Writes the fields in constructor order, so any change here needs the same change in
     * createFromParcel. writeString keeps a null price string as null on the way back.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.accountId);
        parcel.writeLong(this.clientOrderId);
        parcel.writeInt(this.side);
        parcel.writeString(this.quantity);
        parcel.writeLong(this.orderIdOCO);
        parcel.writeInt(this.orderType);
        parcel.writeInt(this.instrumentId);
        parcel.writeInt(this.timeInForce);
        parcel.writeInt(this.oMSId);
        // The flag travels as int 1 or 0, and createFromParcel restores it with readInt() != 0, so
        // any non-zero value reads as true.
        parcel.writeInt(this.useDisplayQuantity ? 1 : 0);
        parcel.writeString(this.limitPrice);
        parcel.writeString(this.stopPrice);
        parcel.writeString(this.pegPriceType);
    }

    public static final class SendOrderCompanion {
    }

    public static final class SendOrderCreator implements Parcelable.Creator {
        public final Object[] newArray(int size) {
            return new SendOrder[size];
        }

        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Argument expressions are evaluated left to right, so the reads follow the write
            // order: int, long, int, string, long, four ints, an int flag, then three strings.
            return new SendOrder(parcel.readInt(), parcel.readLong(), parcel.readInt(), parcel.readString(), parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readString());
        }
    }
}
