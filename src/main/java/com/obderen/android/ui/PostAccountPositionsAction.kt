/*
 * Posts the wallets list fetched after an accepted order onto RxBus as an AccountPositionsEvent,
 * copied into a new ArrayList.
 */
package com.obderen.android.ui

import app.client.RxBus
import app.event.AccountPositionsEvent
import app.account.model.AccountPosition

internal class PostAccountPositionsAction private constructor() : Function1<List<*>, Unit> {

    override fun invoke(positionsView: List<*>) {
        RxBus.post(AccountPositionsEvent(ArrayList(positionsView as List<AccountPosition>)))
    }

    companion object {
        val instance = PostAccountPositionsAction()
    }
}
