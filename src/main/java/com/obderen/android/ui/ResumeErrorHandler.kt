/*
 * A singleton error callback that does nothing beyond printing the throwable's stack trace.
 */
package com.obderen.android.ui

internal class ResumeErrorHandler private constructor() : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }

    companion object {
        val instance = ResumeErrorHandler()
    }
}
