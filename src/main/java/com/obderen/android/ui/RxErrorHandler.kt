/*
 * Sends Rx errors to the main activity's throwable handler. The error is dropped when mainActivity
 * is null.
 */
package com.obderen.android.ui

import com.obderen.android.utils.extensions.handleThrowable

class RxErrorHandler(val fragment: SendCryptoExternalFragment) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        fragment.mainActivity?.handleThrowable(it)
    }
}
