/*
 * Holds one order's fields exactly as Gson reads them from JSON, with every number kept as a
 * decimal string or as a boxed Long, Integer or Boolean, so a key the answer leaves out stays
 * null. Instances are read only through getters. Gson fills the private fields through the
 * no-argument constructor, while toOrderUpdate and the parcel reader fill them through the
 * positional one. writeToParcel and OpenOrderCreator.createFromParcel share one field sequence, so
 * a field added or moved in one must go to the same place in the other and in the constructor's
 * parameter list; otherwise every later field is read from the wrong bytes.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One futures order as the futures REST API returns it (open orders, all orders, a placed or
 * cancelled order, one entry of a batch answer) or as FuturesOrderUpdate.toOrderUpdate builds it
 * from a user-data stream update. origQty reads as amount and executedQty as filled. A failed entry
 * of a batch answer carries only code and msg (errorMessage). The constructor is positional, in the
 * order toOrderUpdate passes its values. Position2 writes its TP/SL orders inline with writeToParcel and
 * reads them back through CREATOR: a String as is, a boxed number or flag as a presence int (0 = null) and
 * the value.
 */
public final class OpenOrder implements Parcelable {
    /**
     * Android finds this static field by name when it rebuilds an OpenOrder from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<OpenOrder> CREATOR = new OpenOrderCreator();

    @SerializedName("avgPrice")
    private String avgPrice;
    @SerializedName("clientOrderId")
    private String clientOrderId;
    @SerializedName("cumQuote")
    private String cumQuote;
    @SerializedName("executedQty")
    private String filled;
    /**
     * Boxed so that an entry without an orderId, such as a failed batch entry, keeps null rather
     * than 0.
     */
    @SerializedName("orderId")
    private Long orderId;
    @SerializedName("origQty")
    private String amount;
    @SerializedName("origType")
    private String origType;
    @SerializedName("price")
    private String price;
    /**
     * Has three states: true, false, or null when the key is absent. writeToParcel keeps all three
     * apart.
     */
    @SerializedName("reduceOnly")
    private Boolean reduceOnly;
    @SerializedName("side")
    private String side;
    @SerializedName("positionSide")
    private String positionSide;
    @SerializedName("status")
    private String status;
    @SerializedName("stopPrice")
    private String stopPrice;
    @SerializedName("closePosition")
    private Boolean closePosition;
    @SerializedName("symbol")
    private String symbol;
    @SerializedName("time")
    private Long time;
    @SerializedName("timeInForce")
    private String timeInForce;
    @SerializedName("type")
    private String type;
    @SerializedName("activatePrice")
    private String activatePrice;
    @SerializedName("priceRate")
    private String priceRate;
    @SerializedName("updateTime")
    private Long updateTime;
    @SerializedName("workingType")
    private String workingType;
    @SerializedName("priceProtect")
    private Boolean priceProtect;
    /**
     * Integer rather than int, so that an entry whose JSON has no code key stays null and the
     * absence can be seen.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String errorMessage;

    /**
     * Gson creates instances through this constructor and then sets the annotated fields by
     * reflection, so a key missing from the JSON leaves its field null.
     */
    public OpenOrder() {
    }

    /**
     * The parameters follow writeToParcel's order, and many neighbouring parameters share a type
     * (the first four are all Strings), so swapped arguments still compile; callers must match
     * them by position with care.
     */
    public OpenOrder(String avgPrice, String clientOrderId, String cumQuote, String filled, Long orderId, String amount, String origType, String price, Boolean reduceOnly, String side, String positionSide, String status, String stopPrice, Boolean closePosition, String symbol, Long time, String timeInForce, String type, String activatePrice, String priceRate, Long updateTime, String workingType, Boolean priceProtect, Integer code, String errorMessage) {
        this.avgPrice = avgPrice;
        this.clientOrderId = clientOrderId;
        this.cumQuote = cumQuote;
        this.filled = filled;
        this.orderId = orderId;
        this.amount = amount;
        this.origType = origType;
        this.price = price;
        this.reduceOnly = reduceOnly;
        this.side = side;
        this.positionSide = positionSide;
        this.status = status;
        this.stopPrice = stopPrice;
        this.closePosition = closePosition;
        this.symbol = symbol;
        this.time = time;
        this.timeInForce = timeInForce;
        this.type = type;
        this.activatePrice = activatePrice;
        this.priceRate = priceRate;
        this.updateTime = updateTime;
        this.workingType = workingType;
        this.priceProtect = priceProtect;
        this.code = code;
        this.errorMessage = errorMessage;
    }

