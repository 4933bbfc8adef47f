/*
 * Hosts a web page in a WebView and exposes this fragment's @JavascriptInterface methods to the
 * page under the name nativeApp. Through them the page can close the screen, change the
 * background, end the loading state, open a share screen and set the toolbar title. onViewCreated
 * sets up cookies, renderer priority and web settings and registers the bridge. It then builds the
 * address from a stored leaderboard URL or the default, plus a country code derived from the app
 * language. Bridge calls arrive off the main thread, which is why most of these methods post their
 * view changes with runOnUiThread.
 */
package app.futures2

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import com.obderen.android.ObderenApplication
import androidx.core.os.bundleOf
import com.obderen.android.utils.extensions.viewBinding as fragmentViewBindings
import utils.MiscUtils
import app.torvelio.TorveLioPage as TorveLioTitle
import session.SessionStateModel as SharedPrefsData
import app.prisafen.ShareImageFragment as FuturesShareFragment
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.databinding.FragmentFutureLeaderboardBinding
import com.obderen.android.gl.R
import com.obderen.android.ui.BaseFragment
import com.obderen.android.utils.extensions.replaceFragmentAnimated
import java.io.File

class FuturesLeaderboardFragment : BaseFragment(R.layout.fragment_future_leaderboard) {

    private val binding by fragmentViewBindings(FragmentFutureLeaderboardBinding::bind)

    /**
     * Overwritten in onViewCreated before anything is loaded.
     */
    private var url = "https://metrics.example/"
    /**
     * Page scripts reach the bridge methods below as members of a global object with this name.
     */
    private val bridgeName = "nativeApp"

    @JavascriptInterface
    fun closeTorveLioWebView() {
        mainActivity?.popUpFragment()
    }

    @JavascriptInterface
    fun startMivaTo() {}

    @JavascriptInterface
    fun setTransparentBackground(isTransparent: Boolean) {
        requireActivity().runOnUiThread {
            if (isTransparent) {
                binding.webview.setBackgroundColor(
                    Color.TRANSPARENT
                )
            } else {
                binding.webview.setBackgroundResource(
                    R.drawable.gradient_round_card_with_radius_backup
                )
            }
        }
    }

    @JavascriptInterface
    fun pageIsLoaded() {
        requireActivity().runOnUiThread {
            binding.loading.visibility = View.GONE
            binding.webview.visibility = View.VISIBLE
        }
    }

    @JavascriptInterface
    fun sendSharing(imageUrls: String?) {
        SharedPrefUtil.setIsCurrentPageShare(true)
        mainActivity?.let { activity ->
            val fragment = FuturesShareFragment().apply {
                arguments = bundleOf("message" to imageUrls.orEmpty())
            }
            activity.replaceFragmentAnimated(R.id.frameLayout, fragment, true)
        }
    }

    @JavascriptInterface
    fun setToolbarHeaderUI(page: String) {
        // The raw page string is mapped on the calling thread; only the toolbar update is posted.
        val pageTitle = TorveLioTitle.fromValue(page)
        requireActivity().runOnUiThread {
            mainActivity?.setTorveLioToolbarTitle(
                pageTitle
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(binding.webview, true)
        }

        val langCode = SharedPrefUtil.getLanguage()?.lowercase() ?: "en"
        // Maps language codes to a country code, e.g. "zh" becomes "cn" and "in" becomes "id".
        // Unlisted codes such as "en" pass through unchanged, and a missing language gives "en".
        val countryCode = when (langCode) {
            "zh" -> "cn"
            "vi", "vn" -> "vn"
            "in", "id" -> "id"
            "ko" -> "kr"
            else -> langCode
        }

        // setRendererPriorityPolicy exists only from API 26, so older devices skip it. Passing
        // false keeps the priority even when the view is not visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.webview.setRendererPriorityPolicy(
                WebView.RENDERER_PRIORITY_IMPORTANT,
                false
            )
        }

        binding.webview.apply {
            // The cache is cleared on every view creation, so the page is fetched fresh.
            clearCache(true)
            // Scale 1, together with overview mode and a wide viewport, lets the page fit the
            // screen width.
            setInitialScale(1)
            settings.apply {
                loadWithOverviewMode = true
                useWideViewPort = true
                domStorageEnabled = true
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                textZoom = 100
                layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            }
            setBackgroundColor(Color.TRANSPARENT)
            // Registered before loadUrl so the bridge is present when the page's scripts run.
            addJavascriptInterface(this@FuturesLeaderboardFragment, bridgeName)
        }

        // Stored preferences live in a JSON file named after the model class
        var prefsData: SharedPrefsData? = null
        // A missing or unreadable file is ignored and leads to a new empty model, so the lookup
        // below has an object to read.
        try {
            val file = File(ObderenApplication.appContext.filesDir, SharedPrefsData::class.java.name)
            if (file.exists()) {
                prefsData = MiscUtils.GsonInstance.fromJson(file.readText(), SharedPrefsData::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (prefsData == null) {
            prefsData = SharedPrefsData::class.java.newInstance()
        }
        // Above API 23 the URL comes from the model's bundle, otherwise from shared preferences;
        // either may return null.
        val future = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            prefsData!!.bundle.getString("SHARED_FUTURE_LEADERBOARD_URL")
        } else {
            SharedPrefUtil.readString("SHARED_FUTURE_LEADERBOARD_URL")
        }
        // A null stored URL falls back to the default. For example, language "ko" appends "?l=kr".
        url = (future ?: "https://metrics.example/") + "?l=$countryCode"

        binding.webview.loadUrl(url)

        binding.back.setOnClickListener {
            mainActivity?.popUpFragment()
        }
    }
}
