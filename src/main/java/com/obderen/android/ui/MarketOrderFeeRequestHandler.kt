/*
 * Builds a fee-quote request from the fragment's entered coin quantity, trading pair and best
 * price, then sends it through AlphaPointClient.placeOrder. The result is delivered back to the
 * fragment by a handler that depends on the stored time-in-force setting. It runs as a (Boolean)
 * -> Unit callback. It reads fragment.binding, tradingPair, balance and rxDisposable. The
 * subscription it opens is added to the fragment's rxDisposable.
 */
package com.obderen.android.ui

import io.reactivex.rxjava3.kotlin.addTo
import android.util.Log
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.utils.GeneralHelper
import java.math.BigDecimal
import json.GsonProvider
import app.api.model.GetOrderFee
import app.network2.AlphaPointClient

class MarketOrderFeeRequestHandler(private val fragment: CryptoBuyMarketFragment) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {

        // A stored id of -1 is treated as absent, and no request is sent then.
        val omsId = SharedPrefs.getUserId()
        // Entered quantity (the coin field) without grouping separators; trims every char up to ' ' like java.lang.String.trim()
        val instrument = fragment.binding.etSecond.text.toString().replace(GeneralHelper.groupingSeparator2, "").trim { it <= ' ' }
        // Both a non-blank quantity and a stored id are required; otherwise nothing happens.
        if (instrument.isNotBlank() && omsId != -1) {
            if (fragment.tradingPair == null) return
            // Time in force 0 prices the request at bestOffer. Any other value prices it at
            // bestBid.
            if (SharedPrefs.getTimeInForce() == 0) {
                // This GetOrderFee object is only serialized for the debug log. The network call
                // below receives the same values as separate arguments.
                val orderFee = GetOrderFee (
                        omsId,
                        fragment.tradingPair!!.instrumentId,
                        1,
                        fragment.tradingPair!!.product1!!,
                        instrument,
                        SharedPrefs.getTimeInForce(),
                        fragment.balance?.bestOffer?.toPlainString()?:BigDecimal.valueOf(0L).toPlainString(),
                        instrument,
                        "Taker"
                )
                Log.d("OrderFeeReq", GsonProvider.gson.toJson(orderFee))
                // The request runs on the io scheduler and its result arrives on the main thread.
                // Success goes to OrderFeeUpdateHandler and errors go to ErrorPrinter.
                val orderFeeDisposable = AlphaPointClient.placeOrder(
                        fragment.tradingPair!!.instrumentId,
                        fragment.tradingPair!!.product1!!,
                        instrument,
                        instrument,
                        fragment.balance?.bestOffer?.toPlainString()?:BigDecimal.valueOf(0L).toPlainString(),
                        1,
                        "Taker",
                        SharedPrefs.getTimeInForce()
                )
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(OrderFeeUpdateHandler(fragment), ErrorPrinter, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
                (io.reactivex.rxjava3.disposables.Disposable::addTo)(orderFeeDisposable, fragment.rxDisposable)
            } else {
                // Unlike the branch above, this one needs a loaded balance, because bestBid is
                // read with !! in the request.
                if (fragment.balance != null) {
                    val orderFee = GetOrderFee (
                            omsId,
                            fragment.tradingPair!!.instrumentId,
                            1,
                            fragment.tradingPair!!.product1!!,
                            instrument,
                            SharedPrefs.getTimeInForce(),
                            fragment.balance?.bestBid?.toPlainString()?:BigDecimal.valueOf(0L).toPlainString(),
                            instrument,
                            "Taker"
                    )
                    Log.d("OrderFeeReq", GsonProvider.gson.toJson(orderFee))
                    // Here the result goes to OrderFeeRetryHandler rather than
                    // OrderFeeUpdateHandler.
                    val orderFeeDisposable = AlphaPointClient.placeOrder(
                            fragment.tradingPair!!.instrumentId,
                            fragment.tradingPair!!.product1!!,
                            instrument,
                            instrument,
                            fragment.balance!!.bestBid.toPlainString(),
                            1,
                            "Taker",
                            SharedPrefs.getTimeInForce()
                    )
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(OrderFeeRetryHandler(fragment), ErrorPrinter, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
                    (io.reactivex.rxjava3.disposables.Disposable::addTo)(orderFeeDisposable, fragment.rxDisposable)
                }
            }
        }
    }

}
