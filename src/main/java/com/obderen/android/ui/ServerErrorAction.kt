/*
 * On a websocket error event, closes any confirm dialog held in feeHelper and shows the general
 * server error message.
 */
package com.obderen.android.ui

import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.showErrorResource
import app.event.WsErrorEvent

class ServerErrorAction(private val fragment: BuySellFragment) :
    (WsErrorEvent) -> Unit {
    override fun invoke(it: WsErrorEvent) {
        fragment.feeHelper?.dismiss()
        fragment.mainActivity?.showErrorResource(R.string.server_error)
    }
}
