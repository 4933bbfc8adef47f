package com.obderen.android.ui

import com.obderen.android.utils.extensions.showSuccess
import okhttp3.ResponseBody as BasicResponse

/**
 * Shows a fixed success message. The response content is not read.
 */
class FuturesRemovedSuccessHandler(private val fragment: SettingFragment) : (BasicResponse) -> Unit{
    override fun invoke(param: BasicResponse) {
        fragment.mainActivity?.showSuccess("Successfully removed futures account")
    }
}
