/*
 * Prints the stack trace of any Throwable it is invoked with.
 */
package com.obderen.android.ui

internal object OrderFeeErrorHandler : (Throwable) -> Unit {

    override fun invoke(obj: Throwable) {
        obj.printStackTrace()
    }
}
