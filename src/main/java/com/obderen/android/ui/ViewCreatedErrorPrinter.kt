/*
 * Casts the value to Throwable and prints its stack trace.
 */
package com.obderen.android.ui

object ViewCreatedErrorPrinter : (Any?) -> Unit {
    override fun invoke(param1: Any?) {
        val error = param1 as Throwable
        error.printStackTrace()
    }
}
