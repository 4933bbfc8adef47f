/*
 * Called on each tick, ignoring the counter value. It finds the level-1 quote for the selected
 * instrument in SharedPrefUtil.level1Updates. Only when that quote differs from fragment.bidQuote
 * does it store the quote and post a UiUpdateRunnable to the UI thread.
 */
package com.obderen.android.ui

import com.obderen.android.core.data.SharedPrefUtil

class InstrumentUpdateAction(private val fragment: BuySellFragment) :
    (Long) -> Unit {
    override fun invoke(tick: Long) {
        val mapData = SharedPrefUtil.level1Updates
        if (mapData != null) {
            val data = mapData.values.find { it.instrumentId == (fragment.selectedInstrument?.instrumentId) }
            if (data != null && data.instrumentId == (fragment.selectedInstrument?.instrumentId
                    ?: -1) && fragment.bidQuote != data
            ) {
                fragment.bidQuote = data
                fragment.baseActivity?.runOnUiThread(
                    app.ui.listeners.UiUpdateRunnable(
                        fragment,
                        data, 2
                    )
                )
            }
        }
    }
}
