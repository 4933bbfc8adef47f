/*
 * Error callback that only prints the throwable's stack trace.
 */
package com.obderen.android.ui

internal object ErrorPrinter : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
