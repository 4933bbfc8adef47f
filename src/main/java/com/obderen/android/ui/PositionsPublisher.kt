/*
 * Posts the positions to RxBus as an AccountPositionsEvent, wrapped in a new ArrayList copy of the
 * received list.
 */
package com.obderen.android.ui

import app.client.RxBus
import app.event.AccountPositionsEvent
import app.account.model.AccountPosition

object PositionsPublisher : (List<AccountPosition>) -> Unit {
  override fun invoke(positions: List<AccountPosition>) {
    RxBus.post(AccountPositionsEvent(ArrayList(positions)))
  }
}
