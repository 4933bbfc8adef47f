package com.obderen.android.ui

import app.event.AccountPositionsEvent
import app.client.RxBus
import app.account.model.AccountPosition as Wallet

object AccountPositionsRefresher : (List<Wallet>) -> Unit {
    override fun invoke(wallets: List<Wallet>) {
        // Copying into an ArrayList gives the event its own list, apart from the caller's.
        RxBus.post(AccountPositionsEvent(ArrayList(wallets)))
    }
}
