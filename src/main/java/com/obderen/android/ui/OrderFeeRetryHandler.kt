/*
 * Casts the argument to OrderFeeResponse and passes it with the fragment to updatePriceDisplay.
 */
package com.obderen.android.ui

import app.account.model.OrderFeeResponse as OrderFee

class OrderFeeRetryHandler(private val fragment: CryptoBuyMarketFragment) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        CryptoBuyMarketFragment.updatePriceDisplay(fragment, p1 as OrderFee)
    }
}
