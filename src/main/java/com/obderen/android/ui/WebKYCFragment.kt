/*
 * Runs an identity verification web flow inside a WebView and links it to native features.
 * onViewCreated sets up the WebView and registers this fragment as a JavaScript bridge. It also
 * installs URL routing and a camera/file chooser, then loads a start page built from the API base
 * URL, region, locale language and an NFC flag. Page scripts call the annotated methods, which
 * answer by building script calls such as checkNFCResult or step01xProcessBase64, or by launching
 * activities. The fields nfcAvailable, returnedFromNfcSettings, nfcStarted, filePathCallback and
 * photoPath carry state across those launches and into onResume, and token events from RxBus are
 * pushed to a fully loaded page.
 */
package com.obderen.android.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import com.appsflyer.AppsFlyerLib
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.nfc.ui.NfcActivity
import com.obderen.android.utils.GeneralHelper
import app.client.RxBus
import dialog.DialogHelper
import io.reactivex.rxjava3.kotlin.addTo
import app.event.NewTokenEvent
import app.events2.AppEventsUtility
import json.GsonProvider
import json.StatusConstants
import app.model.NfcCheckResult
import app.model.NfcCheckResultData
import app.ui.listeners.FragmentActionRunnable
import app.ui.listeners.FragmentClickListener
import app.ui.listeners.FragmentTaskRunner
import app.ui.listeners.FragmentUpdateRunnable
import app.ui.listeners.RefreshAndResultListener
import app.ui.listeners.SettingsFragmentStateConsumer
import app.ui.listeners.WebKYCResultCallback
import okhttp3.ResponseBody
import app.network2.ApiClient
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.rxjava3.internal.functions.Functions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.IOException
import java.util.Date

class WebKYCFragment : BaseFragment() {

