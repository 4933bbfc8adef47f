/*
 * Runs one deferred action on the object it was built with, such as refreshing the market list,
 * toggling whether crypto balances are shown, filling a futures info panel, sharing a card image,
 * clearing a token-refresh flag or forwarding a Graph request. The action code picks the branch,
 * and that branch casts the target to the one type it needs. Nothing is shared between branches,
 * and one instance performs its single action each time it is run.
 */
package app.dispatch4

import android.view.View
import com.obderen.android.PublicActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.gl.R.id as ViewId
import com.obderen.android.ui.InfoFragment
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.facebook.GraphRequest
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import app.ui.widget.formatWithDecimals
import app.ui.widget.setTextViewColor
import app.ui.widget.shareCardAsImage
import app.network2.TokenRefreshInterceptor2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import wallets.WalletsTabFragment
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests
import app.futures2.FuturesChartLiveFragment
import app.prisafen.ShareImageFragment
import kotlin.math.max
import kotlin.math.min

/**
 * Runs one of several fixed actions, chosen by the action code; target must be the type that code
 * casts to, or run throws ClassCastException. Codes 0 to 5 are the app's and the Facebook SDK's;
 * the chat, bot and web-view plugin internals that the shrinker merged in here (6, 7 and the rest)
 * are left to their libraries.
 */
class ActionRunnable(val target: Any, val action: Int) : Runnable {
    /**
     * run takes no arguments, so everything comes from target and action, both fixed at
     * construction; a code outside 0 to 5 matches no branch and does nothing.
     */
    override fun run() {
        when (action) {
            0 -> {
                val publicActivity = target as PublicActivity
                // The lookup returns whatever fragment currently sits in the frameLayout
                // container, so the refresh is skipped when another screen is showing there.
                val fragment = publicActivity.supportFragmentManager.findFragmentById(ViewId.frameLayout)
                if (fragment is HomeFragment) {
                    (fragment as HomeFragment).refreshMarketList()
                }
            }
            1 -> {
                val fragment = target as WalletsTabFragment
                // Writes the negation of the stored flag, then reads it back so the observable
                // holds the new preference; for example, true becomes false and hideBalances is
                // set to false.
                SharedPrefUtil.putBoolean("showBalCrypto", !SharedPrefUtil.showBalCrypto)
                fragment.hideBalances.value = SharedPrefUtil.showBalCrypto
            }
            2 -> {
                val fragment = target as FuturesChartLiveFragment
                val selectedPosition = fragment.selection
                val defaultDecimals = fragment.chartInterval
                val innerFragment = fragment.orderBookFragment
                val infoFragment = if (innerFragment is InfoFragment) innerFragment else null
                // Stops when the order book slot holds some other fragment; the next check also
                // needs the fragment's view to exist, so binding is touched only while it is
                // created, and it needs a selection.
                if (infoFragment == null) return
                if (infoFragment?.view != null && selectedPosition != null) {
                    infoFragment.defaultDecimals = defaultDecimals
                    infoFragment.binding.loadingView.visibility = View.GONE
                    infoFragment.binding.emptyView.visibility = View.GONE
                    // When lastPrice is null, let yields null and the text reads "null USDT"; the
                    // high and low prices below behave the same way.
                    infoFragment.binding.tvLastPriceValue.text = String.format(
                        "%s %s", selectedPosition.lastPrice?.let { formatWithDecimals(it, defaultDecimals) }, "USDT"
                    )
                    // The percentage always uses two decimals, unlike the prices, which use the
                    // chart's defaultDecimals.
                    infoFragment.binding.tvDayChangeValue.text = String.format(
                        "%s%s", selectedPosition.priceChangePercent?.let { formatWithDecimals(it, 2) }, "%"
                    )
                    infoFragment.binding.tvDayHighValue.text = String.format(
                        "%s %s", selectedPosition.highPrice?.let { formatWithDecimals(it, defaultDecimals) }, "USDT"
                    )
                    infoFragment.binding.tvDayLowValue.text = String.format(
                        "%s %s", selectedPosition.lowPrice?.let { formatWithDecimals(it, defaultDecimals) }, "USDT"
                    )
                    val textView = infoFragment.binding.tvDayChangeValue
                    // A missing priceChange counts as zero, which gives the primary color; a
                    // change of "-1.5" is below zero and gives the danger color.
                    val decimalChange = selectedPosition.priceChange?.let { BigDecimal(it) } ?: BigDecimal.valueOf(0L)
                    val colorRes = if (decimalChange < BigDecimal.valueOf(0L)) R.color.btz_color_danger else R.color.btz_color_primary
                    textView.setTextViewColor(colorRes)
                }
            }
            3 -> {
                val fragment = target as ShareImageFragment
                try {
                    // Any exception from rendering or sharing the card is caught and printed, so
                    // it never escapes run.
                    fragment.binding.shareCard.shareCardAsImage()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            4 -> {
                val interceptor = target as TokenRefreshInterceptor2
                interceptor.tokenRefreshed = false
            }
            5 -> {
                // The Facebook SDK's Conversions API forwarding of a Graph request (a copy of its
                // internals came with the code); the SDK's own entry runs it.
                AppEventsConversionsAPITransformerWebRequests.transformGraphRequestAndSendToCAPIGEndPoint(target as GraphRequest)
            }
        }
    }
}
