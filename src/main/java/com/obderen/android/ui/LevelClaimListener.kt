/*
 * Routes claim results from ClaimBTZFragment back into LevelFragment's activity, showing errors or
 * refreshing balances and opening a success dialog.
 */
package com.obderen.android.ui

import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.handleThrowable
import com.obderen.android.utils.extensions.showErrorResource

class LevelClaimListener(private val fragment: LevelFragment) : ClaimBTZFragment.Listener {
  override fun onError(throwable: Throwable) {
    // A "Processing" error is shown as the calculating message instead of the raw error
    if ((throwable.localizedMessage ?: "").contains("Processing", true)) {
      // A null message is treated as empty, so it never matches "Processing", and the case of the
      // text is ignored.
      fragment.mainActivity?.showErrorResource(R.string.btz_calculating)
    } else {
      fragment.mainActivity?.handleThrowable(throwable)
    }
  }

  /**
   * The refreshes are skipped if the fragment has no activity, but the success dialog is still
   * shown in the fragment's child manager.
   */
  override fun onClaimed(amount: String) {
    fragment.mainActivity?.refreshStaking()
    fragment.mainActivity?.refreshSpot()

    val claimBTZSuccessFragment = ClaimBTZSuccessFragment()
    claimBTZSuccessFragment.amount = amount
    claimBTZSuccessFragment.show(fragment.childFragmentManager, null)
  }
}
