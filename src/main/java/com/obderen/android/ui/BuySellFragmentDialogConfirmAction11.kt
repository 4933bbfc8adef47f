/*
 * Success handler for the wallet refetch: it stores the received list as account positions, then
 * redraws the fragment's balance.
 */
package com.obderen.android.ui

import com.obderen.android.core.data.SharedPrefs

internal class BuySellFragmentDialogConfirmAction11(
  private val fragment: BuySellFragment
) : (List<Any?>) -> Unit {
  public final override fun invoke(list: List<Any?>) {
    SharedPrefs.saveAccountPositions(list as List<app.account.model.AccountPosition>)
    fragment.updateBalanceDisplay()
    return
  }
}
