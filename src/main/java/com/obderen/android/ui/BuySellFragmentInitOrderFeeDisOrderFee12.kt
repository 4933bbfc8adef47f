/*
 * Error handler for the fee quote stream that only logs the throwable, tagged with the fragment's
 * class name.
 */
package com.obderen.android.ui

import app.events2.AppEventsUtility

internal class BuySellFragmentInitOrderFeeDisOrderFee12(
  private val fragment: BuySellFragment
) : (Throwable) -> Unit {
  public final override fun invoke(throwable: Throwable) {
    AppEventsUtility.logException(throwable, fragment::class.java.simpleName)
    return
  }
}
