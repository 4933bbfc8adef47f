/*
 * Prints the stack trace of an error from the wallet-positions fetch.
 */
package com.obderen.android.ui

object PositionsErrorLogger : (Throwable) -> Unit {
  override fun invoke(p1: Throwable) {
    p1.printStackTrace()
  }
}
