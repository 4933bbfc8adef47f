/*
 * Error handler that only logs the throwable with the fragment's class simple name as its tag.
 */
package com.obderen.android.ui

import app.events2.AppEventsUtility

internal class BuySellFragmentInitBtzSwitch2(
  private val fragment: BuySellFragment
) : (Throwable) -> Unit {
  public final override fun invoke(throwable: Throwable) {
    AppEventsUtility.logException(throwable, fragment::class.java.simpleName)
    return
  }
}
