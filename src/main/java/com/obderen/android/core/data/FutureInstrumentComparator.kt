package com.obderen.android.core.data

import app.model2.InstrumentBinance
import app.utils.SharedUtils

class FutureInstrumentComparator<T> : Comparator<InstrumentBinance> {
    /**
     * Sorts by symbol in ascending order; swapping the arguments would reverse it.
     */
    override fun compare(o: InstrumentBinance, o1: InstrumentBinance) = SharedUtils.compareNullable(o.symbol, o1.symbol)

}
