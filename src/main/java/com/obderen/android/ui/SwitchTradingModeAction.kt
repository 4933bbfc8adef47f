/*
 * Passes the trading mode from each switch event to the fragment's loading-state handler.
 */
package com.obderen.android.ui

import app.event.SwitchTradingModeEvent

class SwitchTradingModeAction(private val fragment: BuySellFragment) :
    (SwitchTradingModeEvent) -> Unit {
    override fun invoke(it: SwitchTradingModeEvent) {
        fragment.handleLoadingState(it.tradingMode)
    }
}
