/*
 * Handles the Order returned after a market order is submitted from CryptoBuyMarketFragment. Every
 * outcome first closes the confirm dialog, notifies the parent and tracks the first trade. An
 * "Accepted" status records low-volume consent, sets refresh flags in SharedPrefUtil, posts
 * refresh events on RxBus and refetches open orders and wallets, then clears both inputs and shows
 * a success message. Any other status shows the server's error text when it is usable, or a
 * generic error otherwise.
 */
package com.obderen.android.ui

import android.text.TextUtils
import android.view.View
import io.reactivex.rxjava3.internal.functions.Functions as CallbackDefaults
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.utils.extensions.showRefundSuccess
import app.client.RxBus
import app.event.FiatWalletRefreshEvent
import app.event.OrdersCompletedRefreshEvent
import app.event.OrdersOpenRefreshEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as MainThreadSchedulers
import app.account.model.Order
import app.network2.AlphaPointClient
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Holds the fragment whose dialog, binding, trading pair and activity it updates;
 * PlaceOrderClickHandler creates one for each submitted order.
 */
class MarketOrderResultHandler(private val fragment: CryptoBuyMarketFragment) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val order = value as Order
        
        // This runs before the status check, so the confirm dialog closes on both acceptance and
        // rejection; a null confirmDialog throws NullPointerException here.
        fragment.confirmDialog!!.dismiss()
        fragment.parentCallback.notifyParent()
        GeneralHelper.trackFirstTrade(fragment.requireContext())
        
        if (order.status == "Accepted") {
            // The symbol is stored only when the checkbox is shown and ticked. It is appended
            // without a duplicate check, and a null trading pair appends an empty string.
            if (fragment.binding.cbLowVolume.visibility == View.VISIBLE && fragment.binding.cbLowVolume.checked) {
                val acceptedPairs = SharedPrefUtil.getLowVolumePairsAccepted().toMutableList()
                acceptedPairs.add(fragment.tradingPair?.symbol ?: "")
                SharedPrefUtil.setLowVolumePairsAccepted(acceptedPairs)
            }
            
            SharedPrefUtil.setRefreshActivities(true)
            SharedPrefUtil.setRefreshOrders(true)
            SharedPrefUtil.setRefreshOrdersOpen(true)
            
            val bus = RxBus.subject
            bus.onNext(OrdersOpenRefreshEvent())
            bus.onNext(OrdersCompletedRefreshEvent())
            bus.onNext(FiatWalletRefreshEvent())
            
            fragment.mainActivity?.refreshSpot()
            
            // There is no observeOn here, so OpenOrdersPoster posts the list from an io thread;
            // errors go to OrderSubmitErrorLogger.
            AlphaPointClient.INSTANCE.getOpenOrders()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    OpenOrdersPoster,
                    OrderSubmitErrorLogger,
                    CallbackDefaults.EMPTY_ACTION
                )
            
            // A stored SHARED_TRADE_TAB value of 0 selects order_has_matched; any other value
            // keeps order_has_placed.
            var successMessageRes = R.string.order_has_placed
            if (SharedPrefUtil.getIntValue("SHARED_TRADE_TAB") == 0) {
                successMessageRes = R.string.order_has_matched
            }
            
            GeneralHelper.logAppsFlyerEvent(fragment.requireContext(), "Trade_fulfilled")
            fragment.binding.etFirst.setText("")
            fragment.binding.etSecond.setText("")
            
            fragment.mainActivity?.showRefundSuccess(successMessageRes)
            
            // Wallet positions are observed on the main thread and reposted by
            // AccountPositionsPoster as an AccountPositionsEvent.
            AlphaPointClient.INSTANCE.getWallets(SharedPrefs.accountId)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(
                    AccountPositionsPoster,
                    OrderHistoryErrorLogger,
                    CallbackDefaults.EMPTY_ACTION
                )
            
        } else {
            val errorMessage = order.errormsg
            // Only messages longer than two characters are shown, so null, empty or short ones
            // such as "OK" fall through to handleErrorMessage(null). With no activity attached,
            // nothing is shown and the method returns.
            if (!TextUtils.isEmpty(errorMessage) && errorMessage!!.length > 2) {
                val activity = fragment.mainActivity
                if (activity != null) {
                    val context = fragment.context
                    // With no context, the message passed on is null, which is the same as the
                    // generic case.
                    val displayMessage = if (context != null) {
                        // If getErrorMessage returns an empty translation, the raw server message
                        // is shown instead.
                        GeneralHelper.getErrorMessage(context, errorMessage).ifEmpty { errorMessage }
                    } else {
                        null
                    }
                    activity.handleErrorMessage(displayMessage)
                }
                return
            }
            
            fragment.mainActivity?.handleErrorMessage(null)
        }
    }
}
