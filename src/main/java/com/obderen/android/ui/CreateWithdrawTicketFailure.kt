/*
 * Handles an error while fetching the created ticket's result: logs it, hides the button's
 * progress with null as the text, calls popUpFragment and reports it.
 */
package com.obderen.android.ui

import com.obderen.android.utils.extensions.handleThrowable
import com.github.razir.progressbutton.hideProgress

class CreateWithdrawTicketFailure(private val fragment: WithdrawFiatFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
        fragment.binding.withdraw.hideProgress(null)
        fragment.mainActivity?.popUpFragment()
        fragment.mainActivity?.handleThrowable(error)
    }
}
