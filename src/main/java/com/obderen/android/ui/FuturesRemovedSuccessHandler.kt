/*
 * Shows a fixed success message on the main activity when invoked and ignores the response body.
 */
package com.obderen.android.ui

import com.obderen.android.utils.extensions.showSuccess
import okhttp3.ResponseBody

class FuturesRemovedSuccessHandler(private val fragment: SettingFragment) : (ResponseBody) -> Unit{
    override fun invoke(response: ResponseBody) {
        fragment.mainActivity?.showSuccess("Successfully removed futures account")
    }
}
