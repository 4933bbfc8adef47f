/*
 * Handles an error from creating a withdraw ticket: re-enables the withdraw button, restores its
 * label, calls popUpFragment and reports the error.
 */
package com.obderen.android.ui

import com.obderen.android.utils.extensions.handleThrowable
import com.github.razir.progressbutton.hideProgress

class CreateWithdrawTicketError(private val fragment: WithdrawFiatFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        fragment.setWithdrawEnabled(true)
        fragment.binding.withdraw.hideProgress(fragment.binding.withdraw.text.toString())
        fragment.mainActivity?.popUpFragment()
        fragment.mainActivity?.handleThrowable(error)
    }
}
