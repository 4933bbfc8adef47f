/*
 * Posts the received open orders list, as given, to RxBus inside an OpenOrdersEvent.
 */
package com.obderen.android.ui

import app.client.RxBus
import app.event.OpenOrdersEvent
import app.account.model.OpenOrder

object OpenOrdersPublisher : (List<OpenOrder>) -> Unit {
  override fun invoke(p1: List<OpenOrder>) {
    RxBus.post(OpenOrdersEvent(p1))
  }
}
