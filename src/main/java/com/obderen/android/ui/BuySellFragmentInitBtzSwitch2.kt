package com.obderen.android.ui

import logging.logException

internal class BuySellFragmentInitBtzSwitch2(
  private val fragment: BuySellFragment
) : (Throwable) -> Unit {
  /**
   * Switch stream errors are only logged, under the fragment's class name.
   */
  public final override fun invoke(throwable: Throwable) {
    throwable.logException(fragment::class.java.simpleName)
    return
  }
}
