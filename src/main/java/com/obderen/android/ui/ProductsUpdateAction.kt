/*
 * Saves the wallet response as account positions by casting the list to AccountPosition, then
 * refreshes the fragment's balance display.
 */
package com.obderen.android.ui

import com.obderen.android.core.data.SharedPrefs

class ProductsUpdateAction(private val fragment: BuySellFragment) :
    (List<Any>) -> Unit {
    override fun invoke(products: List<Any>) {
        SharedPrefs.saveAccountPositions(products as List<app.account.model.AccountPosition>)
        fragment.updateBalanceDisplay()
    }
}
