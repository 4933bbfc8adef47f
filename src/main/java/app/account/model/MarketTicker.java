/*
 * Bundles the data kept for one instrument: the instrument itself, its two product symbols, the
 * price, volume and 24-hour change held as strings exactly as passed in, and a futures flag. All
 * fields are private and only have getters, so the values are fixed at construction.
 */
package app.account.model;

import kotlin.jvm.internal.Intrinsics;

public final class MarketTicker {
    private Instrument instrument;
    private String instProduct1Symbol;
    private String instProduct2Symbol;
    private String priceOne;
    private String volume;
    private String rolling24HrPxChange;
    private boolean isFutures;

    /**
     * Only the instrument and the two symbols are checked for null. priceOne, volume and
     * rolling24HrPxChange may be null, so callers of their getters must allow for that.
     */
    public MarketTicker(Instrument instrument, String instProduct1Symbol, String instProduct2Symbol, String priceOne, String volume, String rolling24HrPxChange, boolean isFutures) {
        Intrinsics.checkNotNullParameter(instrument, "instrument");
        Intrinsics.checkNotNullParameter(instProduct1Symbol, "instProduct1Symbol");
        Intrinsics.checkNotNullParameter(instProduct2Symbol, "instProduct2Symbol");
        this.instrument = instrument;
        this.instProduct1Symbol = instProduct1Symbol;
        this.instProduct2Symbol = instProduct2Symbol;
        this.priceOne = priceOne;
        this.volume = volume;
        this.rolling24HrPxChange = rolling24HrPxChange;
        this.isFutures = isFutures;
    }

    public final Instrument getInstrument() {
        return this.instrument;
    }

    public final String getInstProduct1Symbol() {
        return this.instProduct1Symbol;
    }

    public final String getInstProduct2Symbol() {
        return this.instProduct2Symbol;
    }

    public final String getPriceOne() {
        return this.priceOne;
    }

    public final String getVolume() {
        return this.volume;
    }

    public final String getRolling24HrPxChange() {
        return this.rolling24HrPxChange;
    }

    public final boolean isFutures() {
        return this.isFutures;
    }
}
