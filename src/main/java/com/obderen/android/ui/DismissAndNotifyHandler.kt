/*
 * Ignores its argument, dismisses any open confirm dialog, notifies the parent callback, then
 * calls handleErrorMessage with null.
 */
package com.obderen.android.ui

import com.obderen.android.utils.extensions.handleErrorMessage

class DismissAndNotifyHandler(private val fragment: CryptoBuyMarketFragment) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        fragment.confirmDialog?.dismiss()
        fragment.parentCallback.notifyParent()
        fragment.mainActivity?.handleErrorMessage(null)
    }
}
