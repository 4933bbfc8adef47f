/*
 * Invoked with a Long tick, it looks up the selected instrument's entry in the cached level-1 map
 * from SharedPrefUtil and keeps it as fragment.marketInfo. It derives a default price from it: the
 * best bid in unit mode 1, the best offer otherwise, and 0 when that field is null. Only when this
 * price differs from fragment.defaultValue does it store the price and post CryptoBuyStopRunnable
 * with code 1 to the activity's UI thread.
 */
package com.obderen.android.ui

import app.ui.listeners.CryptoBuyStopRunnable
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import java.math.BigDecimal

/**
 * Picks the cached level-1 update of the selected instrument and refreshes the last price when it changes.
 */
internal class CryptoBuyStopFragmentInitRxListeners2(
    private val fragment: CryptoBuyStopFragment,
) : (Long) -> Unit {
    override fun invoke(value: Long) {
        val level1Updates = SharedPrefUtil.level1Updates
        if (level1Updates != null) {
            val instrument = fragment.productInfo
            // When several cached entries share the instrument id, the first in the map's
            // iteration order wins. With no product selected, nothing matches.
            val lastUpdate = level1Updates.values.firstOrNull { update ->
                instrument != null && update.instrumentId == instrument.instrumentId
            }

            // The last condition compares with equals, so an update equal to the stored one skips
            // all further work.
            if (lastUpdate != null &&
                fragment.productInfo != null &&
                lastUpdate.instrumentId == fragment.productInfo!!.instrumentId &&
                fragment.marketInfo != lastUpdate
            ) {
                fragment.marketInfo = lastUpdate
                val `val`: BigDecimal = if (SharedPrefs.getUnitMode() == 1) {
                    fragment.marketInfo?.bestBid ?: BigDecimal.valueOf(0)
                } else {
                    fragment.marketInfo?.bestOffer ?: BigDecimal.valueOf(0)
                }

                // BigDecimal equality includes scale, so a change from 1.0 to 1.00 counts as a
                // change and still triggers a refresh.
                if (`val` != fragment.defaultValue) {
                    fragment.defaultValue = `val`
                    // Without an activity, the new default is saved but nothing is posted.
                    if (fragment.mainActivity != null) {
                        fragment.mainActivity!!.runOnUiThread(
                            CryptoBuyStopRunnable(
                                fragment,
                                1
                            )
                        )
                    }
                }
            }
        }
    }
}
