package com.obderen.android.ui

import logging.logException

internal class BuySellFragmentDialogConfirmAction12(
  private val fragment: BuySellFragment
) : (Throwable) -> Unit {
  /**
   * A failed wallet reload is only logged, tagged with the fragment's class name.
   */
  public final override fun invoke(throwable: Throwable) {
    throwable.logException(fragment::class.java.simpleName)
    return
  }
}
