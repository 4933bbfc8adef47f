/*
 * Handles a successful withdrawal request result: it saves the ticket, closes two screens, logs a
 * Withdraw_attempted event, then clears the back stack and shows WithdrawSummaryFragment.
 */
package com.obderen.android.ui

import app.account.model.WithdrawTicket
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.clearBackStackAndReplaceFragment

class FragmentCheckGoogle2FAValidate2fa5_1 (private val fragment: FragmentCheckGoogle2FA) : (WithdrawTicket) -> Unit {

    override fun invoke(ticket: WithdrawTicket) {
        SharedPrefUtil.saveWithdrawTicket(ticket)
        fragment.mainActivity?.popUpFragment()
        fragment.mainActivity?.popUpFragment()
        // requireContext throws if the fragment is no longer attached, and then the summary screen
        // is not shown.
        fragment.requireContext().let { context ->
            GeneralHelper.logAppsFlyerEvent(context,
                "Withdraw_attempted")
        }
        fragment.mainActivity?.clearBackStackAndReplaceFragment(R.id.frameLayout,
            WithdrawSummaryFragment(), false)
    }
}
