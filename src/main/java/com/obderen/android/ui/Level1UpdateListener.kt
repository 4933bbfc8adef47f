/*
 * Checks the shared level-1 updates for the fragment's instrument and, when a new update changes
 * the market price, stores it and refreshes the price on the UI thread. The Long argument is not
 * used.
 */
package com.obderen.android.ui

import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import java.math.BigDecimal

class Level1UpdateListener(
    private val fragment: CryptoBuyLimitFragment
) : (Long) -> Unit {
    override fun invoke(it: Long) {
        var marketPriceChanged = false
        SharedPrefUtil.level1Updates?.values?.firstOrNull { l1u -> l1u.instrumentId == fragment.instrument?.instrumentId }?.let { level1UpdateEvent ->
            if (level1UpdateEvent.instrumentId == fragment.instrument?.instrumentId && fragment.tradeLimit != level1UpdateEvent) {
                fragment.tradeLimit = level1UpdateEvent
                // The best offer is used when orderSide is 1 and the best bid otherwise, with a
                // missing value read as zero.
                val newMarketPrice = if (SharedPrefs.orderSide == 1)
                    fragment.tradeLimit?.bestOffer ?: BigDecimal.valueOf(0)
                else
                    fragment.tradeLimit?.bestBid ?: BigDecimal.valueOf(0)
                if (newMarketPrice != fragment.marketPrice) {
                    marketPriceChanged = true
                    fragment.marketPrice = newMarketPrice
                }
            }
        }
        if (marketPriceChanged) {
            // The refresh is skipped when there is no activity, and it runs only when the price
            // actually changed.
            fragment.mainActivity?.runOnUiThread { fragment.updateMarketPrice() }
        }
    }
}
