/*
 * Handles the result of creating a withdrawal ticket, after resetting the submit button. On
 * success it marks activities for refresh, closes two screens, reloads spot and shows a dialog
 * built from SharedPrefUtil.sendDataMap. On failure it picks an error text and shows it.
 */
package com.obderen.android.ui

import app.account.model.CreateWithdrawTicketResult
import android.widget.Button
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.handleErrorMessage
import json.GsonProvider
import app.transfer.WithdrawSuccessData
import com.github.razir.progressbutton.hideProgress

class FragmentCheckGoogle2FAValidate2fa3(private val fragment: FragmentCheckGoogle2FA) : (CreateWithdrawTicketResult) -> Unit {

    override fun invoke(it: CreateWithdrawTicketResult) {
        fragment.onResponseReceived()
        (fragment.findCachedViewById(R.id.btnSubmit) as Button).hideProgress(
            (fragment.findCachedViewById(R.id.btnSubmit) as Button).text.toString())
        (fragment.findCachedViewById(R.id.btnSubmit) as Button).isEnabled = true
        // The result is nullable, and null is treated as failure just like false.
        if (it.result == true) {
            SharedPrefUtil.setRefreshActivities(true)
            fragment.mainActivity?.popUpFragment()
            fragment.mainActivity?.popUpFragment()
            fragment.mainActivity?.refreshSpot() // the wallets reload, as WithdrawEventHandler's success (no code step) reloads them
            val data =
                SharedPrefUtil.sendDataMap
            val statement: String? =
                data["input"]
            // When external_data is not empty, its JSON is parsed into WithdrawSuccessData for the
            // external success dialog. Otherwise the plain details dialog is shown.
            val json = data["external_data"]
            if (!json.isNullOrEmpty()) {
                GeneralHelper.showWithdrawExternalSuccess(
                    fragment.mainActivity!!,
                    fragment.getString(
                        R.string
                            .please_check_your_email_now_to_approve_your_withdrawal),
                    GsonProvider.gson.fromJson(
                        json, WithdrawSuccessData::class.java)
                )
            } else {
                // A missing input or email value becomes an empty string, and the fifth argument
                // is always empty.
                GeneralHelper.showWithdrawDetails(
                    fragment.mainActivity!!,
                    fragment.getString(
                        R.string.withdraw_requested),
                    fragment.getString(
                        R.string
                            .please_check_your_email_now_to_approve_your_withdrawal),
                    statement ?: "",
                    "",
                    data["email"] ?: ""
                )
            }
        } else {
            // The error text falls back in order: errormsg, then errMsg, then the generic server
            // error string.
            var errorMessage: String? = it.errormsg
            if (errorMessage == null) {
                errorMessage = it.errMsg
                if (errorMessage == null) {
                    errorMessage = fragment.getString(R.string.server_error)
                }
            }
            // Any message containing "code" in any letter case is replaced. For example, "Invalid
            // Code" becomes the invalid 2FA code text.
            if (errorMessage.contains("code", true)) {
                errorMessage = fragment.getString(R.string.invalid_2fa_code)
            }
            fragment.mainActivity?.handleErrorMessage(errorMessage)
        }
    }
}
