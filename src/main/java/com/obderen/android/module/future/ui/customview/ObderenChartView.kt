/*
 * Hosts a chart page in a WebView, with a group of seven interval radio buttons, a progress bar,
 * and an empty-state image and message. setInstrument records a symbol and a number taken from the
 * instrument's price filter decimals, then loadChartUrl either loads a full URL or asks the loaded
 * page to switch through window.setChartSymbol. The showingEmpty and timeFrameVisible flags choose
 * between the two. showEmptyState, applyLoadingState and retryLoad set those flags. The WebView
 * clients and the radio listener are all built with this view. saveChartHeight sizes the chart
 * frame from the screen height and stores the fraction in shared preferences.
 */
package com.obderen.android.module.future.ui.customview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.RadioWebBinding
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.ui.LockableNestedScrollView
import com.obderen.android.utils.GeneralHelper
import app.dispatch3.DispatchRunnable
import app.ui.binding2.ChartChromeClient
import app.ui.binding2.ChartRadioListener
import app.ui.binding2.ChartWebViewClient
import app.ui.binding2.ScrollLockListener
import app.model2.InstrumentBinance
import app.util.AppHelpers
import app.ui.widget.setEnabledAndVisible
import app.ui.widget.setVisible

class ObderenChartView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {
    val binding: RadioWebBinding
    /**
     * Empty until setInstrument runs, and a null instrument symbol also becomes empty; it is
     * written unchanged into both the chart URL and the JavaScript call.
     */
    var symbol: String = ""
    /**
     * Starts at 2, and setInstrument replaces it with the price filter decimal count; it is read
     * only when building the futures URL.
     */
    private var interval: Int = 2
    /**
     * Set by showEmptyState and cleared by loadChartUrl. While it is true, the next load is a full
     * loadUrl, and retryLoad acts only in this state.
     */
    var showingEmpty = false
    /**
     * applyLoadingState sets it to the inverse of its loading flag. While it is false,
     * loadChartUrl reloads the whole page instead of switching the symbol in place.
     */
    @JvmField var timeFrameVisible = false
    /**
     * Once true, loadChartUrl uses the futures URL builder instead of the plain chart URL.
     */
    var instrumentSet = false

    init {
        val view = inflate(context, R.layout.layout_obderen_chart_view, this)

        // A missing child view fails with its resource name, like a generated view binding
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )

        // Each lookup throws at construction if the layout lacks the view, instead of failing
        // later on a null.
        val containerTimeFrame = view.findViewById<LinearLayout>(R.id.container_time_frame)
            ?: throw missingView(R.id.container_time_frame)
        val frameChart = view.findViewById<FrameLayout>(R.id.frame_chart)
            ?: throw missingView(R.id.frame_chart)
        val imgEmpty = view.findViewById<AppCompatImageView>(R.id.img_empty)
            ?: throw missingView(R.id.img_empty)
        // The "more" view is only checked for presence and is not kept in the binding.
        view.findViewById<AppCompatTextView>(R.id.more)
            ?: throw missingView(R.id.more)
        val progressGraph = view.findViewById<ProgressBar>(R.id.progress_graph)
            ?: throw missingView(R.id.progress_graph)

        val rbCandle1 = view.findViewById<RadioButton>(R.id.rb_candle1)
            ?: throw missingView(R.id.rb_candle1)
        val rbCandle2 = view.findViewById<RadioButton>(R.id.rb_candle2)
            ?: throw missingView(R.id.rb_candle2)
        val rbCandle3 = view.findViewById<RadioButton>(R.id.rb_candle3)
            ?: throw missingView(R.id.rb_candle3)
        val rbCandle4 = view.findViewById<RadioButton>(R.id.rb_candle4)
            ?: throw missingView(R.id.rb_candle4)
        val rbCandle5 = view.findViewById<RadioButton>(R.id.rb_candle5)
            ?: throw missingView(R.id.rb_candle5)
        val rbCandle6 = view.findViewById<RadioButton>(R.id.rb_candle6)
            ?: throw missingView(R.id.rb_candle6)
        val rbCandle7 = view.findViewById<RadioButton>(R.id.rb_candle7)
            ?: throw missingView(R.id.rb_candle7)

        val rgFilterCandle = view.findViewById<RadioGroup>(R.id.rg_filter_dates_candle)
            ?: throw missingView(R.id.rg_filter_dates_candle)
        val txtEmptyMessage = view.findViewById<AppCompatTextView>(R.id.txt_empty_message)
            ?: throw missingView(R.id.txt_empty_message)
        val wvChart = view.findViewById<WebView>(R.id.wv_chart)
            ?: throw missingView(R.id.wv_chart)

        binding = RadioWebBinding(
            containerTimeFrame,
            frameChart,
            imgEmpty,
            progressGraph,
            rbCandle1,
            rbCandle2,
            rbCandle3,
            rbCandle4,
            rbCandle5,
            rbCandle6,
            rbCandle7,
            rgFilterCandle,
            txtEmptyMessage,
            wvChart
        )

        // The WebView gets its settings and clients before the radio listener is attached and the
        // first interval is checked below.
        setupWebView()

        // Tapping the empty message reloads only while the empty state is showing.
        txtEmptyMessage.setOnClickListener {
            retryLoad()
        }

