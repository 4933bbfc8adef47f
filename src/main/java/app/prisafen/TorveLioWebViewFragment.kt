/*
 * Shows one page of a web app in a WebView. onCreate restores the page and returnOnStart from the
 * fragment arguments. onViewCreated then builds the URL from the link, page path, language and
 * season status, configures the WebView and loads the URL. Page script calls back through the
 * methods exposed as "nativeApp". When the page reports it is loaded, injectJavascriptState pushes
 * tokens and IDs into it, but only if the loaded URL has the same scheme, host and port as the URL
 * that was built. onDestroyView restores the main toolbar and background.
 */
package app.prisafen

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import app.client.RxBus
import app.dispatch2.TaskRunnable
import app.event.SwitchTradingModeEvent
import app.torvelio.TorveLioPage
import androidx.core.os.bundleOf as bundle
import app.presenter.DispatchConsumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as UiSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import app.ui.binding.ProgressWebBinding
import com.obderen.android.utils.extensions.viewBinding
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.ui.BaseFragment
import com.obderen.android.utils.extensions.replaceFragmentAnimated

class TorveLioWebViewFragment : BaseFragment() {

    /**
     * Picks the branch startMivaTo takes when the page calls it.
     */
    private var returnOnStart: Boolean = false

    /**
     * Set in onViewCreated and used later by isConfiguredOrigin as the expected origin.
     */
    private var url: String? = null
    val binding: ProgressWebBinding by viewBinding(TorveLioBindingFactory)
    private var fullScreen: Boolean = true
    /**
     * Its ordinal drives the background, the query separator and the status parameter in
     * onViewCreated.
     */
    @JvmField var pagePath: TorveLioPage = TorveLioPage.LEADERBOARD

    /**
     * Cleared on the first injection.
     */
    private var firstLoad: Boolean = true

    @SuppressLint("JavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)

        val webview = binding.webView
        // backCallback is lateinit, so it must be assigned here before anything reads it.
        backCallback = WebBackHandler(webview, this)

        // Because the callback is registered with viewLifecycleOwner, it is removed automatically
        // when this view is destroyed.
        baseActivity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)

