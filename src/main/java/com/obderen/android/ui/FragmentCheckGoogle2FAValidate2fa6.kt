/*
 * Error handler that only prints the stack trace.
 */
package com.obderen.android.ui

object FragmentCheckGoogle2FAValidate2fa6 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
