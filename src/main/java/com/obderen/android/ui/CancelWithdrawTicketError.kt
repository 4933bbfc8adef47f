/*
 * Handles a failed cancel-ticket request: logs the trace, restores the withdraw button's label and
 * enabled state, reports the error through the activity, then calls popUpFragment.
 */
package com.obderen.android.ui

import com.obderen.android.utils.extensions.handleThrowable
import com.github.razir.progressbutton.hideProgress

class CancelWithdrawTicketError(private val fragment: WithdrawFiatFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
        fragment.binding.withdraw.hideProgress(fragment.binding.withdraw.text.toString())
        fragment.setWithdrawEnabled(true)
        fragment.mainActivity?.handleThrowable(error)
        fragment.mainActivity?.popUpFragment()
    }
}
