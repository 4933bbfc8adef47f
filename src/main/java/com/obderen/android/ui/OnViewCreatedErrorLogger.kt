/*
 * Error consumer that only prints the given throwable's stack trace.
 */
package com.obderen.android.ui

object OnViewCreatedErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
