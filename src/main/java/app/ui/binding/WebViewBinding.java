/*
 * View binding holder for a single WebView, stored in rootView and returned by getRoot.
 */
package app.ui.binding;

import android.webkit.WebView;

import androidx.annotation.NonNull;

public final class WebViewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final WebView rootView;

    public WebViewBinding(@NonNull WebView webView) {
        this.rootView = webView;
    }

    @Override
    public WebView getRoot() {
        return rootView;
    }
}
