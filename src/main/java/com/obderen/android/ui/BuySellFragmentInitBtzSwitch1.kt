/*
 * Applies a toggle change. When stored account info exists, it sets the flag and product id (0
 * when off), refreshes the fee text, saves the info and pushes it to the view model, then re-emits
 * the current amount text.
 */
package com.obderen.android.ui

import com.obderen.android.core.data.SharedPrefs

internal class BuySellFragmentInitBtzSwitch1(
  private val fragment: BuySellFragment
) : (Boolean) -> Unit {
  public final override fun invoke(isBtzEnabled: Boolean) {
    SharedPrefs.getAccountInfo()?.let {
      it.isBtzOn = isBtzEnabled
      it.btzProductId = if (isBtzEnabled) SharedPrefs.getProductConfig()?.btzProductID else 0
      fragment.updateFeeDisplay(isBtzEnabled)
      SharedPrefs.saveAccountInfo(it)
      fragment.viewModel.accountInfoSubject.onNext(it)
    }
    // A null isBuy counts as sell, so etProduct2 is emitted.
    if ((fragment.isBuy) == true) {
      fragment.amountChanges.onNext(fragment.binding.etProduct1.text.toString())
    }
 else {
      fragment.amountChanges.onNext(fragment.binding.etProduct2.text.toString())
    }
    return
  }
}
