/*
 * Posts a fresh ArrayList copy of the received positions on RxBus inside an AccountPositionsEvent.
 */
package com.obderen.android.ui

import app.client.RxBus
import app.event.AccountPositionsEvent

internal object AccountPositionsPoster : Function1<List<AccountPosition>, Unit> {
    override fun invoke(positions: List<AccountPosition>) {
        RxBus.post(AccountPositionsEvent(ArrayList(positions)))
    }
}
