/*
 * Forwards the received account positions to the RxBus as an AccountPositionsEvent, wrapped in a
 * new ArrayList.
 */
package com.obderen.android.ui

import app.event.AccountPositionsEvent
import app.client.RxBus
import app.account.model.AccountPosition

object AccountPositionsUpdater : (List<AccountPosition>) -> Unit {
    override fun invoke(positions: List<AccountPosition>) {
        RxBus.post(AccountPositionsEvent(ArrayList(positions)))
    }
}
