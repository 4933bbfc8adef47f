/*
 * Error handler that only prints the stack trace.
 */
package com.obderen.android.ui

object FragmentCheckGoogle2FAValidate2fa2 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
