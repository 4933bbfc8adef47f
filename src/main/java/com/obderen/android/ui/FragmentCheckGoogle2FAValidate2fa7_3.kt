/*
 * Publishes the fetched account positions on RxBus as an AccountPositionsEvent, after copying the
 * list into a new ArrayList.
 */
package com.obderen.android.ui

import app.client.RxBus
import app.event.AccountPositionsEvent
import app.account.model.AccountPosition as SpotPortfolioChild

object FragmentCheckGoogle2FAValidate2fa7_3 : (List<SpotPortfolioChild>) -> Unit {
    override fun invoke(list: List<SpotPortfolioChild>) {
        RxBus.publish(
            AccountPositionsEvent(
                ArrayList(list)
            )
        )
    }
}
