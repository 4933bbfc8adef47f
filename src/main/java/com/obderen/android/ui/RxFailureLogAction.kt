/*
 * Failure callback that reports the throwable through AppEventsUtility, tagged with the fragment's
 * class name.
 */
package com.obderen.android.ui

import app.events2.AppEventsUtility

class RxFailureLogAction(private val fragment: BuySellFragment) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        AppEventsUtility.logException(
            throwable,
            fragment::class.java.simpleName
        )
    }
}
