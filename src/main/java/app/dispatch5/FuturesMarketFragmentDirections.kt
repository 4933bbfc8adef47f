package app.dispatch5

import android.os.Bundle
import androidx.navigation.NavDirections
import com.obderen.android.gl.R

/**
 * Navigation actions from the market chart to the spot order form (action id in
 * res/values/tradeE_ids.xml), as Navigation's Safe Args would generate them. The argument names
 * are read from the caller (SpotChartFragment's sell button) and InstrumentViewModel.BundleKey.
 */
class FuturesMarketFragmentDirections private constructor() {
    private data class ActionOpenSpotTradeSell(
        val isFutures: Boolean,
        val symbol: String?,
        val marketPrice: Double,
        val orderType: String,
        val tradePrice: Double
    ) : NavDirections {
        override fun getActionId(): Int = R.id.actionOpenSpotTradeSell

        override fun getArguments(): Bundle = Bundle().apply {
            putBoolean("isFutures", isFutures)
            putString("symbol", symbol)
            putDouble("marketPrice", marketPrice)
            putString("orderType", orderType)
            putDouble("tradePrice", tradePrice)
        }
    }

    companion object {
        fun actionOpenSpotTradeSell(
            isFutures: Boolean,
            symbol: String?,
            marketPrice: Double,
            orderType: String,
            tradePrice: Double
        ): NavDirections = ActionOpenSpotTradeSell(isFutures, symbol, marketPrice, orderType, tradePrice)
    }
}
