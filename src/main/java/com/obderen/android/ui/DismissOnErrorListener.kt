/*
 * On failure, prints the error, dismisses the confirm dialog, notifies the parent and hands the
 * error to the activity if present.
 */
package com.obderen.android.ui

import com.obderen.android.utils.extensions.handleThrowable

class DismissOnErrorListener(private val fragment: CryptoBuyLimitFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
        fragment.confirmDialog!!.dismiss()
        fragment.parent.notifyParent()
        fragment.mainActivity?.handleThrowable(error)
    }
}
