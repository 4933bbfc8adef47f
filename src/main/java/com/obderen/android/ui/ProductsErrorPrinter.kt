/*
 * Error callback for the wallet request that only prints the stack trace.
 */
package com.obderen.android.ui

object ProductsErrorPrinter : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
