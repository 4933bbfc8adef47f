/*
 * Casts the value to Throwable and prints its stack trace.
 */
package com.obderen.android.ui

object ClickErrorPrinter : (Any?) -> Unit {
    override fun invoke(param1: Any?) {
        (param1 as Throwable).printStackTrace()
    }
}
