/*
 * Callback for the merchant transfer dialog: when it finishes, it redirects with the current
 * invoice transaction id, or an empty id when there is none.
 */
package com.obderen.android.ui

class FragmentCheckGoogle2FAValidate2fa7_1_1(private val fragment: FragmentCheckGoogle2FA)  :   MerchantTransferSuccess.Callback {
    override fun onFinished() {
        fragment.mainActivity?.let {
            val id = it.currentInvoiceAppLink?.transactionId ?: ""
            it.redirectToFreedomMallSuccess(id)
        }
    }
}
