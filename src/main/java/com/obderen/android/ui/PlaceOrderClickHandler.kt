/*
 * Runs when the place-order control fires. It first checks the minimum trade amount, then disables
 * the given layout and builds a SendOrder from SharedPrefs and fragment state. It submits the
 * order on an io thread and observes the result on the main thread. Results go to
 * MarketOrderResultHandler and errors go to ProgressErrorHandler, and the subscription is tied to
 * fragment.rxDisposable.
 */
package com.obderen.android.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import io.reactivex.rxjava3.internal.functions.Functions as CallbackDefaults
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as MainThreadSchedulers
import app.network2.AlphaPointClient
import app.api.model.SendOrder
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale

class PlaceOrderClickHandler(
    private val fragment: CryptoBuyMarketFragment,
    private val binding: LinearLayout,
    private val progressBar: ProgressBar
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // A non-blank warning shows an error dialog and returns before the layout is disabled or
        // anything is sent.
        val warningMessage = fragment.buildMinimumTradeWarning(fragment.minAmount)
        if (!warningMessage.isBlank()) {
            fragment.mainActivity?.showErrorDialog(false, warningMessage)
            return
        }

        binding.isEnabled = false
        
        // An orderSide of 0 sends type code "3", and any other side sends "2".
        val orderTypeCode = if (SharedPrefs.orderSide == 0) "3" else "2"
        val accountId = SharedPrefs.accountId
        
        // An accountId of -1 means no account. Without an account or a trading pair, the layout is
        // re-enabled and no order is sent.
        if (accountId != -1 && fragment.tradingPair != null) {
            progressBar.visibility = View.VISIBLE
            
            // The quantity is formatted with Locale.ENGLISH so the decimal separator is a dot
            // whatever the device locale.
            val sendOrder = SendOrder(
                accountId,
                SharedPrefs.orderSide,
                String.format(Locale.ENGLISH, fragment.resources.getString(R.string.btc_value), fragment.quantity),
                fragment.tradingPair!!.instrumentId,
                1,
                null,
                null,
                orderTypeCode
            )
            
            val subscription = AlphaPointClient.pointService
                .sendOrder(sendOrder)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(
                    MarketOrderResultHandler(fragment),
                    ProgressErrorHandler(progressBar, fragment),
                    CallbackDefaults.EMPTY_ACTION
                )
            
            // Clearing or disposing fragment.rxDisposable cancels a pending request, so its
            // handlers do not run afterwards.
            subscription.addTo(fragment.rxDisposable)
        } else {
            binding.isEnabled = true
        }
    }
}
