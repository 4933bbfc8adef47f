/*
 * On each tick it finds the level-1 update for the selected coin's instrument and stores its last
 * traded price in cachedBalance. With no updates or no match, the old value stays.
 */
package com.obderen.android.ui

import com.obderen.android.core.data.SharedPrefUtil

class RxLevel1Handler(val fragment: SendCryptoExternalFragment) : (Long) -> Unit {
    override fun invoke(p1: Long) {
        SharedPrefUtil.level1Updates?.values?.let { list ->
            val it = list.find { it.instrumentId == fragment.selectedCoinConfig?.instrumentId }
            if (it != null) {
                fragment.cachedBalance = it.lastTradedPx
            }
        }
    }
}
