/*
 * A shared, stateless error callback that only prints the throwable's stack trace.
 */
package com.obderen.android.ui

internal class LogThrowableAction private constructor() : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) = error.printStackTrace()

    companion object {
        val instance: LogThrowableAction = LogThrowableAction()
    }
}
