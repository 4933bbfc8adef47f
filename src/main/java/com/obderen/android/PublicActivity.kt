/*
 * Runs the app's launch screen: it resets sign-in flags, restores a saved session and sends the
 * user on to MainActivity or to an onboarding picker. onCreate either shows SplashFragment or
 * calls onFinishedSplash directly. onFinishedSplash starts fetchData and fetchLanguages, then
 * either asks OnboardingViewModel for the current language or goes through the ads step to
 * onFinishedAds. The view model's state observer and onFinishedAds both end in
 * redirectToNextScreen and proceedToMain, which does nothing while MaintenanceFragment fills the
 * frame. The three BehaviorSubjects are state shared by fetchData, the config loaders and the zip
 * in initRxMarketData.
 */
package com.obderen.android

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import androidx.lifecycle.ViewModelLazy
import app.wallet.models.AdsDataResponse
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.ui.MaintenanceFragment
import com.obderen.android.ui.OnboardCountryFragment
import com.obderen.android.ui.OnboardLanguageFragment
import com.obderen.android.ui.SplashFragment
import com.obderen.android.utils.GeneralHelper
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.google.firebase.perf.metrics.Trace
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.internal.functions.Functions
import app.client.CoinIconLoader
import app.client.OneShotDrawListener
import app.client.VersionCheckCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.util.LinkedList
import java.util.Locale
import json.GsonProvider
import com.google.gson.JsonObject as RequestParams
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.model2.Language
import app.model2.LocationInstrument
import app.model2.LocationInstrumentFilter
import app.model2.ProductConfigResponse
import app.network2.AlphaPointClient
import app.network2.ApiClient
import app.network2.AssetClient
import app.network2.ConfigClient
import app.onboarding.CountrySubmitFailedState
import app.onboarding.CountrySubmittedState
import app.onboarding.LanguageState
import app.onboarding.LanguageSubmitFailedState
import app.onboarding.LanguageSubmittedState
import app.onboarding.OnboardingViewModel
import app.onboarding.SelectedCountryState
import com.google.firebase.perf.FirebasePerformance
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.android.ext.android.getKoinScope
import session.SessionStateModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.websocket.PublicSocket
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.account.model.Instrument
import app.account.model.Product

