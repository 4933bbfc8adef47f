/*
 * Casts the open-orders list fetched after an accepted order and posts it on RxBus as an
 * OpenOrdersEvent.
 */
package com.obderen.android.ui

import app.client.RxBus
import app.event.OpenOrdersEvent

internal class PostOpenOrdersAction private constructor() : Function1<List<*>, Unit> {

    override fun invoke(orders: List<*>) {
        RxBus.post(OpenOrdersEvent(orders as List<app.account.model.OpenOrder>))
    }

    companion object {
        val instance: PostOpenOrdersAction = PostOpenOrdersAction()
    }
}
