/*
 * Flips LevelFragment's toggle, refreshes the fee display, and saves and forwards the matching on
 * state and tier.
 */
package com.obderen.android.ui

import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.presentation.AccountPositionsViewModel

internal class LevelSetupToggleHandler(private val fragment: LevelFragment) : (Unit) -> Unit {
  override fun invoke(unit: Unit) {
    fragment.toggleOn = !fragment.toggleOn
    fragment.updateFeeDisplay()
    // Turning off always stores tier 0, and turning on stores the fragment's current tier.
    val tier = if (fragment.toggleOn) {
      fragment.currentTier
    } else {
      0
    }
    // With no saved account, the toggle still flips on screen, but nothing is persisted or sent to
    // the view model.
    if (SharedPrefs.getAccountInfo() != null) {
      val accountInfo = SharedPrefs.getAccountInfo()!!
      accountInfo.isBtzOn = fragment.toggleOn
      accountInfo.tier = tier
      SharedPrefs.saveAccountInfo(accountInfo)
      fragment.positionsViewModel.inputs.getAccountInfo(accountInfo)
    }
  }
}
