/*
 * Callback that casts its argument to PriceState, then stops the fragment's refresh indicator and
 * calls updateBalanceDisplay.
 */
package com.obderen.android.ui

import app.position.state.PriceState

internal class LevelInitObserver11(@JvmField public val `$fragment`: LevelFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        val state = it as PriceState
        `$fragment`.binding.refreshLayout.isRefreshing = false
        `$fragment`.updateBalanceDisplay()
    }
}
