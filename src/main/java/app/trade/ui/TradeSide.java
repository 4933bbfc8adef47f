/*
 * Two order sides; ordinals are 0 for SELL and 1 for BUY.
 */
package app.trade.ui;

public enum TradeSide {
    SELL,
    BUY
}
