/*
 * Error callback for the order fee request that logs the throwable, tagged with the fragment's
 * class name.
 */
package com.obderen.android.ui

import app.events2.AppEventsUtility

class OrderFeeErrorAction(private val fragment: BuySellFragment) :
    (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        AppEventsUtility.logException(
            t,
            fragment::class.java.simpleName
        )
    }
}
