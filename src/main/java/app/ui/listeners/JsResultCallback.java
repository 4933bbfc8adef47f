/*
 * Logs the outcome of a JavaScript evaluation at error level under one fixed tag, writing the
 * result string when there is one and a separate message for null; the one shared instance holds
 * no state.
 */
package app.ui.listeners;

import android.util.Log;
import android.webkit.ValueCallback;

import com.obderen.android.ui.WebKYCFragment;

public final class JsResultCallback implements ValueCallback {
    public static final JsResultCallback instance = new JsResultCallback();

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object value) {
        String result = (String) value;
        if (result != null) {
            Log.e("WebView sendNfcCompat", "JavaScript result: " + result);
            return;
        }
        Log.e("WebView sendNfcCompat", "JavaScript evaluation returned null");
    }
}
