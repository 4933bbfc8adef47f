/*
 * Collects the app's shared helpers in one singleton object: number and date formatting, coin
 * prices built from stored last-trade prices, link and store launching, analytics timing,
 * support-chat setup, order-book merging, and the screens shown after transfers. Most methods only
 * read stored state through SharedPrefs and SharedPrefUtil. A few hold state: the lazily made
 * scheduler, the two KYC prompt flags, and the per-instrument books that serializeOrderBook merges
 * into SharedPrefUtil.orderBooks. The KYC flow runs in a fixed order: showKycPrompt, then on
 * cancel checkNfcAndPrompt, then requestKycPermissions, which opens WebKYCFragment only once the
 * permissions are granted. Many short members are second names that forward to one implementation,
 * so behavior changes belong in the target method.
 */
package com.obderen.android.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.nfc.NfcAdapter
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import com.appsflyer.AppsFlyerLib
import com.obderen.android.BaseActivity
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.BuildConfig
import com.obderen.android.gl.R
import com.obderen.android.ui.MerchantTransferSuccess
import com.obderen.android.ui.SupportFragment
import com.obderen.android.ui.WebKYCFragment
import com.obderen.android.ui.WithdrawSuccessFragment
import com.obderen.android.utils.extensions.replaceFragmentAnimated
import com.obderen.android.utils.extensions.showSuccess
import com.obderen.android.utils.extensions.showToast
import com.obderen.android.utils.extensions.showToastForThrowable
import com.google.gson.reflect.TypeToken
import com.britefen.ymchat.YMChat
import com.britefen.ymchat.YMConfig
import com.britefen.ymchat.models.YellowCallback
import okhttp3.Response as OkHttpResponse
import app.transfer.WithdrawSuccessData
import app.client.FormatUtilsKt.currentLocale
import dialog.DialogHelper
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import app.trade.ui.ActionType
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import app.network2.ApiClient
import app.model2.ObderenIdResponse
import app.model2.InvoiceResponse
import app.model2.ShortCut
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.menu.MenuItem
import okio.ByteString.Companion.toByteString
import app.account.model.FcmTokenRequest
import app.account.model.Instrument
import app.account.model.OrderBookUpdate
import analytics.Analytics
import analytics.EventType
import json.StatusConstants
import utils.MiscUtils

object GeneralHelper {

    @JvmField
    val thbSymbols = listOf("USDTTHB", "XRPTHB", "XLMTHB", "RENTHB", "ALPHATHB", "CRVTHB", "GRTTHB", "XRPUSDT", "XLMUSDT")
    @JvmField
    val symbolAliases = listOf(Pair("USDF", "USD"))
    @JvmField
    val yfiThbSymbols = listOf("YFITHB")
    @JvmField
    val btcSymbols = listOf("COMPBTC", "YFIBTC", "OMGBTC", "SNXBTC")

    /**
     * Public and mutable. getScheduler fills it on first use and returns the same instance after
     * that. Null means the pool has not been made yet, and anything that assigns this field
     * replaces the pool for all later callers.
     */
    @JvmField
    var scheduler: Scheduler? = null

    /**
     * Builds a scheduler over a fixed pool of nine threads only while the field is null, so every
     * caller shares those nine threads. The context receiver is not read, and the !! holds because
     * the field was set just above whenever it was null.
     */
    fun Context.getScheduler(): Scheduler {
        if (scheduler == null) {
            scheduler = Schedulers.from(Executors.newFixedThreadPool(9))
        }
        return scheduler!!
    }

    // The names other screens call some of these helpers by.

    @JvmField
    val instance: GeneralHelper = this

    /**
     * This member and the Context extension would both compile to getScheduler(Context) on the
     * JVM. JvmName renames this one to schedulerOf to avoid the clash, so Java callers must use
     * that name.
     */
    @JvmName("schedulerOf")
    fun getScheduler(context: Context): Scheduler = context.getScheduler()

    /**
     * Returns the same shared nine-thread scheduler as getScheduler; it is only another name to
     * call it by.
     */
    fun schedulerFor(context: Context): Scheduler = context.getScheduler()

    /** The same nine-thread scheduler, for timers. */
    fun getDispatcher(context: Context?): Scheduler =
        (context ?: com.obderen.android.ObderenApplication.appContext).getScheduler()

    /**
     * Resolves the string in the user's stored language through userLocalizedString, not through
     * getUserLocalizedStringCopy.
     */
    fun getLocalizedString(context: Context, stringId: Int): String = getUserLocalizedString(context, stringId)

    /**
     * Falls back to 5 price decimals when the instrument is not stored or its precision is -1, as
     * getPriceDecimals does.
     */
    fun getPriceDecimalPlaces(instrumentId: Int): Int = getPriceDecimals(instrumentId)

    /**
     * Falls back to 2 quantity decimals in the same cases.
     */
    fun getQuantityDecimalPlaces(instrumentId: Int): Int = getQuantityDecimals(instrumentId)

    /** The separators of the US symbols formatDecimal writes numbers with. */
    fun getGroupingSeparator(): String = DecimalFormatSymbols(Locale.US).groupingSeparator.toString()

    /**
     * Reads the US symbols, so the result is the period whatever the device locale is.
     */
    fun decimalSeparator(): String = DecimalFormatSymbols(Locale.US).decimalSeparator.toString()

    /**
     * Returns the same value as decimalSeparator. It does not read the decimalSeparator2 property.
     */
    fun getDecimalSeparator2(): String = decimalSeparator()

    /**
     * True when the application id contains .gl; isGlRegion gives the same answer. getFlavorId
     * differs: it reads the stored region code instead.
     */
    fun isGlPlatform(): Boolean = isGlFlavor()

    /**
     * Gives the THB value of one unit of the coin through its USDT pair, and 0 when either price
     * is not stored.
     */
    fun convertCoinToThb(coin: String): BigDecimal = getCoinTHBLatestPrice(coin)

    fun getBtzThbRate(): BigDecimal = getBTZRateInTHB()

    /**
     * Returns the same value as usdtThbPrice: the last traded USDT/THB price, or 0.
     */
    fun getUsdtThbPrice(): BigDecimal = getUSDTTHBLatestPrice()

    fun usdtThbPrice(): BigDecimal = getUSDTTHBLatestPrice()

    fun btzUsdtPrice(): BigDecimal = getBTZUSDTLatestPrice()

    fun isGlRegion(): Boolean = isGlFlavor()

    fun getRefreshScheduler(context: Context): Scheduler = context.getScheduler()

    /**
     * Takes its arguments in the opposite order to openLink; the behavior is the same, including
     * the store fallback.
     */
    fun openExternalLink(link: String, context: Activity) = openLink(link, context)

    /** Futures credentials: complete (key and secret stored), or still needed for an existing futures account. */
    fun hasFuturesApiKeySecret(): Boolean = hasCompleteProfile()

    fun needsFuturesApiSecret(): Boolean = shouldShowKycPrompt()

    /**
     * Logs the event with an empty parameter map.
     */
    fun trackEvent(eventType: EventType, screenName: String) = logTrackedEvent(eventType, screenName)

    /**
     * logApiResponseTime, logRequestTime and endTrace all run logResponseTime, which reports the
     * time since a start stored under eventName. None of the three stores a start time.
     */
    fun logApiResponseTime(eventName: String) = logResponseTime(eventName)

    fun logRequestTime(eventName: String) = logResponseTime(eventName)

    fun endTrace(eventName: String) = logResponseTime(eventName)

    fun getBtzUsdtPrice(): BigDecimal = getBTZUSDTLatestPrice()

    /**
     * Both names return parseNumber's US-locale reading, or the input unchanged when it does not
     * parse.
     */
    fun normalizeNumber(s: String): String = parseNumber(s)

    fun formatNumberToText(s: String): String = parseNumber(s)

