/*
 * Shows one web page, passed in the launching intent under EXTRA_LINK, in a WebView with script
 * and DOM storage enabled, and toggles a linear progress bar around each page load.
 */
package com.obderen.android.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper

public class WebViewActivity : AppCompatActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
                val llRoot = findViewById<LinearLayout>(R.id.llRoot)!!
        GeneralHelper.applyThemeBackground(llRoot)
        // A missing extra leaves link null, and the guard below then loads nothing.
        var link = getIntent().getStringExtra(EXTRA_LINK)
        val webSettings = findViewById<WebView>(R.id.webview)!!.getSettings()
        webSettings.setJavaScriptEnabled(true)
        webSettings.setDomStorageEnabled(true)
        // Each page start shows the bar and each finish hides it; the client is set before loadUrl
        // so the first load is seen.
        findViewById<WebView>(R.id.webview)!!.setWebViewClient(object : WebViewClient() {
            public override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                findViewById<ProgressBar>(R.id.progressLinear)!!.setVisibility(View.GONE)
            }

            public override fun onPageStarted(
                view: WebView,
                url: String,
                bitmap: Bitmap?,
            ) {
                super.onPageStarted(view, url, bitmap)
                findViewById<ProgressBar>(R.id.progressLinear)!!.setVisibility(View.VISIBLE)
            }
        })
        if (!(link == null)) {
            findViewById<WebView>(R.id.webview)!!.loadUrl(link)
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after super discards everything super saved, so a recreated activity restores
        // nothing and reloads the link from its intent.
        outState.clear()
    }

    public companion object {
        public const val EXTRA_LINK: String = "link"
    }
}
