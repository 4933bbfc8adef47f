/*
 * Requests the fee for the order currently entered in the fragment each time it is invoked with a
 * Boolean, whose value it ignores. It reads the account id and unit mode from SharedPrefs and the
 * instrument, quantity, price and total from the fragment. The request runs on the io scheduler,
 * and the response is handed to fragment.onOrderFeeReceived on the main thread.
 */
package com.obderen.android.ui

import io.reactivex.rxjava3.kotlin.addTo
import app.network2.AlphaPointClient
import com.obderen.android.core.data.SharedPrefs
import java.math.BigDecimal

/**
 * Requests the order fee for the current input once an account, an instrument and a total are set.
 */
internal class CryptoBuyStopFragmentDisGetOrderFee1(
    private val fragment: CryptoBuyStopFragment,
) : (Boolean) -> Unit {
    /**
     * The Boolean is never read, so true and false both lead to the same checks and the same
     * request.
     */
    override fun invoke(value: Boolean) {
        // Outside unit mode 0 a level-1 update is needed as well.
        if (SharedPrefs.getAccountId() == -1 ||
            fragment.productInfo == null ||
            fragment.grossPrice.compareTo(BigDecimal.valueOf(0)) <= 0 ||
            SharedPrefs.getUnitMode() != 0 && fragment.marketInfo == null
        ) {
            // For example, a total of 0, or no account id (-1), ends here and sends no request.
            return
        }

        // The quantity string is passed twice, followed by the literals 3 and "Taker". Errors are
        // only printed. The subscription is added to fragment.rxDisposable, so disposing that
        // container stops a pending response from reaching the fragment.
        val rxSubscription = AlphaPointClient.placeOrder(
            fragment.productInfo!!.instrumentId,
            fragment.productInfo!!.product1!!,
            fragment.quantity.toPlainString(),
            fragment.quantity.toPlainString(),
            fragment.price.toPlainString(),
            3, "Taker",
            SharedPrefs.getUnitMode()
        ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { orderFeeResponse ->
                    fragment.onOrderFeeReceived(
                        orderFeeResponse
                    )
                },
                { it.printStackTrace() }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
            )
        (io.reactivex.rxjava3.disposables.Disposable::addTo)(rxSubscription, fragment.rxDisposable)
    }
}
