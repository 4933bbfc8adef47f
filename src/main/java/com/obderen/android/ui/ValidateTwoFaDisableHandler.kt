/*
 * Handles the result of a disable request. On success it reads the PIN typed into etTwoFa and
 * sends it to authenticate2FA on an IO thread. The outcome is delivered on the main thread to the
 * Verify2FAForDisabling success and error handlers. On failure it shows the result's error
 * message. The subscription is added to the fragment's getRxDispose() container.
 */
package com.obderen.android.ui

import app.account.model.Disable2FAResult
import app.network2.AlphaPointClient
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.handleErrorMessage
import com.poovam.pinedittextfield.SquarePinField
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class ValidateTwoFaDisableHandler(private val fragment: FragmentCheckGoogle2FA) : (Disable2FAResult) -> Unit {
    override fun invoke(result: Disable2FAResult) {
        if (result.result) {
            // requireView throws if the fragment has no view, and !! fails if etTwoFa is missing
            // from the layout.
            val etTwoFa = fragment.requireView().findViewById<SquarePinField>(R.id.etTwoFa)!!.text.toString()
            AlphaPointClient.pointService.authenticate2FA(app.api.model.TwoFaRequest(etTwoFa))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Verify2FAForDisablingSuccess(fragment),
                    Verify2FAForDisablingError(fragment),
                    Functions.EMPTY_ACTION
                )
                .addTo(fragment.getRxDispose())
        } else {
            // When mainActivity is null, the error message is not shown.
            fragment.mainActivity?.handleErrorMessage(result.errorMessage)
        }
    }

}
