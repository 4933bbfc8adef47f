/*
 * When the cancel reply's result is true, marks the fragment's current withdraw ticket as
 * user-cancelled.
 */
package com.obderen.android.ui

import app.account.model.CancelWithdraw

class CancelWithdrawTicketSuccess(private val fragment: WithdrawFiatFragment) : (CancelWithdraw) -> Unit {
    override fun invoke(response: CancelWithdraw) {
        if (response.result!!) {
            fragment.withdrawTicket!!.markUserCancelled()
        }
    }
}
