package com.obderen.android.ui

/**
 * Error handler of the order fee trigger stream.
 */
internal object CryptoBuyStopFragmentDisGetOrderFee2 : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The error is only printed; the trigger stream sends no fee request for it.
        error.printStackTrace()
    }
}
