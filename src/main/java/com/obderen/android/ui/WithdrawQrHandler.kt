/*
 * Hides the soft keyboard for the fragment's view, then asks mainActivity to open the QR send
 * flow.
 */
package com.obderen.android.ui

import com.obderen.android.utils.GeneralHelper

internal class WithdrawQrHandler(
    private val fragment: USDFWithdrawFragment,
) : (() -> Unit) {
    override fun invoke() {
        // requireActivity and requireView throw IllegalStateException when the fragment is
        // detached or has no view.
        GeneralHelper.hideKeyboard(fragment.requireActivity(), fragment.requireView())
        fragment.mainActivity.goToQrSend()
    }
}