    /**
     * The stored flag picks one of two chart hosts, and null counts as false. The symbol is joined
     * to the base path as given, without encoding, and toolBars becomes the tool query value, true
     * or false.
     */
    fun buildChartUrl(symbol: String, toolBars: Boolean): String {
        val useTest = SharedPrefUtil.isTorveLioState()
        val hostBase = if (useTest == true) {
            "https://plus-chart.exchange.example/standalone-tv-chart-mobile/"
        } else {
            "https://charts-test.exchange.example/standalone-tv-chart-mobile/"
        }
        val url = "$hostBase$symbol"
        return url.toUri().buildUpon()
            .appendQueryParameter("tool", if (toolBars) "true" else "false")
            .build().toString()
    }

    /**
     * Builds a fixed futures chart address. The instrument code goes in as the symbol parameter,
     * the interval is fixed at 240, and sidebar is true or false from toolBars;
     * appendQueryParameter encodes each value.
     */
    fun buildFuturesChartUrl(instrumentCode: String, toolBars: Boolean, level: Int?): String =
        "https://preprod-trade.exchange.example/futures/chart"
            .toUri().buildUpon()
            .appendQueryParameter("api", "future")
            .appendQueryParameter("symbol", instrumentCode)
            .appendQueryParameter("interval", "240")
            .appendQueryParameter("theme", "mobile-app")
            .appendQueryParameter("sidebar", if (toolBars) "true" else "false")
            .build().toString()

