/*
 * On a withdraw QR event it calls the fragment's onResume directly, ignoring the event's contents.
 */
package com.obderen.android.ui

import app.event.WithdrawQrEvent

class RxResumeHandler(private val fragment: SendCryptoExternalFragment) : (WithdrawQrEvent) -> Unit {
    override fun invoke(p1: WithdrawQrEvent) {
        fragment.onResume()
    }
}
