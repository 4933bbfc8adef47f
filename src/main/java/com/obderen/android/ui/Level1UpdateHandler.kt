/*
 * Handles a level-1 market data update for CryptoBuyMarketFragment; its argument is ignored. It
 * looks up the first entry in SharedPrefUtil.level1Updates whose instrumentId matches the
 * fragment's trading pair, and acts only when quoteMode is 0. While the confirm dialog is showing,
 * it posts a FragmentUpdateRunnable. When the matching entry differs from the stored balance, it
 * replaces fragment.balance and, if the derived price changed, updates fragment.rate and posts a
 * BaseFragmentRunnable.
 */
package com.obderen.android.ui

import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import java.math.BigDecimal
import app.ui.listeners.BaseFragmentRunnable
import app.ui.listeners.FragmentUpdateRunnable

class Level1UpdateHandler(private val fragment: CryptoBuyMarketFragment) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val level1Updates = SharedPrefUtil.level1Updates
        if (level1Updates != null) {
            val balance = level1Updates.values.firstOrNull {
                // With no trading pair no entry matches, so nothing happens.
                fragment.tradingPair?.let { tp ->
                    tp.instrumentId == it.instrumentId
                } ?: false
            }
            if (balance != null
                && SharedPrefs.quoteMode == 0
            ) {
                if (fragment.dialogPriceText != null && fragment.transactionCostText != null) {
                    fragment.confirmDialog?.let { d ->
                        if (d.isShowing) {
                            // Price side 0 takes bestOffer, any other side takes bestBid, and a
                            // missing value becomes zero. This reads fragment.balance before the
                            // assignment below.
                            val price = if (SharedPrefs.getPriceSide() == 0) {
                                fragment.balance?.bestOffer ?: BigDecimal.valueOf(0)
                            } else {
                                fragment.balance?.bestBid ?: BigDecimal.valueOf(0)
                            }
                            fragment.baseActivity?.runOnUiThread(
                                FragmentUpdateRunnable(fragment, price, 1)
                            )
                        }
                    }
                }
                // Comparison with != uses equals, so an identical update is ignored.
                if (fragment.tradingPair != null && fragment.tradingPair!!.instrumentId == balance.instrumentId && fragment.balance != balance) {
                    fragment.balance = balance
                    val newRate = if (SharedPrefs.getPriceSide() == 0) {
                        fragment.balance?.bestOffer ?: BigDecimal.valueOf(0)
                    } else {
                        fragment.balance?.bestBid ?: BigDecimal.valueOf(0)
                    }
                    // BigDecimal equality depends on scale, so 1.0 and 1.00 count as a change
                    // here.
                    if (newRate != fragment.rate) {
                        fragment.rate = newRate
                        fragment.mainActivity?.runOnUiThread(
                            BaseFragmentRunnable(fragment, 0)
                        )
                    }
                }
            }
        }
    }
}
