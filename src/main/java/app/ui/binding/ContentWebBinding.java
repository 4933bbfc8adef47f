/*
 * View binding holder for a single WebView, which is both its only field and the view getRoot
 * returns.
 */
package app.ui.binding;

import android.webkit.WebView;

import androidx.annotation.NonNull;

public final class ContentWebBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final WebView webView;

    public ContentWebBinding(@NonNull WebView webView2) {
        this.webView = webView2;
    }

    @Override
    public WebView getRoot() {
        return webView;
    }
}
