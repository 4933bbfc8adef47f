/*
 * Groups AccountPosition entries into five public lists, alongside min, max, average and last
 * price figures and a symbol string. Every field is public and mutable, so callers fill and read
 * the summary directly, with no methods in between.
 */
package app.position.state;

import app.account.model.AccountPosition;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class OrderSummary {
    public ArrayList<AccountPosition> openOrders;
    public ArrayList<AccountPosition> filledOrders;
    public ArrayList<AccountPosition> cancelledOrders;
    public ArrayList<AccountPosition> pendingOrders;
    public ArrayList<AccountPosition> historyOrders;
    public BigDecimal minPrice;
    public BigDecimal maxPrice;
    public BigDecimal avgPrice;
    public BigDecimal lastPrice;
    public String symbol;

    /**
     * Each list starts empty, each price starts at BigDecimal.ZERO and the symbol starts as an
     * empty string, so a new summary carries no nulls.
     */
    public OrderSummary() {
        this.openOrders = new ArrayList();
        this.filledOrders = new ArrayList();
        this.cancelledOrders = new ArrayList();
        this.pendingOrders = new ArrayList();
        this.historyOrders = new ArrayList();
        BigDecimal zero = BigDecimal.ZERO;
        // This Kotlin runtime not-null assertion cannot fail here, since BigDecimal.ZERO is a
        // static final constant that is never null.
        Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
        this.minPrice = zero;
        zero = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
        this.maxPrice = zero;
        zero = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
        this.avgPrice = zero;
        zero = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
        this.lastPrice = zero;
        this.symbol = "";
        zero = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
    }
}
