/*
 * Handles an error from the withdrawal request result: it prints the trace, closes one screen and
 * passes the error to the activity.
 */
package com.obderen.android.ui

import com.obderen.android.utils.extensions.handleThrowable

class FragmentCheckGoogle2FAValidate2fa5_2(private val fragment: FragmentCheckGoogle2FA) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
        fragment.mainActivity?.popUpFragment()
        fragment.mainActivity?.handleThrowable(e)
    }
}
