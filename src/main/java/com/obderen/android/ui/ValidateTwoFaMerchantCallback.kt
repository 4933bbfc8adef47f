/*
 * When the merchant transfer screen finishes, redirects the activity to
 * redirectToFreedomMallSuccess. It passes the current invoice's transactionId, or an empty string
 * when there is none.
 */
package com.obderen.android.ui

class ValidateTwoFaMerchantCallback(private val fragment: FragmentCheckGoogle2FA) : MerchantTransferSuccess.Callback {
    override fun onFinished() {
        fragment.mainActivity?.run {
            val transactionId = currentInvoiceAppLink?.transactionId ?: ""
            redirectToFreedomMallSuccess(transactionId)
        }
    }
}
