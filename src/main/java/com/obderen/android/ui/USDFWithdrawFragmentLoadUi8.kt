/*
 * Handles confirmation of an external withdrawal. The form's current field texts are captured into
 * withdrawExternal and externalData. The external withdraw sheet opens only when the chosen
 * network has a non-null, non-zero id; otherwise an "Invalid network" error is shown.
 */
package com.obderen.android.ui

import androidx.activity.h
import com.obderen.android.utils.extensions.handleErrorMessage
import helpers.showWithdrawExternalSheet
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import app.ui.widget.toDoubleOrZero as parseNumberOrZero
import app.transfer.WithdrawExternalData
import app.transfer.WithdrawSuccessData
import util.currentDateText

internal class USDFWithdrawFragmentLoadUi8(val fragment: USDFWithdrawFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val amount = fragment.binding.amountInput.text.toString().parseNumberOrZero()
        // Total is the parsed amount minus withdrawFee before h() is applied; for example, 10 -
        // 0.5 = 9.5.
        val total = (amount - fragment.withdrawFee).h()
        // The amount, total and fee strings get the coin symbol appended, and the fiat amount gets
        // the fiat symbol.
        fragment.withdrawExternal = WithdrawExternalData(
            fragment.binding.addressInput.text.toString(),
            fragment.binding.amountInput.text.toString(),
            "${fragment.binding.amountInput.text} ${fragment.binding.coinSymbolText.text}",
            "${fragment.binding.fiatAmountInput.text} ${fragment.binding.fiatSymbolText.text}",
            "$total ${fragment.binding.coinSymbolText.text}",
            fragment.binding.networkText.text.toString(),
            fragment.withdraw2.network,
            "${fragment.binding.feeText.text} ${fragment.binding.coinSymbolText.text}",
            fragment.binding.memoInput.text.toString()
        )
        // Built from the same field texts plus the current date text; the final argument is left
        // null.
        fragment.externalData = WithdrawSuccessData(
            fragment.binding.networkText.text.toString(),
            fragment.withdraw2.network?.name ?: "",
            fragment.binding.fiatAmountInput.text.toString(),
            fragment.binding.fiatSymbolText.text.toString(),
            fragment.binding.amountInput.text.toString(),
            fragment.binding.coinSymbolText.text.toString(),
            currentDateText(fragment),
            fragment.binding.feeText.text.toString(),
            fragment.binding.addressInput.text.toString(),
            fragment.binding.memoInput.text.toString(),
            null
        )
        // Both assignments above happen first, so the fragment keeps the new snapshots even when
        // this check fails.
        if (fragment.withdrawExternal.network?.id == null || fragment.withdrawExternal.network?.id == 0) {
            fragment.mainActivity.handleErrorMessage("Invalid network")
        } else {
            showWithdrawExternalSheet(fragment, fragment.selectedCoin, fragment.withdrawExternal)
        }
    }
}
