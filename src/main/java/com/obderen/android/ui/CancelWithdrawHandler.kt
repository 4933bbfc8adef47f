/*
 * Handles the cancel-withdrawal reply for WithdrawSummaryFragment: any result other than true
 * (false or null) shows the server's errormsg, while success leaves the summary through a back
 * press and then shows a withdraw-cancelled success message.
 */
package com.obderen.android.ui

import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.utils.extensions.showSuccess
import app.account.model.CancelWithdraw

internal class CancelWithdrawHandler(
    private val fragment: WithdrawSummaryFragment
) : (CancelWithdraw) -> Unit {
    override fun invoke(result: CancelWithdraw) {
        if (result.result != true) {
            fragment.mainActivity?.handleErrorMessage(result.errormsg)
            return
        }

        fragment.mainActivity?.onBackPressed()
        fragment.mainActivity?.showSuccess(fragment.getString(R.string.withdraw_cancelled))
    }
}
