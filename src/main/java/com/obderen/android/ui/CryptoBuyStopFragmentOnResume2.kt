package com.obderen.android.ui

/**
 * Error handler of a stream subscribed in onResume.
 */
internal object CryptoBuyStopFragmentOnResume2 : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The error is only printed; the user is not told.
        error.printStackTrace()
    }
}
