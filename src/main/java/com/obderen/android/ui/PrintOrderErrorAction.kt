/*
 * Error callback for the open-orders fetch that only prints the throwable's stack trace.
 */
package com.obderen.android.ui

internal class PrintOrderErrorAction private constructor() : Function1<Any?, Unit> {
    override fun invoke(error: Any?) = (error as Throwable).printStackTrace()

    companion object {
        val instance = PrintOrderErrorAction()
    }
}
