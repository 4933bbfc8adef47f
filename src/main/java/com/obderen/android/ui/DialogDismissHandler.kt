/*
 * On a socket error event, it dismisses any confirm dialog, notifies the parent through
 * parentCallback, and reports an error with no message.
 */
package com.obderen.android.ui

import com.obderen.android.utils.extensions.handleErrorMessage
import app.event.WsErrorEvent

class DialogDismissHandler(private val fragment: CryptoBuyStopFragment) : (WsErrorEvent) -> Unit {

  override fun invoke(event: WsErrorEvent) {
    fragment.confirmDialog?.dismiss()
    (fragment.parentCallback.value as CryptoBuyMarketFragment.Parent).notifyParent()
    fragment.mainActivity?.handleErrorMessage(null)
  }

}
