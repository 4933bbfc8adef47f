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
import com.obderen.android.databinding.FragmentTncPrivacyBinding

class TncPrivacyFragment :
    Fragment(R.layout.fragment_tnc_privacy) {

    private val binding: FragmentTncPrivacyBinding by viewBinding(FragmentTncPrivacyBinding::bind)

    private val tncActivity: TncActivity by lazy {
        (activity as TncActivity)
    }

    /** Set once the view is gone, so late page callbacks are ignored. */
    private var destroyed = false

    override fun onDestroyView() {
        destroyed = true
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reset here because a fragment kept on the back stack can get a fresh view after an
        // earlier onDestroyView, and the old true value would otherwise block every page callback.
        destroyed = false
        GeneralHelper.applyThemeBackground(binding.rlRoot)

        // Lets page scripts and DOM storage run and fits the page to the screen width. It also
        // allows pinch zoom while hiding the on-screen zoom buttons.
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
                "agreePrivacy",
                true
            )
            tncActivity.goToCondition()
        }

        binding.back.setDebouncedClick(1500L) {
            tncActivity.onBackPressed()
        }

        // Transparent so the themed background applied to rlRoot shows behind the page while it
        // loads and around its content.
        binding.webView.setBackgroundColor(resources.getColor(R.color.transparent))
        binding.webView.webViewClient =
            object : WebViewClient() {
                override fun onPageFinished(
                    view: WebView?,
                    url: String?,
                ) {
                    if (!destroyed) {
                        super.onPageFinished(view, url)
                        // Agreeing is only possible after jumping to the end of the policy.
                        binding.scrollToBottom.setDebouncedClick(1500L) {
                            binding.agree.isEnabled = true
                            binding.agree.setButtonTextColor(R.color.white)
                            // The agree button is enabled even when the callback's view is null.
                            // Only the scroll is skipped, which otherwise moves to y equal to
                            // contentHeight with x kept at 0.
                            if (view != null) {
                                binding.webView.scrollTo(0, view.contentHeight)
                            }
                        }
                    }
                }
            }

        // The client set above is already in place when this load starts, so its onPageFinished
        // handles this page.
        binding.webView.loadUrl("https://www.exchange.example/privacy-policy.html")
    }
}
