package com.obderen.android.ui

import app.account.model.Order
import app.client.RxBus
import app.event.FiatWalletRefreshEvent
import app.event.OrdersCompletedRefreshEvent
import app.event.OrdersOpenRefreshEvent
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.utils.extensions.showRefundSuccess

/**
 * The buy/sell screen's order result (ConfirmTradeAction subscribes it to sendOrder). The confirm
 * dialog closes and the trade button comes back either way; an "Accepted" order refreshes the order
 * lists and wallets and clears both amounts, any other status shows the exchange's message.
 */
class ConfirmOrderSuccessAction(private val fragment: BuySellFragment) : (Order) -> Unit {
    override fun invoke(order: Order) {
        fragment.feeHelper?.dismiss()
        fragment.binding.btnAction.isEnabled = true
        if (order.status == "Accepted") {
            SharedPrefUtil.setRefreshActivities(true)
            SharedPrefUtil.setRefreshOrders(true)
            SharedPrefUtil.setRefreshOrdersOpen(true)
            RxBus.bus.onNext(OrdersOpenRefreshEvent())
            RxBus.bus.onNext(OrdersCompletedRefreshEvent())
            RxBus.bus.onNext(FiatWalletRefreshEvent())
            fragment.binding.etProduct1.setText("")
            fragment.binding.etProduct2.setText("")
            fragment.mainActivity?.showRefundSuccess(R.string.order_has_matched)
        } else {
            fragment.mainActivity?.handleErrorMessage(order.errormsg)
        }
    }
}
