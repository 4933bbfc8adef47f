/*
 * Error callback for the wallets fetch after an accepted order; it prints the stack trace.
 */
package com.obderen.android.ui

internal class PrintPositionErrorAction private constructor() : Function1<Any?, Unit> {

    override fun invoke(error: Any?) {
        (error as Throwable).printStackTrace()
    }

    companion object {
        val instance = PrintPositionErrorAction()
    }
}
