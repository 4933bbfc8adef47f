/*
 * Forwards each order fee response unchanged to the fragment's handleOrderUpdate.
 */
package com.obderen.android.ui

import app.account.model.OrderFeeResponse

class OrderFeeResultListener(
    private val fragment: CryptoBuyLimitFragment
) : (OrderFeeResponse) -> Unit {
    override fun invoke(it: OrderFeeResponse) {
        fragment.handleOrderUpdate(it)
    }
}
