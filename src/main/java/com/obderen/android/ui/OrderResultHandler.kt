/*
 * Handles the reply to a placed limit order, cast to Order. Every reply first dismisses the
 * confirm dialog and notifies the parent. An Accepted status records any low-volume acceptance,
 * raises refresh flags and posts refresh events on RxBus. It then refreshes spot data, clears both
 * amount fields, shows a success message and refetches open orders and wallets. Any other status
 * shows either a translated error or a generic one.
 */
package com.obderen.android.ui

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import app.client.RxBus
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.ui.custom.ObderenCheckBox
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.utils.extensions.showRefundSuccess
import app.event.FiatWalletRefreshEvent
import app.event.OrdersCompletedRefreshEvent
import app.event.OrdersOpenRefreshEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.account.model.Order
import app.network2.AlphaPointClient

internal class OrderResultHandler internal constructor(private val fragment: CryptoBuyLimitFragment) : Function1<Any?, Unit> {

    override fun invoke(response: Any?) {
        val order = response as Order
        // Assumes the confirm dialog is still set; a null one throws before anything else runs.
        fragment.confirmDialog!!.dismiss()
        fragment.parent.notifyParent()
        val context = fragment.requireContext()
        GeneralHelper.trackFirstTrade(context)
        if (order.status == "Accepted") {
            // Only a visible, checked box counts, and the symbol is appended even if it is already
            // stored, so the list can hold duplicates.
            if ((fragment.findCachedViewById(R.id.cbLowVolume) as ObderenCheckBox).visibility == View.VISIBLE &&
                (fragment.findCachedViewById(R.id.cbLowVolume) as ObderenCheckBox).checked) {
                val pairs =
                    SharedPrefUtil.getLowVolumePairsAccepted().toMutableList()
                val symbol = fragment.instrument?.symbol ?: ""
                pairs.add(symbol)
                SharedPrefUtil.setLowVolumePairsAccepted(pairs)
            }
            SharedPrefUtil.setRefreshActivities(true)
            SharedPrefUtil.setRefreshOrders(true)
            SharedPrefUtil.setRefreshOrdersOpen(true)
            val ordersOpenRefreshEvent = OrdersOpenRefreshEvent()
            RxBus.bus.onNext(ordersOpenRefreshEvent)
            val ordersCompletedRefreshEvent = OrdersCompletedRefreshEvent()
            RxBus.bus.onNext(ordersCompletedRefreshEvent)

            val fiatWalletRefreshEvent = FiatWalletRefreshEvent()
            RxBus.bus.onNext(fiatWalletRefreshEvent)
            if (fragment.mainActivity != null) {
                fragment.mainActivity?.refreshSpot()
            }
            // This fetch has subscribeOn(io) but no observeOn, unlike the wallets fetch below, so
            // PostOpenOrdersAction runs off the main thread.
            AlphaPointClient.INSTANCE.getOpenOrders()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    PostOpenOrdersAction.instance,
                    PrintOrderErrorAction.instance)
            var messageId = R.string.order_has_placed
            // A stored tab value of 0 picks order_has_matched; any other value keeps
            // order_has_placed.
            if (SharedPrefUtil.getIntValue("SHARED_TRADE_TAB") == 0) {
                messageId = R.string.order_has_matched
            }
            GeneralHelper.logAppsFlyerEvent(fragment.requireContext(), "Trade_fulfilled")
            (fragment.findCachedViewById(R.id.etFirst) as EditText).setText("")
            (fragment.findCachedViewById(R.id.etSecond) as EditText).setText("")
            fragment.mainActivity?.showRefundSuccess(messageId)
            AlphaPointClient.INSTANCE
                .getWallets(SharedPrefs.getAccountId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    PostAccountPositionsAction.instance,
                    PrintPositionErrorAction.instance
                )
        } else if (!TextUtils.isEmpty(order.errormsg) && order.errormsg!!.length > 2) {
            // Only messages longer than two characters get here. GeneralHelper's translation is
            // used unless it is empty, in which case the raw text is shown; with no context, null
            // is passed.
            fragment.mainActivity?.handleErrorMessage(fragment.context?.let { GeneralHelper.getErrorMessage(it, order.errormsg).ifEmpty { order.errormsg } })
        } else {
            // An empty or short errormsg, such as a two-character code, falls back to a null
            // message.
            fragment.mainActivity?.handleErrorMessage(null)
        }

    }
}
