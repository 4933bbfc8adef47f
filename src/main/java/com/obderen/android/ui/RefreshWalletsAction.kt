/*
 * Asks the parent wallets tab, when one is found, to refresh its wallets.
 */
package com.obderen.android.ui

internal class RefreshWalletsAction(
    private val fragment: CryptoWalletsViewFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.getParentWalletsTab()?.refreshWallets()
    }
}
