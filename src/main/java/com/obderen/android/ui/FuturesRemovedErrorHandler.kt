/*
 * Passes each throwable it receives to the main activity's handleThrowable, and skips the call
 * when mainActivity is null.
 */
package com.obderen.android.ui

import com.obderen.android.utils.extensions.handleThrowable

class FuturesRemovedErrorHandler(private val fragment: SettingFragment) : (Throwable) -> Unit{
    override fun invoke(param: Throwable) {
        fragment.mainActivity?.handleThrowable(param)
    }

}