    /**
     * Holds the absolute path, prefixed with "file:", of the camera output file made by the latest
     * chooser call; it stays null until a photo file has been created.
     */
    @JvmField var photoPath: String? = null
    /**
     * Holds the callback from the WebView's latest file chooser request; onShowFileChooser
     * completes any pending one with null before replacing it.
     */
    @JvmField var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Starts from the NFC_AVAILABLE_KEY argument and is overwritten by checkNFC and onResume; the
     * value goes into both the start URL (has_nfc) and the checkNFCResult payload.
     */
    private var nfcAvailable = false
    /**
     * Set just before the system NFC settings open, so that the next onResume re-checks the
     * adapter instead of looking for a deep link.
     */
    private var returnedFromNfcSettings = false
    /**
     * Stops kycWithNFC from launching NfcActivity twice; nothing in this class sets it back to
     * false.
     */
    var nfcStarted = false
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started; the chooser result goes to RefreshAndResultListener.
     */
    private val fileChooserLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RefreshAndResultListener(this) as ActivityResultCallback<ActivityResult>)

    /**
     * Launches NfcActivity from kycWithNFC, not the settings screen; its result goes to
     * WebKYCResultCallback.
     */
    private val nfcSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), WebKYCResultCallback(this))

    @JavascriptInterface
    fun nativeLog(message: String) {

    }
    /**
     * Wraps nfcAvailable in NfcCheckResult and serializes it with Gson. The resulting
     * checkNFCResult(...) call is posted to the UI thread, because JavaScript interface methods
     * run on a WebView background thread. Nothing is sent if baseActivity is null.
     */
    private fun sendNfcResultToWeb() {
        val nfcData = NfcCheckResult(NfcCheckResultData(nfcAvailable))
        val json = GsonProvider.gson.toJson(nfcData)
        val script = "checkNFCResult($json)"
        baseActivity?.runOnUiThread(FragmentUpdateRunnable(this, script, 3))
    }

    // 1 = no NFC support, 2 = NFC enabled, 3 = NFC present but disabled
    private fun getNfcAvailability(context: Context?): Int {
        // A device with no default adapter reports 1 before the feature check runs.
        val adapter = NfcAdapter.getDefaultAdapter(context) ?: return 1
        // Comparing with false means a null context or package manager skips this check instead of
        // reporting 1.
        if (context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_NFC) == false) {
            return 1
        }
        return if (adapter.isEnabled) 2 else 3
    }

    @JavascriptInterface
    fun checkNFC() {
        Log.e("test kyc", "checkNFC")
        val nfcAvailability = getNfcAvailability(baseActivity)

        // Only code 3 (hardware present, switched off) shows a dialog; the other codes are
        // answered at once.
        if (nfcAvailability == 3) {
            DialogHelper.showTwoChoiceDialogSimple(
                requireContext(),
                getString(R.string.txt_enable_nfc),
                getString(R.string.txt_please_enable_nfc),
                getString(R.string.txt_skip_for_now),
                getString(R.string.txt_go_to_setting),
                object : DialogHelper.DialogCallback {
                    // This branch reports NFC as unavailable right away without opening settings.
                    override fun onConfirm() {
                        nfcAvailable = false
                        sendNfcResultToWeb()
                    }

                    override fun onCancel() {
                        // The flag is set before the settings screen opens so that the onResume
                        // after returning sees it; the answer to the page is sent from there.
                        returnedFromNfcSettings = true
                        val intent = Intent(Settings.ACTION_NFC_SETTINGS)
                        startActivity(intent)
                    }
                }
            )
        } else {
            // For example, code 1 gives false and code 2 gives true.
            nfcAvailable = nfcAvailability == 2
            sendNfcResultToWeb()
        }
    }

    @JavascriptInterface
    fun checkUser(level: String?) {
        Log.d("test user", SharedPrefs.getUserInfo().toString())
        val userInfo = SharedPrefs.getUserInfo()

        // The reference has the form 0_<current millis>_<four-digit random>, for example
        // 0_<millis>_4821. Missing user info falls back to an empty email and user id -1, and a
        // null level becomes "1".
        val randomNumber = (1000..9999).random()
        val reference = "%s_%d_%d".format("0", Date().time, randomNumber)
        ApiClient.apiService.checkOnboarding(
            reference,
            userInfo?.email.orEmpty(),
            userInfo?.userId ?: -1,
            "app",
            level ?: "1"
        ).enqueue(object : Callback<ResponseBody> {
            @SuppressLint("SetJavaScriptEnabled")
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        try {
                            // The body is Base64-encoded with NO_WRAP, so the output is one line.
                            // The Base64 alphabet has no quote characters, so it fits inside the
                            // single-quoted JavaScript literal.
                            val base64 = Base64.encodeToString(body.string().toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                            // requireView throws if the view is already gone when the response
                            // arrives; the catch below logs that exception.
                            val webview = requireView().findViewById<WebView>(R.id.webview)!!
                            webview.settings.javaScriptEnabled = true
                            webview.evaluateJavascript("step01xProcessBase64('$base64')", null)
                        } catch (ex: Exception) {
                            AppEventsUtility.logException(ex, "")
                        }
                    }
                } catch (ex: Exception) {
                    AppEventsUtility.logException(ex, "")
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })
    }

    @JavascriptInterface
    fun closeKYC() {
        mainActivity?.popUpFragment()
    }

    @JavascriptInterface
    fun integrateThaid(loginUrl: String) {
        val uri = loginUrl.toUri()
        // Rebuilds the query without redirect_uri and then appends this app's deep link as the
        // redirect. For example, ?client=a&redirect_uri=x becomes
        // ?client=a&redirect_uri=<scheme>://<host>; the prefix is appended without URL encoding.
        val uriWithoutRedirect = uri.buildUpon().clearQuery().apply {
            uri.queryParameterNames.forEach {
                if (it != "redirect_uri") {
                    appendQueryParameter(it, uri.getQueryParameter(it))
                }
            }
        }.build()
        val strUrl = "$uriWithoutRedirect&redirect_uri=${getDeeplinkPrefix()}"
        startActivity(Intent(Intent.ACTION_VIEW, strUrl.toUri()))
    }

    /**
     * Built from two string resources; onResume checks incoming deep links against this same
     * value.
     */
    private fun getDeeplinkPrefix() =
        "${getString(R.string.scheme_deeplink)}://${getString(R.string.thaid_kyc_host_deeplink)}"

    private fun isAppOrigin(uri: Uri): Boolean {
        val base = SharedPrefs.getApiBaseUrl().toUri()
        return base.host != null &&
            uri.scheme.equals(base.scheme, true) &&
            uri.host.equals(base.host, true) &&
            uri.port == base.port
    }

    @JavascriptInterface
    fun kyc_success() {
        // Logs the KYC_submitted event to AppsFlyer before the verification level is refreshed.
        GeneralHelper.logAppsFlyerEvent(requireContext(), "KYC_submitted")
        checkKyc() // the account's new verification level, for the account tab and the KYC checks
    }

    @JavascriptInterface
    fun kycWithNFC() {
        Log.e("test kyc", "kycWithNFC")
        // nfcStarted is set after launch, so a second call while it is true does nothing.
        if (nfcStarted) return
        val intent = Intent(requireContext(), NfcActivity::class.java)
        nfcSettingsLauncher.launch(intent)
        nfcStarted = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the flag that onShowFileChooser sets to true.
        SharedPrefUtil.set2faOnScreen(false)
    }

    override fun onResume() {
        super.onResume()
        // The two branches exclude each other: after a return from NFC settings, any pending deep
        // link waits for a later resume.
        if (returnedFromNfcSettings) {
            returnedFromNfcSettings = false
            val newNfcAvailability = getNfcAvailability(baseActivity)
            nfcAvailable = newNfcAvailability == 2
            sendNfcResultToWeb()
        }
        else {
            // Check for deep link
            if (arguments?.containsKey("deepLink") == true) {
                val url = arguments?.getString("deepLink")
                // The argument is removed before it is processed, so each deep link is handled
                // only once.
                arguments?.remove("deepLink")
                // A link such as <prefix>?code=abc&state=xyz loads
                // <base>th/onboard/pending-thai-id-done?code=abc&state=xyz in the WebView; a link
                // without code is ignored.
                if (url?.contains(getDeeplinkPrefix()) == true) {
                    val code = url.toUri().getQueryParameter("code")
                    val state = url.toUri().getQueryParameter("state")
                    if (code != null) {
                        requireView().findViewById<WebView>(R.id.webview)!!.loadUrl("${SharedPrefs.getApiBaseUrl()}th/onboard/pending-thai-id-done?code=$code&state=$state")
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val flRoot = requireView().findViewById<LinearLayout>(R.id.flRoot)!!
        views.add(flRoot)

        mainActivity?.setKycPopup(null)
        // A missing argument or missing arguments bundle defaults to false.
        nfcAvailable = arguments?.getBoolean("NFC_AVAILABLE_KEY") ?: false
        GeneralHelper.logAppsFlyerEvent(requireContext(), "KYC_attempt")

        val res = resources
        val conf = res.configuration
        // Configuration.locales exists from API 24; older devices use the single locale field.
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            conf.locales[0]
        }
        else {
            conf.locale
        }

        val webview = requireView().findViewById<WebView>(R.id.webview)!!
        // The same object is exposed under two names, so page scripts can reach these methods
        // through either nativeApp or app.
        webview.addJavascriptInterface(this, "nativeApp")
        webview.addJavascriptInterface(this, "app")
        webview.settings.userAgentString = "ExchangeAndroid"
        // Remote WebView debugging is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        webview.settings.javaScriptEnabled = true
        webview.settings.domStorageEnabled = true
        webview.settings.allowFileAccess = true
        webview.settings.allowFileAccessFromFileURLs = true
        webview.settings.allowUniversalAccessFromFileURLs = true
        webview.settings.javaScriptCanOpenWindowsAutomatically = true
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
        webview.isScrollbarFadingEnabled = false
        webview.settings.builtInZoomControls = false
        webview.settings.pluginState = WebSettings.PluginState.ON
        webview.settings.mediaPlaybackRequiresUserGesture = false
        webview.settings.setSupportZoom(false)

        requireView().findViewById<ImageView>(R.id.back)!!.setOnClickListener(FragmentClickListener(this, 24))

        webview.webViewClient = object : WebViewClient() {
            // The PDF check comes first, then the page-path list, then the origin check. The
            // return value depends only on the origin, except when a page-path link opens
            // successfully and returns true. An app-origin URL is loaded here and false is also
            // returned; any other URL is handed to an outside app and true is returned.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                val appOrigin = isAppOrigin(request.url)
                // Any URL containing .pdf goes to a PDF viewer intent; a missing viewer is only
                // printed.
                if (url.contains(".pdf")) {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.setDataAndType(Uri.parse(url), "application/pdf")
                    try {
                        view.context.startActivity(i)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                } else if (StatusConstants.pagePaths.any { url.contains(it, true) }) {
                    val i = Intent(Intent.ACTION_VIEW, request.url)
                    try {
                        view.context.startActivity(i)
                        return true
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                } else if (appOrigin) {
                    view.loadUrl(url)
                } else {
                    val i = Intent(Intent.ACTION_VIEW, request.url)
                    try {
                        view.context.startActivity(i)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
                return !appOrigin
            }
        }

        webview.webChromeClient = object : WebChromeClient() {
            @Throws(IOException::class)
            private fun createImageFile(): File {
                val imageFileName = "IMG_" + System.currentTimeMillis() + ".jpg"
                return File(mainActivity?.filesDir.toString() + File.separator + imageFileName)
            }

            override fun onPermissionRequest(request: PermissionRequest) {
                // The permission request is not decided here; it is passed with code 1 to
                // FragmentActionRunnable on the UI thread.
                mainActivity?.runOnUiThread(FragmentActionRunnable(request, 1))
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {}

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Completing the previous callback with null lets the WebView accept a new chooser
                // request.
                this@WebKYCFragment.filePathCallback?.onReceiveValue(null)
                this@WebKYCFragment.filePathCallback = filePathCallback
                var takePictureIntent: Intent? =
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The photo file is prepared only when some app can handle image capture; if the
                // file cannot be created, the method returns false.
                if (takePictureIntent?.resolveActivity(requireActivity().packageManager) != null) {

                    var photoFile: File? = null
                    try {
                        photoFile = createImageFile()
                        takePictureIntent.putExtra(
                            "PhotoPath",
                            photoPath
                        )
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                    }

                    if (photoFile != null) {
                        // Records the path of the new file; the camera app receives the
                        // FileProvider content URI for it, using the authority from the string
                        // resource.
                        photoPath = "file:" + photoFile.absolutePath
                        takePictureIntent.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(
                                mainActivity!!,
                                getString(R.string.freshchat_file_provider_authority),
                                photoFile
                            )
                        )
                    } else {
                        return false
                    }
                }
                // The flag is cleared again in onDestroyView.
                SharedPrefUtil.set2faOnScreen(true)

                val intentArray = arrayListOf<Intent>()
                takePictureIntent?.let { intentArray.add(it) }

                val contentSelectionIntent = Intent()
                contentSelectionIntent.type = "*/*"
                contentSelectionIntent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "application/pdf"))
                contentSelectionIntent.action = Intent.ACTION_GET_CONTENT

                // The camera intent is added as an initial intent, so the chooser shows it next to
                // the content pickers.
                val chooserIntent = Intent.createChooser(contentSelectionIntent, "")
                chooserIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    intentArray.toTypedArray()
                )
                fileChooserLauncher.launch(chooserIntent)

                // Returning true tells the WebView that filePathCallback will be invoked later.
                return true
            }
        }

        val url = SharedPrefs.getApiBaseUrl()
        // Any region other than th maps to gl.
        val region = if(SharedPrefUtil.getRegionCode() == "th") {
            "th"
        } else {
            "gl"
        }
        // The code "in" becomes "id" because Java reports Indonesian with the legacy code "in".
        val language = if(locale.language == "in") {
            "id"
        } else{
            locale.language
        }
        val thaiSubString = "https://preprod-kyc.exchange.example/"
        val thaiPath = if(region == "th" && url.contains(thaiSubString)) {
            "thai"
        } else {
            region
        }
        webview.loadUrl("${url}${thaiPath}?l=${language}&has_nfc=$nfcAvailable")
        webview.settings.javaScriptEnabled = true

        // On each NewTokenEvent, the block passed in sends a token only when the page has reached
        // 100% progress. It uses the live session token when isTorveLioState is true, falling back
        // to the shared token, and calls setAccessToken. The subscription is added to rxDispose.
        RxBus.observe(NewTokenEvent::class.java)
            .subscribe(SettingsFragmentStateConsumer({
                if (webview.progress == 100) {
                    try {
                        val token = if (SharedPrefUtil.isTorveLioState() == true) (SharedPrefs.getUserTradeModeData()?.liveSessionToken ?: SharedPrefUtil.getSharedToken()) else SharedPrefUtil.getSharedToken()
                        val script =
                            "setAccessToken('${token}')"
                        webview.evaluateJavascript(script, null)

                    } catch (ex: Exception) {
                        AppEventsUtility.logException(ex, javaClass.simpleName)
                    }
                }
            }, 6), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION).run {
                addTo(rxDispose)
            }
    }

    @JavascriptInterface
    fun recordEvent(name: String, json: String) {
        // If the JSON is invalid, map stays null and the event is still logged with that null map.
        var map: MutableMap<String, Any?>? = null
        try {
            val jsonObject = JSONObject(json)
            map = hashMapOf()
            jsonObject.keys().forEach { key ->
                map[key] = jsonObject.opt(key)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AppsFlyerLib.getInstance().logEvent(requireContext(), name, map)
    }

    @JavascriptInterface
    fun requestToken() {
        // Picks the token the same way as the NewTokenEvent handler, wraps it as {"token": "..."}
        // and Base64-encodes it without line breaks. The setTokenProcessBase64 call is then posted
        // through FragmentTaskRunner on the UI thread.
        val token = if (SharedPrefUtil.isTorveLioState() == true) (SharedPrefs.getUserTradeModeData()?.liveSessionToken ?: SharedPrefUtil.getSharedToken()) else SharedPrefUtil.getSharedToken()
        val tokenJson = "{\"token\": \"$token\"}"
        val base64 = Base64.encodeToString(tokenJson.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        val script = "setTokenProcessBase64('${base64}')"
        baseActivity?.runOnUiThread(FragmentTaskRunner(this, script, 2))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.web_kyc, container, false)
    }

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
