/*
 * Error callback that stops the pull-to-refresh spinner and passes the Throwable to the activity's
 * handler. When the fragment has no activity, only the spinner is stopped.
 */
package com.obderen.android.ui

import com.obderen.android.utils.extensions.handleThrowable
import kotlin.jvm.internal.Lambda

internal class LevelFragmentInitObserver6(private val fragment: LevelFragment) :
    Lambda<Unit>(1), (Any?) -> Unit {


    override fun invoke(throwable: Any?) {
        throwable as Throwable
        fragment.binding.swipeRefresh.setRefreshing(false)
        fragment.mainActivity?.handleThrowable(throwable)
    }

}
