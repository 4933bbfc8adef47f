/*
 * Error handler for the wallet refetch that only logs the throwable, tagged with the fragment's
 * class simple name.
 */
package com.obderen.android.ui

import app.events2.AppEventsUtility

internal class BuySellFragmentDialogConfirmAction12(
  private val fragment: BuySellFragment
) : (Throwable) -> Unit {
  public final override fun invoke(throwable: Throwable) {
    AppEventsUtility.logException(throwable, fragment::class.java.simpleName)
    return
  }
}
