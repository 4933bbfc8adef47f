/*
 * Handles an internal withdrawal. It gathers the address, the amount, the display strings and
 * withdraw2's recipient and memo into WithdrawInternalData, then opens the internal withdraw sheet
 * without any network check.
 */
package com.obderen.android.ui

import androidx.activity.g
import helpers.showWithdrawInternalSheet
import java.math.BigDecimal
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import app.ui.widget.toDoubleOrZero as parseNumberOrZero
import app.transfer.WithdrawInternalData

internal class USDFWithdrawFragmentLoadUi9(val fragment: USDFWithdrawFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val amount = fragment.binding.amountInput.text.toString().parseNumberOrZero()
        // Remaining balance is the shown balance minus the amount before g(selectedCoin) is
        // applied; for example, 50 - 20 = 30.
        val remaining = (fragment.binding.balanceText.text.toString().parseNumberOrZero() - amount).g(fragment.selectedCoin)
        showWithdrawInternalSheet(
            fragment,
            fragment.selectedCoin,
            WithdrawInternalData(
                fragment.binding.addressInput.text.toString(),
                BigDecimal.valueOf(fragment.binding.amountInput.text.toString().parseNumberOrZero()),
                "${fragment.binding.amountInput.text} ${fragment.binding.coinSymbolText.text}",
                "${fragment.binding.fiatAmountInput.text} ${fragment.binding.fiatSymbolText.text}",
                "$remaining ${fragment.binding.coinSymbolText.text}",
                fragment.withdraw2.recipient,
                fragment.withdraw2.memoMessage
            )
        )
    }
}
