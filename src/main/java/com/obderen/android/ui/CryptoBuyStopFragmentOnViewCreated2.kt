package com.obderen.android.ui

/**
 * Error handler of a stream subscribed in onViewCreated.
 */
internal object CryptoBuyStopFragmentOnViewCreated2 : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The error is only printed; the user is not told.
        error.printStackTrace()
    }
}
