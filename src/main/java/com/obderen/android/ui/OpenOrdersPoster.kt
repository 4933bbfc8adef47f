/*
 * Casts the value to a list and posts it on RxBus as an OpenOrdersEvent.
 */
package com.obderen.android.ui

import app.client.RxBus
import app.event.OpenOrdersEvent

object OpenOrdersPoster : (Any?) -> Unit {
    override fun invoke(param1: Any?) {
        val ordList = param1 as List<*>
        RxBus.post(OpenOrdersEvent(ordList as List<app.account.model.OpenOrder>))
    }
}
