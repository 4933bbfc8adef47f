package com.obderen.android.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.obderen.android.databinding.FragmentWebViewBinding
import com.obderen.android.gl.R

/**
 * The DeepPocket top-up page: [link] in a WebView (ActionClickListener opens it with a link and an
 * exit action, WebViewTopUpExitAction is such an action, FragmentTask kind 3 is its move on to the
 * deposit screen). Leaving it runs [onExitTopUpAction], or simply goes back when none was given.
 */
class DeepPocketTopUpWebviewFragment : BaseFragment(R.layout.fragment_web_view) {

    /** What the opener does when the user leaves the top-up. */
    fun interface OnExitTopUpAction {
        fun onExit()
    }

    lateinit var binding: FragmentWebViewBinding

    var link: String = ""

    var onExitTopUpAction: OnExitTopUpAction? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentWebViewBinding.bind(view)
        binding.back.setOnClickListener { exitTopUp() }
        val webView = binding.webview
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                binding.progress.isVisible = false
            }
        }
        webView.loadUrl(link)
    }

    /** Leaves the top-up through the opener's exit action. */
    fun exitTopUp() {
        val action = onExitTopUpAction
        if (action != null) action.onExit() else mainActivity?.popUpFragment()
    }

    companion object
}
