/*
 * Handles the server's reply to a placed stop order, which arrives on the main thread. Every reply
 * first dismisses the confirm dialog, notifies the parent, and records the trade through
 * trackFirstTrade. An Accepted status saves the low-volume acknowledgement if it was given, sets
 * refresh flags and posts refresh events. It also refetches open orders and wallets in the
 * background, clears both amount fields and shows a success message. Any other status reports the
 * server's error text, or a generic error when that text is too short.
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
import app.account.model.Order
import app.network2.AlphaPointClient

class StopOrderResultHandler(
        private val fragment: CryptoBuyStopFragment
) : (Order) -> Unit {

    override fun invoke(result: Order) {
        // Requires confirmDialog to be set; if it is null, the !! throws before any other step
        // runs.
        fragment.confirmDialog!!.dismiss()
        (fragment.parentCallback.value as CryptoBuyMarketFragment.Parent).notifyParent()

        GeneralHelper.trackFirstTrade(fragment.requireContext())

        if (result.status == "Accepted") {
            // Only a checkbox that is both visible and checked records the pair; a hidden but
            // checked box is ignored.
            if ((fragment.findCachedViewById(R.id.cbLowVolume) as ObderenCheckBox).visibility == View.VISIBLE && (fragment.findCachedViewById(R.id.cbLowVolume) as ObderenCheckBox).checked) {
                val newAccepted = SharedPrefUtil.getLowVolumePairsAccepted().toMutableList()
                // A null productInfo stores an empty string as the symbol. The list is extended
                // without checking for an existing entry.
                val symbol = fragment.productInfo?.symbol ?: ""
                newAccepted.add(symbol)
                SharedPrefUtil.setLowVolumePairsAccepted(newAccepted)
            }
            SharedPrefUtil.setRefreshActivities(true)
            SharedPrefUtil.setRefreshOrders(true)
            SharedPrefUtil.setRefreshOrdersOpen(true)

            RxBus.bus.onNext(OrdersOpenRefreshEvent())
            RxBus.bus.onNext(OrdersCompletedRefreshEvent())
            RxBus.bus.onNext(FiatWalletRefreshEvent())
            fragment.mainActivity?.refreshSpot()
            // There is no observeOn, so OpenOrdersPublisher posts from an io thread. A fetch error
            // is only printed.
            AlphaPointClient.INSTANCE.getOpenOrders()
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .subscribe(OpenOrdersPublisher, OrdersErrorLogger, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)

            // If SHARED_TRADE_TAB reads 0, the message becomes order_has_matched; 1 or any other
            // value keeps order_has_placed.
            var message = R.string.order_has_placed
            if (SharedPrefUtil.getIntValue("SHARED_TRADE_TAB") == 0) {
                message = R.string.order_has_matched
            }

            GeneralHelper.logAppsFlyerEvent(fragment.requireContext(), "Trade_fulfilled")

            // clear the entered amounts
            (fragment.findCachedViewById(R.id.etFirst) as EditText).setText("")
            (fragment.findCachedViewById(R.id.etSecond) as EditText).setText("")
            // The success message is shown after both fields are cleared. The wallet fetch that
            // follows runs independently of it.
            fragment.mainActivity?.showRefundSuccess(message)

            // refresh the wallet positions as well
            AlphaPointClient.INSTANCE.getWallets(SharedPrefs.getAccountId())
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(PositionsPublisher, PositionsErrorLogger, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)

        } else if (TextUtils.isEmpty(result.errormsg).not() && result.errormsg!!.length > 2) {
            // An error text of three or more characters is mapped through getErrorMessage, and an
            // empty mapping falls back to the raw text. If the fragment has no context, null is
            // passed instead.
            fragment.mainActivity!!.handleErrorMessage(fragment.context?.let {
                GeneralHelper.getErrorMessage(it, result.errormsg).ifEmpty { result.errormsg }
            })
        } else {
            // Reached for a null or empty error text, or one of at most two characters such as
            // "ok", so a generic error is shown.
            fragment.mainActivity!!.handleErrorMessage(null)
        }
    }

}
