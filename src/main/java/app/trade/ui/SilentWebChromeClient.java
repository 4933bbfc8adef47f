/*
 * WebChromeClient with no overrides, so every callback keeps the default behaviour.
 */
package app.trade.ui;

import android.webkit.WebChromeClient;

public final class SilentWebChromeClient extends WebChromeClient {
}
