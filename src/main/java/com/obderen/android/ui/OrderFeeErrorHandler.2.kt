package com.obderen.android.ui

/**
 * Callback for handling errors from the getWithdrawFee API call.
 */
internal class OrderFeeErrorHandler : (Throwable) -> Unit {
    /**
     * Fee failures are only logged; the previous fee and its label stay unchanged.
     */
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
