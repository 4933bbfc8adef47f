/*
 * Handles a failed order submission: it prints the stack trace, hides the progress bar, and passes
 * the error to the main activity's handleThrowable when an activity is attached.
 */
package com.obderen.android.ui

import android.view.View
import android.widget.ProgressBar
import com.obderen.android.utils.extensions.handleThrowable

class ProgressErrorHandler(
    private val progressBar: ProgressBar,
    private val fragment: CryptoBuyMarketFragment
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        (value as Throwable).printStackTrace()
        progressBar.visibility = View.GONE
        
        fragment.mainActivity?.handleThrowable(value)
    }
}
