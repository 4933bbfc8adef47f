/*
 * Logs a tap event and opens the transfer screen for the GL market. When the verification level is
 * zero or below, it shows the KYC prompt instead.
 */
package com.obderen.android.ui

import analytics.Analytics
import analytics.EventType
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.utils.GeneralHelper
import app.trade.ui.MarketType

internal class TransferAction(
    private val fragment: CryptoWalletsViewFragment,
) : () -> Unit {
    override fun invoke() {
        // When account info is missing the level defaults to 1, so the transfer path is taken.
        val kycLevel = SharedPrefs.getAccountInfo()?.verificationLevel ?: 1
        if (kycLevel > 0) {
            Analytics.logEvent(
                EventType.TAP,
                "Tapped Transfer Button on Crypto Wallet Page",
                emptyMap(),
            )
            fragment.mainActivity?.showTransfer(MarketType.GL)
        } else {
            GeneralHelper.showKycPrompt(fragment.requireActivity())
        }
    }
}
