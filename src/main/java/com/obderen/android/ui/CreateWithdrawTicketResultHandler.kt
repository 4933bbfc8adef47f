/*
 * Handles the withdraw ticket response, first stopping the progress on btn and refreshing the send
 * button state so every branch starts with the spinner stopped. Success refreshes wallet data,
 * clears both amount fields and shows a summary dialog. Error codes 199 and 102 store the address
 * and amount and open a 2FA screen, and any other code shows an error message.
 */
package com.obderen.android.ui

import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.api.model.CreateWithdrawTicketCrypto
import app.client.RxBus
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.handleErrorMessage
import app.event.FiatWalletRefreshEvent
import json.GsonProvider
import app.account.model.CreateWithdrawTicketResult
import com.github.razir.progressbutton.hideProgress as hideButtonProgress

/**
 * Callback for processing the result of the createWithdrawTicket API call.
 * Handles success, 2FA requirements, and various error scenarios.
 */
internal class CreateWithdrawTicketResultHandler(
    private val fragment: SendCryptoExternalFragment,
    private val request: CreateWithdrawTicketCrypto
) : (CreateWithdrawTicketResult) -> Unit {

    override fun invoke(response: CreateWithdrawTicketResult) {
        (fragment.findCachedViewById(R.id.btn) as Button).hideButtonProgress((fragment.findCachedViewById(R.id.btn) as Button).text.toString())
        (fragment.findCachedViewById(R.id.btn) as Button).hideButtonProgress((fragment.findCachedViewById(R.id.btn) as Button).text.toString())
        fragment.updateSendButtonState(true)

        // Anything other than result == true is handled as an error.
        if (response.result == true) {
            // Flags activities for refresh and posts FiatWalletRefreshEvent on the bus before
            // refreshing spot data.
            SharedPrefUtil.refreshActivities = true
            RxBus.bus.onNext(FiatWalletRefreshEvent())
            fragment.mainActivity?.refreshSpot()
            // The summary is read before the fields are cleared, for example "0.25" followed by
            // the secondWrap label; the fee is taken from sendFee as currently shown.
            val totalReceive = (fragment.findCachedViewById(R.id.etSecond) as EditText).text.toString() +
                    " " + (fragment.findCachedViewById(R.id.secondWrap) as TextView).text
            (fragment.findCachedViewById(R.id.etFirst) as EditText).setText("")
            (fragment.findCachedViewById(R.id.etSecond) as EditText).setText("")

            var address = (fragment.findCachedViewById(R.id.txtAddressPaste) as TextView).text.toString()
            // Networks with a destination tag append it on a new line, for example "addr\ntag:
            // 123".
            if (fragment.selectedNetwork?.hasDestinationTag == true) {
                address += "\ntag: " + (fragment.findCachedViewById(R.id.etDestinationTag) as EditText).text
            }

            fragment.mainActivity?.let {
                GeneralHelper.showWithdrawDetails(
                    it,
                    fragment.getString(R.string.withdraw_requested),
                    fragment.getString(R.string.please_check_your_email_now_to_approve_your_withdrawal),
                    totalReceive,
                    (fragment.findCachedViewById(R.id.sendFee) as TextView).text.toString(),
                    address
                )
            }
        } else {
            when (response.errorcode) {
                // Code 199 opens the 2FA screen only when the twoFac_obderen preference is set; a
                // missing prefs object or key counts as false and shows errormsg instead.
                199 -> {
                    val googleAuthActivated = SharedPrefUtil.prefs?.getBoolean("twoFac_obderen", false) ?: false
                    if (googleAuthActivated) {
                        // Address and amount are saved for the 2FA flow; input joins the plain
                        // amount and the product1 symbol, so "0.5" and "ABC" give "0.5ABC".
                        val sendDataObject = HashMap<String, String>(2)
                        sendDataObject["email"] = (fragment.findCachedViewById(R.id.txtAddressPaste) as TextView).text.toString()
                        sendDataObject["input"] = fragment.enteredAmount.toPlainString() + fragment.selectedCoinConfig?.product1Symbol
                        SharedPrefUtil.saveSendDataMap(sendDataObject)
                        Log.d("2FA", "showing 2fa screen Send Crypto Ext:1087")
                        // The whole request is passed along as JSON with MODE_WITHDRAW_REQUEST.
                        fragment.mainActivity?.showAuth2FAScreen(
                            FragmentCheckGoogle2FA.MODE_WITHDRAW_REQUEST,
                            GsonProvider.gson.toJson(request)
                        )
                    } else {
                        fragment.mainActivity?.handleErrorMessage(response.errormsg)
                    }
                }
                // Code 102 saves the same data and opens MODE_WITHDRAW without the request,
                // whatever the 2FA preference.
                102 -> {
                    val sendDataObject = HashMap<String, String>(2)
                    sendDataObject["email"] = (fragment.findCachedViewById(R.id.txtAddressPaste) as TextView).text.toString()
                    sendDataObject["input"] = fragment.enteredAmount.toPlainString() + fragment.selectedCoinConfig?.product1Symbol
                    SharedPrefUtil.saveSendDataMap(sendDataObject)
                    Log.d("2FA", "showing 2fa screen Send Crypto External:1070")
                    fragment.mainActivity?.showAuth2FAScreen(FragmentCheckGoogle2FA.MODE_WITHDRAW)
                    (fragment.findCachedViewById(R.id.btn) as Button).hideButtonProgress((fragment.findCachedViewById(R.id.btn) as Button).text.toString())
                    fragment.updateSendButtonState(true)
                }
                else -> {
                    val rootMsg = response.detail
                    // Detail is checked case-insensitively for "requires 2fa", with a null detail
                    // treated as empty, to show the activate_2fa text; otherwise detail is shown
                    // as is.
                    if ((rootMsg ?: "").contains("requires 2fa", true)) {
                        fragment.mainActivity?.handleErrorMessage(fragment.getString(R.string.activate_2fa))
                    } else {
                        fragment.mainActivity?.handleErrorMessage(response.detail)
                    }
                }
            }
        }
    }
}
