/*
 * WebView client for the consent dialog that, once a page finishes loading, hides the linear
 * progress bar and enables the acknowledge button.
 */
package app.trade.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentWebViewClient extends WebViewClient {
    public final ConsentWebViewDialog dialog;

    public ConsentWebViewClient(ConsentWebViewDialog consentWebViewDialog) {
        this.dialog = consentWebViewDialog;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        // The base handler runs before the dialog's views are updated.
        super.onPageFinished(view, url);
        this.dialog.getBinding().progressLinear.setVisibility(View.GONE);
        this.dialog.getBinding().btnAcknowledge.setEnabled(true);
    }
}
