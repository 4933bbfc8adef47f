/*
 * Prints the error, then calls fragment.revertFunctionToQueue on the UI thread, but only if
 * mainActivity exists.
 */
package com.obderen.android.ui

internal class FragmentCheckGoogle2FARxErrorHandler(val fragment: FragmentCheckGoogle2FA) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        fragment.mainActivity?.run {
            runOnUiThread {
                fragment.revertFunctionToQueue(throwable)
            }
        }
    }
}
