package com.obderen.android.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R

/**
 * Opened from SupportFragment's "FAQs". The exchange's FAQ page under
 * the stored web address, in the app's web view with its header.
 */
class FAQsFragment : WebViewFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (arguments == null) {
            arguments = bundleOf("url" to SharedPrefs.getWebBaseUrl() + "faq", "isShowHeader" to true, "title" to getString(R.string.support_faqs))
        }
        super.onCreate(savedInstanceState)
    }
}
