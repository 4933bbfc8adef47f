package com.obderen.android.ui

import logging.logException

internal class BuySellFragmentInitOrderFeeDisOrderFee12(
  private val fragment: BuySellFragment
) : (Throwable) -> Unit {
  public final override fun invoke(throwable: Throwable) {
    throwable.logException(fragment::class.java.simpleName)
    return
  }
}
