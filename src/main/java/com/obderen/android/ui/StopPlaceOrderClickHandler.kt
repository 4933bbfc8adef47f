/*
 * Sends a stop order when the place-order button is clicked, but only if an account ID and product
 * info are present. It builds a SendOrder from the fragment's quantity and price and formats both
 * with the English locale. The request is sent on the io scheduler and its result observed on the
 * main thread. StopOrderResultHandler receives the reply and OrderErrorHandler any failure. The
 * subscription is added to fragment.rxDisposable, so it is disposed along with the fragment's
 * other subscriptions.
 */
package com.obderen.android.ui

import io.reactivex.rxjava3.kotlin.addTo
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.api.model.SendOrder
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import java.util.Locale
import app.network2.AlphaPointClient

class StopPlaceOrderClickHandler(
        private val layout: LinearLayout,
        private val fragment: CryptoBuyStopFragment,
        private val bar: ProgressBar
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        // Nothing in this method re-enables the layout after a send; only the no-send branch below
        // turns it back on.
        layout.setEnabled(false)
        val accountId = SharedPrefs.getAccountId()

        // An account ID of -1 or a missing instrument sends nothing; the caller's progress bar
        // is hidden and the button shown and enabled again.
        if (accountId != -1 && fragment.productInfo != null) {
            bar.setVisibility(View.VISIBLE)
            val instrumentId = fragment.productInfo!!.instrumentId
            val order_quontity: String

            // Instrument 211 formats the quantity with doge_value, and every other instrument uses
            // btc_value. The price always uses btc_value.
            if (instrumentId == 211) {
                order_quontity = fragment.resources.getString(R.string.doge_value)
            } else {
                order_quontity = fragment.resources.getString(R.string.btc_value)
            }

            // Locale.ENGLISH keeps a period as the decimal separator whatever the device locale
            // is.
            val disposable = AlphaPointClient.pointService.sendOrder(SendOrder(
                    accountId,
                    SharedPrefs.getBuySellType(),
                    String.format(Locale.ENGLISH, order_quontity, fragment.quantity),
                    instrumentId,
                    3,
                    null,
                    String.format(Locale.ENGLISH, fragment.resources.getString(R.string.btc_value), fragment.price),
                    "1"
            )).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                            StopOrderResultHandler(fragment),
                            OrderErrorHandler(bar, fragment),
                            io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
                    )
            (io.reactivex.rxjava3.disposables.Disposable::addTo)(disposable, fragment.rxDisposable)

        } else {
            bar.setVisibility(View.GONE)
            layout.setVisibility(View.VISIBLE)
            layout.setEnabled(true)
        }
    }

}
