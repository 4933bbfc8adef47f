/*
 * Error handler for the positions fetch that only prints the stack trace.
 */
package com.obderen.android.ui

object FragmentCheckGoogle2FAValidate2fa7_4 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
