/*
 * Base screen that other activities extend: it sets the stored language and a fixed font scale,
 * reconnects sockets when the network returns, polls level-1 prices while resumed, and manages the
 * futures API key and the user-data socket. Every RxJava subscription goes into rxDisposeBag. The
 * level-1 interval, the level-2 listener and the keep-alive interval are also kept in their own
 * fields, so onPause can drop them and onResume can start them again. The futures chain is
 * getFuturesAPISecret, then processFuturesAPIKeySecret, which publishes FuturesApiSecretEvent. The
 * onCreate listener for that event calls initFuturesUserWS, which either connects the user-data
 * socket or asks for a new listen key. Volley's queue is built in onCreate, and every later price
 * request goes through it.
 */
package com.obderen.android

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.core.content.ContextCompat
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.RequestFuture
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory

import app.event.ConnectionResumedEvent
import app.event.FuturesApiSecretEvent
import app.event.Level1SummaryEvent
import app.event.Level2Event
import app.event.MeAccountRefreshEvent

import app.websocket.UserDataSocket as FuturesUserDataSocket

import app.binance.BinanceAccountSync
import app.binance.ListenKeyFailureHandler
import app.binance.ListenKeyManager
import app.binance.ListenKeyReceivedHandler

import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.data.websocket.ClientWebSocketFutures
import com.obderen.android.gl.R
import com.obderen.android.ui.BuySellTabsFragment
import com.obderen.android.ui.CryptoFragment
import com.obderen.android.ui.FragmentCheckGoogle2FA
import com.obderen.android.ui.SendCryptoExternalFragment
import com.obderen.android.utils.CustomViewPager
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.registerNetworkCallbackWithLifecycle as registerNetworkCallback
import com.obderen.android.utils.extensions.replaceFragmentAnimated as replaceFragmentInContainer
import com.obderen.android.utils.extensions.replaceFragmentWithSlide as replaceFragmentPopupAnimation
import com.obderen.android.utils.extensions.replaceFragmentAnimated as replaceFragmentPopupInContainer
import app.events2.AppEventsUtility.Companion.logException
import com.poovam.pinedittextfield.SquarePinField

import app.client.DefaultLanguage
import app.client.ErrorMessageMapper
import app.client.LocaleContextWrapper
import app.client.RxBus
import app.client.ScreenTrace

import java.math.BigDecimal
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.network2.FuturesClient
import app.network2.GatewayClient

import org.json.JSONException
import org.json.JSONObject

import app.model2.InstrumentBinance

import ui.HomeFragment as MainTabsFragment

import app.account.model.Level1UpdateEvent

import app.screeninit.TwoFaFragment

import json.GsonProvider as Apex

