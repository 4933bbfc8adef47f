/*
 * Orders InstrumentBinance items by ascending symbol through compareValues, so "ADA" sorts before
 * "BTC".
 */
package com.obderen.android.core.data

import app.model2.InstrumentBinance
import kotlin.comparisons.compareValues

class FutureInstrumentComparator<T> : Comparator<InstrumentBinance> {
    override fun compare(o: InstrumentBinance, o1: InstrumentBinance) = compareValues(o.symbol, o1.symbol)

}
