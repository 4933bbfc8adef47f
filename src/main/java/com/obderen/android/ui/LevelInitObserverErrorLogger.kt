/*
 * Prints the stack trace of each error it receives; nothing is rethrown or shown.
 */
package com.obderen.android.ui

internal object LevelInitObserverErrorLogger : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    error.printStackTrace()
  }
}
