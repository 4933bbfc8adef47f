/*
 * Reports a failed cancel-withdrawal call on the fragment's activity, mapping the throwable to a
 * message under the "cancelWithdraw" key; without an activity nothing is shown.
 */
package com.obderen.android.ui

import app.client.ErrorMessageMapper
import com.obderen.android.utils.extensions.handleErrorMessage

internal class CancelWithdrawErrorHandler(
    private val fragment: WithdrawSummaryFragment
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        fragment.mainActivity?.handleErrorMessage(
            ErrorMessageMapper.INSTANCE.toMessage(e, "cancelWithdraw", null)
        )
    }
}
