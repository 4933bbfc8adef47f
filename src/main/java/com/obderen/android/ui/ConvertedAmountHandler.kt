/*
 * Ignores the incoming Double and tells the fragment to recompute its converted amount.
 */
package com.obderen.android.ui

internal class ConvertedAmountHandler internal constructor(private val fragment: CryptoBuyLimitFragment) : Function1<Double, Unit> {
    override fun invoke(value: Double) {
        fragment.updateConvertedAmount(true)
    }
}
