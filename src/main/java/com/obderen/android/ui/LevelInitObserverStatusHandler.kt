/*
 * Reacts to an AccountInfo result by showing a turned-on success or turned-off error message, then
 * syncs LevelFragment's toggle and fee display.
 */
package com.obderen.android.ui

import app.account.model.AccountInfo
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.showError
import com.obderen.android.utils.extensions.showSuccessWithTitle

internal class LevelInitObserverStatusHandler(private val fragment: LevelFragment) : (AccountInfo) -> Unit {
  override fun invoke(initAccount: AccountInfo) {
    if (initAccount.isBtzOn) {
      val title = fragment.getString(R.string.label_turn_on)
      val message = fragment.getString(R.string.btz_turned_on)
      fragment.mainActivity?.showSuccessWithTitle(title, message)
    } else {
      val title = fragment.getString(R.string.label_turn_off)
      val message = fragment.getString(R.string.btz_turned_off)
      fragment.mainActivity?.showError(title, message)
    }
    // The toggle is read back from the saved account rather than from initAccount, and becomes
    // false when nothing is saved. The fee display is refreshed after this so it matches the new
    // toggle.
    fragment.toggleOn = SharedPrefs.getAccountInfo()?.isBtzOn ?: false
    fragment.updateFeeDisplay()
  }
}
