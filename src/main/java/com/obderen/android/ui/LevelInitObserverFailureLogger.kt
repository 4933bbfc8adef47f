/*
 * Prints the stack trace of each throwable it receives; nothing is rethrown or shown.
 */
package com.obderen.android.ui

internal object LevelInitObserverFailureLogger : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    throwable.printStackTrace()
  }
}
