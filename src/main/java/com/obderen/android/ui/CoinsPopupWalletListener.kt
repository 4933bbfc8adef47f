/*
 * Handles a wallet pick in the coin popup by handing the account position to the fragment, then
 * dismissing the popup if one is showing.
 */
package com.obderen.android.ui

import app.adapters.CryptoSpinnerAdapter
import app.account.model.AccountPosition

class CoinsPopupWalletListener(private val fragment: SendCryptoExternalFragment) : CryptoSpinnerAdapter.WalletSelectListener {
    override fun onWalletSelected(accountPosition: AccountPosition) {
        fragment.selectAccountPosition(accountPosition)
        fragment.coinsPopup?.dismiss()
    }
}
