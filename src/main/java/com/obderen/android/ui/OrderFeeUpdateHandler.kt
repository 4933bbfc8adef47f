package com.obderen.android.ui

import model.OrderFee

/**
 * Fee callback. Any argument that is not an OrderFee throws ClassCastException.
 */
class OrderFeeUpdateHandler(private val fragment: CryptoBuyMarketFragment) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        fragment.updatePriceDisplay(p1 as OrderFee)
    }
}
