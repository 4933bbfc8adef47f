/*
 * Shows the mall consent terms in a WebView with agree, disagree and back controls, and hides the
 * bottom bar. The system back press is routed to the back icon through MallConsentBackCallback.
 * Each control gets its own listener object, which receives this fragment and a fixed integer.
 */
package com.obderen.android.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.viewBinding

class FreedomMallConsentFragment : BaseFragment(R.layout.fragment_consent_mall) {

    val binding by viewBinding(FreedomMallConsentBinder)
    /**
     * This is assigned in onViewCreated before being registered. The registration is bound to the
     * view lifecycle, so a new callback is made for each view.
     */
    private lateinit var backCallback: MallConsentBackCallback

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.add(binding.rlRoot)
        mainActivity?.setVisibilityBtmBar(View.GONE)

        backCallback = MallConsentBackCallback(this)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        // Set up button click listeners
        binding.imgBack.setOnClickListener(ClickDispatcher(this, 10))
        binding.btnDisagree.setOnClickListener(FragmentClickListener(this, 7))
        binding.btnAgree.setOnClickListener(app.ui.listeners.ActionClickListener(this, 5))

        binding.webView.loadUrl("https://api-doc-test.example/freedom-mall/en.html")
        // A transparent background lets the layout's own background show through the page.
        binding.webView.setBackgroundColor(Color.TRANSPARENT)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_consent_mall, container, false)
    }
}
