/*
 * Rx error consumer that only prints the throwable's stack trace.
 */
package com.obderen.android.ui

internal object RxStackTraceLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
