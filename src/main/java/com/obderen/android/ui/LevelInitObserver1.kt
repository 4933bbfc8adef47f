/*
 * Callback that casts its argument to BtzRefreshEvent, turns on the fragment's refresh indicator
 * and calls updateBalanceVisibility(true).
 */
package com.obderen.android.ui

import app.event.BtzRefreshEvent

internal class LevelInitObserver1(@JvmField public val `$fragment`: LevelFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        val event = it as BtzRefreshEvent
        `$fragment`.binding.refreshLayout.isRefreshing = true
        `$fragment`.updateBalanceVisibility(true)
    }
}
