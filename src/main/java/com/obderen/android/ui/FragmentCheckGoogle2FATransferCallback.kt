/*
 * When the merchant success view finishes, redirects using currentInvoiceAppLink's transactionId,
 * or an empty id if it is missing.
 */
package com.obderen.android.ui

internal class FragmentCheckGoogle2FATransferCallback(private val fragment: FragmentCheckGoogle2FA) : MerchantTransferSuccess.Callback {
    override fun onFinished() {
        fragment.mainActivity?.run {
            redirectToFreedomMallSuccess(currentInvoiceAppLink?.transactionId ?: "")
        }
    }
}
