/*
 * Handles a failed code request. It prints the trace and removes the progress indicator from
 * btnSubmit using its present text. It then re-enables the button and lets the activity's
 * handleThrowable report the error.
 */
package com.obderen.android.ui

import android.widget.Button
import com.github.razir.progressbutton.hideProgress
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.handleThrowable

class ValidateTwoFaErrorHandlerCopy(private val fragment: FragmentCheckGoogle2FA) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()

        val btnSubmit = fragment.view?.findViewById<Button>(R.id.btnSubmit)
        if (btnSubmit != null) {
            val btnSubmitStr = fragment.view?.findViewById<Button>(R.id.btnSubmit)?.text.toString()
            btnSubmit.hideProgress(btnSubmitStr)
        }

        // This runs even when no view exists, because the safe calls then skip it.
        fragment.view?.findViewById<Button>(R.id.btnSubmit)?.isEnabled = true
        fragment.mainActivity?.handleThrowable(error)
    }
}
