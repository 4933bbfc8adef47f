/*
 * Error callback that prints the throwable's stack trace and does nothing else.
 */
package com.obderen.android.ui

object ErrorPrinter : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
