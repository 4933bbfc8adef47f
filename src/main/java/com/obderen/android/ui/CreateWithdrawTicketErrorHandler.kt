/*
 * Handles a failed withdraw ticket call: it prints the throwable and passes it to the main
 * activity's handleThrowable when there is one. It then stops the progress on btn, keeping the
 * button's current text, and refreshes the send button state.
 */
package com.obderen.android.ui

import android.widget.Button
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.handleThrowable
import com.github.razir.progressbutton.hideProgress as hideButtonProgress

/**
 * Callback for handling errors from the createWithdrawTicket API call.
 */
internal class CreateWithdrawTicketErrorHandler(
    private val fragment: SendCryptoExternalFragment
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        fragment.mainActivity?.handleThrowable(throwable)
        (fragment.findCachedViewById(R.id.btn) as Button).hideButtonProgress((fragment.findCachedViewById(R.id.btn) as Button).text.toString())
        fragment.updateSendButtonState(true)
    }
}