    /**
     * Prices and quantities are returned as the received strings; this class does no number
     * conversion.
     */
    public final String getAvgPrice() {
        return this.avgPrice;
    }

    public final String getClientOrderId() {
        return this.clientOrderId;
    }

    public final String getCumQuote() {
        return this.cumQuote;
    }

    public final String getFilled() {
        return this.filled;
    }

    public final Long getOrderId() {
        return this.orderId;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getOrigType() {
        return this.origType;
    }

    public final String getPrice() {
        return this.price;
    }

    public final Boolean getReduceOnly() {
        return this.reduceOnly;
    }

    public final String getSide() {
        return this.side;
    }

    public final String getPositionSide() {
        return this.positionSide;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getStopPrice() {
        return this.stopPrice;
    }

    public final Boolean getClosePosition() {
        return this.closePosition;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final Long getTime() {
        return this.time;
    }

    public final String getTimeInForce() {
        return this.timeInForce;
    }

    public final String getType() {
        return this.type;
    }

    public final String getActivatePrice() {
        return this.activatePrice;
    }

    public final String getPriceRate() {
        return this.priceRate;
    }

    public final Long getUpdateTime() {
        return this.updateTime;
    }

    public final String getWorkingType() {
        return this.workingType;
    }

    public final Boolean getPriceProtect() {
        return this.priceProtect;
    }

    public final Integer getCode() {
        return this.code;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings go through writeString, which also accepts null. Each boxed field is written as a
     * presence int followed, when present, by its value, in the sequence createFromParcel reads
     * back.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.avgPrice);
        out.writeString(this.clientOrderId);
        out.writeString(this.cumQuote);
        out.writeString(this.filled);
        // For example, orderId 42 writes 1 and then 42L, while a null orderId writes only 0, so
        // the reader must not read a long after it.
        if (this.orderId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(this.orderId);
        }
        out.writeString(this.amount);
        out.writeString(this.origType);
        out.writeString(this.price);
        // A present Boolean takes two ints: reduceOnly false writes 1 then 0, true writes 1 then
        // 1, and null writes a single 0.
        if (this.reduceOnly == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.reduceOnly ? 1 : 0);
        }
        out.writeString(this.side);
        out.writeString(this.positionSide);
        out.writeString(this.status);
        out.writeString(this.stopPrice);
        if (this.closePosition == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.closePosition ? 1 : 0);
        }
        out.writeString(this.symbol);
        if (this.time == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(this.time);
        }
        out.writeString(this.timeInForce);
        out.writeString(this.type);
        out.writeString(this.activatePrice);
        out.writeString(this.priceRate);
        if (this.updateTime == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(this.updateTime);
        }
        out.writeString(this.workingType);
        if (this.priceProtect == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.priceProtect ? 1 : 0);
        }
        // code is written with writeInt to match the Integer that createFromParcel reads;
        // errorMessage then follows as the last field.
        if (this.code == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.code);
        }
        out.writeString(this.errorMessage);
    }

    /**
     * Builds each OpenOrder in a single constructor call. A presence int of 0 yields null and
     * skips the value read; any other presence int reads the value that follows.
     */
    public static final class OpenOrderCreator implements Parcelable.Creator<OpenOrder> {
        @Override
        public OpenOrder createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, in the order writeToParcel wrote them.
            return new OpenOrder(in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? null : (Long) in.readLong(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? null : (Boolean) (in.readInt() != 0),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? null : (Boolean) (in.readInt() != 0),
                    in.readString(),
                    in.readInt() == 0 ? null : (Long) in.readLong(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? null : (Long) in.readLong(),
                    in.readString(),
                    in.readInt() == 0 ? null : (Boolean) (in.readInt() != 0),
                    in.readInt() == 0 ? null : (Integer) in.readInt(),
                    in.readString());
        }

        /**
         * Returns an array of the given size, filled with nulls, for Parcel's array readers.
         */
        @Override
        public OpenOrder[] newArray(int size) {
            return new OpenOrder[size];
        }
    }

    /**
     * Prints 11 of the 25 fields. The times, client id, trigger, protection and error fields are
     * left out, so two orders that differ only in those fields print the same.
     */
    @Override
    public String toString() {
        return "OpenOrder(symbol=" + symbol + ", orderId=" + orderId + ", side=" + side + ", type=" + type
                + ", price=" + price + ", stopPrice=" + stopPrice + ", amount=" + amount + ", filled=" + filled
                + ", status=" + status + ", reduceOnly=" + reduceOnly + ", closePosition=" + closePosition + ')';
    }
}
