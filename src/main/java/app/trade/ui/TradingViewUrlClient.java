/*
 * WebView client that logs every URL the page tries to navigate to and blocks those starting with
 * one fixed site prefix.
 */
package app.trade.ui;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TradingViewUrlClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        Log.e("OverrideURL", url);
        if (StringsKt.startsWith(url, "https://www.tradingview.com", false)) {
            // Returning true tells the WebView the load is handled, so it does not navigate there.
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
