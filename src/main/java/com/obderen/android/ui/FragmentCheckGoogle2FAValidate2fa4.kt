/*
 * Error handler that discards the error without logging it or changing the UI.
 */
package com.obderen.android.ui

object FragmentCheckGoogle2FAValidate2fa4 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Errors are ignored.
    }
}
