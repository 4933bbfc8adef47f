/*
 * Handles the reply to a withdraw-ticket request. Every reply asks the fiat wallet to refresh and
 * restores the withdraw button. A true result then locks the button behind a progress spinner and
 * logs an analytics event. It also fetches the ticket's result using the reply's detail, handing
 * it to CreateWithdrawTicketSuccess or CreateWithdrawTicketFailure; that subscription is tied to
 * the fragment's disposables. A false result calls popUpFragment and shows the detail as the
 * error.
 */
package com.obderen.android.ui

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.account.model.CreateWithdrawTicketResult
import app.client.RxBus
import app.event.FiatWalletRefreshEvent
import app.network2.AlphaPointClient
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.handleErrorMessage
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import io.reactivex.rxjava3.kotlin.addTo

class CreateWithdrawTicketResponse(private val fragment: WithdrawFiatFragment) : (CreateWithdrawTicketResult) -> Unit {
    override fun invoke(l: CreateWithdrawTicketResult) {
        RxBus.publish(FiatWalletRefreshEvent())
        fragment.binding.withdraw.hideProgress(fragment.binding.withdraw.text.toString())
        fragment.setWithdrawEnabled(true)
        if (l.result!!) {
            fragment.setWithdrawEnabled(false)
            fragment.binding.withdraw.showProgress(CreateWithdrawProgressConfig)
            GeneralHelper.logAppsFlyerEvent(fragment.requireContext(), "Withdraw_attempted")

            AlphaPointClient.getRequestResult(l.detail!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CreateWithdrawTicketSuccess(fragment), CreateWithdrawTicketFailure(fragment))
                .addTo(fragment.getRxDispose())
        } else {
            RxBus.publish(FiatWalletRefreshEvent())
            val detail = l.detail ?: ""
            fragment.mainActivity?.popUpFragment()
            // The 2FA check ignores case; a null detail becomes empty, so it falls through to the
            // plain message.
            if (detail.contains("requires 2fa", true)) {
                fragment.mainActivity?.handleErrorMessage(fragment.getString(R.string.activate_2fa))
            } else {
                fragment.mainActivity?.handleErrorMessage(l.detail)
            }
        }
    }
}
