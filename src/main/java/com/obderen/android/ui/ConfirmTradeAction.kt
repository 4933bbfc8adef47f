/*
 * Runs when the user confirms a trade in the dialog. It checks totalAmount again against the
 * minimum given at construction, then builds a SendOrder and submits it through AlphaPointClient.
 * The request runs on the IO scheduler and its result arrives on the main thread, going to
 * ConfirmOrderSuccessAction or ConfirmOrderFailureAction. The subscription is added to the
 * fragment's disposable container.
 */
package com.obderen.android.ui

import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.handleErrorMessage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import app.network2.AlphaPointClient
import app.api.model.SendOrder

class ConfirmTradeAction(
    private val fragment: BuySellFragment,
    private val minimumTradeAmount: BigDecimal
) : () -> Unit {
    override fun invoke() {
        // Only totalAmount is checked here, for both sides. On failure the dialog closes, the
        // trade button is re-enabled and the minimum-trade warning is shown.
        if (fragment.totalAmount < minimumTradeAmount) {
            fragment.binding.btnAction.isEnabled = true
            fragment.feeHelper?.dismiss()
            fragment.mainActivity?.handleErrorMessage(
                fragment.getString(
                    R.string.minimum_trade_warning,
                    fragment.displaySymbol,
                    SharedPrefs.getDefaultProduct()?.product
                )
            )
        } else {
            val buySellConfirmDialog = fragment.feeHelper
            // Confirm is disabled so the same dialog cannot send the order a second time.
            buySellConfirmDialog?.binding?.btnConfirm?.isEnabled = false

            val isBuy = fragment.isBuy == true
            // Buy sends the first input's text as the quantity, and sell sends the second input's
            // text.
            val quantity: String =
                if (isBuy) fragment.binding.etProduct1.text.toString()
                else fragment.binding.etProduct2.text.toString()
            val sendOrder = SendOrder(
                SharedPrefs.getAccountId(),
                if (isBuy) 0 else 1,
                quantity,
                fragment.selectedInstrument?.instrumentId ?: 0,
                1,
                null,
                null,
                if (isBuy) "3"
                else "2"
            )
            fragment.getRxDispose().add(
                AlphaPointClient.pointService.sendOrder(sendOrder)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ConfirmOrderSuccessAction(fragment),
                        ConfirmOrderFailureAction(fragment)
                    )
            )
        }
    }
}
