/*
 * Handles a two-factor check result for a transfer: it resets the submit button, continues on
 * success, and asks for the code again when two-factor was not authenticated.
 */
package com.obderen.android.ui

import android.widget.Button
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.showInfo
import com.poovam.pinedittextfield.SquarePinField
import app.model2.TransferError
import com.github.razir.progressbutton.hideProgress

class FragmentCheckGoogle2FAValidate2fa9(private val fragment: FragmentCheckGoogle2FA) : (TransferError) -> Unit {

    override fun invoke(it: TransferError) {
        (fragment.findCachedViewById(R.id.btnSubmit) as Button).hideProgress(
            (fragment.findCachedViewById(R.id.btnSubmit) as Button).text.toString())
        (fragment.findCachedViewById(R.id.btnSubmit) as Button).isEnabled = true
        // A null result is treated as failure. A failed result whose tfaIsAuthenticated is true
        // only resets the button.
        if (it.result == true) {
            fragment.onTwoFaVerified()
        } else if (it.tfaIsAuthenticated != true) {
            (fragment.findCachedViewById(R.id.etTwoFa) as SquarePinField).setText("")
            // The server's tfaErrorMessage is shown when present; otherwise a fixed prompt is
            // shown.
            fragment.mainActivity?.showInfo(
                it.tfaErrorMessage ?: "Please enter the code again"
            )
        }
    }
}
