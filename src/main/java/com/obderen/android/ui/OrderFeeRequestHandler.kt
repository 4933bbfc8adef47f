/*
 * Asks the server for an order fee using the account from SharedPrefs and the instrument, amounts
 * and limit price held by the fragment. The stored input type picks one of two argument orders.
 * Each branch logs a GetOrderFee as JSON and calls AlphaPointClient.placeOrder off the main
 * thread. The reply goes back to the fragment through a listener, and the subscription is added to
 * the fragment's rxDisposable.
 */
package com.obderen.android.ui

import io.reactivex.rxjava3.kotlin.addTo
import android.util.Log
import app.api.model.GetOrderFee
import app.events2.AppEventsUtility
import app.network2.AlphaPointClient
import com.obderen.android.core.data.SharedPrefs
import json.GsonProvider
import java.math.BigDecimal

internal class OrderFeeRequestHandler(private val fragment: CryptoBuyLimitFragment) : (Boolean) -> Unit {

    /**
     * p1 is never read; every call reads fresh state from SharedPrefs and the fragment.
     */
    override fun invoke(p1: Boolean) {

        // Only exceptions thrown while reading state, building the request or subscribing reach
        // the catch; errors from the request itself arrive later at ErrorPrinter.
        try {
            val accountId = SharedPrefs.accountId

            // An account id of -1 means none is stored, and then nothing is sent.
            if (accountId != -1) {

                val instrument = fragment.instrument
                // The comparison uses BigDecimal.compareTo, so scale is ignored: a totalFiat of
                // 0.00 compares equal to 0 and no request is made.
                if (instrument != null && fragment.totalFiat > BigDecimal.valueOf(0L)) {

                    // Side 0 (a buy) sends the crypto amount first, a sell the limit price
                    if (SharedPrefs.inputType() == 0) {

                        // In this branch the crypto amount must be present; it fills both amount
                        // slots of placeOrder, and the limit price goes in third.
                        val cryptoAmount = fragment.cryptoAmount.toPlainString()

                        if (cryptoAmount.isNotBlank()) {

                            // The instrument is read again from the fragment, so -1 is sent if it
                            // became null after the check above.
                            val instrumentId = fragment.instrument?.instrumentId ?: -1
                            val product1Id = fragment.instrument?.product1 ?: -1
                            val usdAmount = fragment.limitPrice.toPlainString()

                            // This object is only serialized for the debug log; placeOrder
                            // receives its own arguments.
                            val orderRequest = GetOrderFee(
                                accountId,
                                instrumentId,
                                2,
                                product1Id,
                                cryptoAmount,
                                SharedPrefs.inputType(),
                                usdAmount,
                                cryptoAmount,
                                fragment.resolveOrderRole()
                            )
                            Log.d("OrderFeeReq", GsonProvider.gson.toJson(orderRequest))

                            // The request runs on the io scheduler and results are delivered on
                            // the Android main thread.
                            val orderFeeStream =
                                AlphaPointClient.placeOrder(
                                    instrumentId,
                                    product1Id,
                                    cryptoAmount,
                                    cryptoAmount,
                                    usdAmount,
                                    2,
                                    fragment.resolveOrderRole(),
                                    SharedPrefs.inputType()
                                ).subscribeOn(
                                    io.reactivex.rxjava3.schedulers.Schedulers.io()
                                ).observeOn(
                                    io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
                                )

                            // Success goes to OrderFeeSuccessListener, errors to ErrorPrinter, and
                            // completion does nothing; adding the disposable to rxDisposable lets
                            // disposing that composite cancel a request still in flight.
                            val disposable = orderFeeStream.subscribe(
                                OrderFeeSuccessListener(fragment),
                                ErrorPrinter,
                                io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
                            )
                            (io.reactivex.rxjava3.disposables.Disposable::addTo)(disposable, fragment.rxDisposable)
                        }
                    } else {
                        // Here the limit price is the required value; it fills both amount slots
                        // of placeOrder, and the crypto amount moves to third place.
                        val usdAmount = fragment.limitPrice.toPlainString()

                        if (usdAmount.isNotBlank()) {

                            // Same -1 fallback as in the other branch.
                            val instrumentId = fragment.instrument?.instrumentId ?: -1
                            val product1Id = fragment.instrument?.product1 ?: -1
                            val cryptoAmount = fragment.cryptoAmount.toPlainString()

                            val orderRequest = GetOrderFee(
                                accountId,
                                instrumentId,
                                2,
                                product1Id,
                                cryptoAmount,
                                SharedPrefs.inputType(),
                                usdAmount,
                                cryptoAmount,
                                fragment.resolveOrderRole()
                            )
                            Log.d("OrderFeeReq", GsonProvider.gson.toJson(orderRequest))

                            val orderFeeStream =
                                AlphaPointClient.placeOrder(
                                    instrumentId,
                                    product1Id,
                                    usdAmount,
                                    usdAmount,
                                    cryptoAmount,
                                    2,
                                    fragment.resolveOrderRole(),
                                    SharedPrefs.inputType()
                                ).subscribeOn(
                                    io.reactivex.rxjava3.schedulers.Schedulers.io()
                                ).observeOn(
                                    io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
                                )

                            // Unlike the first branch, results go to OrderFeeResultListener; the
                            // disposable joins rxDisposable the same way.
                            val disposable = orderFeeStream.subscribe(
                                OrderFeeResultListener(fragment),
                                ErrorPrinter,
                                io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
                            )
                            (io.reactivex.rxjava3.disposables.Disposable::addTo)(disposable, fragment.rxDisposable)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Logs under the fragment's simple class name and returns without sending anything.
            AppEventsUtility.logException(ex, fragment.javaClass.simpleName)
        }
    }
}
