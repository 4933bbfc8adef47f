package com.obderen.android.ui

import model.OrderFee

/**
 * Retry fee callback. Any argument that is not an OrderFee throws ClassCastException.
 */
class OrderFeeRetryHandler(private val fragment: CryptoBuyMarketFragment) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        fragment.updatePriceDisplay(p1 as OrderFee)
    }
}
