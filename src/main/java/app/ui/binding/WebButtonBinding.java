/*
 * Pairs a button with a web view and returns the button as the root.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.Button;

public final class WebButtonBinding implements androidx.viewbinding.ViewBinding {
    public final Button button;
    public final WebView webView;

    public WebButtonBinding(Button button, WebView webView) {
        this.button = button;
        this.webView = webView;
    }

    @Override
    public Button getRoot() {
        return button;
    }
}
