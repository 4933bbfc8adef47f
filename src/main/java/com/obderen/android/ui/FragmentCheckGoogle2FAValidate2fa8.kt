/*
 * Error handler that prints the stack trace and, when the activity is present, passes the error to
 * it.
 */
package com.obderen.android.ui

import com.obderen.android.utils.extensions.handleThrowable

class FragmentCheckGoogle2FAValidate2fa8(private val fragment: FragmentCheckGoogle2FA) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        e.printStackTrace()
        fragment.mainActivity?.handleThrowable(e)
    }
}
