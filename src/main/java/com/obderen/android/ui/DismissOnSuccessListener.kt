/*
 * On completion, dismisses the confirm dialog, notifies the parent and passes null to the
 * activity's error handler; the event argument is ignored.
 */
package com.obderen.android.ui

import app.event.WsErrorEvent
import com.obderen.android.utils.extensions.handleErrorMessage

class DismissOnSuccessListener(private val fragment: CryptoBuyLimitFragment) : (WsErrorEvent?) -> Unit {
    override fun invoke(success: WsErrorEvent?) {
        fragment.confirmDialog!!.dismiss()
        fragment.parent.notifyParent()
        fragment.mainActivity?.handleErrorMessage(null)
    }
}
