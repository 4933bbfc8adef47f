/*
 * Handles a failed order request by printing the stack trace, hiding the progress bar, and passing
 * the error to the activity when one is attached.
 */
package com.obderen.android.ui

import android.view.View
import android.widget.ProgressBar
import com.obderen.android.utils.extensions.handleThrowable

class OrderErrorHandler(private val bar: ProgressBar, private val fragment: CryptoBuyStopFragment) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        e.printStackTrace()
        bar.visibility = View.GONE
        fragment.mainActivity?.handleThrowable(e)
    }

}
