/*
 * Callback that casts its argument to OrderSummary, then stops the fragment's refresh indicator
 * and calls updateBalanceDisplay.
 */
package com.obderen.android.ui

import app.position.state.OrderSummary

internal class LevelInitObserver10(@JvmField public val `$fragment`: LevelFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        val summary = it as OrderSummary
        `$fragment`.binding.refreshLayout.isRefreshing = false
        `$fragment`.updateBalanceDisplay()
    }
}
