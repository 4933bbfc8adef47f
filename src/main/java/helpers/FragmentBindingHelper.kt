package helpers

import app.account.model.Instrument

/**
 * An instrument's pair name "product1/product2", as the order
 * rows show it; the search history keeps pairs under this name too.
 */
object FragmentBindingHelper {
    @JvmStatic
    fun instrumentPair(instrument: Instrument): String =
        instrument.product1Symbol + "/" + instrument.product2Symbol
}

fun Instrument.instrumentPair(): String = FragmentBindingHelper.instrumentPair(this)
