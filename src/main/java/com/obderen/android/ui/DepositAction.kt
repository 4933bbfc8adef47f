/*
 * Opens the wallet transaction screen in deposit mode, and does nothing when the fragment has no
 * main activity.
 */
package com.obderen.android.ui

import app.transfer.TransferMode

internal class DepositAction(
    private val fragment: CryptoWalletsViewFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.mainActivity?.showWalletTransaction(TransferMode.DEPOSIT)
    }
}
