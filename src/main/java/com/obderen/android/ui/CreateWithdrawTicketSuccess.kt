package com.obderen.android.ui

import app.account.model.WithdrawTicket
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.clearBackStackAndReplaceFragment
import com.github.razir.progressbutton.hideProgress

/**
 * Stores the ticket id, saves the ticket to prefs and sets the activity log's refresh. It then
 * clears the back stack and shows WithdrawSummaryFragment.
 */
class CreateWithdrawTicketSuccess(private val fragment: WithdrawFiatFragment) : (WithdrawTicket) -> Unit {
    override fun invoke(k0: WithdrawTicket) {
        // A missing id is stored as an empty string.
        fragment.ticketId = k0.ticketId?.toString() ?: ""
        fragment.binding.withdraw.hideProgress(fragment.binding.withdraw.text.toString())
        fragment.setWithdrawEnabled(true)
        SharedPrefUtil.saveWithdrawTicket(k0)
        SharedPrefUtil.setRefreshActivities(true)
        fragment.mainActivity?.popUpFragment()
        fragment.mainActivity?.clearBackStackAndReplaceFragment(
            R.id.frameLayout,
            WithdrawSummaryFragment(),
            false,
        )
    }
}
