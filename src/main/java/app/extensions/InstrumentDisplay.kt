package app.extensions

import app.account.model.Instrument

/** Was missing (written by part futures): the instrument as it is shown, e.g. "BTC/USDT". */
fun Instrument.displaySymbol(): String = "$product1Symbol/$product2Symbol"
