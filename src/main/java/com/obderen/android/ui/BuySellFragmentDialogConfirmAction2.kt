/*
 * Error handler for order placement: it dismisses the fee helper when the fragment holds one, then
 * passes the throwable to the main activity.
 */
package com.obderen.android.ui

import com.obderen.android.utils.extensions.handleThrowable

internal class BuySellFragmentDialogConfirmAction2(
  private val fragment: BuySellFragment
) : (Throwable) -> Unit {
  public final override fun invoke(throwable: Throwable) {
    fragment.feeHelper?.dismiss()
    fragment.mainActivity?.handleThrowable(throwable)
    return
  }
}
