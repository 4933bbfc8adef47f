/*
 * Serves as a no-argument callback that makes the withdraw fragment's mainActivity pop the current
 * fragment.
 */
package com.obderen.android.ui

internal class WithdrawBackHandler(private val fragment: USDFWithdrawFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.mainActivity.popUpFragment()
    }
}
