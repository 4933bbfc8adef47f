/*
 * A stateless singleton callback that prints a throwable's stack trace and does nothing else.
 */
package com.obderen.android.ui

internal class ViewCreatedErrorHandler private constructor() : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }

    companion object {
        val instance = ViewCreatedErrorHandler()
    }
}
