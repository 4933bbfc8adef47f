package com.obderen.android.ui

/**
 * Error handler of a stream subscribed in initRxListeners.
 */
internal object CryptoBuyStopFragmentInitRxListeners3 : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The error is only printed; the user is not told.
        error.printStackTrace()
    }
}
