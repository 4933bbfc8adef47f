/*
 * Fills the coin amount field with the string that availableBalance returns for the fragment's
 * position, replacing whatever was typed.
 */
package com.obderen.android.ui

import app.wallet.availableBalance
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class USDFWithdrawFragmentLoadUi7(val fragment: USDFWithdrawFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.binding.coinInput.setText(availableBalance(fragment.position))
    }
}