        // Each button's tag carries its interval string; rbCandle4's "240" is the same value that
        // loadChartUrl and selectDefaultInterval send.
        rbCandle1.tag = "15"
        rbCandle2.tag = "30"
        rbCandle3.tag = "60"
        rbCandle4.tag = "240"
        rbCandle5.tag = "12h"
        rbCandle6.tag = "1D"
        rbCandle7.tag = "7D"

        // The listener is attached before the check, so the initial selection of rbCandle4 also
        // reaches it.
        rgFilterCandle.setOnCheckedChangeListener(ChartRadioListener(this))
        rgFilterCandle.check(rbCandle4.id)
    }

    fun setInstrument(instrument: InstrumentBinance) {
        instrumentSet = true
        symbol = instrument.symbol ?: ""
        interval = AppHelpers.getPriceFilterDecimals(AppHelpers.findSymbolInfo(instrument))
        loadChartUrl()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupScrollBehavior(activity: Activity, scrollView: LockableNestedScrollView) {
        // View.post queues the runnable on the UI thread, so it runs after this call returns
        // instead of inline.
        binding.frame.post(DispatchRunnable(activity, this, 1))
        binding.radioButton.isChecked = true
        binding.webView.setOnTouchListener(ScrollLockListener(scrollView))
    }

    private fun setupWebView() {
        // Hardware layer, transparent background, JavaScript and DOM storage are set here; the
        // page calls made through evaluateJavascript need JavaScript enabled, and textZoom fixes
        // page text at 100 percent.
        binding.webView.run {
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = true
                textZoom = 100
            }
            // setRendererPriorityPolicy exists only from API 26. Passing false keeps the important
            // priority even while the view is not visible.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_IMPORTANT, false)
            }
            webViewClient = ChartWebViewClient(this@ObderenChartView)
            webChromeClient = ChartChromeClient(this@ObderenChartView)
        }
    }

    /**
     * Switches the page's interval without reloading, through window.setChartSymbol with the
     * current symbol; the null callback discards any result.
     */
    fun setChartInterval(i: String) {
        binding.webView.evaluateJavascript(
            "window.setChartSymbol(\"$symbol\", \"$i\")",
            null
        )
    }

    /**
     * The WebView stays visible and the empty-state views are hidden either way. For example,
     * applyLoadingState(false) hides the progress bar and sets timeFrameVisible true, so the next
     * loadChartUrl switches the symbol in place.
     */
    fun applyLoadingState(isLoading: Boolean) {
        timeFrameVisible = !isLoading
        binding.webView.setVisible(true)
        binding.progress.setVisible(isLoading)
        binding.icon.setVisible(false)
        binding.titleText.setVisible(false)
        binding.root.setEnabledAndVisible(timeFrameVisible)
    }

    fun selectDefaultInterval() {
        binding.radioButton.isChecked = true
        setChartInterval("240")
    }

    /**
     * Hides the WebView and progress bar and shows the icon and title. The flag it sets makes the
     * next load a full page load.
     */
    fun showEmptyState() {
        showingEmpty = true
        binding.webView.setVisible(false)
        binding.progress.setVisible(false)
        binding.icon.setVisible(true)
        binding.titleText.setVisible(true)
    }

    fun retryLoad() {
        if (showingEmpty) {
            // Clearing this before loading makes loadChartUrl take the full loadUrl branch.
            timeFrameVisible = false
            loadChartUrl()
        }
    }

    /**
     * There are three cases. After showEmptyState or applyLoadingState(true), the URL is loaded
     * fresh. With a visible time frame and no URL yet in the WebView, it is also loaded. Otherwise
     * the page only gets setChartSymbol(symbol, "240"). Every case ends by checking
     * binding.radioButton and sending "240" again.
     */
    fun loadChartUrl() {
        val url = if (instrumentSet) {
            GeneralHelper.buildFuturesChartUrl(symbol, false, interval)
        } else {
            GeneralHelper.buildChartUrl(symbol, false)
        }
        if (showingEmpty || !timeFrameVisible) {
            showingEmpty = false
            binding.webView.loadUrl(url)
        } else {
            if (binding.webView.url == null) {
                binding.webView.loadUrl(url)
            } else {
                binding.webView.evaluateJavascript("window.setChartSymbol(\"$symbol\", \"240\")", null)
            }
        }
        selectDefaultInterval()
    }

    /**
     * Stops the page and puts the chart in its empty state, so the next loadChartUrl or retryLoad
     * loads the full page again.
     */
    fun clear() {
        binding.webView.stopLoading()
        showEmptyState()
    }

    /**
     * The page zoom goes back to the WebView's default (initial scale 0) at its next load.
     */
    fun resetZoom() {
        binding.webView.setInitialScale(0)
    }

    fun saveChartHeight(height: Int, activity: Activity) {
        // Float division gives a fraction of the screen height. For example, height 90 gives 90 /
        // 135 ≈ 0.667, so on a 2400 px screen the frame becomes 1600 px.
        val chartHeight = height.toFloat() / PERCENT_OF_CHART
        binding.frame.layoutParams.height = (GeneralHelper.getScreenHeight(activity) * chartHeight).toInt()
        binding.frame.requestLayout()
        // The fraction is stored under "chart_height" only when prefs is non-null; the frame is
        // resized either way.
        SharedPrefUtil.prefs?.let { prefs ->
            val editor = prefs.edit()
            editor.putFloat("chart_height", chartHeight)
            editor.apply()
        }
    }

    companion object {
        const val ZERO = 0
        private const val PERCENT_OF_CHART = 135
    }
}
