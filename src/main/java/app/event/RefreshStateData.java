/*
 * Event value whose trading mode the constructor always sets to TradingMode.LIVE, so all instances
 * are equal and share one hash; every method reads only that field.
 */
package app.event;

import trading.TradingMode;
import unnamed.UiHelpers;

public final class RefreshStateData {

    public final TradingMode tradingMode;

    public RefreshStateData() {
        this.tradingMode = TradingMode.LIVE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RefreshStateData)) {
                return false;
            }

            // A reference comparison is enough here because every instance holds the same
            // TradingMode.LIVE reference.
            if (this.tradingMode != ((RefreshStateData) obj).tradingMode) {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        return this.tradingMode.hashCode();
    }

    public final String toString() {
        StringBuilder sb = UiHelpers.newBuilderWith("RefreshStateData(tradingMode=");
        sb.append(this.tradingMode);
        sb.append(')');
        return sb.toString();
    }
}
