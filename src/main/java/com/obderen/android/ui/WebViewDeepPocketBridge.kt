/*
 * Receives JSON messages posted from page script and starts the KYC flow when the method field
 * asks for it, reporting back through WebViewKycCallback.
 */
package com.obderen.android.ui

import android.webkit.JavascriptInterface
import org.json.JSONObject
import app.utils.parseSettings
import app.utils.startKycActivity

public class WebViewDeepPocketBridge(
    private val `$fragment`: WebViewFragment,
) {
    @JavascriptInterface
    public fun postMessage(message: String) {
        // Malformed JSON or a missing method or data key throws JSONException; methods other than
        // onStartT2PKYC are ignored.
        val jsonObject = JSONObject(message)
        val method = jsonObject.getString("method")
        if (method == "onStartT2PKYC") {
            val dataDp = jsonObject.getString("data")
            val settings = parseSettings(dataDp)
            val context = `$fragment`.requireContext()
            startKycActivity(context, settings, WebViewKycCallback(`$fragment`))
        }
    }
}
