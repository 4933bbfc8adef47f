/*
 * Passes KYC SDK outcomes back to a WebViewFragment: completion notifies page script, closing
 * schedules a delayed fragment action.
 */
package com.obderen.android.ui

import analytics.EventType
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.obderen.android.gl.R
import app.events.AppEventHelper
import kyc.KycSdk
import app.ui.listeners.FragmentActionRunnable
import org.json.JSONObject

public class WebViewKycCallback(
    private val `$fragment`: WebViewFragment,
) : KycSdk.KycCallback {
    public override fun onComplete(sessionCode: String): Unit {
        AppEventHelper.logFragmentEvent(`$fragment`, EventType.CUSTOM, "onKYCComplete")
        // The non-null cast throws if the cached lookup returns null or a view that is not a
        // WebView.
        val webView = `$fragment`.findCachedViewById(R.id.webview) as WebView
        // The session code is quoted as a JS string literal so it cannot break out of the call.
        webView.evaluateJavascript("javascript:onKYCComplete(".plus(JSONObject.quote(sessionCode)).plus(")"), null)
    }

    public override fun onClose(): Unit {
        val main = Looper.getMainLooper()
        // Posting to the main looper runs the action on the UI thread whatever thread calls
        // onClose, 500 ms later.
        Handler(main).postDelayed(FragmentActionRunnable(`$fragment`, 2), 500L)
    }
}