        // Events are handled on the main thread, and the subscription is added to rxDispose.
        RxBus.listen(SwitchTradingModeEvent::class.java)
            .observeOn(UiSchedulers.mainThread())
            .subscribe(DispatchConsumer(LoginStateHandler(this), 5), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            .addTo(rxDispose)

        // Page-specific backgrounds, keyed by the page's position in TorveLioPage
        when (pagePath.ordinal) {
            // Matches on the enum position, so reordering TorveLioPage changes which pages get
            // which background.
            7, 8 -> {
                binding.container.setBackgroundResource(R.drawable.bg_prize_screen)
                mainActivity?.setMainBackground(R.drawable.bg_prize_screen)
            }
            10 -> {
                binding.container.setBackgroundResource(R.drawable.bg_detail)
                mainActivity?.setMainBackground(R.drawable.bg_detail)
            }
            else -> {
                binding.container.setBackgroundResource(R.drawable.bg_main_screen)
            }
        }

        // The link and the page path are concatenated directly to form the URL.
        url = arguments?.getString(KEY_LINK) + pagePath.path
        // A missing argument gives false, so the bottom bar stays visible.
        fullScreen = arguments?.getBoolean(KEY_FULL_SCREEN) ?: false

        val removeBackButton = arguments?.getBoolean(KEY_REMOVE_BACK_BUTTON) ?: false
        // A missing language falls back to "en".
        val cur = SharedPrefUtil.getLanguage()?.lowercase() ?: "en"
        // Maps the app language to the site's code, for example "ko" to "kr" and "in" to "id". Any
        // code not listed, such as "fr", passes through unchanged.
        val country = when (cur) {
            "in" -> "id"
            "zh" -> "cn"
            "ko" -> "kr"
            "vi" -> "vn"
            "vn" -> "vn"
            "id" -> "id"
            else -> {
                cur
            }
        }
        // Pages at positions 2 and 5 add the language as another "&" parameter, while every other
        // page starts the query with "?". For example, a "ko" language on the leaderboard adds
        // "?l=kr".
        url += if (pagePath.ordinal == 2 || pagePath.ordinal == 5) "&l=$country" else "?l=$country"

        if(pagePath in listOf(TorveLioPage.SEASON_DETAIL, TorveLioPage.RULES, TorveLioPage.PRE_HEATING, TorveLioPage.PRE_HEAT_RULES)) {
            val seasonData = SharedPrefUtil.getSavedActiveSeasonData()
            if (seasonData != null) {
                // A null or unknown status is treated like "running" (2).
                val intSeasonStatus = when (seasonData.status ?: "") {
                    "pre-heating" -> 1
                    "running" -> 2
                    "calculating-prizes" -> 3
                    "finished" -> 4
                    else -> 2
                }

                // Comparing with true turns a missing prefs object into false.
                val isUserJoin = SharedPrefUtil.prefs?.getBoolean("IS_JOINED_MOCK_CURRENT_SEASON", false) == true

                // Only pages at positions 0 or 2 get the status. A running season with a joined
                // user appends "&status=running&userJoined=true".
                if (intSeasonStatus == 2 && (pagePath.ordinal == 0 || pagePath.ordinal == 2))  {
                    url = "$url&status=running${if (isUserJoin) "&userJoined=true" else ""}"
                }
            }

        }

        mainActivity?.setVisibilityBtmBar(if (fullScreen) View.GONE else View.VISIBLE)

        // setRendererPriorityPolicy exists only from API 26, which is why it is guarded by a
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webview.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_IMPORTANT, false)
        }
        // Passing true also clears the disk cache, so each open fetches the page again.
        webview.clearCache(true)
        // Together with overview mode and the wide viewport, this lets the page fit the view
        // width.
        webview.setInitialScale(1)
        webview.settings.loadWithOverviewMode = true
        webview.settings.useWideViewPort = true
        webview.settings.domStorageEnabled = true
        webview.settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.webview).settings.setJavaScriptCanOpenWindowsAutomatically(true)
        webview.settings.textZoom = 100

        webview.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING

        //Binds JS from webview to this class
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
        // Page script can call every @JavascriptInterface method below through this "nativeApp"
        // name. Those calls arrive on a WebView thread, which is why several of the methods post
        // their work to the UI thread.
        binding.webView.addJavascriptInterface(this, "nativeApp")

        //Sets up our custom WebView client
        val progress = binding.progress
        // The client receives both this fragment and the progress view.
        binding.webView.webViewClient = FragmentWebViewClient(this, progress)

        //Loads the mock trade page
        webview.loadUrl(url.orEmpty())

    }


    /**
     * Called from page script to pop this fragment.
     */
    @JavascriptInterface
    fun closeTorveLioWebView() {
        mainActivity?.popUpFragment()
    }

    @JavascriptInterface
    fun setToolbarHeaderUI(page: String) {
        // The page string is mapped to a TorveLioPage before the toolbar title is updated on the
        // UI thread.
        val pageToolbar = TorveLioPage.fromValue(page)
        requireActivity().runOnUiThread { mainActivity?.setTorveLioToolbarTitle(pageToolbar) }
    }

    @JavascriptInterface
    fun pageIsLoaded() {
        // Because the page itself signals readiness, the injected calls run only after its script
        // has defined them.
        requireActivity().runOnUiThread {
            hideHud()
            injectJavascriptState(binding.webView)
        }
    }

    @JavascriptInterface
    fun sendSharing(rankingData: String?) {
        Log.e("test sharing", rankingData ?: "null")
        // If the page passes null, the method returns here after logging.
        val msg = rankingData ?: return
        SharedPrefUtil.setIsCurrentPageShare(true)

        // Messages that contain "rankingInfo" go to ShareResultImageFragment through its message
        // property. All other messages go to ShareImageFragment as the "message" argument.
        if(msg.contains("rankingInfo")) {
            baseActivity?.replaceFragmentAnimated(R.id.frameLayout,
                ShareResultImageFragment().apply { message = msg}, true)
        } else {
            mainActivity?.replaceFragmentAnimated(R.id.frameLayout,
                ShareImageFragment().apply { arguments = bundle("message" to msg) }
            , true)
        }

    }

    /**
     * Builds a script that calls the page's setter functions. Null values are rendered as the text
     * null, for example setMockAccId('null').
     */
    fun injectJavascriptState(view: WebView) {
        // Falls back to the shared token when no live session token is set.
        val tokenId = SharedPrefs.getLiveUser()?.liveSessionToken ?: SharedPrefUtil.getSharedToken()
        // Falls back to the stored app user ID when there is no live user ID.
        val appUserId = SharedPrefs.getLiveUser()?.liveUserId ?: SharedPrefs.getAppUserId()
        val mockAccId = SharedPrefs.getMockAccountId()
        val seasonKeyword = SharedPrefUtil.getSavedActiveSeasonData()?.key
        val seasonStatus = SharedPrefUtil.getSavedActiveSeasonData()?.status
        val code = "setTokenId('${tokenId}'); setAppUserId('${appUserId}'); setMockAccId('${mockAccId}'); setSeasonKeyword('${seasonKeyword}'); setTransparentBackground(true);"

        if (firstLoad) {
            firstLoad = false
        }

        // Only the CALCULATION page also receives the season status, passed with the value 2.
        val finalCode = if(pagePath == TorveLioPage.CALCULATION) {
            val secondCode = "setSeasonStatus('${seasonStatus}', 2);"
            code + secondCode
        } else {
            code
        }

        // Tokens are sent only to a page whose current URL matches the configured origin. The
        // background script below runs regardless of the URL.
        if (isConfiguredOrigin(view.url)) {
            view.evaluateJavascript(finalCode, null)
        }

        view.evaluateJavascript("javascript:(function() { document.body.style.backgroundColor = 'transparent'; })()", null)
    }

    private fun isConfiguredOrigin(pageUrl: String?): Boolean {
        val expected = Uri.parse(url ?: return false)
        val actual = Uri.parse(pageUrl ?: return false)
        val expectedHost = expected.host ?: return false
        return expected.scheme.equals(actual.scheme, ignoreCase = true) &&
            expectedHost.equals(actual.host, ignoreCase = true) &&
            expected.port == actual.port
    }

    //Restores the main toolbar and background on destroy
    override fun onDestroyView() {
        mainActivity?.setTorveLioToolbarWebViewUI(false)
        // The mock toolbar is hidden only when the stored state is exactly false. A null state
        // leaves it as it is.
        if(SharedPrefUtil.getTorveLioState() == false){
            mainActivity?.hideMockToolbar()
        }
        mainActivity?.setMainBackground(R.drawable.bg_main_screen)
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment the system recreates gets page and returnOnStart back from its arguments.
        arguments?.getString(KEY_PAGE)?.let { pagePath = TorveLioPage.valueOf(it) }
        // When the key is absent, the current field value is used as the default, so it is kept.
        arguments?.let { returnOnStart = it.getBoolean(KEY_RETURN_ON_START, returnOnStart) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding factory casts this layout's root to LinearLayoutCompat.
        return inflater.inflate(R.layout.fragment_mock_trade_web_view, container, false)
    }

    @JavascriptInterface
    fun setTransparentBackground(value: Boolean) {
        requireActivity().runOnUiThread {
            if (value) {
                binding.webView.setBackgroundColor(Color.TRANSPARENT)
            } else {
                binding.webView.setBackgroundResource(R.drawable.bg_main_screen)
            }
        }
    }

    @JavascriptInterface
    fun startMivaTo() {
        // With returnOnStart set, the agreement is registered, this fragment is popped and the
        // loading dialog is shown. Otherwise the work is posted as a TaskRunnable.
        if(returnOnStart) {
            requireActivity().runOnUiThread {
                mainActivity?.viewModelMivaTo?.registerAgreement()
                mainActivity?.popUpFragment()
                mainActivity?.dialogLoading?.show()
            }
        } else {
            requireActivity().runOnUiThread(TaskRunnable(this, 8))
        }
    }

    companion object {
        private const val KEY_LINK = "link"
        private const val KEY_FULL_SCREEN = "full_screen"
        private const val KEY_REMOVE_BACK_BUTTON = "removeBackButton"
        private const val KEY_PAGE = "page"
        private const val KEY_RETURN_ON_START = "returnOnStart"

        /**
         * Every parameter has a default, so newInstance() opens the leaderboard page.
         */
        fun newInstance(
            link: String? = "https://plus.trading.example/",
            page: TorveLioPage = TorveLioPage.LEADERBOARD,
            returnOnStart: Boolean = false,
            fullScreen: Boolean? = false,
            removeBackButton: Boolean? = false
        ): TorveLioWebViewFragment {
            // All five go into the arguments; returnOnStart and page are also set as fields.
            return TorveLioWebViewFragment().apply {
                arguments = bundle(
                    KEY_LINK to link,
                    KEY_REMOVE_BACK_BUTTON to removeBackButton,
                    KEY_FULL_SCREEN to fullScreen,
                    KEY_PAGE to page.name,
                    KEY_RETURN_ON_START to returnOnStart
                )
                // Sets the fields directly so they are valid before onCreate runs; onCreate then
                // reads the same values back from the arguments.
                this.returnOnStart = returnOnStart
                this.pagePath = page
            }
        }
    }

    /**
     * Reading this before onViewCreated assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var backCallback: WebBackHandler
}