/**
 * The opt-in covers the Koin calls below that take an explicit scope: getKoinScope and the scoped
 * getViewModelFactory.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class PublicActivity : BaseActivity() {

    /**
     * The start's loading steps as the Rx adapters of app.dispatch4 call them: each hands the
     * value (or the pair of values) to the step's function.
     */
    companion object {
        @JvmStatic fun invokeFetchDataStepOne(step: (Any?) -> Any?, value: Any?) { step(value) }
        @JvmStatic fun invokeFetchDataStepTwo(step: (Any?) -> Any?, value: Any?) { step(value) }
        @JvmStatic fun invokeFetchDataStepThree(step: (Any?) -> Any?, value: Any?) { step(value) }
        @JvmStatic fun invokeFetchDataStepFour(step: (Any?) -> Any?, value: Any?) { step(value) }
        @JvmStatic fun invokeRxMarketDataStep(step: (Any?) -> Any?, value: Any?) { step(value) }
        @JvmStatic fun invokeRxMarketDataErrorStep(step: (Any?) -> Any?, error: Any?) { step(error) }
        @JvmStatic fun forwardObservedValue(observer: (Any?) -> Any?, value: Any?) { observer(value) }
        /**
         * Unlike the other steps, this one returns what the step function returns.
         */
        @JvmStatic fun invokeInitMarketDataResult(step: (Any?) -> Any?, value: Any?): Any? = step(value)
        /**
         * The arguments reach combine in a fixed order: languages first, countries second.
         */
        @JvmStatic fun combineLanguageAndCountry(combine: (Any?, Any?) -> Any?, languages: Any?, countries: Any?): Any? =
            combine(languages, countries)
    }

    /**
     * Fed by the supported-coins stream in fetchData. A new subject replaces the old one on every
     * fetchData call, so the zip in initRxMarketData must be built after the replacement.
     */
    private lateinit var productsSub: BehaviorSubject<List<Product>>
    private lateinit var instrumentsSub: BehaviorSubject<List<Instrument>>
    /**
     * Gets one value per config load: the server body, the body after the merges below, or the
     * cached config (an empty one when nothing is cached). Reading it before fetchData has run
     * throws, because it is lateinit.
     */
    lateinit var configProductSub: BehaviorSubject<ProductConfigResponse>

    /**
     * The trace starts when the activity object is built and stops in the draw listener's
     * onAttached, so it covers construction up to the root view being attached.
     */
    private val viewLoadTrace: Trace = FirebasePerformance.startTrace("PublicActivity-LoadTime")
    private val koinScope = getKoinScope()
    /**
     * The view model is created lazily the first time it is used, at the observe call in onCreate.
     * It lives in the activity's viewModelStore and gets its factory from koinScope.
     */
    val viewModelUser: OnboardingViewModel by ViewModelLazy(
        OnboardingViewModel::class,
        { viewModelStore },
        { getViewModelFactory(this, OnboardingViewModel::class, null, null, null, koinScope) },
    )

    /**
     * Set true in onPause and false in onResume.
     */
    private var isInBg: Boolean = false
    private var isInstanceNew = true
    /**
     * Counts back presses on the root fragment. The first press shows a toast and starts a 2000 ms
     * reset, so a second press inside that window closes the activity.
     */
    var backPressed = 0

    /**
     * Logged-in users skip ads. Logged-out users who have already seen them also skip them.
     * Everyone else gets AdsActivity.
     */
    internal fun showAds() {
        if (!SharedPrefs.isLoggedIn()) {
            if (SharedPrefUtil.getBoolean("showedAds")) {
                onFinishedAds()
            } else {
                // The hand-off to MainActivity is issued before AdsActivity is started.
                onFinishedAds(true)
                startActivity(Intent(this, AdsActivity::class.java))
                overridePendingTransition(0, 0)
            }
        } else {
            onFinishedAds()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stored notification value is read here only to be logged. The tag is printed even
        // when the value is null.
        val intentNotification = SharedPrefUtil.getFirebaseIntent()
        Log.e("NOTIFICATION URL", intentNotification ?: "")
        // Clears the token and instrument flags both through SharedPrefs and under their raw
        // preference keys, so this start never sees a stale auth failure.
        SharedPrefs.setTokenAuthFailed(false)
        SharedPrefUtil.putBoolean("tokenAuthFailed", false)
        SharedPrefs.setTokenExpired(false)
        SharedPrefs.setInstrumentLoaded(false)
        SharedPrefUtil.putBoolean("tokenExpired", false)
        SharedPrefUtil.putBoolean("firstInstrumentLoaded", false)

        // If the raw "alreadyLoggedIn" flag is set but SharedPrefs reports logged out, the user is
        // marked logged in with onboarding done.
        val alreadyLoggedIn = SharedPrefUtil.prefs?.getBoolean("alreadyLoggedIn", false) ?: false
        if (alreadyLoggedIn && !SharedPrefs.isLoggedIn()) {
            SharedPrefs.setLoggedIn(true)
            SharedPrefs.setOnboardingDone(true)
        }

        // Restore session
        val sessionStateModel = try {
            // The session is JSON stored in a file named after SessionStateModel's class name. A
            // missing file or a parse error falls back to a reflective newInstance, which needs a
            // no-argument constructor.
            val file = File(ObderenApplication.appContext.filesDir, SessionStateModel::class.java.name)
            if (file.exists()) {
                GsonProvider.gson.fromJson(file.readText(), SessionStateModel::class.java)
            } else {
                null
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        } ?: SessionStateModel::class.java.newInstance()

        // Above API 23, the restored session bundle decides, with the stored pref as its default.
        // For example, if the bundle has no "loggedOut" key and the pref is true, the result is
        // true. On API 23 and below, only the pref counts.
        val loggedOut = when {
            Build.VERSION.SDK_INT > Build.VERSION_CODES.M -> sessionStateModel.bundle.getBoolean(
                "loggedOut",
                SharedPrefUtil.prefs?.getBoolean("loggedOut", false) ?: false,
            )

            else -> SharedPrefUtil.prefs?.getBoolean("loggedOut", false) ?: false
        }
        if (loggedOut) {
            // With the token cleared, onFinishedAds sees an empty token and takes the logged-out
            // path.
            SharedPrefUtil.setSharedToken(null)
        }
        // A one-shot hand-off: the raw flag is cleared before fingerprint use is turned on, so a
        // later launch does not repeat it.
        if (SharedPrefUtil.prefs?.getBoolean("ALLOW_FINGER", false) ?: false) {
            SharedPrefUtil.putBoolean("ALLOW_FINGER", false)
            SharedPrefs.setFingerprintAllowed(true)
        }

        // Only a non-empty stored passcode is copied. A null or empty one leaves SharedPrefs as it
        // was.
        SharedPrefUtil.readString("passCode_obderen")?.let {
            if (it.isNotEmpty()) {
                SharedPrefs.setPassCode(it)
            }
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // One back-stack entry means the root fragment is showing, so the press counts
                // toward exiting.
                if (supportFragmentManager.backStackEntryCount == 1) {
                    backPressed++
                    if (backPressed > 1) {
                        isEnabled = false
                        finish()
                    } else {
                        Toast.makeText(
                            this@PublicActivity, R.string.pls_click_back_again,
                            Toast.LENGTH_SHORT,
                        ).show()
                        // The handler is bound to the thread that created it, here the main
                        // thread. The delayed reset makes two presses count only if they fall
                        // within two seconds.
                        Handler().postDelayed({
                            backPressed = 0
                        }, 2000)
                    }
                } else {
                    // On deeper stacks, back pops one fragment and leaves the counter unchanged.
                    this@PublicActivity.popUpFragment()
                }
            }
        })
        setContentView(R.layout.activity_public)
        val root = findViewById<View>(android.R.id.content)
        // Only onAttached does work here: it ends the load trace. onFirstDraw is left empty.
        OneShotDrawListener(
            root,
            object : OneShotDrawListener.DrawCallback {
                override fun onAttached() {
                    viewLoadTrace.stop()
                }

                override fun onFirstDraw() {}
            },
        )
        Freshchat.getInstance(this).init(FreshchatConfig("YOUR_FRESHCHAT_APP_ID", "YOUR_FRESHCHAT_APP_KEY"))
        // On the first run the splash fragment is shown. Otherwise, the splash step is skipped and
        // onFinishedSplash runs at once.
        val showedSplash = SharedPrefUtil.prefs?.getBoolean("showedSplashScreen", false) ?: false
        if (!showedSplash) {
            SharedPrefs.resetNavigation()
            replaceFragment(SplashFragment(), "SplashFragment")
        } else {
            onFinishedSplash()
        }

        // The version check runs asynchronously and gets this activity. If its answer puts
        // MaintenanceFragment in the frame, isUnderMaintenance stops every later hand-off.
        AssetClient.INSTANCE.assets.enqueue(VersionCheckCallback(this))
        SharedPrefUtil.getSharedToken()
        // The observer is tied to this activity's lifecycle.
        viewModelUser.state.observe(this) {
            when (it) {
                is LanguageState -> {
                    val language = it.language?.name
                    val code = it.language?.code
                    // The language picker opens when either the name or the code is missing.
                    // Otherwise, the flow moves on as if logged in.
                    if (language.isNullOrEmpty() || code.isNullOrEmpty()) {
                        replaceFragment(
                            OnboardLanguageFragment.newInstance(false, false, OnboardLanguageListener(this)),
                            "OnboardLanguageFragment",
                        )
                    } else {
                        redirectToNextScreen(true)
                    }
                }

                is SelectedCountryState -> {
                    val country = it.country
                    // The country picker opens only for a country that exists but lacks a code or
                    // a name. A null country goes straight on to redirectToNextScreen.
                    if (country != null && (country.code.isNullOrEmpty() || country.name.isNullOrEmpty())) {
                        replaceFragment(
                            OnboardCountryFragment.newInstance(false, OnboardCountryListener(this), null, null),
                            "OnboardCountryFragment",
                        )
                    } else {
                        redirectToNextScreen(true)
                    }
                }

                is CountrySubmittedState -> {
                    redirectToNextScreen(true)
                }

                is CountrySubmitFailedState -> {
                    redirectToNextScreen(true)
                }

                is LanguageSubmittedState -> {
                    // The activity closes and restarts itself with the same intent, so the whole
                    // start sequence runs again.
                    finish()
                    startActivity(intent)
                }

                is LanguageSubmitFailedState -> {
                    redirectToNextScreen(true)
                }
            }
        }
    }

    fun onFinishedSplash() {
        // While maintenance is showing, no data is fetched and no screen is chosen.
        if (isUnderMaintenance()) return
        // Both fetches run before the first-run check, so the config, market and language caches
        // fill on every path.
        fetchData()
        fetchLanguages()
        // A first run asks for the language first: the LanguageState observer opens the picker or goes on.
        if (!SharedPrefUtil.getBoolean("showedOnboardLanguageCountry")) return viewModelUser.loadCurrentLanguage()
        // With cached ads, the refresh runs in the background while the cached ads are shown now.
        // Without them, fetchAds(null) decides once the network answers.
        val ads = SharedPrefs.getCachedAds()
        if (ads != null) {
            fetchAds(ads)
            showAds()
        } else {
            fetchAds(null)
        }
    }

    fun onFinishedAds(fromSplash: Boolean = false) {
        SharedPrefs.resetNavigation()
        val deeplink = intent
        // A deep link is acted on only when it carries data, was not reopened from recents, and
        // was taken by checkLoginSignupAppLink. Otherwise, the normal redirect below runs.
        if (deeplink.data != null && (deeplink.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0 && checkLoginSignupAppLink(deeplink)) {
            return
        }
        val token = SharedPrefUtil.getSharedToken()
        // A non-empty token picks the logged-in branch of redirectToNextScreen.
        redirectToNextScreen(token.isNotEmpty())
        // This second hand-off can happen only after showAds and only if the redirect above did
        // not already finish the activity.
        if (fromSplash && !SharedPrefs.isLoggedIn() && !isFinishing) {
            goToMainActivity()
        }
    }

    private fun getIntentNotification(intent: Intent?): Boolean {
        var isNotification = false
        // Returns false when there is no intent or no extras.
        if (intent != null && intent.extras != null) {
            isNotification = intent.extras!!.getBoolean("is_notification")
        }
        return isNotification
    }

    /**
     * Runs when an already open instance receives a new intent. The app-link check and the
     * notification check both run, whatever the first one returns.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            checkLoginSignupAppLink(intent)
        }
        checkForNotification(intent)
    }

    private fun checkForNotification(intent: Intent?) {
        // A null intent also gets through, so the URL lookup falls back to the stored notification
        // value. The action lookup passes false, which keeps the stored value.
        if (intent == null || intent.hasExtra("is_notification")) {
            val extraLink = getIntentExtraUrl(intent)
            val extraScreen = getIntentExtraAction(intent, false)
            if (extraScreen != null || extraLink != null) {
                // Any link or page target sends the user to MainActivity with the login redirect
                // extra.
                val intentMain = getMainActivityIntent(intent)
                intentMain.putExtra("extra_redirect", "login")
                proceedToMain(intentMain)
            }
        }
    }

    /**
     * Get action from intent extras when present,
     * otherwise from sharedPref.
     *
     * @param intent intent.
     * @param isClean flag to clear action from sharedPref.
     */
    private fun getIntentExtraAction(intent: Intent?, isClean: Boolean = true): String? {
        // An extra under the literal key "open?page=" overrides the stored value. With isClean,
        // the stored value is cleared even when the extra was used.
        var result: String? = SharedPrefUtil.getFirebaseIntent()
        intent?.let {
            it.extras?.getString("open?page=")?.let { value ->
                result = value
            }
        }
        if (isClean) {
            SharedPrefUtil.setFirebaseIntent(null)
        }
        return result
    }

    fun fetchData() {
        // The subjects must be created before initRxMarketData reads them and before loadConfig's
        // callback pushes a value. Both reads would throw on an unset lateinit field.
        productsSub = BehaviorSubject.create()
        instrumentsSub = BehaviorSubject.create()
        configProductSub = BehaviorSubject.create()

        // The transactions stream feeds instruments, and supported coins feed products. An error
        // is only printed, so that round's zip never fires. Both subscriptions go into
        // rxDisposeBag.
        initRxMarketData()
        loadConfigSelection()
        (
            AlphaPointClient.INSTANCE.transactions
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { result ->
                        // onNext
                        instrumentsSub.onNext(result)
                    },
                    { result: Throwable ->
                        // onError
                        result.printStackTrace()
                    },
                    Functions.EMPTY_ACTION,
                )).addTo(rxDisposeBag)
        (
            AlphaPointClient.INSTANCE.supportedCoins
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { result ->
                        // onNext
                        productsSub.onNext(result)
                    },
                    { result: Throwable ->
                        // onError
                        result.printStackTrace()
                    },
                    Functions.EMPTY_ACTION,
                )).addTo(rxDisposeBag)
    }

    private fun initRxMarketData() {
        // The list order fixes the indexes the combiner casts: 0 is config, 1 is products, 2 is
        // instruments.
        val rxObservables = listOf(
            configProductSub,
            productsSub,
            instrumentsSub,
        )
        // Zip pairs the n-th value of each subject, so the caches are written once all three have
        // delivered a value. The combiner runs on the thread that delivered the last of the three
        // values. A wrong cast throws outside the try, and that error goes to onError.
        val rxCall = Observable.zip(
            rxObservables,
            {
                // onAll
                SharedPrefs.saveProductConfig(it[0] as ProductConfigResponse)

                val listProduct = it[1] as List<Product>
                // The same product list is stored under two SharedPrefs entries.
                SharedPrefs.saveProducts(ArrayList(listProduct))
                SharedPrefs.saveProductList(ArrayList(listProduct))
                val instruments = it[2] as List<Instrument>
                // The try covers only the instrument save and the icon preload. A failure there is
                // printed, and the zip still emits.
                try {
                    SharedPrefs.saveInstruments(ArrayList(instruments))
                    CoinIconLoader.instance.preloadIcons(this)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            },
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // onNext
                    val handler = Handler()
                    handler.postDelayed(
                        {
                            if (isInBg) return@postDelayed
                        },
                        1000,
                    )
                },
                { result ->
                    // onError
                    result.printStackTrace()
                },
                Functions.EMPTY_ACTION,
            )

        rxDisposeBag.add(rxCall)
    }

    /**
     * Get deeplink from intent extras when present,
     * otherwise from sharedPref.
     *
     * @param intent intent.
     */
    private fun getIntentExtraUrl(intent: Intent?): String? {
        // The extra wins. Otherwise, the stored value is split at its first "url=", so "a?url=b"
        // yields "b". A stored value without "url=" gives null.
        var result: String? = intent?.extras?.getString("openweb?url=")
        if (result == null) {
            val deeplink = SharedPrefUtil.getFirebaseIntent()
            deeplink?.let {
                if (it.contains("url=")) {
                    result = it.substringAfter("url=")
                }
            }
        }
        return result
    }

    private fun fetchLanguages() {
        val languagesApi = ApiClient.apiService.getLanguages()
        val countriesApi = ApiClient.apiService.getCountries()
        // Both requests must succeed. If either fails, neither selection is saved, because zip
        // then only reports the error.
        val rxCall = Observable.zip(languagesApi, countriesApi, { t1, t2 -> Pair(t1, t2) })
        rxCall.subscribeBy(
            onError = { error ->
                error.printStackTrace()
            },
            onNext = { response ->
                SharedPrefUtil.putString("languageSelection", GsonProvider.gson.toJson(response.first))
                SharedPrefUtil.putString("countrySelection", GsonProvider.gson.toJson(response.second))
            },
        )
    }

    /**
     * A null current means no cached ads. In that case a network error goes straight to
     * onFinishedAds, and a success shows the ads. With a cache, errors are ignored, because
     * showAds has already run.
     */
    private fun fetchAds(current: AdsDataResponse?) {
        val rxCall = ApiClient.INSTANCE.localizedConfig
        rxCall.subscribeBy(
            onError = {
                // onError
                if (current == null) {
                    onFinishedAds()
                }
            },
            onNext = { latest ->
                val showAds = current == null
                val updateAds = current?.version != latest.version
                SharedPrefs.saveAdsData(latest)
                if (updateAds) {
                    if (!SharedPrefs.isLoggedIn()) {
                        SharedPrefs.setAdsLoaded(false)
                    }
                }
                if (showAds) {
                    showAds()
                }
            },
        )
    }

    private fun loadConfigSelection() {
        loadConfig()
    }

    private fun loadConfig() {
        // Retrofit's enqueue runs the request in the background and delivers the callback on the
        // main thread. Every branch ends in a config value, so the zip is never left waiting for
        // one.
        ConfigClient.configApi.fetchProductConfig().enqueue(
            object : Callback<ProductConfigResponse?> {
                override fun onResponse(call: Call<ProductConfigResponse?>, response: Response<ProductConfigResponse?>) {
                    if (response.body() != null) {
                        // In that state, the futures entries are added and emitted at once, and
                        // the merged config is emitted later. The subject therefore gets two
                        // values for one response, both the same object, and zip uses the first.
                        if (SharedPrefUtil.isTorveLioState() == true) {
                            getMockProductConfig(response.body()!!)
                            addFuturesProductConfig(response.body()!!)
                        } else {
                            configProductSub.onNext(response.body()!!)
                        }
                    } else {
                        // A response with no body, such as an error status, uses the cached
                        // config, or an empty one if nothing is cached.
                        configProductSub.onNext(SharedPrefs.getCachedProductConfig() ?: ProductConfigResponse())
                    }
                }

                override fun onFailure(call: Call<ProductConfigResponse?>, throwable: Throwable) {
                    configProductSub.onNext(SharedPrefs.getCachedProductConfig() ?: ProductConfigResponse())
                }
            },
        )
    }

    private fun loadProductConfigTest() {
        // Same outcome as the body branch of loadConfig, through an Rx call: a null config or an
        // error falls back to the cache.
        ConfigClient.configApi.getTestProductConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { error ->
                error.printStackTrace()
                configProductSub.onNext(SharedPrefs.getCachedProductConfig() ?: ProductConfigResponse())
            },
            onNext = { config: ProductConfigResponse? ->
                if (config != null) {
                    getMockProductConfig(config)
                    addFuturesProductConfig(config)
                } else {
                    configProductSub.onNext(SharedPrefs.getCachedProductConfig() ?: ProductConfigResponse())
                }
            },
        )
    }

    private fun getMockProductConfig(config: ProductConfigResponse) {
        // Merges the extra maps into the given config. The fetched values replace entries with the
        // same key, and a map that is null on config is skipped. On an error, the cached config is
        // emitted and the given one is dropped.
        ConfigClient.configApi.getFmProductConfig().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { error ->
                error.printStackTrace()
                configProductSub.onNext(SharedPrefs.getCachedProductConfig() ?: ProductConfigResponse())
            },
            onSuccess = { result ->
                val resultLocationProduct = result.locationProduct ?: emptyMap()
                val resultLocationInstruments = result.locationInstruments ?: emptyMap()
                val resultLocationInstrumentsUpdate = result.locationInstrumentsUpdate ?: emptyMap()
                config.locationProduct?.putAll(resultLocationProduct)
                config.locationInstruments?.putAll(resultLocationInstruments)
                config.locationInstrumentsUpdate?.putAll(resultLocationInstrumentsUpdate)
                configProductSub.onNext(config)
            },
        )
    }

    /**
     * add futures product into product config
     */
    private fun addFuturesProductConfig(config: ProductConfigResponse) {
        // Writes the "futures" entries, replacing any that already exist: an empty product list,
        // one USDT filter with an empty list, and an empty update array.
        config.locationProduct?.put("futures", LinkedList<Int>())
        val filters: ArrayList<LocationInstrumentFilter> = ArrayList()
        filters.add(LocationInstrumentFilter("USDT", ArrayList()))
        config.locationInstruments?.put("futures", LocationInstrument(filters))
        config.locationInstrumentsUpdate?.put("futures", arrayOf())
        configProductSub.onNext(config)
    }

    fun goToMainActivity() {
        // The extras come from the intent that started this activity.
        val intent = getMainActivityIntent(this.intent)
        proceedToMain(intent)
    }

    fun postSelectedLanguage(language: Language) {
        // The answer comes back through the state observer as LanguageSubmittedState or
        // LanguageSubmitFailedState.
        viewModelUser.submitLanguage(language)
    }

    private fun getMainActivityIntent(intent: Intent?): Intent {
        val intentMain = Intent(this@PublicActivity, MainActivity::class.java)
        // Only extras that are present are copied. The no-animation flag and
        // overridePendingTransition(0, 0) in proceedToMain keep the switch without a transition.
        if (intent?.hasExtra("openweb?url=") == true) {
            intentMain.putExtra("openweb?url=", intent.getStringExtra("openweb?url="))
        }
        if (intent?.hasExtra("open?page=") == true) {
            intentMain.putExtra("open?page=", intent.getStringExtra("open?page="))
        }
        if (intent?.hasExtra("is_notification") == true) {
            intentMain.putExtra("is_notification", intent.getBooleanExtra("is_notification", true))
        }
        intentMain.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        return intentMain
    }

    private fun checkLoginSignupAppLink(intent: Intent): Boolean {
        // make sure user is not loggedIn
        val sharedToken = SharedPrefUtil.getSharedToken()
        // A stored token means the user is signed in, so the link is left alone.
        if (!TextUtils.isEmpty(sharedToken)) {
            return false
        }
        val data = intent.data
        val url = data?.toString()
        // getIntentExtraAction runs here with cleaning on, so the stored notification value is
        // cleared even when this method returns false.
        val intentMain = Intent(this, MainActivity::class.java).putExtra("from_public", true)
            .putExtra("openweb?url=", getIntentExtraUrl(intent))
            .putExtra("open?page=", getIntentExtraAction(intent))
        // The match is case-insensitive, and "login" is checked first, so a URL containing both
        // words counts as login.
        if (url?.lowercase(Locale.getDefault())?.contains("login") == true) {
            intentMain.putExtra("extra_redirect", "login")
            finish()
            startActivity(intentMain)
            return true
        } else if (url?.lowercase(Locale.getDefault())?.contains("signup") == true) {
            intentMain.putExtra("extra_redirect", "register")
            var referralCode = ""
            val extras = intent.data
            extras?.let {
                // The referral code is the "aff" query parameter. It is an empty string when that
                // parameter is missing.
                referralCode = it.getQueryParameter("aff") ?: ""
            }
            intentMain.putExtra("referral_code", referralCode)
            finish()
            startActivity(intentMain)
            return true
        }
        return false
    }

    fun sendReq(op: String?, requesParam: String): Int {
        // The id is taken even when offline, and it is still returned then, although nothing is
        // sent.
        val messageId = SharedPrefUtil.nextPubSequence().toInt()
        if (GeneralHelper.isNetworkConnected(this)) {
            // The frame is a JSON object, for example {"m":0,"i":7,"n":"Ping","o":"{}"}. Here o
            // carries the parameter as a string.
            val apiRequest = RequestParams()
            apiRequest.addProperty("m", 0)
            apiRequest.addProperty("i", messageId)
            apiRequest.addProperty("n", op)
            apiRequest.addProperty("o", requesParam)
            // Stores the send time under "WS-" plus the op.
            SharedPrefUtil.putLongOrRemove("WS-$op", System.currentTimeMillis())
            val finalRequest = apiRequest.toString()
            val isSocketSend = PublicSocket.INSTANCE.send(finalRequest)
            if (isSocketSend) {
                Log.d("sendReq", apiRequest.toString())
            } else {
                Log.d("sendReq", "failed")
                // -1 is the failure value for a socket that refused the frame.
                return -1
            }
        }

        return messageId
    }

    private fun redirectToNextScreen(loggedIn: Boolean) {
        // The logged-out path pops a fragment, clears the stored credentials and marks the user
        // logged out. Both paths open MainActivity with the same extras.
        if (loggedIn == false) {
            popUpFragment()
            SharedPrefUtil.putString("user_credentials", null)
            SharedPrefs.setLoggedIn(false)
            val intent = getMainActivityIntent(intent)
            proceedToMain(intent)
        } else {
            // On the logged-in path, the "goToSupport" extra is passed on, defaulting to false.
            val gotoSupport = intent.getBooleanExtra("goToSupport", false)
            SharedPrefs.setGoToSupport(gotoSupport)
            val intent = getMainActivityIntent(intent)
            proceedToMain(intent)
        }
    }

    /** The version answer's maintenance notice is on screen (VersionCheckCallback): the start stays there. */
    private fun isUnderMaintenance() = supportFragmentManager.findFragmentById(R.id.frameLayout) is MaintenanceFragment

    private fun proceedToMain(intent: Intent?) {
        // Because of this guard, callers can call freely: nothing leaves this screen while
        // maintenance is showing.
        if (isUnderMaintenance()) return
        finish()
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    override fun onPause() {
        super.onPause()
        isInstanceNew = false
        // Tracks foreground state and turns the market-page flag off, which onResume turns back
        // on.
        isInBg = true
        SharedPrefUtil.setMarketPageActive(false)
    }

    override fun onResume() {
        super.onResume()
        isInBg = false
        SharedPrefUtil.setMarketPageActive(true)
    }
}
