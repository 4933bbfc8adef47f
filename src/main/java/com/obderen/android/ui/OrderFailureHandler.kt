/*
 * Handles a failed order request. It passes the error to the activity's throwable handling, hides
 * the progress bar and re-enables the layout that SubmitOrderHandler disabled.
 */
package com.obderen.android.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.obderen.android.utils.extensions.handleThrowable

internal class OrderFailureHandler internal constructor(
    private val fragment: CryptoBuyLimitFragment,
    private val bar: ProgressBar?,
    private val layout: LinearLayout
) : Function1<Any?, Unit> {

    override fun invoke(error: Any?) {
        fragment.mainActivity?.handleThrowable(error as Throwable)
        // The bar must be non-null here, or this throws.
        bar!!.visibility = View.GONE
        layout.isEnabled = true
    }
}
