/*
 * Only prints the error's stack trace; nothing is rethrown or reported further.
 */
package com.obderen.android.ui

internal object WebViewFileChooserErrorListener : Function1<Throwable, Unit> {
    public override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
