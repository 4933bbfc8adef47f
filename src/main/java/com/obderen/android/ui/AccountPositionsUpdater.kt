package com.obderen.android.ui

import app.event.AccountPositionsEvent
import app.client.RxBus
import app.account.model.AccountPosition as Wallet

object AccountPositionsUpdater : (List<Wallet>) -> Unit {
    override fun invoke(wallet: List<Wallet>) {
        // The ArrayList copy lets the posted event hold its own list, separate from the caller's.
        RxBus.post(AccountPositionsEvent(ArrayList(wallet)))
    }
}
