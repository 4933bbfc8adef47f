/*
 * Event value carrying the trading mode to switch to; two events are equal only when they hold the
 * same TradingMode reference.
 */
package app.event;

import trading.TradingMode;

public final class SwitchTradingModeEvent {

    public final TradingMode tradingMode;

    public SwitchTradingModeEvent(TradingMode tradingMode) {
        // No null check is made on the mode passed in.
        this.tradingMode = tradingMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SwitchTradingModeEvent)) {
                return false;
            }

            if (this.tradingMode != ((SwitchTradingModeEvent) obj).tradingMode) {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        // Delegates to the mode's hash, which stays consistent with reference equality because
        // identical references hash alike.
        return this.tradingMode.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SwitchTradingModeEvent(tradingMode=");
        sb.append(this.tradingMode);
        sb.append(')');
        return sb.toString();
    }
}
