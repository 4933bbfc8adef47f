/*
 * Immutable, Serializable value object holding one order's symbol, market type, side, raw
 * quantity, limit and stop texts, reduce-only flag and display strings. equals, hashCode and
 * toString each go through the fields in declaration order. marketType stores a MarketType as
 * ordinal plus one, and hashCode and toString turn it back through MarketType.values()[marketType
 * - 1].
 */
package order;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import unnamed.MiscHelpers;
import unnamed.UiHelpers;

import futures.ui.MarketType;

public final class OrderParams implements Serializable {
    public final String symbol;
    /**
     * Ranges from 1 to MarketType.values().length; for example, 2 maps to values()[1], the second
     * constant. The constructor rejects 0 and throws ArrayIndexOutOfBoundsException for values
     * outside that range.
     */
    public final int marketType;
    public final String serverMarketType;
    public final boolean isLong;
    public final String serverSide;
    public final String inputQuantity;
    public final String inputLimit;
    public final String inputStop;
    public final boolean reduceOnly;
    /**
     * takeProfit and stopLoss have no constructor parameter and are always 0.0, yet they still
     * take part in equals, hashCode and toString.
     */
    public final double takeProfit;
    public final double stopLoss;
    public final String displayCost;
    public final String displayLeverage;
    public final String displayQty;
    public final String displayEntryPrice;

    public OrderParams(String symbol, int marketType, String serverMarketType, boolean isLong, String serverSide, String inputQuantity, String inputLimit, String inputStop, boolean reduceOnly, String displayCost, String displayLeverage, String displayQty, String displayEntryPrice) {
        // marketType is an unboxed MarketType: ordinal + 1, 0 for null.
        Intrinsics.checkNotNullParameter(marketType == 0 ? null : MarketType.values()[marketType - 1], "marketType");
        // Only these four strings and marketType are checked, so symbol, the three input strings,
        // displayQty and displayEntryPrice may be null.
        Intrinsics.checkNotNullParameter(serverMarketType, "serverMarketType");
        Intrinsics.checkNotNullParameter(serverSide, "serverSide");
        Intrinsics.checkNotNullParameter(displayCost, "displayCost");
        Intrinsics.checkNotNullParameter(displayLeverage, "displayLeverage");
        this.symbol = symbol;
        this.marketType = marketType;
        this.serverMarketType = serverMarketType;
        this.isLong = isLong;
        this.serverSide = serverSide;
        this.inputQuantity = inputQuantity;
        this.inputLimit = inputLimit;
        this.inputStop = inputStop;
        this.reduceOnly = reduceOnly;
        this.takeProfit = 0.0d;
        this.stopLoss = 0.0d;
        this.displayCost = displayCost;
        this.displayLeverage = displayLeverage;
        this.displayQty = displayQty;
        this.displayEntryPrice = displayEntryPrice;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 31 before adding the next field, starting from
        // symbol.hashCode() * 31 plus the MarketType's hash, and each string field goes through
        // UiHelpers.combineHash with 31. symbol and displayEntryPrice are called directly, so
        // hashCode throws NullPointerException when either of them is null.
        int f2 = UiHelpers.combineHash(this.serverSide, (UiHelpers.combineHash(this.serverMarketType, (MarketType.values()[this.marketType - 1].hashCode() + (this.symbol.hashCode() * 31)) * 31, 31) + (this.isLong ? 1 : 0)) * 31, 31);
        int h2 = UiHelpers.combineHash(this.inputStop, UiHelpers.combineHash(this.inputLimit, UiHelpers.combineHash(this.inputQuantity, f2, 31), 31), 31);
        int i2 = this.reduceOnly ? 1 : 0;
        // Each double is hashed as Double.hashCode does, by XORing the high 32 bits of its bit
        // pattern into the low 32; for 0.0 the result is 0.
        long doubleToLongBits = Double.doubleToLongBits(this.takeProfit);
        int i3 = (((h2 + i2) * 31) + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) * 31;
        long doubleToLongBits2 = Double.doubleToLongBits(this.stopLoss);
        return this.displayEntryPrice.hashCode() + UiHelpers.combineHash(this.displayQty, UiHelpers.combineHash(this.displayLeverage, UiHelpers.combineHash(this.displayCost, (i3 + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)))) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OrderParams(symbol=");
        sb.append(this.symbol);
        sb.append(", marketType=");
        // name() prints the enum constant's name rather than the stored number.
        sb.append(MarketType.values()[this.marketType - 1].name());
        sb.append(", serverMarketType=");
        sb.append(this.serverMarketType);
        sb.append(", long=");
        sb.append(this.isLong);
        sb.append(", serverSide=");
        sb.append(this.serverSide);
        sb.append(", inputQuantity=");
        sb.append(this.inputQuantity);
        sb.append(", inputLimit=");
        sb.append(this.inputLimit);
        sb.append(", inputStop=");
        sb.append(this.inputStop);
        sb.append(", reduceOnly=");
        sb.append(this.reduceOnly);
        sb.append(", takeProfit=");
        sb.append(this.takeProfit);
        sb.append(", stopLoss=");
        sb.append(this.stopLoss);
        sb.append(", displayCost=");
        sb.append(this.displayCost);
        sb.append(", displayLeverage=");
        sb.append(this.displayLeverage);
        sb.append(", displayQty=");
        sb.append(this.displayQty);
        sb.append(", displayEntryPrice=");
        // MiscHelpers.appendChar receives the builder, the last field and the closing parenthesis,
        // and its result is what toString returns.
        return MiscHelpers.appendChar(sb, this.displayEntryPrice, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderParams)) {
            return false;
        }
        OrderParams orderParams = (OrderParams) obj;
        // Intrinsics.areEqual tolerates null, so two null strings count as equal here.
        if (!Intrinsics.areEqual(this.symbol, orderParams.symbol)) {
            return false;
        }
        // Compared as the stored int; equal ints map to the same MarketType.
        if (this.marketType != orderParams.marketType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serverMarketType, orderParams.serverMarketType)) {
            return false;
        }
        if (this.isLong != orderParams.isLong) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serverSide, orderParams.serverSide)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inputQuantity, orderParams.inputQuantity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inputLimit, orderParams.inputLimit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inputStop, orderParams.inputStop)) {
            return false;
        }
        if (this.reduceOnly != orderParams.reduceOnly) {
            return false;
        }
        // Double.compare treats 0.0 and -0.0 as different and NaN as equal to itself, unlike ==;
        // since both fields are fixed at 0.0, these checks always pass.
        if (Double.compare(this.takeProfit, orderParams.takeProfit) != 0) {
            return false;
        }
        if (Double.compare(this.stopLoss, orderParams.stopLoss) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayCost, orderParams.displayCost)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayLeverage, orderParams.displayLeverage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayQty, orderParams.displayQty)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayEntryPrice, orderParams.displayEntryPrice)) {
            return false;
        }
        return true;
    }
}
