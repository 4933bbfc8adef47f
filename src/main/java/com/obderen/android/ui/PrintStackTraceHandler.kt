/*
 * Error consumer whose sole action is printing the throwable's stack trace.
 */
package com.obderen.android.ui

object PrintStackTraceHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
