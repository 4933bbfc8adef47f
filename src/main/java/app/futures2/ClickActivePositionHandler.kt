package app.futures2

import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.domain.rest.PositionInfo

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
