package app.ui.binding2;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obderen.android.module.future.ui.customview.ObderenChartView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class ChartChromeClient extends WebChromeClient {

    public final ObderenChartView chartView;

    public ChartChromeClient(final ObderenChartView chart) {
        chartView = chart;
    }

    /**
     *
     * @param view          The webView that loads the page
     * @param newProgress   Current loading progress percentage
     */
    @Override
    public final void onProgressChanged(
            final WebView view,
            final int newProgress
    ) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onProgressChanged(view, newProgress);
        final ObderenChartView chart = chartView;
        // timeFrameVisible is true only at 100 and goes back to false on any lower progress
        // report.
        final boolean isVisible = newProgress == 100;

        chart.timeFrameVisible = isVisible;

        if (isVisible) {
            // Leave the loading state
            chart.applyLoadingState(false);

            // Run the refresh task on the main thread after a delay
            final ChartRefreshTask refreshTask = new ChartRefreshTask(chartView);

            // Each report of 100 posts its own refresh 4000 ms later on the main looper. None is
            // cancelled here, so repeated reports queue repeated refreshes.
            new Handler(Looper.getMainLooper()).postDelayed(
                    refreshTask::invoke, 4000L);
        }
    }

    /**
     *
     * @param consoleMessage    the console message object
     * @return                  whether the message was handled by the method
     */
    @Override
    public final boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
        Intrinsics.checkNotNullParameter(consoleMessage, "consoleMessage");

        final String message = consoleMessage.message();

        Intrinsics.checkNotNullExpressionValue(message, "consoleMessage.message()");

        // A console message matched against the socket-closed text switches to the empty state.
        // The message is still passed to the superclass.
        if (StringsKt.contains(message, "Binance WS Closed", false)) {
            chartView.showEmptyState();
        }

        return super.onConsoleMessage(consoleMessage);
    }
}
