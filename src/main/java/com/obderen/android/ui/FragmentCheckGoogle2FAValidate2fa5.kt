/*
 * Handles the result of a withdrawal ticket request, after resetting the submit button. A success
 * starts a follow-up request on the io scheduler and delivers its outcome on the main thread to
 * the 5_1 and 5_2 handlers. That subscription is added to fragment.rxDispose. A failure either
 * asks for the code again or shows the server message.
 */
package com.obderen.android.ui

import app.account.model.CreateWithdrawTicketResult
import android.text.TextUtils
import android.widget.Button
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.utils.extensions.showInfo
import com.poovam.pinedittextfield.SquarePinField
import app.network2.AlphaPointClient
import io.reactivex.rxjava3.kotlin.addTo
import com.github.razir.progressbutton.hideProgress

class FragmentCheckGoogle2FAValidate2fa5(private val fragment: FragmentCheckGoogle2FA) : (CreateWithdrawTicketResult) -> Unit {

    override fun invoke(it: CreateWithdrawTicketResult) {
        fragment.onResponseReceived()
        (fragment.findCachedViewById(R.id.btnSubmit) as Button).hideProgress(
            (fragment.findCachedViewById(R.id.btnSubmit) as Button).text.toString())
        (fragment.findCachedViewById(R.id.btnSubmit) as Button).isEnabled = true
        if (it.result == true) {

            // detail is passed to getRequestResult with a non-null assertion, so a success without
            // detail throws a NullPointerException here.
            AlphaPointClient.getRequestResult(it.detail!!)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(
                    io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    FragmentCheckGoogle2FAValidate2fa5_1(fragment),
                    FragmentCheckGoogle2FAValidate2fa5_2(fragment),
                    io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
                ).addTo(fragment.rxDispose)
        } else {
            // Error code 102 clears the pin field, prompts for the code again and switches the
            // fragment to MODE_RETRY.
            if (it.errorcode == 102) {
                (fragment.findCachedViewById(R.id.etTwoFa) as SquarePinField).setText("")
                fragment.mainActivity?.showInfo("Please enter the code again")
                fragment.mode = FragmentCheckGoogle2FA.MODE_RETRY
            } else {
                // A non-empty detail is shown as the message; otherwise errormsg is shown.
                if (!TextUtils.isEmpty(it.detail)) {
                    fragment.mainActivity?.handleErrorMessage(it.detail)
                } else {
                    fragment.mainActivity?.handleErrorMessage(it.errormsg)
                }
            }
        }
    }
}