/**
 * Open so that screens can subclass it. The Koin opt-in covers getKoinScope and
 * getViewModelFactory, which the two view-model delegates below use.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
open class BaseActivity : AppCompatActivity() {

    companion object {
        // The consumers of app.dispatch4 hand each value to their function through these.
        @JvmStatic fun callFuturesSecretConsumer6(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun callFuturesSecretConsumer7(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun callInitFuturesUserDataConsumer11(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun callInitFuturesUserDataConsumer12(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun callOnCreateConsumer0(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun callOnCreateConsumer1(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun callOnCreateConsumer2(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun callOnCreateConsumer3(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun callOnCreateConsumer4(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun callOnCreateConsumer5(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun callPingLevel1Consumer9(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun callPingLevel1Consumer10(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun callPingLevel2Consumer17(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun callPingLevel2Consumer18(action: (Any?) -> Any?, value: Any?) { action(value) }
    }

    /**
     * Set in onCreate, so it is null before that point.
     */
    var rxPermissions: RxPermissions? = null
    var viewBackground: View? = null
    /**
     * Holds every subscription this activity owns. CompositeDisposable.remove also disposes the
     * item, which is how onPause stops single intervals. clear() in onDestroy disposes everything
     * that is left.
     */
    var rxDisposeBag = CompositeDisposable()
    val TAG: String = "BaseActivity"
    /**
     * The next three fields keep their Disposable so it can be removed from rxDisposeBag without
     * disturbing the other subscriptions.
     */
    var disLevel1MarketInterval: Disposable? = null
    var disFuturesUserDataWSInterval: Disposable? = null
    var disLevel2: Disposable? = null
    /**
     * While this is false, the next pingLevel1 tick loads the thb, btc and usdt quote lists. After
     * that, ticks only refresh the selected quote.
     */
    var isAllLevel1CurrencyLoaded: Boolean = false

    /** The level-1 prices load anew (false) or are all in (true). */
    @JvmName("markAllLevel1CurrencyLoaded")
    fun setAllLevel1CurrencyLoaded(loaded: Boolean) {
        isAllLevel1CurrencyLoaded = loaded
    }
    /**
     * Guards getFuturesAPISecret, so a second call made while a request is in flight returns at
     * once. Both the success and error callbacks reset it.
     */
    var isGettingFuturesAPISecret: Boolean = false
    /**
     * Built in onCreate. Any ping that runs before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var queue: RequestQueue
    /**
     * Seeded in onCreate from the current network state. onAvailable only runs its reconnect path
     * after a loss has been recorded, or when the activity started offline.
     */
    private var connectionLost: Boolean = false
    /**
     * Created on first access in this activity's ViewModelStore, so it outlives configuration
     * changes. Its disposables hold the futures-config and markets requests.
     */
    val viewModelFuturesConfig: BinanceAccountSync by getKoinScope().let { scope ->
        ViewModelLazy(
            BinanceAccountSync::class,
            { viewModelStore },
            { getViewModelFactory(this, BinanceAccountSync::class, null, null, null, scope) }
        )
    }

    /**
     * Pins fontScale to 1, so scaledDensity equals density. For example, with density 3.0 and a
     * user font scale of 1.3, scaledDensity ends up 3.0 rather than 3.9.
     */
    private fun adjustFontScale(configuration: Configuration) {
        // Making sure system's font scaling is turned off.
        configuration.fontScale = 1.0.toFloat()

        val displayMetrics = this.resources.displayMetrics
        val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Refreshes the resources' own metrics object before the new scaled density is written
        // into it.
        wm.defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.scaledDensity = configuration.fontScale * displayMetrics.density

        baseContext.resources.updateConfiguration(configuration, displayMetrics)
    }

    /**
     * Provides listenKeyChannel, which onCreate observes, and the disposables that hold the
     * listen-key requests.
     */
    val viewModelFuturesUserData: ListenKeyManager by getKoinScope().let { scope ->
        ViewModelLazy(
            ListenKeyManager::class,
            { viewModelStore },
            { getViewModelFactory(this, ListenKeyManager::class, null, null, null, scope) }
        )
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Wraps the context in the stored language before any resource is resolved, so strings load in
     * that language from the start.
     */
    override fun attachBaseContext(newBase: Context) {
        val language: String = DefaultLanguage.getLanguage()
        val wrapper: ContextWrapper = LocaleContextWrapper.factory.wrap(newBase, Locale(language))
        Log.i("attachBaseContext", "language: $language")
        super.attachBaseContext(wrapper)
    }

    /**
     * Order matters here. The network callback, the queue and the locale are all set up before
     * super.onCreate, and the RxBus listeners and futures requests are set up after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        connectionLost = !GeneralHelper.isNetworkConnected(this)
        val connectivityMonitor: ConnectivityManager.NetworkCallback =
            object : ConnectivityManager.NetworkCallback() {
                // Does nothing unless a loss was recorded. In that case it clears the flag,
                // reconnects both futures sockets if the user is logged in and the futures socket
                // is down, then publishes ConnectionResumedEvent.
                override fun onAvailable(network: Network) {
                    if (connectionLost) {
                        connectionLost = false

                        if (SharedPrefs.isLoggedIn()) {
                            if (ClientWebSocketFutures.disconnected) {
                                ClientWebSocketFutures.connect(
                                    ObderenApplication.appContext
                                )
                                FuturesUserDataSocket.connect()
                            }
                        }
                        var connectionResumed = ConnectionResumedEvent()
                        // Published even when no socket was reconnected, so subscribers can
                        // refresh their data after any recovery.
                        RxBus.publisher.onNext(connectionResumed)
                    }
                }

                // Records the loss so the next onAvailable runs its recovery path, and shows a
                // long toast each time a network is lost.
                override fun onLost(network: Network) {
                    connectionLost = true
                    Toast.makeText(
                        this@BaseActivity,
                        R.string.error_no_connection,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        registerNetworkCallback(connectivityMonitor)

        // Must exist before onResume, whose pingLevel1 adds requests to it.
        queue = Volley.newRequestQueue(this)

        this.window.navigationBarColor =
            ContextCompat.getColor(this, R.color.btz_color_background_primary)

        rxPermissions = RxPermissions(this)

        // Sets the default locale and the resource configuration to the stored language before
        // super.onCreate. Fragments restored there and layouts inflated later then resolve in that
        // language.
        val language: String = DefaultLanguage.getLanguage()
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(
            configuration,
            resources.displayMetrics
        )
        super.onCreate(savedInstanceState)

        // finish() only schedules the close, so the rest of onCreate still runs. Its subscriptions
        // are released in onDestroy.
        if (CommonUtils.isRooted(this)) {
            startActivity(Intent(this, RootedDeviceActivity::class.java))
            finish()
        }

        (
            viewModelFuturesUserData.listenKeyChannel.hide().subscribe(
                { listenKey ->
                    if (!listenKey.isBlank()) {
                        // A non-blank key is stored before connecting, so the socket and the
                        // keep-alive interval read the same key from SharedPrefUtil.
                        SharedPrefUtil.setBinanceFuturesListenKey(listenKey)
                        FuturesUserDataSocket.connect()
                    } else {
                        Log.d("WS_Binance_User_Data", "Blank listen key")
                    }
                },
                {
                    Log.d("WS_Binance_User_Data", it.localizedMessage ?: "")
                },
                Functions.EMPTY_ACTION
            )).addTo(this.rxDisposeBag)

        (
            RxBus.listen(MeAccountRefreshEvent::class.java)
                .subscribeOn(Schedulers.io())
                .debounce(1000, TimeUnit.MILLISECONDS)
                .subscribe({

                    Log.d(TAG, "MeAccountRefreshEvent is called")

                    // Returns -1 when there is no account. The three branches log the reason and
                    // pass it to toMessage, whose result is dropped. Only the third branch makes a
                    // request.
                    val futuresAccountId = GeneralHelper.getObderenAccountIdOrNull(5)
                    if (futuresAccountId == -1) {
                        Log.d(TAG, "Invalid futures account ID")
                        ErrorMessageMapper.INSTANCE.toMessage(Throwable("Invalid futures account ID"), "MeAccountRefreshEvent", null)
                    } else if (GeneralHelper.hasFuturesApiKeySecret()) {
                        Log.d(TAG, "Already has futures api key and secret")
                        ErrorMessageMapper.INSTANCE.toMessage(Throwable("Already has futures api key and secret"), "MeAccountRefreshEvent", null)
                    } else {
                        Log.d(TAG, "getting futures api and secret keys")
                        getFuturesAPISecret(futuresAccountId)
                    }
                },
                    {
                        Log.d(TAG, it.localizedMessage)
                        it.printStackTrace()
                        ErrorMessageMapper.INSTANCE.toMessage(it, "MeAccountRefreshEvent", null)
                    }, Functions.EMPTY_ACTION
                )).addTo(this.rxDisposeBag)

        (
            RxBus.listen(FuturesApiSecretEvent::class.java)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // A newly saved key pair starts the user-data socket and refreshes leverage
                    // brackets.
                    Log.d(TAG, "received FuturesApiSecretEvent event in BaseActivity")
                    initFuturesUserWS()
                    viewModelFuturesConfig.syncer.refreshLeverageBrackets()
                },
                    {
                        it.printStackTrace()
                        ErrorMessageMapper.INSTANCE.toMessage(it, "FuturesApiSecretEvent", null)
                    }, Functions.EMPTY_ACTION
                )).addTo(this.rxDisposeBag)

        // Runs on the IO dispatcher because updatePriceDisplayCurrency blocks on future.get()
        // until Volley answers.
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                updatePriceDisplayCurrency()
            }
        }

        // This subscription is added to the view model's disposables rather than rxDisposeBag, so
        // it is tied to the view model and not to this activity instance.
        val futuresConfig = viewModelFuturesConfig
        var completion = FuturesClient.futuresService.getFuturesConfig().subscribeOn(Schedulers.io())
        (
            completion.subscribe(
                // The futures exchange info is kept for the perpetual check of the futures rows
                // (ExchangeInfoHandler stores it; nothing called it, so no futures row was built).
                { app.binance.ExchangeInfoHandler.INSTANCE.invoke(it) },
                {
                    Log.d(TAG, it.localizedMessage ?: "")
                    ErrorMessageMapper.INSTANCE.toMessage(it, "getFuturesConfig()", null)
                }
                , Functions.EMPTY_ACTION)).addTo(futuresConfig.disposables)

        // Uses the configuration that already carries the locale, so the font fix keeps the
        // language setting.
        this.adjustFontScale(configuration);

        // Fetches a key pair at startup when GeneralHelper reports one is needed. The
        // isGettingFuturesAPISecret flag stops a refresh event from starting a second request.
        if (GeneralHelper.needsFuturesApiSecret()) {
            getFuturesAPISecret(GeneralHelper.getObderenAccountIdOrNull(5))
        }
    }

    /**
     * Returns an empty string on success, or the mapped error text when either value is blank. On
     * success it saves the pair and publishes FuturesApiSecretEvent with the pair and the transfer
     * id, which onCreate's listener turns into initFuturesUserWS.
     */
    fun processFuturesAPIKeySecret(
        key: String,
        secret: String,
        futuresAccountIDTransfer: Int = -1
    ): String {
        if (key.isBlank() || secret.isBlank()) {
            Log.d(TAG, "blank futures api and secret keys")
            return ErrorMessageMapper.INSTANCE.toMessage(
                Throwable("Invalid futures key."),
                "getFuturesApiKeyAndSecret()"
            , null)
        }
        Log.d(TAG, "got futures api and secret keys")
        val pair: Pair<String, String> = Pair(key, secret)
        Log.d(TAG, "saving futures api and secret keys")
        SharedPrefUtil.setFuturesApiKeySecret(pair)
        Log.d(TAG, "published FuturesApiSecretEvent event")
        RxBus.publisher.onNext(FuturesApiSecretEvent(pair, futuresAccountIDTransfer))

        return ""
    }

    /**
     * Does nothing without a stored API key. Otherwise it requests a new listen key on the IO
     * scheduler. The result goes to ListenKeyReceivedHandler, or the error to
     * ListenKeyFailureHandler, each built on the same view model whose listenKeyChannel onCreate
     * observes.
     */
    fun refreshListenKey() {
        var apiKey: String = SharedPrefUtil.getFuturesApiKeySecret()?.first ?: ""
        if (!apiKey.isBlank()) {
            val userDataViewModel = viewModelFuturesUserData
            if (!apiKey.isBlank()) {
                var completion = FuturesClient.futuresService.createListenKey(apiKey).subscribeOn(Schedulers.io())
                (
                    completion.subscribe(
                        { ListenKeyReceivedHandler(userDataViewModel).invoke(it) },
                        { ListenKeyFailureHandler(userDataViewModel).invoke(it) },
                        Functions.EMPTY_ACTION
                    )).addTo(userDataViewModel.disposables)
            }
        }
    }

    /**
     * Returns early when the socket is already up. With a stored listen key it connects directly.
     * With a blank key it asks for a new one, and the onCreate channel subscriber then connects.
     */
    fun checkFuturesUserDataWS(listenKey: String) {
        if (FuturesUserDataSocket.isConnected()) return

        if (!listenKey.isBlank()) {
            FuturesUserDataSocket.connect()
        } else {
            refreshListenKey()
        }
    }

    /**
     * Disposes any earlier interval first, so at most one keep-alive runs. Every 55 minutes it
     * sends keepAliveListenKey with the API key, but only while a listen key is stored. The
     * results of that call are ignored.
     */
    private fun initFuturesUserDataExtenderInterval() {
        this.disFuturesUserDataWSInterval?.dispose()
        val next = Observable.interval(
            55L, TimeUnit.MINUTES,
            GeneralHelper.getScheduler(
                this
            )
        )
        val disposable = next.subscribe(
            {
                val key: String = SharedPrefUtil.getBinanceFuturesListenKey()
                val apiKey: String = SharedPrefUtil.getFuturesApiKeySecret()?.first ?: ""
                if (!key.isBlank()) {
                    val userDataViewModel = viewModelFuturesUserData
                    (
                        FuturesClient.futuresService.keepAliveListenKey(apiKey).subscribe({ }, { }, Functions.EMPTY_ACTION)).addTo(userDataViewModel.disposables)
                }
            },
            {
                Log.d("WS_Binance_User_Data", it.localizedMessage ?: "")
            },
            Functions.EMPTY_ACTION
        )
        (disposable).addTo(this.rxDisposeBag)
        // Kept so onPause can remove this interval from rxDisposeBag.
        this.disFuturesUserDataWSInterval = disposable
    }

    /**
     * Runs only when a futures API key is stored. It connects or refreshes the listen key, then
     * restarts the keep-alive interval.
     */
    private fun initFuturesUserWS() {
        if (!(SharedPrefUtil.getFuturesApiKeySecret()?.first ?: "").isBlank()) {
            checkFuturesUserDataWS(SharedPrefUtil.getBinanceFuturesListenKey())
            initFuturesUserDataExtenderInterval()
        }
    }

    /**
     * Builds a callback that starts a Firebase Performance trace named "_st_" plus the trace name
     * when a fragment with the given tag attaches. When that fragment is destroyed, it records
     * frame counts and stops the trace. The callback unregisters itself after the first fragment
     * destruction it sees, whatever that fragment's tag.
     */
    private fun getFragLCCallback(tag: String): FragmentManager.FragmentLifecycleCallbacks {
        val screenTrace = ScreenTrace(this, tag)

        return object : FragmentManager.FragmentLifecycleCallbacks() {

            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (tag != f.tag) return
                val isSupported = screenTrace.isScreenTraceSupported
                if (isSupported) {
                    require(isSupported) { "Trying to record screen trace when it's not supported!" }
                    Log.d(
                        "ScreenTrace",
                        "Recording screen trace ${screenTrace.name}",
                    )
                    screenTrace.frameMetricsAggregator?.let { it.add(screenTrace.activity) }
                    screenTrace.perfScreenTrace = com.google.firebase.perf.FirebasePerformance.startTrace("_st_${screenTrace.name}")
                }
            }

            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (tag == f.tag) {
                    if (screenTrace.isScreenTraceSupported && screenTrace.perfScreenTrace != null) {
                        val _sparseArray = screenTrace.frameMetricsAggregator?.let { it.remove(screenTrace.activity) }
                        // Index 0 of FrameMetricsAggregator's result is the total-duration metric.
                        // Its keys are frame times in milliseconds and its values are frame
                        // counts.
                        val _allFramesMetric = _sparseArray?.get(0)

                        var totalFrames = 0
                        var slowFrames = 0
                        var frozenFrames = 0

                        if (_allFramesMetric != null) {
                            var i = 0
                            // For example, buckets {10:50, 20:5, 800:1} give total 56, slow 6
                            // (frames over 16 ms) and frozen 1 (frames over 700 ms). A frozen
                            // frame is also counted as slow.
                            while (i < _allFramesMetric.size()) {
                                val frameTime = _allFramesMetric.keyAt(i)
                                val numFrames = _allFramesMetric.valueAt(i)
                                totalFrames += numFrames
                                if (frameTime > 700) {
                                    frozenFrames += numFrames
                                }
                                if (frameTime > 16) {
                                    slowFrames += numFrames
                                }
                                i++
                            }
                        }

                        // Metrics are only recorded when their count is above zero, so empty
                        // buckets leave no metric on the trace.
                        if (totalFrames > 0) {
                            screenTrace.perfScreenTrace?.putMetric("_fr_tot", totalFrames.toLong())
                        }
                        if (slowFrames > 0) {
                            screenTrace.perfScreenTrace?.putMetric("_fr_slo", slowFrames.toLong())
                        }
                        if (frozenFrames > 0) {
                            screenTrace.perfScreenTrace?.putMetric("_fr_fzn", frozenFrames.toLong())
                        }

                        Log.d(
                            "ScreenTrace",
                            "sendScreenTrace ${screenTrace.name}, name: _st_${screenTrace.name}, " +
                                    "total_frames: $totalFrames, slow_frames: $slowFrames, "
                                    + "frozen_frames: $frozenFrames",
                        )
                        screenTrace.perfScreenTrace?.stop()
                    }
                }
                fm.unregisterFragmentLifecycleCallbacks(this)
            }
        }
    }

    /**
     * Disposes every subscription still in rxDisposeBag and cancels pending Volley work.
     * Subscriptions held in the view models' disposables are not touched here.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.rxDisposeBag.clear()
        this.queue.stop()
    }

    /**
     * Removing the items also disposes them. This stops the level-1 polling, the level-2 listener
     * and the keep-alive interval while the screen is not in front. The RxBus listeners from
     * onCreate keep running.
     */
    override fun onPause() {
        super.onPause()
        this.disLevel1MarketInterval?.let { this.rxDisposeBag.remove(it) }
        this.disLevel2?.let { this.rxDisposeBag.remove(it) }
        this.disFuturesUserDataWSInterval?.let { this.rxDisposeBag.remove(it) }
    }

    /**
     * Restarts the level-1 polling, which also restarts the futures user-data setup, and the
     * level-2 listener each time the screen returns.
     */
    override fun onResume() {
        super.onResume()
        pingLevel1()
        pingLevel2OB()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Empties the bundle after super has filled it, so a recreated activity gets no saved
        // fragment or view state back.
        outState.clear()
    }

    /**
     * When focus returns to a 2FA screen, a clipboard text of exactly six digits is filled into
     * the code field once. For example, "123456" is pasted and sets isOtpPasted. "12345a" or
     * "1234567" only clear the flag. Any exception also clears the flag and is logged.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (!hasFocus) return
        val fragment = supportFragmentManager.findFragmentById(R.id.frameLayout)
        if (fragment is FragmentCheckGoogle2FA) {
            try {
                val clipboard = fragment.context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                if (clipboard?.primaryClip != null && !fragment.isOtpPasted) {
                    val item: ClipData.Item? = clipboard.primaryClip?.getItemAt(0)
                    if (item != null) {
                        val otcPin = item.text.toString()

                        if (otcPin.all { Character.isDigit(it) } && otcPin.length == 6) {
                            val d = fragment.findCachedViewById(R.id.etTwoFa) as SquarePinField
                            d.setText(otcPin)
                            fragment.isOtpPasted = true
                        }
                        else {
                            fragment.isOtpPasted = false
                        }
                    }
                }
            }
            catch (exception: Exception) {
                fragment.isOtpPasted = false
                logException(exception, "FragmentCheckGoogle2FA")
            }
        }
        if (fragment is TwoFaFragment) {
            try {
                val clipboard =
                    fragment.context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

                // Unlike the branch above, this one only checks that the clipboard service exists.
                // The item itself is still null-checked before use.
                if (clipboard != null && !fragment.isOtpPasted) {
                    val item: ClipData.Item? = clipboard.primaryClip?.getItemAt(0)
                    if (item != null) {
                        val otcPin = item.text.toString()

                        if (otcPin.all { Character.isDigit(it) } && otcPin.length == 6) {
                            fragment.binding.etTwoFa.setText(otcPin)
                            fragment.isOtpPasted = true
                        }
                        else {
                            fragment.isOtpPasted = false
                        }
                    }
                }
            }
            catch (exception: Exception) {
                fragment.isOtpPasted = false
                logException(exception, TwoFaFragment::class.java.simpleName)
            }
        }
    }

    /**
     * Regions "gl" and "fm" also load the "usdf" quote list. Every region loads the country
     * currency, falling back to "thb" when no country config is stored.
     */
    private fun updatePriceDisplayCurrency() {
        val countryCode = SharedPrefUtil.getRegionCode()
        if (countryCode == "gl" || countryCode == "fm") {
            pingLevel1SummaryMarketWallet(
                SharedPrefs.getCountryConfig()?.currency
                    ?: "thb"
            )
            pingLevel1SummaryMarketWallet("usdf")
        } else {
            pingLevel1SummaryMarketWallet(
                SharedPrefs.getCountryConfig()?.currency
                    ?: "thb"
            )
        }
    }

    /**
     * The entry count is read once because popBackStack is asynchronous, so the count would not
     * drop inside the loop. With 3 entries, three pops are queued.
     */
    fun clearFragments() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            val fmCount = supportFragmentManager.backStackEntryCount
            var temp = 0
            while (temp < fmCount) {
                supportFragmentManager.popBackStack()
                temp++
            }
        }
    }

    /**
     * Returns without doing anything when the layout has no frameLayout container.
     */
    fun replaceFragment(fragment: Fragment, tag: String? = null) {
        if (findViewById<View>(R.id.frameLayout) == null) return

        replaceFragmentInContainer(R.id.frameLayout, fragment, false)
    }

    fun replaceFragmentAnimatedPopup(
        fragment: Fragment,
        tag: String
    ) {
        if (findViewById<View>(R.id.frameLayout) == null) return
        replaceFragmentPopupAnimation(fragment, true)
    }

    fun replaceFragmentPopup(
        fragments: Fragment,
        bundle: Bundle?,
        backStateName: String
    ) {
        if (findViewById<View>(R.id.frameLayout) == null) return
        // Failures during the fragment swap are logged rather than thrown, so the caller's screen
        // stays as it was.
        try {
            replaceFragmentPopupInContainer(R.id.frameLayout, fragments, false)
        }
        catch (exception: Exception) {
            logException(exception, "replaceFragmentPopup")
        }
    }

    fun popUpFragment() {
        try {

            supportFragmentManager.popBackStack()
        }
        catch (exception: Exception) {
            logException(exception, "popUpFragment")
        }
    }

    fun popUpAllFragment() {
        try {

            // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        catch (exception: Exception) {
            logException(exception, "popUpAllFragment")
        }
    }

    /**
     * Blocks on future.get() until Volley answers, so it must not run on the main thread, where
     * Volley delivers responses. The mock or live base is chosen by isTorveLioState and passed
     * through ServerSetting.rewrite. Any request or parse error is logged, and parsing stops at
     * that point.
     */
    private fun pingLevel1SummaryMarketWallet(currencyName: String) {
        val future = RequestFuture.newFuture<String>()
        val apiLevel1MarketUrl: String = if (SharedPrefUtil.isTorveLioState() == true) {
            "https://api-mock.example/ap/" + "GetLevel1SummaryMin?OMSId=1&Quotecurrency=" + currencyName
        } else {
            "https://api.example/ap/" + "GetLevel1SummaryMin?OMSId=1&Quotecurrency=" + currencyName
        }
        val request = StringRequest(
            app.network2.ServerSetting.rewrite(apiLevel1MarketUrl),
            future,
            future
        )

        Log.d(TAG, "calling $apiLevel1MarketUrl")
        this.queue.add(request)
        try {
            val response: String = future.get()
            // Drops the first character and the last two. For example,
            // "[[1,0,100,0,2.5,300],[2,0,50,0,-1,10]]" becomes
            // "[1,0,100,0,2.5,300],[2,0,50,0,-1,10", which split gives two rows.
            val market = response.substring(1, response.length - 2)
            val marketArray =
                market.split("],[")
            for (block in marketArray) {
                // After the brackets are removed, fields are read by position: 0 is the instrument
                // id, 2 the last traded price, 4 the 24-hour change and 5 the 24-hour volume.
                // Fields 1 and 3 are skipped.
                val arrayItem = block.replace("[", "").replace("]", "").split(",")
                var levelEvent = SharedPrefUtil.getLevel1Update(arrayItem[0].toInt())

                // An existing entry has its three fields set on the returned object. Only new
                // entries, whose other four values start at zero, go through putLevel1Update.
                if (levelEvent != null) {
                    levelEvent.lastTradedPx = BigDecimal(arrayItem[2])
                    levelEvent.rolling24HrPxChange = BigDecimal(arrayItem[4])
                    levelEvent.rolling24HrVolume = BigDecimal(arrayItem[5])
                } else {
                    levelEvent = Level1UpdateEvent(
                        arrayItem[0].toInt(),
                        BigDecimal(arrayItem[2]),
                        BigDecimal(arrayItem[4]),
                        BigDecimal(arrayItem[5]),
                        BigDecimal.valueOf(0),
                        BigDecimal.valueOf(0),
                        BigDecimal.valueOf(0),
                        BigDecimal.valueOf(0)
                    )

                    SharedPrefUtil.putLevel1Update(levelEvent)
                }
            }
        } catch (exception: Exception) {
            Log.e(TAG, "Level1 summary for $currencyName failed", exception)
        }
    }

    /**
     * Replaces any earlier polling with a 500 ms interval on the scheduler from GeneralHelper. The
     * first tick loads the three base quotes. Later ticks refresh the selected quote only while
     * the market page flag is set.
     */
    fun pingLevel1() {
        this.disLevel1MarketInterval?.let { this.rxDisposeBag.remove(it) }
        val next = Observable.interval(500L, TimeUnit.MILLISECONDS, GeneralHelper.getScheduler(this))
        val disposable = next.subscribe(
            {
                if (this.isAllLevel1CurrencyLoaded) {
                    if (SharedPrefUtil.prefs?.getBoolean(
                            "market_page_active",
                            false
                        ) == true
                    ) {
                        pingLevel1SummaryMarketWallet(SharedPrefs.getSelectedQuote())
                    }
                } else {
                    pingLevel1SummaryMarketWallet("thb")
                    pingLevel1SummaryMarketWallet("btc")
                    pingLevel1SummaryMarketWallet("usdt")
                    this.isAllLevel1CurrencyLoaded = true
                }


                if (SharedPrefUtil.prefs?.getBoolean(
                        "crypto_wallet_page_active",
                        false
                    ) == true
                ) {
                    // The wallet page needs the national and "usdf" prices, so they are refreshed
                    // on every tick while it is active.
                    updatePriceDisplayCurrency()
                }

                pingLevel1SummaryByInstrumentId()
                // Published after both price refreshes on each tick, so listeners read prices that
                // are already stored.
                RxBus.publisher.onNext(Level1SummaryEvent())
            },
            {
                // When the interval fails, it stops for good. A JSON report with the user's email
                // and the time in milliseconds is posted through the queue, and its response is
                // ignored.
                it.printStackTrace()
                val body = JSONObject()
                try {
                    body.put(
                        "text",
                        "error:" + "Level1 interval has been terminated prematurely." +
                                ", email:" + SharedPrefs.getUserInfo()?.email + ", timestampUTC:" + System.currentTimeMillis()
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                this.queue.add(
                    JsonObjectRequest(
                        "https://hooks.slack.com/services/SLACK_WEBHOOK_PLACEHOLDER",
                        body,
                        {
                        },
                        {
                        }
                    )
                )
            },
            Functions.EMPTY_ACTION
        )
        (disposable).addTo(this.rxDisposeBag)
        this.disLevel1MarketInterval = disposable

        val futuresConfig = this.viewModelFuturesConfig
        // Requested on every pingLevel1 call, so on every resume. Its result and error are
        // ignored, and the subscription is held by the futures view model.
        var marketsRequest = FuturesClient.futuresService.getFuturesMarkets().subscribeOn(Schedulers.io())
        (
            marketsRequest.subscribe(
                {
                },
                {}
                , Functions.EMPTY_ACTION)).addTo(futuresConfig.disposables)

        initFuturesUserWS()
    }

    /**
     * The instrument id comes from "inst_active". The fallback to the selected instrument only
     * applies when prefs is null, because getInt already returns 0 otherwise. The request runs
     * only when an order-book screen is showing and the id is non-zero, or when the level-1 cache
     * is empty or null.
     */
    fun pingLevel1SummaryByInstrumentId() {
        val selectedInstrument = SharedPrefUtil.prefs?.getInt("inst_active", 0) ?: 0
        Log.e("OB inst ID main", "active: $selectedInstrument current: ${SharedPrefs.getSelectedInstrument()?.instrumentId ?: 0}")
        var instrumentId = SharedPrefUtil.prefs?.getInt("inst_active", 0) ?: SharedPrefs.getSelectedInstrument()?.instrumentId ?: 0

        var frAtStack = supportFragmentManager.fragments
        var thisFragment = frAtStack.lastOrNull()
        var hasOB = false
        // An order book counts as shown when the top fragment is the home tabs and either a
        // trading or crypto fragment shares its manager, or the pager sits on page 2 for "gl" or
        // page 1 elsewhere.
        if (thisFragment != null && thisFragment is MainTabsFragment && thisFragment.isAdded && thisFragment.view != null) {
            for (parentFragment in thisFragment.parentFragmentManager.fragments) {
                if (parentFragment is BuySellTabsFragment || parentFragment is CryptoFragment || parentFragment is SendCryptoExternalFragment) {
                    hasOB = true
                }
            }
            if (! hasOB) {
                hasOB =
                    if (SharedPrefUtil.getRegionCode() == "gl") {
                        (thisFragment.binding.pager as CustomViewPager).currentItem == 2
                    }
                else {
                        (thisFragment.binding.pager as CustomViewPager).currentItem == 1
                    }
            }
        }

        Log.e("OB inst ID main", "Ping Instrument: $instrumentId")

        if (instrumentId == 0 || !hasOB) {
            Log.e("OB inst ID main", "Instrument = 0 " + (instrumentId == 0) + " !hasOB: " + !hasOB)
            if (SharedPrefUtil.level1Updates?.isEmpty() == false) {
                return
            }
        }
        // Same blocking pattern as the summary call. A JsonObjectRequest with a body is sent as
        // POST, carrying OMSId 1 and the instrument id.
        val future = RequestFuture.newFuture<JSONObject>()
        val apiLevel1MarketUrl: String =
            if (SharedPrefUtil.isTorveLioState() == true) {
                "https://api-mock.example/ap/GetLevel1"
        } else {
                "https://api.example/ap/GetLevel1"
        }
        val jsonObj = JSONObject()
        try {
            jsonObj.put("OMSId", 1)
            jsonObj.put("InstrumentId", instrumentId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val request = JsonObjectRequest(
            apiLevel1MarketUrl,
            jsonObj,
            future,
            future
        )

        Log.d(TAG, "calling $apiLevel1MarketUrl inst ID: $instrumentId")
        this.queue.add(request)
        try {
            val response: JSONObject = future.get()

            // Gson maps the whole response onto Level1UpdateEvent, and a non-null result replaces
            // the cached entry through putLevel1Update.
            val level1Data = Apex.gson.fromJson(response.toString(), Level1UpdateEvent::class.java)
            Log.d("OB inst ID main", "level 1 event ID:" + level1Data?.instrumentId + " " + level1Data?.lastTradedPx)

            level1Data?.let { SharedPrefUtil.putLevel1Update(it) }
        } catch (exception: Exception) {
            Log.e(TAG, "Level1 for instrument $instrumentId failed", exception)
        }
    }

    /**
     * Replaces any earlier level-2 listener. Each Level2Event's data is passed to
     * serializeOrderBook. Exceptions are caught per event, so one bad event does not end the
     * subscription.
     */
    fun pingLevel2OB() {
        this.disLevel2?.let { this.rxDisposeBag.remove(it) }
        val disposable = RxBus.listen(Level2Event::class.java).subscribeOn(Schedulers.io()).subscribe(
            {
                Log.d("OB inst ID main", "orderbook received")
                try {
                    GeneralHelper.serializeOrderBook(it.data)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            },
            {
                it.printStackTrace()
            },
            Functions.EMPTY_ACTION
        )
        (disposable).addTo(this.rxDisposeBag)
        this.disLevel2 = disposable
    }

    /**
     * An exact, case-sensitive match against the country currency. It is false when no country
     * config is stored.
     */
    fun isNationalCurrency(currency: String): Boolean {
        return currency == SharedPrefs.getCountryConfig()?.currency
    }

    /**
     * Returns at once while a request is running or when the has_futures resource is false. Either
     * callback clears the flag before handling the result. The success path passes -1 as the
     * transfer id, not accountIdTransfer.
     */
    private fun getFuturesAPISecret(accountIdTransfer: Int) {
        if (isGettingFuturesAPISecret) return
        if (resources.getBoolean(R.bool.has_futures)) {
            isGettingFuturesAPISecret = true
            val futuresData =
                GatewayClient.gatewayService.getFuturesApiKeyAndSecret(accountIdTransfer).subscribeOn(Schedulers.io())

            (
                futuresData.subscribe(
                    {
                        this.isGettingFuturesAPISecret = false

                        processFuturesAPIKeySecret(
                            it.apiKey ?: "",
                            it.secretKey ?: "",
                            -1
                        )
                    },
                    {
                        this.isGettingFuturesAPISecret = false
                        it.printStackTrace()

                        Log.d(TAG, it.localizedMessage)
                        ErrorMessageMapper.INSTANCE.toMessage(it, "getFuturesApiKeyAndSecret()", null)
                    }, Functions.EMPTY_ACTION
                )).addTo(this.rxDisposeBag)
        }

    }

    /**
     * execute() runs the call on the calling thread. Only symbols ending in "USDT" are kept, both
     * as the instrument list and as symbol-to-last-price entries, where a null symbol maps to "".
     * Any failure is printed, and the stored values are left unchanged.
     */
    fun loadFuturesSummary() {
        try {
            var response = FuturesClient.futuresService.getMarketSummary().execute()
            val summaries = response.body()
            if (summaries != null) {
                val marketSummary: List<InstrumentBinance> =
                    summaries.filter {
                        it.symbol?.endsWith("USDT") ?: false
                    }
                SharedPrefUtil.instrumentFutures = arrayListOf(*marketSummary.toTypedArray())
                for (item in marketSummary) {
                    SharedPrefUtil.futuresPriceMap[item.symbol ?: ""] = item.lastPrice
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
