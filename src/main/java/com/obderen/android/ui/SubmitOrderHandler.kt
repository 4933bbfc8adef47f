/*
 * Runs when the order form is submitted and sends a limit order for the fragment's instrument. A
 * non-blank errorMessage, read through the shared Ref, is shown in a dialog instead. Otherwise the
 * layout is disabled and the selected side is mapped to a side code. sendOrderRequest then builds
 * a SendOrder with the formatted amount and price and subscribes OrderResultHandler and
 * OrderFailureHandler to the reply.
 */
package com.obderen.android.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import kotlin.jvm.internal.Ref
import app.network2.AlphaPointClient
import app.api.model.SendOrder

internal class SubmitOrderHandler internal constructor(
    private val errorMessage: Ref.ObjectRef<String>,
    private val activity: CryptoBuyLimitFragment,
    private val layout: LinearLayout,
    private val bar: ProgressBar?
) : Function1<Unit, Unit> {

    private fun sendOrderRequest(instrumentId: Int, side: String) {
        val sendOrder: SendOrder
        // With an instrument id of -1 or no instrument, nothing is sent and the progress bar is
        // not shown.
        if (instrumentId != -1 && activity.instrument != null) {
            bar!!.visibility = View.VISIBLE
            val symbol = activity.instrument!!.instrumentId

            // instrument 211 is Baby Doge, which has its own price format
            val value: String = if (symbol == 211) {
                activity.resources.getString(R.string.doge_value)
            } else {
                activity.resources.getString(R.string.btc_value)
            }
            // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale.
            // The order's Quantity is the base amount typed (as the market and stop orders send
            // it); it sent totalFiat, the quote total (0.01 BTC at 40000 went out as 400 BTC).
            val amount = String.format(Locale.ENGLISH, activity.resources.getString(R.string.btc_value), activity.cryptoAmount)
            // The price uses the pattern picked above, while the amount always uses btc_value.
            val formatPrice = String.format(Locale.ENGLISH, value, activity.limitPrice)
            sendOrder = SendOrder(SharedPrefs.getAccountId(), SharedPrefs.selectedSide(), amount, symbol, 2, formatPrice, null, side)
            // Replies arrive on the main thread, and adding the subscription to rxDisposable ties
            // its lifetime to the fragment's disposable set.
            AlphaPointClient.pointService.sendOrder(sendOrder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(OrderResultHandler(activity), OrderFailureHandler(activity, bar, layout)).addTo(activity.rxDisposable)
        }
    }

    override fun invoke(submitResponse: Unit) {
        if (!errorMessage.element.isBlank()) {
            activity.mainActivity!!.showErrorDialog(false, errorMessage.element)
        } else {
            layout.isEnabled = false
            val instrumentId = SharedPrefs.selectedInstrumentId()
            // Side 0 sends "3" as the side string; every other side sends "2".
            val note: String = if (SharedPrefs.selectedSide() == 0) {
                "3"
            } else {
                "2"
            }
            sendOrderRequest(instrumentId, note)
        }

    }
}
