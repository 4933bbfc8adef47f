/*
 * Invoked with a tapped position, it looks for the futures instrument whose symbol matches
 * ignoring case and, only if one is found, selects it and opens the futures page.
 */
package app.futures2

import com.obderen.android.core.data.SharedPrefUtil
import app.model2.Position2 as PositionInfo

class ClickActivePositionHandler(private val receiver: FuturesWalletFragment) :
    (PositionInfo) -> Unit {
    override fun invoke(position: PositionInfo) {
        with(receiver) {
            val symbol = position.symbol
            SharedPrefUtil.instrumentFutures.find {
                it.symbol.equals(symbol, true)
            }?.let {
                mainActivity?.setFuturesInstrument(it)
                mainActivity?.goToFuturesPage()
            }
        }
    }
}
