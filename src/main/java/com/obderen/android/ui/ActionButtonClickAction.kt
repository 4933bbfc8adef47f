/*
 * Handles a tap on the trade button. It logs an analytics tap event and checks the amount against
 * a minimum that GeneralHelper.getRate gives for the quote symbol. It then either shows a warning
 * or opens a BuySellConfirmDialog, which is kept in fragment.feeHelper. The dialog's callbacks are
 * ConfirmTradeAction, given the same minimum for a second check, and ConfirmDismissAction.
 */
package com.obderen.android.ui

import analytics.Analytics
import analytics.EventType
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.handleErrorMessage
import app.trade.ui.BuySellConfirmData
import app.trade.ui.BuySellConfirmDialog
import java.math.BigDecimal

class ActionButtonClickAction(private val fragment: BuySellFragment) :
    (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // analytics
        val isBuy = fragment.isBuy == true
        val message = if (isBuy) "Tapped Buy Button in Simple BuyAndSell" else "Tapped Sell Button in Simple BuyAndSell"
        Analytics.logEvent(EventType.TAP, message, emptyMap())

        // validate button state
        val minimumTradeAmount =
            GeneralHelper.getRate(fragment.selectedInstrument?.product2Symbol
                ?: "").toBigDecimal()
        // Buy tests totalAmount against the minimum, while sell tests balance, and both need
        // totalAmount above zero. For example, with minimum 10, balance 50 and totalAmount 0, a
        // sell still fails.
        val isButtonState = if (isBuy) {
            fragment.totalAmount >= minimumTradeAmount && fragment.totalAmount > BigDecimal.ZERO
        } else {
            // sell side
            fragment.balance >= minimumTradeAmount && fragment.totalAmount > BigDecimal.ZERO
        }

        if (!isButtonState) {
            fragment.mainActivity?.handleErrorMessage(
                fragment.getString(
                    R.string.minimum_trade_warning,
                    fragment.displaySymbol,
                    SharedPrefs.getDefaultProduct()?.product
                )
            )
            fragment.binding.btnAction.isEnabled = true
        } else {
            // The button stays disabled while the dialog is open, and ConfirmDismissAction turns
            // it back on.
            fragment.binding.btnAction.isEnabled = false
            GeneralHelper.hideKeyboard(
                fragment.requireContext(),
                fragment.requireView()
            )
            // Takes the current texts of the two inputs and of the balance and fee views, as
            // strings.
            val buyData = BuySellConfirmData(
                fragment.selectedInstrument,
                fragment.binding.etProduct1.text.toString(),
                fragment.binding.etProduct2.text.toString(),
                fragment.binding.balanceText.text.toString(),
                fragment.binding.txtFee.text.toString()
            )
            fragment.feeHelper = BuySellConfirmDialog(
                fragment.isBuy,
                buyData,
                ConfirmTradeAction(fragment, minimumTradeAmount),
                ConfirmDismissAction(fragment)
            )
            fragment.feeHelper?.show(fragment.childFragmentManager, null)
        }
    }
}
