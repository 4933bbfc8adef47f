/*
 * Shows a futures chart for the current spot instrument in the fragment's root WebView, driven by
 * the view model's instrument LiveData. On each emission it either loads a full chart URL or, once
 * a page is present, calls a script function to change the symbol, so the page is not reloaded on
 * every change. shouldLoadChart forces one full load.
 */
package app.trade.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.instrument.market.InstrumentViewModel
import app.model2.InstrumentBinance
import app.util.AppHelpers
import com.obderen.android.databinding.DialogWebview2Binding
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.viewBinding
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChartWebFragment : Fragment(R.layout.dialog_webview_2) {
    /**
     * One-shot flag. When true, the next emission loads the full URL even if a page exists. It is
     * cleared at once, so later emissions go back to switching the symbol.
     */
    var shouldLoadChart = false

    val binding by viewBinding(DialogWebview2Binding::bind)

    val viewModel: InstrumentViewModel by viewModel()

    fun loadChart(instrument: InstrumentBinance) {
        val url = GeneralHelper.buildFuturesChartUrl(
            instrument.symbol,
            true,
            AppHelpers.getPriceFilterDecimals(AppHelpers.findSymbolInfo(instrument))
        )
        binding.root.loadUrl(url)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.root.settings.javaScriptEnabled = true
        // The clients and settings are set again on every emission, before the chart is loaded or
        // switched.
        viewModel.spotInstrumentLiveData.observe(viewLifecycleOwner) { instrument ->
            binding.root.webViewClient = TradingViewUrlClient()
            binding.root.settings.domStorageEnabled = true
            binding.root.settings.javaScriptEnabled = true
            binding.root.settings.javaScriptCanOpenWindowsAutomatically = true
            binding.root.webChromeClient = SilentWebChromeClient()
            if (shouldLoadChart) {
                shouldLoadChart = false
                loadChart(instrument)
            } else if (binding.root.url != null) {
                // A page is already loaded: only switch the symbol shown by the chart
                binding.root.evaluateJavascript(
                    "window.setChartSymbol(" + JSONObject.quote(instrument.symbol) + ", \"240\")",
                    null
                )
            } else {
                loadChart(instrument)
            }
        }
    }
}
