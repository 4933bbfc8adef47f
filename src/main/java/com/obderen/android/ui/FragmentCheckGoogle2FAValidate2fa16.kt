/*
 * Handles an error from the two-factor request: it prints the stack trace, re-enables the submit
 * button and passes the error to the activity.
 */
package com.obderen.android.ui

import android.widget.Button
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.handleThrowable
import com.github.razir.progressbutton.hideProgress

class FragmentCheckGoogle2FAValidate2fa16 (private val fragment: FragmentCheckGoogle2FA) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        (fragment.findCachedViewById(R.id.btnSubmit) as Button?)?.hideProgress(
            (fragment.findCachedViewById(R.id.btnSubmit) as Button?)?.text.toString())
        (fragment.findCachedViewById(R.id.btnSubmit) as Button?)?.isEnabled = true
        // Because the casts above are nullable, the error still reaches the activity when the
        // button view is gone.
        fragment.mainActivity?.handleThrowable(throwable)
    }
}
