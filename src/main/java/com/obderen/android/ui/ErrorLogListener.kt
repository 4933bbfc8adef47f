/*
 * Prints the stack trace of each Throwable it receives, nothing else.
 */
package com.obderen.android.ui

object ErrorLogListener : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = it.printStackTrace()
}
