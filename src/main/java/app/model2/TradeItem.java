/*
 * Carries one fill as Gson maps it from JSON. Prices, quantities and fees are kept as strings, and
 * ids, time and flags are boxed so that missing keys stay null. The class has only getters and no
 * constructor of its own, so only deserialization, by Gson or by Java serialization, sets its
 * fields. As a Serializable without a declared serialVersionUID, its stream identity is computed
 * from the class shape, so adding or renaming a field changes it.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One of the account's futures trades (a fill), as the futures REST API lists them for the trade
 * history: qty reads as filledQty and commission as fee.
 */
public final class TradeItem implements Serializable {
    @SerializedName("symbol")
    private String symbol;
    @SerializedName("id")
    private Long id;
    @SerializedName("orderId")
    private Long orderId;
    @SerializedName("side")
    private String side;
    @SerializedName("price")
    private String price;
    @SerializedName("qty")
    private String filledQty;
    @SerializedName("realizedPnl")
    private String realizedPnl;
    @SerializedName("marginAsset")
    private String marginAsset;
    @SerializedName("quoteQty")
    private String quoteQty;
    @SerializedName("commission")
    private String fee;
    @SerializedName("commissionAsset")
    private String commissionAsset;
    @SerializedName("time")
    private Long time;
    @SerializedName("positionSide")
    private String positionSide;
    /**
     * buyer and maker are tri-state Booleans, so code that unboxes them must check for null first.
     */
    @SerializedName("buyer")
    private Boolean buyer;
    @SerializedName("maker")
    private Boolean maker;

    public final String getSymbol() {
        return this.symbol;
    }

    public final Long getId() {
        return this.id;
    }

    public final Long getOrderId() {
        return this.orderId;
    }

    public final String getSide() {
        return this.side;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getFilledQty() {
        return this.filledQty;
    }

    public final String getRealizedPnl() {
        return this.realizedPnl;
    }

    public final String getMarginAsset() {
        return this.marginAsset;
    }

    public final String getQuoteQty() {
        return this.quoteQty;
    }

    public final String getFee() {
        return this.fee;
    }

    public final String getCommissionAsset() {
        return this.commissionAsset;
    }

    public final Long getTime() {
        return this.time;
    }

    public final String getPositionSide() {
        return this.positionSide;
    }

    public final Boolean getBuyer() {
        return this.buyer;
    }

    public final Boolean getMaker() {
        return this.maker;
    }

    /**
     * Prints filledQty under the label qty and fee under its own name. buyer, quoteQty,
     * marginAsset, commissionAsset and positionSide are left out.
     */
    @Override
    public String toString() {
        return "TradeItem(symbol=" + symbol + ", id=" + id + ", orderId=" + orderId + ", side=" + side + ", price=" + price
                + ", qty=" + filledQty + ", realizedPnl=" + realizedPnl + ", fee=" + fee + ", time=" + time + ", maker=" + maker + ')';
    }
}
