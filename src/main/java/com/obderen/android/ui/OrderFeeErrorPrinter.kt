/*
 * Casts the argument to Throwable and prints its stack trace.
 */
package com.obderen.android.ui

object OrderFeeErrorPrinter : (Any) -> Unit {
    override fun invoke(p1: Any) {
        (p1 as Throwable).printStackTrace()
    }
}
