/*
 * Handles a withdraw fee response: it stops the progress on btn and stores feeAmount on the
 * fragment. It then shows the fee in sendFee through string_2, formatted to product1's decimal
 * places (2 when no product matches) and followed by its symbol, and finally refreshes the send
 * button state.
 */
package com.obderen.android.ui

import android.widget.Button
import android.widget.TextView
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import app.account.model.GetWithdrawFee
import com.github.razir.progressbutton.hideProgress as hideButtonProgress
import java.math.BigDecimal

/**
 * Callback for processing the result of the getWithdrawFee API call.
 * Updates the UI with the fee amount for the current withdrawal.
 */
internal class OrderFeeResultHandler(
    private val fragment: SendCryptoExternalFragment
) : (GetWithdrawFee) -> Unit {

    override fun invoke(response: GetWithdrawFee) {
        (fragment.findCachedViewById(R.id.btn) as Button).hideButtonProgress((fragment.findCachedViewById(R.id.btn) as Button).text.toString())

        fragment.feeAmount = response.feeAmount

        val product = SharedPrefs.getProductBySymbol(fragment.selectedCoinConfig?.product1Symbol.orEmpty())
        val decimals = product?.decimalPlaces ?: 2

        (fragment.findCachedViewById(R.id.sendFee) as TextView).text = fragment.getString(
            R.string.string_2,
            GeneralHelper.formatDecimal(BigDecimal.valueOf(response.feeAmount), decimals, false),
            fragment.selectedCoinConfig?.product1Symbol.orEmpty()
        )

        // Unlike the amount watcher and the ticket handlers, this call passes no true argument.
        fragment.updateSendButtonState()
    }
}
