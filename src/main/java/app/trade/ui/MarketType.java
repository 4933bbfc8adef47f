/*
 * Markets with their display labels; for example, GL_FUTURES is "Global - Futures".
 */
package app.trade.ui;

public enum MarketType {
    TH("Thailand - Spot"),
    GL("Global - Spot"),
    GL_FUTURES("Global - Futures"),
    FDW("Freedom");

    public String label;

    MarketType(String str) {
        this.label = str;
    }
}
