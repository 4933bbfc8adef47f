/*
 * Prints any throwable's stack trace, so it can serve as an Rx error consumer.
 */
package com.obderen.android.ui

internal object OrderFeeErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
