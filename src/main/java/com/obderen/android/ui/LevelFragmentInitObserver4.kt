/*
 * Error callback that only stops the pull-to-refresh spinner; an argument that is not a Throwable
 * makes the cast throw.
 */
package com.obderen.android.ui

import kotlin.jvm.internal.Lambda

internal class LevelFragmentInitObserver4(private val fragment: LevelFragment) :
    Lambda<Unit>(1), (Any?) -> Unit {


    override fun invoke(o: Any?) {
        (o as Throwable)
        fragment.binding.swipeRefresh.setRefreshing(false)
    }

}
