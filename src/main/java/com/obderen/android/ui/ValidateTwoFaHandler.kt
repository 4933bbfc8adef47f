/*
 * Handles the response to a withdraw-ticket request confirmed by code. It first stops the submit
 * button's progress and re-enables the button. On success it flags activities for refresh, posts a
 * wallet refresh event and pops the fragment. It then shows withdrawal details from the saved
 * send-data map and refetches account positions in the background. Error code 102 clears the PIN
 * and switches the fragment to retry mode. Any other error shows the detail or error message.
 */
package com.obderen.android.ui

import android.widget.Button
import app.account.model.CreateWithdrawTicketResult
import app.client.RxBus
import app.event.FiatWalletRefreshEvent
import com.github.razir.progressbutton.hideProgress
import app.network2.AlphaPointClient
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.utils.extensions.showInfo
import com.poovam.pinedittextfield.SquarePinField
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class ValidateTwoFaHandler(private val fragment: FragmentCheckGoogle2FA) : (CreateWithdrawTicketResult?) -> Unit {
    override fun invoke(result: CreateWithdrawTicketResult?) {

        // Throws if this is called after the fragment's view is destroyed or if btnSubmit is
        // absent.
        val btnSubmitStr = fragment.requireView().findViewById<Button>(R.id.btnSubmit)!!.text.toString()

        fragment.requireView().findViewById<Button>(R.id.btnSubmit).hideProgress(btnSubmitStr)
        fragment.requireView().findViewById<Button>(R.id.btnSubmit)!!.isEnabled = true

        // A null result throws here rather than reaching either branch.
        if (result!!.result == true) {
            SharedPrefUtil.setRefreshActivities(true)
            RxBus.post(FiatWalletRefreshEvent())

            fragment.mainActivity?.popUpFragment()

            // Amount and email come from the keys input and email. A missing value becomes an
            // empty string in the dialog.
            val sendDataMap = SharedPrefUtil.getSendDataMap()
            val amt = sendDataMap["input"] as String?
            GeneralHelper.showWithdrawDetails(
                fragment.mainActivity!!,
                fragment.getString(R.string.withdraw_requested),
                fragment.getString(R.string.please_check_your_email_now_to_approve_your_withdrawal),
                amt ?: "",
                "",
                sendDataMap["email"] as String?
                    ?: ""
            )
            // Fetched on an IO thread with no observeOn, so AccountPositionsUpdater posts to the
            // RxBus from that thread. Errors are only printed.
            var getWal = AlphaPointClient.getAccountPositions(SharedPrefs.getUserId())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    AccountPositionsUpdater,
                    PrintStackTraceHandler,
                    Functions.EMPTY_ACTION
                )
            // Adding the subscription to rxDispose lets the fragment dispose of it along with its
            // other subscriptions.
            getWal.addTo(fragment.rxDispose)
        } else {
            when (result.errorcode) {
                // For this code the PIN field is cleared and mode is set to MODE_RETRY instead of
                // showing an error message.
                102 -> {
                    fragment.requireView().findViewById<SquarePinField>(R.id.etTwoFa)!!.setText("")
                    fragment.mainActivity?.showInfo("Please enter the code again")
                    fragment.mode = FragmentCheckGoogle2FA.MODE_RETRY
                }
                else -> {
                    // Uses detail when it is non-empty, otherwise falls back to errormsg.
                    if (!result.detail.isNullOrEmpty()) {
                        fragment.mainActivity?.handleErrorMessage(result.detail)
                    } else {
                        fragment.mainActivity?.handleErrorMessage(result.errormsg)
                    }
                }
            }
        }
    }

}
