package app.ui.binding2;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obderen.android.module.future.ui.customview.ObderenChartView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/**
 * Maps WebView page events onto the chart's loading and empty states.
 */
public final class ChartWebViewClient extends WebViewClient {

    public final ObderenChartView chartView;

    public ChartWebViewClient(final ObderenChartView chart) {
        chartView = chart;
    }

    /**
     * Puts the chart into its loading state when a page starts loading.
     *
     * @param view      The webView that loads the page
     * @param url       The URL being loaded
     * @param favicon   The favicon of the page
     */
    @Override
    public final void onPageStarted(
            final WebView view,
            final String url,
            final Bitmap favicon
    ) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");

        super.onPageStarted(view, url, favicon);
        // The loading state is set after the superclass call on every page start.
        chartView.applyLoadingState(true);
    }

    /**
     * Shows the empty chart state when loading fails.
     *
     * @param view      The webView that loads the page
     * @param request   The resource request
     * @param error     The error that occurred
     */
    @Override
    public final void onReceivedError(
            final WebView view,
            final WebResourceRequest request,
            final WebResourceError error
    ) {
        // This callback fires for failed subresources too, not only the main page, so any failing
        // request shows the empty state.
        super.onReceivedError(view, request, error);
        chartView.showEmptyState();
    }

    /**
     * Shows the empty chart state when an HTTP error is received.
     *
     * @param view                      The webView that loads the page
     * @param request                   The resource request
     * @param errorResponse             The error response
     */
    @Override
    public final void onReceivedHttpError(
            final WebView view,
            final WebResourceRequest request,
            final WebResourceResponse errorResponse
    ) {
        // As with onReceivedError, any resource that answers with an HTTP error status, not only
        // the page itself, switches to the empty state.
        super.onReceivedHttpError(view, request, errorResponse);
        chartView.showEmptyState();
    }

    /**
     *
     * @param view      The webView to navigate and load the new page
     * @param url       The URL to navigate to
     * @return          true for TradingView links, which are not loaded
     */
    @Override
    public final boolean shouldOverrideUrlLoading(
            final WebView view,
            final String url
    ) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");

        // Returning true stops the WebView from loading the URL. Every other URL falls through to
        // the default, which lets it load.
        if (StringsKt.startsWith(url, "https://www.tradingview.com", false)) return true;

        return super.shouldOverrideUrlLoading(view, url);
    }
}
