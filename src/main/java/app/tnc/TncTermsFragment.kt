/*
 * Shows the terms in a WebView loaded from a string resource and enables the agree button, with
 * white text, as soon as the page finishes loading, with no scroll step. Agreeing stores
 * agreeTerms in SharedPrefs before asking TncActivity to go to the privacy policy step, and a
 * click on the toolbar goes back. The destroyed flag is reset in onViewCreated and set in
 * onDestroyView, so a page callback arriving after the view is gone does nothing.
 */
package app.tnc

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.ui.widget.setButtonTextColor
import app.ui.widget.onDebouncedClickListener as setDebouncedClick
import com.obderen.android.utils.extensions.viewBinding
import com.obderen.android.TncActivity
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.databinding.FragmentTncTermsBinding

class TncTermsFragment :
    Fragment(R.layout.fragment_tnc_terms) {

    private val binding: FragmentTncTermsBinding by viewBinding(FragmentTncTermsBinding::bind)

    /**
     * Cast on first access inside a click handler, so a host other than TncActivity throws
     * ClassCastException there.
     */
    private val tncActivity: TncActivity by lazy { (activity as TncActivity) }

    /** Set once the view is gone, so late page callbacks are ignored. */
    private var destroyed = false

    override fun onDestroyView() {
        destroyed = true
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Cleared for each new view, since the fragment instance may outlive an earlier view.
        destroyed = false
        GeneralHelper.applyThemeBackground(binding.rlRoot)
        with(binding.webView.settings) {
            javaScriptEnabled = true
            @Suppress("DEPRECATION")
            domStorageEnabled = true
            allowFileAccess = true
            useWideViewPort = true
            loadWithOverviewMode = true

            @Suppress("DEPRECATION")
            setSupportZoom(true)
            builtInZoomControls = true

            @Suppress("DEPRECATION")
            loadsImagesAutomatically = true

            @Suppress("DEPRECATION")
            allowFileAccessFromFileURLs = false
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            builtInZoomControls = true
            @Suppress("DEPRECATION")
            setSupportZoom(true)
            displayZoomControls = false
        }

        binding.agree.setDebouncedClick(1500L) {
            SharedPrefs.instance.putBoolean(
                "agreeTerms",
                true
            )
            tncActivity.goToPrivacyPolicy()
        }

        // The whole toolbar acts as the back control here.
        binding.toolbar.setDebouncedClick(1500L) {
            tncActivity.onBackPressed()
        }

        binding.webView.setBackgroundColor(resources.getColor(R.color.transparent))
        binding.webView.webViewClient =
            object : WebViewClient() {
                override fun onPageFinished(
                    view: WebView?,
                    url: String?,
                ) {
                    if (!destroyed) {
                        super.onPageFinished(view, url)
                        // onPageFinished can run more than once for one load, for example across
                        // redirects, and each run only sets the same enabled state again.
                        binding.agree.isEnabled = true
                        binding.agree.setButtonTextColor(R.color.white)
                    }
                }
            }

        binding.webView.loadUrl(getString(R.string.terms_and_conditions_url))
    }
}
