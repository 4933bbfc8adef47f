/*
 * A shared, stateless callback for WebView JavaScript evaluations that logs the returned value, or
 * a note that it was null, at error level under one tag.
 */
package app.ui.listeners;

import android.util.Log;
import android.webkit.ValueCallback;

public final class JsResultLogger implements ValueCallback {
    public static final JsResultLogger instance = new JsResultLogger();

    @Override
    public final void onReceiveValue(Object value) {
        String result = (String) value;
        if (result != null) {
            Log.e("WebView setKycNfc", "JavaScript result: " + result);
        } else {
            Log.e("WebView setKycNfc", "JavaScript evaluation returned null");
        }
    }
}
