/*
 * Routes fee events to the withdraw fragment. A loaded fee is stored, shown and followed by a
 * withdraw-state refresh. A loaded address is normalized and set only when it is non-empty.
 */
package com.obderen.android.ui

import app.wallet.*
import app.presenter.AddressLoaded
import app.presenter.FeeEvent
import app.presenter.WithdrawFeeLoaded

internal class WithdrawFeeEventHandler(
    private val fragment: USDFWithdrawFragment,
) : ((FeeEvent) -> Unit) {
    override fun invoke(feeEvent: FeeEvent) {
        when (feeEvent) {
            is WithdrawFeeLoaded -> {
                fragment.balance = feeEvent.value
                fragment.binding.fee.text = feeEvent.value.toString()
                // Runs after both assignments so the refresh sees the new value.
                fragment.refreshWithdrawState()
            }
            is AddressLoaded -> {
                // An empty address is ignored, and setAddress is not called.
                if (feeEvent.address.isNotEmpty()) {
                    fragment.setAddress(normalizeAddress(feeEvent.address))
                }
            }
        }
    }
}
