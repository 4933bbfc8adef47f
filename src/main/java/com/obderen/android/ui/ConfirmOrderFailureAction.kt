package com.obderen.android.ui

import com.obderen.android.utils.extensions.handleThrowable

/**
 * ConfirmTradeAction subscribes it to sendOrder: a failed order request closes the confirm dialog,
 * gives the trade button back and shows the error.
 */
class ConfirmOrderFailureAction(private val fragment: BuySellFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        fragment.feeHelper?.dismiss()
        fragment.binding.btnAction.isEnabled = true
        fragment.mainActivity?.handleThrowable(error)
    }
}
