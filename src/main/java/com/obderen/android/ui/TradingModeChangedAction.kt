/*
 * Forwards the trading mode carried by a switch event to the fragment's onTradingModeChanged
 * handler.
 */
package com.obderen.android.ui

import app.event.SwitchTradingModeEvent

internal class TradingModeChangedAction(
    private val fragment: CryptoWalletsViewFragment,
) : (SwitchTradingModeEvent) -> Unit {
    override fun invoke(event: SwitchTradingModeEvent) {
        fragment.onTradingModeChanged(event.tradingMode)
    }
}
