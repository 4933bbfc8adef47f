/*
 * Casts an incoming value to a list of account positions and posts a copy of that list on RxBus as
 * an AccountPositionsEvent.
 */
package com.obderen.android.ui

import app.client.RxBus
import app.event.AccountPositionsEvent
import java.util.ArrayList
import app.account.model.AccountPosition

object AccountPositionsPoster : (Any?) -> Unit {
    override fun invoke(param1: Any?) {
        val positionsList = param1 as List<AccountPosition>
        RxBus.post(AccountPositionsEvent(ArrayList(positionsList)))
    }
}
