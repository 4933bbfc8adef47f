/*
 * Posts a copy of the received account positions to the RxBus as an AccountPositionsEvent for any
 * subscribers.
 */
package com.obderen.android.ui

import app.event.AccountPositionsEvent
import app.client.RxBus
import app.account.model.AccountPosition

object AccountPositionsRefresher : (List<AccountPosition>) -> Unit {
    override fun invoke(positions: List<AccountPosition>) {
        RxBus.post(AccountPositionsEvent(ArrayList(positions)))
    }
}
