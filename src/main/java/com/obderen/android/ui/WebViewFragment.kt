package com.obderen.android.ui

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.FragmentWebViewBinding
import com.obderen.android.gl.R

/**
 * A web page inside the app (banners, terms, support and partner pages): the url in a WebView,
 * with an optional header (title and back). Its callers open it
 * with newInstance(url, ...), reach its binding's webview, mark it ready, run the page's KYC
 * callback through it and dismiss it (after telling the listener). The DeepPocket bridge
 * (WebViewDeepPocketBridge) is not registered here.
 */
open class WebViewFragment : BaseFragment(R.layout.fragment_web_view) {

    /** Told when the page is closed from inside it. */
    interface Listener {
        fun onDismiss()

        /** A message the page posts to the app (a notification payload as JSON). */
        fun onPayloadReceived(payload: String)
    }

    lateinit var binding: FragmentWebViewBinding

    @JvmField
    var listener: Listener? = null

    /** Set once the page has said it is ready for the app's state. */
    @JvmField
    var isReady: Boolean = false

    @JvmField
    val fileChooserRequestCode: Int = FILE_CHOOSER_REQUEST_CODE

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentWebViewBinding.bind(view)
        val args = arguments
        val url = args?.getString(KEY_URL).orEmpty()
        // A full-screen page has no header either.
        val fullScreen = args?.getBoolean(KEY_FULL_SCREEN, false) ?: false
        binding.header.isVisible = (args?.getBoolean(KEY_SHOW_HEADER, true) ?: true) && !fullScreen
        binding.title.text = args?.getString(KEY_TITLE).orEmpty()
        binding.back.setOnClickListener { dismiss() }
        val webView = binding.webview
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                binding.progress.isVisible = false
                injectJavascriptState(view)
            }
        }
        webView.loadUrl(url)
    }

    /**
     * Hands the page the app's language, and the session only to a page of the exchange's own site
     * (the stored web address's domain); a banner, partner or NFT page gets an empty token.
     */
    fun injectJavascriptState(view: WebView) {
        val site = Uri.parse(SharedPrefs.getWebBaseUrl()).host.orEmpty().substringAfter('.')
        val host = Uri.parse(view.url.orEmpty()).host.orEmpty()
        val token = if (host == site || host.endsWith(".$site")) SharedPrefUtil.getSharedToken() else ""
        val language = SharedPrefUtil.getLanguage() ?: "en"
        view.evaluateJavascript("if (window.setTokenId) setTokenId('$token'); if (window.setLanguage) setLanguage('$language');", null)
    }

    /**
     * Asks the loaded page to open one of its own pages, given as JSON such as
     * {"page":"order", "tab":"completed"} (called from ClickDispatcher kind 20).
     */
    fun startPageNavigation(page: String) {
        binding.webview.evaluateJavascript("if (window.startPageNavigation) startPageNavigation($page);", null)
    }

    /** Leaves the page: back to the screen that opened it. */
    fun dismiss() {
        if (isAdded) parentFragmentManager.popBackStack()
    }

    companion object {
        const val FILE_CHOOSER_REQUEST_CODE = 1001
        private const val KEY_URL = "url"
        private const val KEY_SHOW_HEADER = "isShowHeader"
        private const val KEY_TITLE = "title"
        private const val KEY_FULL_SCREEN = "isFullScreen"

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            url: String,
            isShowHeader: Boolean = true,
            title: String? = null,
            isFullScreen: Boolean = false,
            listener: Listener? = null
        ): WebViewFragment = WebViewFragment().apply {
            arguments = bundleOf(
                KEY_URL to url,
                KEY_SHOW_HEADER to isShowHeader,
                KEY_TITLE to title,
                KEY_FULL_SCREEN to isFullScreen
            )
            this.listener = listener
        }
    }
}
