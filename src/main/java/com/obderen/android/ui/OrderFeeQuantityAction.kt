/*
 * Reacts to new amount text by storing it as pendingPrice. Once a quote is present, it requests
 * the order fee through AlphaPointClient.placeOrder. The result goes to
 * BuySellFragmentInitOrderFeeDisOrderFee11 on the main thread, and errors go to
 * OrderFeeErrorAction.
 */
package com.obderen.android.ui

import android.util.Log
import com.obderen.android.core.data.SharedPrefs
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import json.GsonProvider
import app.network2.AlphaPointClient
import app.api.model.GetOrderFee

class OrderFeeQuantityAction(private val fragment: BuySellFragment) :
    (String) -> Unit {
    override fun invoke(text: String) {
        // Blank or whitespace-only text is ignored, so pendingPrice keeps its earlier value.
        if (text.trim().isNotEmpty()) {
            fragment.pendingPrice = text
            val depositTicket = SharedPrefs.getAccountId()
            // No request is sent until a level-1 quote has arrived in bidQuote.
            if (fragment.bidQuote != null && !fragment.pendingPrice.isBlank()) {
                // This GetOrderFee object is built only to be logged as JSON; the call below takes
                // the same values as separate arguments.
                val requestGetOrderFee = GetOrderFee(
                    depositTicket,
                    fragment.selectedInstrument?.instrumentId ?: 0,
                    1,
                    fragment.selectedInstrument?.product1 ?: 0,
                    text, if (fragment.isBuy == true) 0 else 1,
                    fragment.bidQuote?.bestOffer?.toPlainString() ?: "0",
                    text, "Taker"
                )
                Log.d(
                    "OrderFeeReq",
                    GsonProvider.gson.toJson(requestGetOrderFee)
                )

                // The same text fills both amount arguments, and the best offer falls back to "0".
                // The side is 0 for buy and 1 for sell.
                fragment.getRxDispose().add(
                    AlphaPointClient.placeOrder(
                        fragment.selectedInstrument?.instrumentId ?: 0,
                        fragment.selectedInstrument?.product1 ?: 0,
                        text,
                        text,
                        fragment.bidQuote?.bestOffer?.toPlainString() ?: "0",
                        1,
                        "Taker",
                        if (fragment.isBuy == true) 0 else 1
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            BuySellFragmentInitOrderFeeDisOrderFee11(fragment),
                            OrderFeeErrorAction(fragment)
                        )
                )
            }
        }
    }
}
