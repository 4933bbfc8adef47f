package app.extensions

import app.account.model.Instrument

/** The instrument as it is shown, e.g. "BTC/USDT". */
fun Instrument.displaySymbol(): String = "$product1Symbol/$product2Symbol"
