/*
 * Holds one immutable order-book change: ids, timestamp, action type, prices, quantity, side and a
 * percentage. Every field is final and set once by the constructor, so the only way to get a
 * changed update is copy, which swaps in a new percentage. equals and hashCode both cover all
 * twelve fields, so two updates match only when every value matches.
 */
package app.account.model;

import java.math.BigDecimal;
import java.util.Objects;

public final class OrderBookUpdate {
    /**
     * The capitalised field is filled from the lower-case side constructor argument and returned
     * by getSide.
     */
    private final int Side;
    private final int accountId;
    private final long actionDateTime;
    private final int actionType;
    private final BigDecimal futurePrice;
    private final int instrumentId;
    private final BigDecimal lastTradePrice;
    /**
     * Price is kept as text, so equality on it is a plain string match: "1.0" and "1.00" differ.
     */
    private final String price;
    private final BigDecimal quantity;
    private final int orderId;
    private final int percentage;
    private final int updateId;

    /**
     * Argument order differs from the field list: updateId first, then accountId, actionDateTime,
     * actionType, lastTradePrice, orderId, price, instrumentId, quantity, side, percentage,
     * futurePrice. Swapping adjacent int arguments still compiles.
     */
    public OrderBookUpdate(int updateId, int accountId, long actionDateTime, int actionType, BigDecimal lastTradePrice, int orderId, String price, int instrumentId, BigDecimal quantity, int side, int percentage, BigDecimal futurePrice) {
        this.updateId = updateId;
        this.accountId = accountId;
        this.actionDateTime = actionDateTime;
        this.actionType = actionType;
        this.lastTradePrice = lastTradePrice;
        this.orderId = orderId;
        this.price = price;
        this.instrumentId = instrumentId;
        this.quantity = quantity;
        this.Side = side;
        this.percentage = percentage;
        this.futurePrice = futurePrice;
    }

    /**
     * Prints every field as name=value, in constructor order, inside "OrderBook(...)"; null
     * objects print as "null".
     */
    @Override
    public final String toString() {
        StringBuilder bookUpdate = new StringBuilder("OrderBook(updateId=" + this.updateId + ", accountId=" + this.accountId + ", actionDateTime=" + this.actionDateTime + ", actionType=" + this.actionType + ", lastTradePrice=" + this.lastTradePrice + ", orderId=" + this.orderId + ", price=" + this.price + ", instrumentId=" + this.instrumentId + ", quantity=" + this.quantity + ", Side=" + this.Side + ", percentage=" + this.percentage + ", futurePrice=" + this.futurePrice);
        bookUpdate.append(')');
        return bookUpdate.toString();
    }

    /**
     * Keeps eleven fields of the source and takes only the percentage from the argument; the
     * source is not changed. Copying an update whose percentage is 25 with 50 gives an update
     * equal in every field except percentage, which is 50.
     */
    public static OrderBookUpdate copy(OrderBookUpdate orderBookUpdate, int percentage) {
        int updateId = orderBookUpdate.updateId;
        int accountId = orderBookUpdate.accountId;
        long actionDateTime = orderBookUpdate.actionDateTime;
        int actionType = orderBookUpdate.actionType;
        BigDecimal lastTradePrice = orderBookUpdate.lastTradePrice;
        int orderId = orderBookUpdate.orderId;
        String price = orderBookUpdate.price;
        int instrumentId = orderBookUpdate.instrumentId;
        BigDecimal quantity = orderBookUpdate.quantity;
        int side = orderBookUpdate.Side;
        BigDecimal futurePrice = orderBookUpdate.futurePrice;
        return new OrderBookUpdate(updateId, accountId, actionDateTime, actionType, lastTradePrice, orderId, price, instrumentId, quantity, side, percentage, futurePrice);
    }

    public final int getActionType() {
        return this.actionType;
    }

    public final BigDecimal getFuturePrice() {
        return this.futurePrice;
    }

    public final int getInstrumentId() {
        return this.instrumentId;
    }

    public final int getPercentage() {
        return this.percentage;
    }

    /**
     * Checks fields in turn and returns false at the first difference; instanceof also rejects
     * null. BigDecimal.equals counts scale, so quantities 2.0 and 2.00 make two updates unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderBookUpdate)) {
            return false;
        }
        OrderBookUpdate orderBookUpdate = (OrderBookUpdate) obj;
        if (this.updateId != orderBookUpdate.updateId) {
            return false;
        }
        if (this.accountId != orderBookUpdate.accountId) {
            return false;
        }
        if (this.actionDateTime != orderBookUpdate.actionDateTime) {
            return false;
        }
        if (this.actionType != orderBookUpdate.actionType) {
            return false;
        }
        if (!Objects.equals(this.lastTradePrice, orderBookUpdate.lastTradePrice)) {
            return false;
        }
        if (this.orderId != orderBookUpdate.orderId) {
            return false;
        }
        if (!Objects.equals(this.price, orderBookUpdate.price)) {
            return false;
        }
        if (this.instrumentId != orderBookUpdate.instrumentId) {
            return false;
        }
        if (!Objects.equals(this.quantity, orderBookUpdate.quantity)) {
            return false;
        }
        if (this.Side != orderBookUpdate.Side) {
            return false;
        }
        if (this.percentage != orderBookUpdate.percentage) {
            return false;
        }
        if (!Objects.equals(this.futurePrice, orderBookUpdate.futurePrice)) {
            return false;
        }
        return true;
    }

    public final String getPrice() {
        return this.price;
    }

    public final BigDecimal getQuantity() {
        return this.quantity;
    }

    public final int getSide() {
        return this.Side;
    }

    @Override
    public final int hashCode() {
        int hash = (updateId * 31 + accountId) * 31;
        // The long timestamp is reduced to an int by XOR-ing its high 32 bits into its low 32
        // bits.
        hash = ((hash + (int) (actionDateTime ^ (actionDateTime >>> 32))) * 31 + actionType) * 31;
        hash = ((lastTradePrice.hashCode() + hash) * 31 + orderId) * 31;
        hash = ((price.hashCode() + hash) * 31 + instrumentId) * 31;
        hash = (((quantity.hashCode() + hash) * 31 + Side) * 31 + percentage) * 31;
        return futurePrice.hashCode() + hash;
    }
}
