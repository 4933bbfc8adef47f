/*
 * Handles a failed request from FragmentCheckGoogle2FA. It logs the error, stops the submit
 * button's progress indicator, restores its text and re-enables it, then passes the error to the
 * activity. Every view access is null-safe, so nothing is touched if the view is gone.
 */
package com.obderen.android.ui

import android.widget.Button
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.handleThrowable
import com.github.razir.progressbutton.hideProgress as hideLoading

class Verify2FAForDisablingError(private val fragment: FragmentCheckGoogle2FA) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        error.printStackTrace()
        fragment.view?.findViewById<Button>(R.id.btnSubmit)?.hideLoading((fragment.view?.findViewById<Button>(R.id.btnSubmit)?.text).toString())
        fragment.view?.findViewById<Button>(R.id.btnSubmit)?.isEnabled = true
        fragment.mainActivity?.handleThrowable(error)
    }
}
