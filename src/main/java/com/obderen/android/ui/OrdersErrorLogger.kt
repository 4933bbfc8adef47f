/*
 * Prints the stack trace of an error from the open-orders fetch.
 */
package com.obderen.android.ui

object OrdersErrorLogger : (Throwable) -> Unit {
  override fun invoke(p1: Throwable) {
    p1.printStackTrace()
  }
}