    /**
     * Reads the timestamp as UTC in the pattern with milliseconds and a trailing Z, then writes it
     * as day/month/year hours:minutes in the device time zone. Input that does not match, such as
     * one without milliseconds, throws ParseException inside and comes back unchanged. parse also
     * accepts extra text after a matching prefix.
     */
    fun formatTimestamp(timeStamp: String): String {
        // UTC has to be set before parsing, because the quoted Z in the pattern is a literal and
        // not a zone.
        val iso8601Format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        iso8601Format.timeZone = TimeZone.getTimeZone("UTC")
        try {
            val date = iso8601Format.parse(timeStamp)
            val format2: DateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", currentLocale())
            if (date != null) {
                // Calendar.getInstance().timeZone is the device's default zone, so the output is
                // local time.
                format2.timeZone = Calendar.getInstance().timeZone
                return format2.format(date)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return timeStamp
    }

    /**
     * Maps backend status strings to localized text, and several statuses share one string. Any
     * status not listed, including one that differs only in case, is returned as it came.
     */
    fun getStatusText(context: Context, status: String): CharSequence {
        when (status) {
            "Pending2Fa", "Pending Email Confirmation" -> return context.getText(R.string.pending_email_confirmation)
            "New" -> return context.getText(R.string.wdstatus_new)
            "Accepted", "FullyProcessed" -> return context.getText(R.string.transaction_completed)
            "Failed" -> return context.getText(R.string.deposit_pending2)
            "Rejected" -> return context.getText(R.string.Rejected)
            "Requested" -> return context.getText(R.string.Requested)
            "UserCancelled" -> return context.getText(R.string.UserCancelled)
            "PayerRejected" -> return context.getText(R.string.PayerRejected)
        }
        return status
    }

    /**
     * True only when the stored futures key and secret are both non-blank; a missing pair counts
     * as incomplete. The pair is read from storage twice, once for each half.
     */
    fun hasCompleteProfile(): Boolean {
        return !(SharedPrefUtil.getFuturesApiKeySecret()?.first.isNullOrBlank()) &&
                !(SharedPrefUtil.getFuturesApiKeySecret()?.second.isNullOrBlank())
    }

    /**
     * Puts the token in both of the first two request fields, together with the user id. Retrofit
     * enqueues the call, so this method returns before the request finishes.
     */
    fun registerFcmToken(fcmToken: String, userId: Int) {
        val registerRequest = FcmTokenRequest(fcmToken, fcmToken, userId)
        ApiClient.apiService.registerPushToken(registerRequest)
            .enqueue(object : Callback<ObderenIdResponse> {
                override fun onResponse(call: Call<ObderenIdResponse>, response: Response<ObderenIdResponse>) {
                }

                override fun onFailure(call: Call<ObderenIdResponse>, t: Throwable) {
                }
            })
    }

    /**
     * With a null context the cast to InputMethodManager throws and the catch absorbs it, so
     * nothing happens. Flag 0 hides the keyboard with no extra conditions.
     */
    fun hideKeyboard(mActivity: Context?, view: View) {
        try {
            val inputMethodManager = mActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Gives the minimum buy amount as a string: 350 for thb and 15 for usdt in any case, and 0 for
     * any other or a null symbol. A value in the app config for the symbol replaces any of these,
     * so usdt with a configured 20 gives 20, and 15 without one.
     */
    fun getRate(symbol: String?): String {
        var minBuy = "0"
        if (symbol != null && symbol.equals("thb", ignoreCase = true))
            minBuy = "350"
        else if (symbol != null && symbol.equals("usdt", ignoreCase = true))
            minBuy = "15"
        // get(symbol) looks up the symbol exactly as given, so its case must match the config
        // keys, even though the defaults above ignore case.
        val configuredMin = SharedPrefs.getAppConfig()?.minimumBuySellValue?.get(symbol)
        if (configuredMin != null) {
            minBuy = configuredMin.toString()
        }

        return minBuy
    }

    /**
     * The getter would compile to getDecimalSeparator2(), the same JVM name as the function above,
     * so it is renamed for Java callers.
     */
    @get:JvmName("decimalSeparator2Value")
    val decimalSeparator2: String
        get() {
            // This returns a character other than the period only if the US symbols had a
            // different one, so the value is the period in practice. A failed cast to
            // DecimalFormat also falls through to the period.
            try {
                val formatter = NumberFormat.getInstance(Locale.US) as DecimalFormat
                val symbols = formatter.decimalFormatSymbols
                val separator = symbols.decimalSeparator
                if (separator != '.')
                    return "" + separator
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return "."
        }

    val groupingSeparator2: String
        get() {
            // Works like decimalSeparator2 but for grouping: it returns the US grouping character
            // when that is not a comma, and a comma otherwise.
            try {
                val formatter = NumberFormat.getInstance(Locale.US) as DecimalFormat
                val symbols = formatter.decimalFormatSymbols
                val separator = symbols.groupingSeparator
                if (separator != ',')
                    return "" + separator
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ","
        }

    /**
     * Returns the height in pixels from the default display's metrics; getScreenWidth reads the
     * same metrics for the width.
     */
    fun getScreenHeight(activity: Activity): Int {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    fun getScreenWidth(activity: Activity): Int {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    /**
     * Builds a locale from the stored language, or EN when none is stored, and sets it as the
     * process default. It then pushes the locale into the activity's resources, so strings loaded
     * after this call use it. Locale lowercases the language, so EN becomes en.
     */
    fun applyLocale(context: BaseActivity) {
        val language = SharedPrefUtil.getLanguage() ?: "EN"

        val locale = Locale(language)
        Locale.setDefault(locale)

        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * The time half of the pattern comes from the timeformat string resource, so the clock style
     * follows the loaded language. The date half is fixed as day/month/year, written in the device
     * time zone.
     */
    fun formatDateDisplay(timeInMillis: Long, resources: Resources): String {
        val format: DateFormat = SimpleDateFormat("dd/MM/yyyy ${resources.getText(R.string.timeformat)}", currentLocale())
        val cal = Calendar.getInstance()
        cal.timeInMillis = timeInMillis
        format.timeZone = TimeZone.getDefault()
        return format.format(cal.time)
    }

    /**
     * Uses a fixed year-month-day hours:minutes:seconds pattern in 24-hour form, in the device
     * time zone.
     */
    fun formatDateTime(timeInMillis: Long): String {
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", currentLocale())
        val cal = Calendar.getInstance()
        cal.timeInMillis = timeInMillis
        format.timeZone = TimeZone.getDefault()
        return format.format(cal.time)
    }

    /**
     * Compares whole days counted from the epoch in UTC, not in the device time zone: 86,399,999
     * ms falls on day 0 and 86,400,000 ms on day 1.
     */
    fun isSameDay(timeInMillis: Long): Boolean {
        val ONE_DAY = 24 * 60 * 60 * 1000L
        val timeDay = timeInMillis / ONE_DAY
        val currentDay = Date().time / ONE_DAY
        return timeDay == currentDay
    }

    /**
     * False when the service is missing, when no network is active, or when the active one is not
     * connected.
     */
    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetwork = cm?.activeNetworkInfo
        return activeNetwork?.isConnected == true
    }

    /**
     * Decided by the application id fixed at build time, not by stored settings.
     */
    fun isGlFlavor(): Boolean {
        return BuildConfig.APPLICATION_ID.contains(".gl")
    }

    /** The fiat bank withdraw goes to CreateFiatWithdrawTicket outside the GL build (was missing; FragmentActionClickListener's only call). */
    fun useAlternateWithdrawApi(): Boolean = !isGlFlavor()

    /**
     * Copies the configuration before changing the locale, so the passed context keeps its own
     * language; only the derived context reads strings in English.
     */
    fun getEnglishString(context: Context, stringId: Int): String {
        val config = Configuration(context.resources.configuration)
        config.setLocale(Locale.ENGLISH)
        val englishContext = context.createConfigurationContext(config)
        return englishContext.getString(stringId)
    }

    fun getUserLocalizedString(context: Context, stringId: Int): String = userLocalizedString(context, stringId)

    /**
     * Uses the stored language tag, or else the default locale's tag. Unlike applyLocale, it
     * leaves both the process default and the passed context unchanged.
     */
    fun getUserLocalizedStringCopy(context: Context, stringId: Int): String {
        val config = Configuration(context.resources.configuration)
        val localeTag = SharedPrefUtil.getLanguage() ?: Locale.getDefault().toLanguageTag()
        val locale = Locale.forLanguageTag(localeTag)
        config.setLocale(locale)
        val userContext = context.createConfigurationContext(config)
        return userContext.getString(stringId)
    }

    /**
     * Matches the symbol, ignoring case, against a fixed list of coin icons; lend and aave share
     * one icon. Any symbol not listed gets the app's own coin icon.
     */
    fun getCoinIconRes(productSymbol: String): Int {
        val coinSymbol: String = productSymbol.lowercase(Locale.getDefault())

        if (coinSymbol.equals("btc", ignoreCase = true)) {
            return R.drawable.btc
        } else if (coinSymbol.equals("bch", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_bch
        } else if (coinSymbol.equals("eth", ignoreCase = true)) {
            return R.drawable.eth
        } else if (coinSymbol.equals("ltc", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_ltc
        } else if (coinSymbol.equals("bcc", ignoreCase = true)
                || coinSymbol.equals("bcc", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_bcc
        } else if (coinSymbol.equals("dash", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_dash
        } else if (coinSymbol.equals("doge", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_doge
        } else if (coinSymbol.equals("thb", ignoreCase = true)) {
            return R.drawable.thb
        } else if (coinSymbol.equals("omg", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_omg
        } else if (coinSymbol.equals("trx", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_trx
        } else if (coinSymbol.equals("usdt", ignoreCase = true)) {
            return R.drawable.usdt
        } else if (coinSymbol.equals("xlm", ignoreCase = true)) {
            return R.drawable.icon_xml
        } else if (coinSymbol.equals("xmr", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_xmr
        } else if (coinSymbol.equals("xrp", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_xrp
        } else if (coinSymbol.equals("zec", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_zec
        } else if (coinSymbol.equals("neo", ignoreCase = true)) {
            return R.drawable.neo
        } else if (coinSymbol.equals("btz", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_btz
        } else if (coinSymbol.equals("dai", ignoreCase = true)) {
            return R.drawable.dai
        } else if (coinSymbol.equals("comp", ignoreCase = true)) {
            return R.drawable.comp
        } else if (coinSymbol.equals("yfi", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_yfi
        } else if (coinSymbol.equals("link", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_link
        } else if (coinSymbol.equals("bnt", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_bnt
        } else if (coinSymbol.equals("snx", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_snx
        } else if (coinSymbol.equals("ren", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_ren
        } else if (coinSymbol.equals("uni", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_uni
        } else if (coinSymbol.equals("bal", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_bal
        } else if (coinSymbol.equals("crv", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_crv
        } else if (coinSymbol.equals("lend", ignoreCase = true) || coinSymbol.equals("aave", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_aave
        } else if (coinSymbol.equals("pax", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_pax
        } else if (coinSymbol.equals("usdc", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_usdc
        } else if (coinSymbol.equals("busd", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_busd
        } else if (coinSymbol.equals("alpha", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_alpha
        } else if (coinSymbol.equals("sushi", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_sushi
        } else if (coinSymbol.equals("mkr", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_maker
        } else if (coinSymbol.equals("wnxm", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_wnxm
        } else if (coinSymbol.equals("grt", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_grt
        } else if (coinSymbol.equals("velo", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_velo
        } else if (coinSymbol.equals("sol", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_sol
        } else if (coinSymbol.equals("lunc", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_lunc
        } else if (coinSymbol.equals("bnb", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_bnb
        } else if (coinSymbol.equals("cake", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_cake
        } else if (coinSymbol.equals("paxg", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_paxg
        } else if (coinSymbol.equals("ada", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_ada
        } else if (coinSymbol.equals("enj", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_enj
        } else if (coinSymbol.equals("matic", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_matic
        } else if (coinSymbol.equals("shib", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_shib
        } else if (coinSymbol.equals("dot", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_dot
        } else if (coinSymbol.equals("band", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_band
        } else if (coinSymbol.equals("srm", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_srm
        } else if (coinSymbol.equals("ray", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_ray
        } else if (coinSymbol.equals("rune", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_rune
        } else if (coinSymbol.equals("vet", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_vet
        } else if (coinSymbol.equals("hbar", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_hbar
        } else if (coinSymbol.equals("axs", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_axs
        } else if (coinSymbol.equals("icp", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_icp
        } else if (coinSymbol.equals("atom", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_atom
        } else if (coinSymbol.equals("1inch", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_1inch
        } else if (coinSymbol.equals("slp", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_slp
        } else if (coinSymbol.equals("sand", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_sand
        } else if (coinSymbol.equals("c98", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_c98
        } else if (coinSymbol.equals("avax", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_avax
        } else if (coinSymbol.equals("dydx", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_dydx
        } else if (coinSymbol.equals("ftm", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_ftm
        } else if (coinSymbol.equals("mana", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_mana
        } else if (coinSymbol.equals("algo", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_algo
        } else if (coinSymbol.equals("gala", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_gala
        } else if (coinSymbol.equals("imx", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_imx
        } else if (coinSymbol.equals("gods", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_gods
        } else if (coinSymbol.equals("ustc", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_ust
        } else if (coinSymbol.equals("ar", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_ar
        } else if (coinSymbol.equals("gf", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_gf
        } else if (coinSymbol.equals("fuse", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_fuse
        } else if (coinSymbol.equals("cvx", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_cvx
        } else if (coinSymbol.equals("ens", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_ens
        } else if (coinSymbol.equals("near", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_near
        } else if (coinSymbol.equals("ape", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_ape
        } else if (coinSymbol.equals("klay", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_klay
        } else if (coinSymbol.equals("stg", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_stg
        } else if (coinSymbol.equals("zil", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_zil
        } else if (coinSymbol.equals("usdf", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_usdf
        } else if (coinSymbol.equals("luna", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_luna
        } else if (coinSymbol.equals("op", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_op
        } else if (coinSymbol.equals("usds", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_usds
        } else if (coinSymbol.equals("arb", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_arb
        } else if (coinSymbol.equals("BABYDOGE", ignoreCase = true)) {
            return R.drawable.ic_icon_crypto_babydoge
        } else {
            return R.drawable.ic_icon_crypto_obderen
        }
    }

    /**
     * Formats with a comma for thousands and a period for decimals, always to exactly decimal
     * places, cutting extra digits toward zero: 1234.567 with 2 gives 1,234.56, and -1.239 gives
     * -1.23. Infinite and NaN values give 0.
     */
    @JvmStatic
    fun formatAmount(number: Double, decimal: Int): String {
        try {
            if (number.isInfinite() || number.isNaN())
                return "0"
            val symbols = DecimalFormatSymbols(Locale.US)
            symbols.groupingSeparator = ','
            symbols.decimalSeparator = '.'

            val decimalFormat = DecimalFormat("#,###.##", symbols)
            decimalFormat.roundingMode = RoundingMode.DOWN
            decimalFormat.maximumFractionDigits = decimal
            // Setting the minimum equal to the maximum pads with zeros, so 5.0 with 3 gives 5.000.
            decimalFormat.minimumFractionDigits = decimal

            return decimalFormat.format(number)
        } catch (e: Exception) {
            e.printStackTrace()
            // On any formatting failure the plain Double text is returned.
            return "" + number
        }

    }

    /**
     * Returns the last traded BTZ/USDT price from the stored level-1 data, and 0 when the
     * instrument or its update is not stored.
     */
    fun getBTZUSDTLatestPrice(): BigDecimal {
        val i = SharedPrefs.getInstrumentBySymbols("BTZ", "USDT")
        return if (i != null) {
            SharedPrefUtil.getLevel1Update(i.instrumentId)?.lastTradedPx ?: BigDecimal.valueOf(0L)
        } else {
            BigDecimal.valueOf(0L)
        }
    }

    /**
     * Does the same lookup for USDT/THB.
     */
    fun getUSDTTHBLatestPrice(): BigDecimal {
        val i = SharedPrefs.getInstrumentBySymbols("USDT", "THB")
        return if (i != null) {
            SharedPrefUtil.getLevel1Update(i.instrumentId)?.lastTradedPx ?: BigDecimal.valueOf(0L)
        } else {
            BigDecimal.valueOf(0L)
        }
    }

    /**
     * Chains the two pairs: a BTZ/USDT price of 0.5 and a USDT/THB price of 35 give 17.5 THB per
     * BTZ. A missing price gives 0, not an error.
     */
    fun getBTZRateInTHB(): BigDecimal {
        val usdtPriceInBtz = getBTZUSDTLatestPrice()
        val usdtPriceInThb = getUSDTTHBLatestPrice()
        return usdtPriceInBtz.multiply(usdtPriceInThb)
    }

    /**
     * With 17.5 THB per BTZ, 4 BTZ gives 70. The result keeps the combined scale of the two
     * factors.
     */
    fun convertBtzToThb(btzAmount: BigDecimal): BigDecimal {
        val btzPriceInThb = getBTZRateInTHB()
        return btzAmount.multiply(btzPriceInThb)
    }

    /**
     * Uppercases the coin, reads its last price against USDT and multiplies that by USDT/THB. A
     * coin with no stored USDT pair gives 0.
     */
    fun getCoinTHBLatestPrice(coin: String): BigDecimal {
        val coinSymbol = coin.uppercase()
        val i = SharedPrefs.getInstrumentBySymbols(coinSymbol.uppercase(), "USDT")
        val coinUsdtPrice = if (i != null) {
            SharedPrefUtil.getLevel1Update(i.instrumentId)?.lastTradedPx ?: BigDecimal.valueOf(0L)
        } else {
            BigDecimal.valueOf(0L)
        }
        return coinUsdtPrice.multiply(getUSDTTHBLatestPrice())
    }

    /**
     * Sets the stored user id as the customer id before each log, so the event carries it. A user
     * id of 0 counts as absent and skips the set, so any id set earlier stays.
     */
    fun logAppsFlyerEvent(context: Context, eventName: String) {
        val userId = SharedPrefs.getUserId()
        if (userId != 0) {
            AppsFlyerLib.getInstance().setCustomerUserId(userId.toString())
        }
        AppsFlyerLib.getInstance().logEvent(context, eventName, null)
    }

    fun logTrackedEvent(eventType: EventType, screenName: String) {
        Analytics.logEvent(eventType, screenName, mapOf())
    }

    /**
     * Reads a start time stored under eventName and logs the elapsed milliseconds, as text, under
     * the same name. No stored value, or 0, logs nothing. The start is not cleared here, so a
     * second call measures from the same start.
     */
    fun logResponseTime(eventName: String) {
        val startTime = SharedPrefUtil.getLongValue(eventName) ?: 0L
        if (startTime != 0L) {
            val elapsed = System.currentTimeMillis() - startTime
            Analytics.logEvent(EventType.CUSTOM, eventName, mapOf("response_in_ms" to elapsed.toString()))
        }
    }

    /**
     * Logs the same timing as logResponseTime, plus the OkHttp response's toString text.
     */
    fun logResponseTimeWithResponse(eventName: String, response: OkHttpResponse) {
        val startTime = SharedPrefUtil.getLongValue(eventName) ?: 0L
        if (startTime != 0L) {
            val elapsed = System.currentTimeMillis() - startTime
            Analytics.logEvent(
                EventType.CUSTOM,
                eventName,
                mapOf("response_in_ms" to elapsed.toString(), "response" to response.toString())
            )
        }
    }

    /**
     * Start times for socket calls are read and logged under WS- plus the api name, so the start
     * must be stored with that prefix.
     */
    fun logWebSocketResponseTime(apiName: String) {
        val startTime = SharedPrefUtil.getLongValue("WS-$apiName") ?: 0L
        if (startTime != 0L) {
            val elapsed = System.currentTimeMillis() - startTime
            Analytics.logEvent(EventType.CUSTOM, "WS-$apiName", mapOf("response_in_ms" to elapsed.toString()))
        }
    }

    /**
     * The success message also serves as the clip label. An exception while setting the clip shows
     * the error in place of the success message.
     */
    fun copyToClipboard(activity: MainActivity, stringToBeCopied: String, successMessage: String) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

        val clip = ClipData.newPlainText(successMessage, stringToBeCopied)
        try {
            clipboard?.setPrimaryClip(clip)
            activity.showSuccess(successMessage)
        } catch (e: Exception) {
            activity.showToastForThrowable(e, "copyToClipboard")
        }
    }

    /**
     * Returns an empty string for null or for any code not listed, so callers must treat empty as
     * no mapped text.
     */
    fun getErrorMessage(context: Context, code: String?): String {
        when (code) {
            "Less_Than_Minimum_Quantity" -> return context.getString(R.string.less_than_minimum_quantity)
            "Not_Enough_Funds" -> return context.getString(R.string.not_enough_funds)
            "SystemCancelled_PriceCollar" -> return context.getString(R.string.system_cancelled_price_collar)
        }
        return ""
    }

    /**
     * When no installed app can open the link, the store page of a fixed wallet package opens
     * instead. Other failures are only printed.
     */
    fun openLink(link: String, context: Activity) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, link.toUri()))
        } catch (e: ActivityNotFoundException) {
            val packageName = "com.obderen.freedom.wallet"
            openAppStore(context, packageName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On devices whose brand contains the checked name, in any case, that brand's own store intent
     * is tried first, falling back to the Play Store page when it cannot start. Every other device
     * goes straight to the Play Store.
     */
    fun openAppStore(activity: Activity, applicationId: String) {
        val brand = Build.BRAND
        if (brand.contains("huawei", true)) {
            val intent = Intent("com.huawei.appmarket.intent.action.AppDetail")
            intent.setPackage("com.huawei.appmarket")
            intent.putExtra("APP_PACKAGENAME", applicationId)
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                openPlayStore(activity, applicationId)
            }

        } else {
            openPlayStore(activity, applicationId)
        }
    }

    /**
     * Builds an icon address from the bank config: the base address followed by the icon of the
     * entry keyed by the id as text. An id with no entry, or with a blank icon, gives an empty
     * string. The config is read twice.
     */
    fun getChainName(id: Int): String {
        var imagePath = ""
        val icon: String? = SharedPrefs.getBankConfig()?.allBanks?.get(id.toString())?.icon
        if (!icon.isNullOrBlank()) {
            imagePath = buildString {
                append(SharedPrefs.getBankConfig()?.iconBaseurl)
                append(icon)
            }
        }
        return imagePath
    }

    /**
     * Pins the intent to the Play Store package. If it cannot open, the exception's message is
     * shown in a short toast.
     */
    fun openPlayStore(activity: Activity, applicationId: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=$applicationId".toUri())
            intent.setPackage("com.android.vending")
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity, e.localizedMessage, Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Splits a scanned deposit string on colons into a tag and an address. Exactly two parts give
     * (first, second), with any ?amount= suffix cut off: abc:xyz?amount=5 gives (abc, xyz). Text
     * with no colon gives an empty tag and the input. Three or more parts keep an empty tag and
     * the whole input, unless the text contains ronin in any case. Then the tag is the first part
     * and the address is everything after the first colon, so ronin:a:b gives (ronin, a:b).
     */
    fun parseDepositAddress(extraAddress: String): Pair<String, String> {
        var tag = ""
        var address = extraAddress
        var multiparameters = extraAddress.split(":")

        if (multiparameters.size == 2) {
            address = if (multiparameters[1].contains("?amount=")) {
                val amountparameter = multiparameters[1].split("?amount=").toTypedArray()
                // A second ?amount= leaves more than two pieces, and then the whole input is used
                // as the address.
                if (amountparameter.size == 2) {
                    amountparameter[0]
                } else
                    extraAddress
            } else {
                multiparameters[1]
            }
            tag = multiparameters[0]
        }

        if (extraAddress.contains("ronin", true)) {
            multiparameters = extraAddress.split(":")
            tag = multiparameters[0]
            if (multiparameters.size >= 3) {
                val addressStr = extraAddress.removePrefix(multiparameters[0]).removePrefix(":")
                return Pair(tag, addressStr)
            } else {
                return Pair(tag, address)
            }
        }

        return Pair(tag, address)
    }

    /**
     * Does nothing for text that URLUtil does not accept as a URL; otherwise any app that handles
     * the view intent opens it.
     */
    fun openWebUrl(url: String, context: Activity) {
        if (!URLUtil.isValidUrl(url)) return
        val intent = Intent(Intent.ACTION_VIEW, url.toUri())
        context.startActivity(intent)
    }

    /**
     * Without a stored user the chat opens anonymously. Otherwise the app locale is first set from
     * the local_key string, and the chat gets the user's email and KYC name, or the email when
     * there is no KYC name. Any failure during setup is printed, and no chat opens.
     */
    fun openSupportChat(context: BaseActivity) {
        val name: String
        val email: String
        val user = SharedPrefUtil.obderenUser
        if (user == null) {
            startChatbot2(context)
            return
        }
        try {
            SupportFragment.setAppLocale(context, "" + context.resources.getText(R.string.local_key))

            email = user.email ?: ""
            if (user.kycName == null)
                name = user.email ?: ""
            else
                name = user.kycName ?: ""

            val ymChat = createChatInstance(email, name, context)
            ymChat.startChatbot(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns at once when the activity is finishing, because the chat is started on that
     * activity. The empty name and email make an anonymous session.
     */
    fun startChatbot2(context: BaseActivity) {
        if (context.isFinishing)
            return

        try {
            val ymChat = createChatInstance("", "", context)
            ymChat.startChatbot(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Configures the shared YMChat instance and returns it; the caller still has to call
     * startChatbot. Any exception from the library propagates, so both callers wrap this call in
     * try.
     */
    @Throws(Exception::class)
    fun createChatInstance(email: String, displayName: String, context: Activity): YMChat {
        val ymChat = YMChat.getInstance()
        val ymConfig = YMConfig("YOUR_BOT_ID")

        ymChat.config = ymConfig

        val deviceToken: String? = SharedPrefUtil.readString("FCM_TOKEN")
        // Uses the stored push token when there is one, and the stored device id otherwise.
        ymConfig.deviceToken = deviceToken ?: SharedPrefUtil.readString("DEVICE_ID")

        val userId = SharedPrefs.getUserId()
        // -1 or 0 means no user id; anonymous sessions get a fresh random UUID on every call.
        ymChat.config.ymAuthenticationToken = if (userId != -1 && userId != 0) userId.toString() else UUID.randomUUID().toString()

        // The payload sends the display name as firstName, along with the email and the stored
        // region code.
        val payload = HashMap<String, Any>()
        payload["firstName"] = displayName
        payload["email"] = email
        payload["region"] = SharedPrefUtil.getRegionCode()

        ymChat.config.payload = payload
        ymChat.config.version = 2
        // A color resource id is passed here, not a resolved color value.
        ymChat.config.statusBarColor = R.color.black

        Analytics.logEvent(EventType.TAP, "Tapped Support", mapOf())
        // When the bot closes, applyLocale applies the stored app language again and the close is
        // logged. The cast throws for an activity that is not a BaseActivity, and the catch
        // absorbs it.
        ymChat.onBotClose { try { applyLocale(context as BaseActivity) } catch (e: Exception) { e.printStackTrace() }; Analytics.logEvent(EventType.TAP, "Closed Support", mapOf()) }

        // Registration uses the API key from resources. Its outcome is only logged, and the chat
        // instance is returned either way.
        ymChat.registerDevice(context.getString(R.string.yellow_api_key), ymChat.config, object :
            YellowCallback {
            override fun success() {
                Log.e("YELLOW-AI-REG", "Device Registered")
            }

            override fun failure(errorMessage: String) {
                Log.e("YELLOW-AI-REG", errorMessage)
            }
        })
        return ymChat
    }

    /**
     * Picks the GL or the other shortcut list from the app config by build flavor, sorted by
     * position; a missing config gives an empty list. short true returns the shortcuts after the
     * first seven, and false returns the first seven plus a menu_more entry at position 30. Ten
     * shortcuts therefore give three or eight items.
     */
    fun getMenuItems(short: Boolean): List<MenuItem> {
        val shortCuts = mutableListOf<ShortCut>()

        val allCuts = if (isGlFlavor()) {
            SharedPrefs.getAppConfig()?.locationShortCutAndroid?.glShortCuts ?: emptyList()
        } else {
            SharedPrefs.getAppConfig()?.locationShortCutAndroid?.thShortCuts ?: emptyList()
        }.sortedBy { it.position }

        if (short) {
            shortCuts.addAll(allCuts.drop(7))
        } else {
            shortCuts.addAll(allCuts.take(7))
            shortCuts.add(ShortCut("menu_more", 30))
        }

        return shortCuts.map {
            var item: MenuItem? = null
            // A shortcut name that matches no MenuItem key becomes MenuItem.MORE.
            for (menuItem in MenuItem.values()) {
                if (menuItem.key == it.name) {
                    item = menuItem
                    break
                }
            }
            val shortcutItem = item ?: MenuItem.MORE
            // The flags are written onto the enum constant itself, so every holder of that
            // constant sees the last values set; null flags count as false. Two shortcuts that
            // both fall back to MORE share one object.
            shortcutItem.featured = it.disabled ?: false
            shortcutItem.busy = false
            shortcutItem.pinned = it.new ?: false
            shortcutItem.visible = it.beta ?: false
            shortcutItem
        }
    }

    /**
     * Formats like formatAmount but for BigDecimal, so 1234.5678 with 2 gives 1,234.56. Only a
     * non-fiat zero of scale 0 returns 0 early, because == on BigDecimal also compares scale; 0.00
     * goes on to be formatted. A null number makes format throw, and the catch returns 0.
     */
    fun formatDecimal(number: BigDecimal?, decimal: Int, isFiat: Boolean?): String {
        try {
            if (isFiat == false && number == BigDecimal(0))
                return "0"
            val symbols = DecimalFormatSymbols(Locale.US)
            symbols.groupingSeparator = ','
            symbols.decimalSeparator = '.'

            val decimalFormat = DecimalFormat("#,###.##", symbols)
            decimalFormat.roundingMode = RoundingMode.DOWN
            decimalFormat.maximumFractionDigits = decimal
            decimalFormat.minimumFractionDigits = decimal

            return decimalFormat.format(number)
        } catch (e: Exception) {
            e.printStackTrace()
            return number?.toPlainString() ?: BigDecimal(0).toPlainString()
        }
    }

    /**
     * Generates a hex encoded HMAC-SHA256 signature of [data] with [key].
     */
    fun hmacSha256(data: String, key: String): String {
        val algorithm = "HmacSHA256"

        val sha256Hmac = Mac.getInstance(algorithm)
        // Both the key and the data are taken as UTF-8 bytes of the texts as given.
        sha256Hmac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), algorithm))

        val signatureBytes = sha256Hmac.doFinal(data.toByteArray(Charsets.UTF_8))

        // okio writes the 32 signature bytes as 64 lowercase hex characters.
        return signatureBytes.toByteString().hex()
    }

    /**
     * Does nothing when the package is not installed or has no launcher entry.
     */
    fun launchApp(activity: Activity, packageName: String) {
        val launchIntent = activity.packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntent != null) {
            activity.startActivity(launchIntent)
        }
    }

    /**
     * it is the stored precision or null. Null passes the -1 check and then ?: gives 5, and -1
     * gives 5 directly. So precision 8 gives 8, while a missing instrument or -1 gives 5.
     */
    fun getPriceDecimals(instrumentId: Int): Int {
        return SharedPrefs.getInstrumentById(instrumentId)?.pricePrecision.let {
            if (it != -1) {
                it ?: 5
            } else {
                5
            }
        }
    }

    /**
     * Follows the same rules, with 2 as the fallback.
     */
    fun getQuantityDecimals(instrumentId: Int): Int {
        return SharedPrefs.getInstrumentById(instrumentId)?.quantityPrecision.let {
            if (it != -1) {
                it ?: 2
            } else {
                2
            }
        }
    }

    /**
     * Reads the text with US symbols and returns the parsed number's own text, without grouping.
     * 1,234.50 gives 1234.5, and 1,234.00 gives 1234 because whole values come back as Long.
     * Parsing stops at the first character it cannot use, so 12abc gives 12. Text with no number
     * at its start throws inside, and the input is returned unchanged.
     */
    fun parseNumber(s: String): String {
        var result = s
        try {
            result = NumberFormat.getInstance(Locale.US).parse(s)?.toString() ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Parses a socket message of rows of strings into one OrderBookUpdate per row and merges them
     * into the book stored for the first row's instrument. It returns that stored list, or null
     * for an empty message. Column 7 is read as the instrument id and column 6 as the price,
     * formatted to the instrument's price precision or 6. The last field is column 6 times column
     * 8. Malformed JSON, short rows or non-numeric cells throw out of this method.
     */
    fun serializeOrderBook(message: String): List<OrderBookUpdate>? {
        val data: List<List<String>> = MiscUtils.GsonInstance.fromJson(
            message,
            object : TypeToken<List<List<String>>>() {}.type
        )
        val items = ArrayList<OrderBookUpdate>()
        for (ob in data) {
            val instrumentId = ob[7].toInt()
            val priceDecimal = SharedPrefs.getInstrumentById(instrumentId)?.pricePrecision ?: 6
            val price = formatDecimal(BigDecimal(ob[6]), priceDecimal, false)

            items.add(
                OrderBookUpdate(
                    ob[0].toInt(),
                    ob[1].toInt(),
                    ob[2].toLong(),
                    ob[3].toInt(),
                    BigDecimal(ob[4]),
                    ob[5].toInt(),
                    price,
                    instrumentId,
                    BigDecimal(ob[8]),
                    ob[9].toInt(),
                    0,
                    BigDecimal(ob[6]) * BigDecimal(ob[8])
                )
            )
        }
        if (items.isNotEmpty()) {
            // Every row is filed under the first row's instrument, so a message must hold only one
            // instrument.
            val aInstrumentId = items[0].instrumentId
            Log.d("OB inst ID main", "saving ID:$aInstrumentId")
            // With a stored book, the new rows of action type 0 or 1 go first. Each stored row is
            // then kept only when no kept row and no type-2 row has the same formatted price, so
            // type-2 rows remove their price level and repeated stored prices keep only the first.
            // The let block yields Unit, so saved is true exactly when a stored book existed.
            val saved = SharedPrefUtil.orderBooks[aInstrumentId]?.let { priceVolumes ->
                val itemsToSave = ArrayList<OrderBookUpdate>()
                val currentToSave: MutableList<OrderBookUpdate> = items.filter { it.actionType == 0 || it.actionType == 1 }.toMutableList()
                itemsToSave.addAll(currentToSave)
                val delete = items.filter { it.actionType == 2 }
                priceVolumes.forEach {
                    if (!itemsToSave.any { current -> current.price == it.price } &&
                        !delete.any { deleted -> deleted.price == it.price }
                    )
                        itemsToSave.add(it)
                }
                SharedPrefUtil.orderBooks[aInstrumentId] = itemsToSave
            } != null
            if (!saved)
                // Without a stored book, the whole batch is stored as it came.
                SharedPrefUtil.orderBooks[aInstrumentId] = items
            return SharedPrefUtil.orderBooks[aInstrumentId]
        } else {
            return null
        }
    }

    /**
     * Adds a stored clock offset to the device clock; with no stored offset the device time is
     * used.
     */
    fun getServerTimeMillis() = System.currentTimeMillis() + (SharedPrefUtil.getLongValue("binance_server_time_difference") ?: 0L)


    /**
     * Returns the fiat product's product text, or an empty string when no fiat product is stored.
     */
    fun getAccountId(): String {
        return SharedPrefs.getFiatProduct()?.product ?: ""
    }


    /**
     * Returns a list of [OrderBookUpdate] with [OrderBookUpdate.shares] changed
     */
    fun buildOrderBookShares(obData: List<List<String>>): List<OrderBookUpdate> {
        // Calculate the total
        val totalShares = obData.fold(BigDecimal.valueOf(0)) { acc, next -> acc + BigDecimal(next[1]) }
        // Get shares for each order
        return obData.map { o ->
            val quantity = BigDecimal(o[1])
            val price = o[0]
            // The share is rounded to four decimals, the precision of the units below, whatever
            // the scale of the row's quantity string. "2.5" out of a total of 10 gives 0.2500 and
            // 2500 below, and "3" out of 10 gives 0.3000. A zero total
            // throws ArithmeticException; an empty list returns an empty list without dividing.
            val shares = quantity.divide(totalShares, 4, RoundingMode.HALF_UP)
            val sharesInt = shares.multiply(BigDecimal(10000)).toInt()
            // Only the price, quantity, share and value carry data here; the other fields get
            // fixed values of -1, 0 and zero. The value is quantity times price, so 2.5 at price
            // 100 gives 250.0. Because of rounding, the shares need not sum to 10000: three rows
            // of 1 give 3333 each, 9999 in all.
            OrderBookUpdate(
                -1,
                -1,
                0L,
                0,
                BigDecimal.valueOf(0L),
                -1,
                price,
                -1,
                quantity,
                -1,
                sharesInt,
                quantity.multiply(BigDecimal(o[0]))
            )
        }
    }

    /**
     * True when the futures key pair is incomplete and the user has an account of type 5.
     */
    fun shouldShowKycPrompt(): Boolean {
        return !hasCompleteProfile() && getObderenAccountIdOrNull(5) != -1
    }

    /**
     * Returns the idAPAccount of the first account whose type equals level, and -1 with no user,
     * no account list or no match.
     */
    fun getUserIdForLevel(level: Int): Int {
        return SharedPrefUtil.obderenUser?.accountList?.find { l -> l.userIdType == level }?.idAPAccount ?: -1
    }

    /**
     * Runs the same search but returns idInternal, and -1 rather than null when nothing matches.
     */
    fun getObderenAccountIdOrNull(level: Int): Int {
        return SharedPrefUtil.obderenUser?.accountList?.find { l -> l.userIdType == level }?.idInternal?.run { this } ?: -1
    }

    /**
     * kycDialogShown is set after the dialog is requested and cleared by either button.
     * twoFaPrompted is set after the first confirm, and this object does not clear it.
     */
    @JvmField
    var kycDialogShown = false
    @JvmField
    var twoFaPrompted = false

    /**
     * Verified users see nothing. Otherwise a two-choice dialog opens. Confirming runs the
     * activity's 2FA check only while twoFaPrompted is still false; cancelling moves on to the NFC
     * check when the activity is a BaseActivity.
     */
    fun showKycPrompt(activity: Activity) {
        if (SharedPrefs.isKycVerified()) return // only an unverified user is asked for the KYC
        val title = activity.getString(R.string.label_kyc_proceed)
        val message = activity.getString(R.string.txt_desc_kyc_proceed)
        val noStr = activity.getString(R.string.cancel_small)
        val yesStr = activity.getString(R.string.okay)

        DialogHelper.showTwoChoiceDialogSimple(activity, title, message, noStr, yesStr, object : DialogHelper.DialogCallback {
            override fun onConfirm() {
                kycDialogShown = false
                if (twoFaPrompted) return
                (activity as MainActivity).check2FA(true)
                twoFaPrompted = true
            }

            override fun onCancel() {
                kycDialogShown = false
                if (activity is BaseActivity) checkNfcAndPrompt(activity)
            }
        })
        // This is set after the show call, so the callbacks, which run on later taps, clear it.
        kycDialogShown = true
    }

    /**
     * The state also counts as unsupported when an adapter exists but the package manager lacks
     * the NFC feature. Only the disabled case asks the user anything. The other cases go straight
     * to the permission request, with NFC passed as available only when it is enabled.
     */
    fun checkNfcAndPrompt(activity: BaseActivity) {
        val nfcAdapter = NfcAdapter.getDefaultAdapter(activity)
        // 1: NFC not supported, 2: NFC enabled, 3: NFC disabled
        val nfcState = if (nfcAdapter != null) {
            val packageManager = activity.packageManager
            if (packageManager != null && !packageManager.hasSystemFeature("android.hardware.nfc")) {
                1
            } else if (nfcAdapter.isEnabled) {
                2
            } else {
                3
            }
        } else {
            1
        }
        val context = activity.applicationContext
        if (nfcState == 3) {
            val title = context.getString(R.string.txt_enable_nfc)
            val message = context.getString(R.string.txt_please_enable_nfc)
            val noStr = context.getString(R.string.txt_skip_for_now)
            val yesStr = context.getString(R.string.txt_go_to_setting)
            DialogHelper.showTwoChoiceDialogSimple(activity, title, message, noStr, yesStr, object : DialogHelper.DialogCallback {
                // This choice goes on to the permission request with NFC marked unavailable. The
                // other choice opens the system NFC settings and does not continue the flow.
                override fun onConfirm() {
                    requestKycPermissions(activity, false)
                }

                override fun onCancel() {
                    val intent = Intent("android.settings.NFC_SETTINGS")
                    activity.startActivity(intent)
                }
            })
        } else {
            requestKycPermissions(activity, nfcState == 2)
        }
    }

    /**
     * Asks for the camera plus media images on API 33 and up, or the camera plus storage read and
     * write below that. RxPermissions emits true only when all are granted, which opens
     * WebKYCFragment with the NFC flag. A null rxPermissions requests nothing, and the
     * subscription is added to the activity's dispose bag.
     */
    fun requestKycPermissions(activity: BaseActivity, nfcAvailable: Boolean) {
        val permissionRequest = if (Build.VERSION.SDK_INT >= 33) {
            activity.rxPermissions?.request("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES")
        } else {
            activity.rxPermissions?.request(
                "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            )
        }
        permissionRequest?.subscribeBy(onNext = { granted ->
            if (granted) {
                val fragment = WebKYCFragment()
                fragment.arguments = bundleOf("NFC_AVAILABLE_KEY" to nfcAvailable)
                activity.replaceFragment(fragment, "WebKYCFragment")
            } else {
                activity.showToast("Permission not granted")
            }
        })?.addTo(activity.rxDisposeBag)
    }

    /**
     * The current fragment is popped first in every case. The success screen replaces it only when
     * data is present, so null data just closes the screen.
     */
    @JvmStatic
    fun showWithdrawExternalSuccess(activity: MainActivity, message: String, data: WithdrawSuccessData?) {
        activity.popUpFragment()
        data?.let {
            val fragment = WithdrawSuccessFragment()
            fragment.title = message
            fragment.subtitle = ""
            fragment.withdrawExternal = data
            fragment.transferType = ActionType.WITHDRAW_EXTERNAL
            activity.replaceFragmentAnimated(R.id.frameLayout, fragment, false)
        }
    }

    /**
     * Hides the bottom bar, pops the current fragment and shows the success screen, passing empty
     * text as the fifth and sixth arguments.
     */
    fun showWithdrawDetails(
        activity: MainActivity,
        message: String,
        transferType: String,
        quantity: String,
        fee: String,
        destination: String
    ) {
        activity.setVisibilityBtmBar(View.GONE)
        activity.popUpFragment()
        val transferSuccess = WithdrawSuccessFragment.newInstance(message, transferType, quantity, fee, "", "", destination)
        activity.replaceFragmentAnimated(R.id.frameLayout, transferSuccess, false)
    }

    /**
     * Reads btzProductID from the app config, and 8 when the config or the value is missing.
     */
    fun getDefaultPrecision(): Int {
        return SharedPrefs.getAppConfig()?.btzProductID ?: 8
    }

    /**
     * The getter would compile to getDefaultPrecision(), clashing with the function above, so it
     * is renamed for Java; both return the same value.
     */
    val defaultPrecision: Int
        @JvmName("defaultPrecisionValue") get() = getDefaultPrecision()

    /** True while the user keeps the app's default language (none chosen, or English). */
    fun isDefaultLanguage(): Boolean = SharedPrefUtil.getLanguage()?.equals("en", ignoreCase = true) ?: true

    /**
     * False for null and for BTZ pairs. Otherwise it is true only when the uppercased base symbol
     * is in the restricted token list and the pair's symbol is not among the stored accepted
     * pairs. Storing a pair as accepted therefore makes this false for that symbol.
     */
    fun isLowVolumeRestricted(i: Instrument?): Boolean {
        if (i == null) return false
        if (i.product1Symbol == "BTZ") return false

        val symbol = i.symbol
        val itemIsRestricted = StatusConstants.tokenSymbols.contains(i.product1Symbol.uppercase())
        var lowLiquidityAndNotAcknowledged = false
        if (itemIsRestricted) {
            val isAccepted = !SharedPrefUtil.getLowVolumePairsAccepted().contains(symbol)
            if (isAccepted) lowLiquidityAndNotAcknowledged = true
        }
        return lowLiquidityAndNotAcknowledged
    }

    /**
     * Logs first_trade_fulfilled only when both stored order lists are empty and isTorveLioState
     * is not true; null counts as not true.
     */
    fun trackFirstTrade(context: Context) {
        val hasPerpetual = SharedPrefs.getHistoryOrders().isNotEmpty()
        val hasDerivatives = SharedPrefs.getOpenOrders().isNotEmpty()
        if (!hasPerpetual && !hasDerivatives && SharedPrefUtil.isTorveLioState() != true) {
            logAppsFlyerEvent(context, "first_trade_fulfilled")
        }
    }

    /**
     * Draws the view at its current laid-out size, with its background first, or black when it has
     * none. A view with zero width or height makes createBitmap throw, so the view must be laid
     * out before this call.
     */
    fun captureViewBitmap(view: View): Bitmap {
        val bitmap = createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.background?.draw(canvas) ?: canvas.drawColor(Color.BLACK) // Black background as fallback
        view.draw(canvas)
        return bitmap
    }

    /**
     * Returns 1 only for the stored region code gl, compared with case; any other value, or null,
     * gives 2.
     */
    fun getFlavorId(): Int {
        return if (SharedPrefUtil.getRegionCode() == "gl") {
            1
        } else {
            2
        }
    }

    /**
     * Blue and Green pick their own backgrounds. Any other value, or none, picks the default
     * background, or the mock one when the stored flag is true. When the drawable is missing, the
     * view is left as it is.
     */
    fun applyThemeBackground(bgView: View) {
        try {
            val bgRes = when (SharedPrefUtil.getBackgroundTheme()) {
                "Blue" -> R.drawable.background_blue
                "Green" -> R.drawable.background_green
                else -> if (SharedPrefUtil.isTorveLioState() == true) R.drawable.background_mock else R.drawable.background
            }
            val drawable = ContextCompat.getDrawable(bgView.context, bgRes) ?: return
            bgView.background = drawable
            // The empty listener makes the view clickable, so taps on the background are consumed
            // instead of reaching views behind it.
            bgView.setOnClickListener { }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the stored merchant invoice JSON. When none is stored, or it fails to parse, the
     * method returns before the screen changes. With an invoice, the bottom bar is hidden, the
     * current fragment is popped, and MerchantTransferSuccess is shown as a popup with the invoice
     * and the callback.
     */
    fun showMerchantTransfer(
        activity: MainActivity,
        callback: MerchantTransferSuccess.Callback?
    ) {
        val json = SharedPrefUtil.readString("merchant_invoice")
        var invoice: InvoiceResponse? = null
        if (json != null) {
            try {
                invoice = MiscUtils.GsonInstance.fromJson(json, object : TypeToken<InvoiceResponse>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        if (invoice == null) return

        activity.setVisibilityBtmBar(View.GONE)
        activity.popUpFragment()
        val bundle = bundleOf(Pair("invoice", invoice))
        val breakdownFragment = MerchantTransferSuccess()
        breakdownFragment.arguments = bundle
        breakdownFragment.callback = callback
        activity.replaceFragmentPopup(breakdownFragment, null, "MerchantTransferSuccess")
    }

    /** The position of the product with the id in the stored product list, or -1. */
    @JvmStatic
    fun indexOfProduct(productId: Int): Int = SharedPrefs.getProducts().indexOfFirst { it.productId == productId }

    /** formatDecimal (comma-grouped, cut to the decimals) under the name the amount watchers use. */
    fun intToDecimalStringWithComma(number: BigDecimal?, decimal: Int, isFiat: Boolean?): String = formatDecimal(number, decimal, isFiat)

    /** The BTZ product id, whose decimals the level balances use (as getDefaultPrecision). */
    @JvmStatic
    fun getCurrency(): Int = getDefaultPrecision()

    /** The language and country the user picked. */
    @JvmStatic
    fun getLocale(): Locale = SharedPrefs.getOnboardCountry()

    /** The locale the activity dates are written in, read before the lists are built. */
    @JvmStatic
    fun prepareActivities(): Locale = getLocale()

    /** The localized text of a session-timeout message. */
    @JvmStatic
    fun checkSessionTimeout(context: Context, stringId: Int): String = getUserLocalizedString(context, stringId)

    /** True when the pair needs the low-volume acknowledgement, whose check box is then shown. */
    @JvmStatic
    fun isInstrumentVisible(i: Instrument?): Boolean = isLowVolumeRestricted(i)

    /**
     * Gives Java callers a static second name for showMerchantTransfer.
     */
    @JvmStatic
    fun showMerchantTransferSuccess(activity: MainActivity, callback: MerchantTransferSuccess.Callback?) =
        showMerchantTransfer(activity, callback)

    /** Opens the buy/sell screen over the current one. */
    @JvmStatic
    fun buyOrSell(activity: MainActivity?) {
        // A null activity does nothing. True is passed as the third argument here, where the
        // success screens pass false.
        activity?.replaceFragmentAnimated(R.id.frameLayout, com.obderen.android.ui.BuySellTabsFragment(), true)
    }

    /**
     * Asks to confirm [title]/[message]. Confirming goes on to [onResult]: at once with true when
     * no permission text is given, else after explaining the storage permission and asking for
     * it, with whether it was granted; a failed request goes to [onError].
     */
    @JvmStatic
    fun showConfirmationPopup(
        activity: MainActivity,
        title: String,
        message: String,
        confirmText: String,
        permissionTitle: String?,
        permissionMessage: String?,
        cancelable: Boolean,
        cancelText: String?,
        onResult: (Boolean) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Cancelling either dialog, or dismissing it when it is cancelable, calls neither
        // callback. A null cancelText uses the platform's own cancel label.
        androidx.appcompat.app.AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(confirmText) { dialog, _ ->
                dialog.dismiss()
                // Only the title decides here: a null title skips the second dialog even when a
                // message is given, and a title with a null message shows no body text.
                if (permissionTitle == null) {
                    onResult(true)
                } else {
                    androidx.appcompat.app.AlertDialog.Builder(activity)
                        .setTitle(permissionTitle)
                        .setMessage(permissionMessage)
                        .setCancelable(cancelable)
                        .setPositiveButton(confirmText) { permissionDialog, _ ->
                            permissionDialog.dismiss()
                            // A new RxPermissions is made on each tap and asks only for storage
                            // write. Its emission says whether the permission was granted, and an
                            // error in the stream goes to onError.
                            com.tbruyelle.rxpermissions3.RxPermissions(activity)
                                .request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe({ onResult(it) }, { onError(it) })
                        }
                        .setNegativeButton(cancelText ?: activity.getString(android.R.string.cancel), null)
                        .show()
                }
            }
            .setNegativeButton(cancelText ?: activity.getString(android.R.string.cancel), null)
            .show()
    }

    @JvmStatic
    fun formatNumber(number: Double, decimal: Int): String = formatAmount(number, decimal)

    @JvmStatic
    fun formatNumber(number: BigDecimal?, decimal: Int, isFiat: Boolean?): String = formatDecimal(number, decimal, isFiat)

    /** Quantity decimals of the instrument. */
    @JvmStatic
    fun getDecimalPlaces(instrumentId: Int): Int = getQuantityDecimals(instrumentId)

    /** An ineligible (unverified) user gets the verification prompt. */
    @JvmStatic
    fun handleIneligible(activity: Activity) = showKycPrompt(activity)

    /** Restarts the activity so it shows the changed state. */
    @JvmStatic
    fun refreshActivity(activity: Activity) = activity.recreate()

    /** An unverified user gets the verification prompt (as FiatWalletsFragment does). */
    @JvmStatic
    fun showVerificationRequired(activity: Activity) = showKycPrompt(activity)
}
