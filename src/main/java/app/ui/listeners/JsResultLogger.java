package app.ui.listeners;

import android.util.Log;
import android.webkit.ValueCallback;

/**
 * A single shared instance with no state. Both outcomes are logged at error level.
 */
public final class JsResultLogger implements ValueCallback {
    public static final JsResultLogger instance = new JsResultLogger();

    @Override
    public final void onReceiveValue(Object obj) {
        // A result that is not a String fails this cast.
        String str = (String) obj;
        if (str != null) {
            Log.e("WebView setKycNfc", "JavaScript result: " + str);
        } else {
            Log.e("WebView setKycNfc", "JavaScript evaluation returned null");
        }
    }
}
