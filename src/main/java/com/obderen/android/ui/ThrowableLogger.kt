package com.obderen.android.ui

/**
 * Only prints the stack trace. The error is not rethrown.
 */
object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
