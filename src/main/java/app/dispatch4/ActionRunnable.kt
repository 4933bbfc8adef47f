package app.dispatch4

import android.view.View
import com.obderen.android.PublicActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.gl.R.id as ViewId
import com.obderen.android.ui.InfoFragment
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.britefen.ymchat.YellowBotWebviewFragment
import db.ChatFragment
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
import sp.ShowHelper
import app.futures2.FuturesChartLiveFragment
import app.prisafen.ShareImageFragment
import kotlin.math.max
import kotlin.math.min

/**
 * Runs one of several fixed actions, chosen by the action code; target must be the type that code
 * casts to, or run throws ClassCastException. Any code other than 0 to 7 is handled by the
 * ShowHelper branch.
 */
class ActionRunnable(val target: Any, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val publicActivity = target as PublicActivity
                // Does nothing unless the fragment now in the frameLayout container is a
                // HomeFragment.
                val fragment = publicActivity.supportFragmentManager.findFragmentById(ViewId.frameLayout)
                if (fragment is HomeFragment) {
                    (fragment as HomeFragment).refreshMarketList()
                }
            }
            1 -> {
                val fragment = target as WalletsTabFragment
                // Stores the opposite of the current flag, then reads the flag back, so
                // hideBalances gets the value after the toggle.
                SharedPrefUtil.putBoolean("showBalCrypto", !SharedPrefUtil.showBalCrypto)
                fragment.hideBalances.value = SharedPrefUtil.showBalCrypto
            }
            2 -> {
                val fragment = target as FuturesChartLiveFragment
                val selectedPosition = fragment.selection
                val defaultDecimals = fragment.chartInterval
                val innerFragment = fragment.orderBookFragment
                val infoFragment = if (innerFragment is InfoFragment) innerFragment else null
                // When orderBookFragment is not an InfoFragment, nothing is updated.
                if (infoFragment == null) return
                // Needs both a created view and a selected position before touching the binding.
                if (infoFragment?.view != null && selectedPosition != null) {
                    infoFragment.defaultDecimals = defaultDecimals
                    infoFragment.binding.loadingView.visibility = View.GONE
                    infoFragment.binding.emptyView.visibility = View.GONE
                    // A null price makes let yield null, which String.format prints as "null
                    // USDT".
                    infoFragment.binding.tvLastPriceValue.text = String.format(
                        "%s %s", selectedPosition.lastPrice?.let { formatWithDecimals(it, defaultDecimals) }, "USDT"
                    )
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
                    // A missing dayChange counts as zero. Zero and positive values get the primary
                    // colour, and only negatives get the danger colour, so -0.5 shows red and 0
                    // does not.
                    val decimalChange = selectedPosition.priceChange?.let { BigDecimal(it) } ?: BigDecimal.valueOf(0L)
                    val colorRes = if (decimalChange < BigDecimal.valueOf(0L)) R.color.btz_color_danger else R.color.btz_color_primary
                    setTextViewColor(textView, colorRes)
                }
            }
            3 -> {
                val fragment = target as ShareImageFragment
                try {
                    // Exceptions from sharing are printed and dropped, so a failed share never
                    // escapes run.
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
                // Converts the request into Conversions API events and posts the next batch of cached events.
                val graphRequest = target as ea.y_2
                val cache = ha.f_2.a
                val logCategory = ea.f0_2.APP_EVENTS
                val serviceErrorCategory = ea.f0_2.DEVELOPER_ERRORS
                // b must split into exactly two parts on "/": "123/activities" passes, while
                // "activities", "a/b/c" or a null b returns early.
                val parseResult = graphRequest.b?.let { it.split("/") }
                if (parseResult == null || parseResult.size != 2) {
                    ea.v_2.k(serviceErrorCategory)
                    return
                }
                // Reading cache.b() before setup throws UninitializedPropertyAccessException, so
                // the method returns before building or sending anything.
                val apiUrl = try {
                    "${cache.b().b}/capi/${cache.b().a}/events"
                } catch (e: UninitializedPropertyAccessException) {
                    ea.v_2.k(serviceErrorCategory)
                    return
                }
                val eventList: List<Map<String, Any?>>? = graphRequest.c?.let { eventObj ->
                    val eventMap: MutableMap<String, Any?> = LinkedHashMap(ua.e0_2.h(eventObj))
                    eventMap["custom_events"] = graphRequest.e as Any
                    val debugLog = StringBuilder()
                    for ((key, value) in eventMap) {
                        debugLog.append(key).append(" : ").append(value).append(System.getProperty("line.separator"))
                    }
                    ea.v_2.k(logCategory)
                    val userDataTable: MutableMap<String, Any?> = LinkedHashMap()
                    val appDataTable: MutableMap<String, Any?> = LinkedHashMap()
                    val customEventsList: MutableList<Map<String, Any?>> = ArrayList()
                    val baseEventTable: MutableMap<String, Any?> = LinkedHashMap()
                    // The "event" entry must be a non-null String, or this cast throws.
                    val eventName = eventMap["event"] as String
                    val eventType = when (eventName) {
                        "MOBILE_APP_INSTALL" -> ha.a_2.MOBILE_APP_INSTALL
                        "CUSTOM_APP_EVENTS" -> ha.a_2.CUSTOM
                        else -> ha.a_2.OTHER
                    }
                    // Events that are neither an install nor custom app events produce no list, so
                    // nothing is cached or sent.
                    if (eventType == ha.a_2.OTHER) return@let null
                    for ((key, value) in eventMap) {
                        // Keys matching an ha.b_2 entry are routed by their mapper rule. Any other
                        // key goes to the custom-events or base-table branch.
                        val paramKey = ha.b_2.values().find { it.a == key }
                        if (paramKey != null) {
                            val mapperRule = ha.e_2.b[paramKey]
                            if (mapperRule != null) {
                                // 0: user data section, 1: app data section
                                when (mapperRule.a.ordinal) {
                                    0 -> {
                                        // USER_DATA holds a JSON object string whose fields are
                                        // merged in. A parse error leaves the user data out but
                                        // keeps processing the other keys.
                                        if (paramKey == ha.b_2.USER_DATA) {
                                            try {
                                                val parsedUserData = ua.e0_2.h(JSONObject(value as String))
                                                userDataTable.putAll(parsedUserData)
                                            } catch (e: JSONException) {
                                                ea.v_2.k(logCategory)
                                            }
                                        } else {
                                            val rawKey = mapperRule.b
                                            if (rawKey != null) {
                                                userDataTable[rawKey.a] = value
                                            }
                                        }
                                    }
                                    1 -> {
                                        val rawKey = mapperRule.b
                                        if (rawKey != null) {
                                            appDataTable[rawKey.a] = value
                                        }
                                    }
                                }
                            }
                        } else {
                            val isCustomEventKey = key == "custom_events"
                            val isString = value is String
                            if (eventType == ha.a_2.CUSTOM && isCustomEventKey && isString) {
                                val customEventsArray = value as String
                                val eventObjects: MutableList<Map<String, Any?>> = ArrayList()
                                var parseSuccess = true
                                try {
                                    val jsonArray = JSONArray(customEventsArray)
                                    for (item in ua.e0_2.g(jsonArray)) {
                                        val parsedEventObj = ua.e0_2.h(JSONObject(item))
                                        eventObjects.add(parsedEventObj)
                                    }
                                } catch (e: JSONException) {
                                    ea.v_2.k(logCategory)
                                    parseSuccess = false
                                }
                                // A parse error anywhere drops the whole array, including objects
                                // parsed before it. An empty array also yields no custom events.
                                val parsedEvents = if (!parseSuccess || eventObjects.isEmpty()) null else eventObjects
                                parsedEvents?.let { objects ->
                                    val processedEvents: MutableList<Map<String, Any?>> = ArrayList()
                                    for (eventObj in objects) {
                                        val customDataTable: MutableMap<String, Any?> = LinkedHashMap()
                                        val eventTable: MutableMap<String, Any?> = LinkedHashMap()
                                        for (rawKey in eventObj.keys) {
                                            val rawKeyEnum = ha.l_2.values().find { it.a == rawKey }
                                            val mapperRule = ha.e_2.c[rawKeyEnum]
                                            // Keys with no ha.l_2 match or no rule are dropped
                                            // from the event.
                                            if (rawKeyEnum == null || mapperRule == null) continue
                                            val kind = mapperRule.a
                                            // A rule with no kind maps to a top-level event field.
                                            // A CUSTOM_DATA rule goes under custom_data.
                                            if (kind == null) {
                                                try {
                                                    when {
                                                        rawKeyEnum == ha.l_2.EVENT_NAME && eventObj[rawKey] as String? != null -> {
                                                            val name = eventObj[rawKey] as String
                                                            val eventNameMap = ha.e_2.d
                                                            // Names listed in ha.e_2.d are replaced by their
                                                            // mapped value, or "" if that is null. Unlisted
                                                            // names pass through unchanged.
                                                            eventTable[mapperRule.b.a] = if (eventNameMap.containsKey(name)) {
                                                                eventNameMap[name]?.a ?: ""
                                                            } else {
                                                                name
                                                            }
                                                        }
                                                        // The time must be an Int. A Long or a String fails
                                                        // the cast, is caught below, and the field is left
                                                        // out.
                                                        rawKeyEnum == ha.l_2.EVENT_TIME && eventObj[rawKey] as Int? != null -> {
                                                            eventTable[mapperRule.b.a] = ha.e_2.a(rawKey, eventObj[rawKey] as Any) as Any
                                                        }
                                                    }
                                                } catch (e: ClassCastException) {
                                                    e.stackTraceToString()
                                                    ea.v_2.k(logCategory)
                                                }
                                            } else if (kind == ha.j_2.CUSTOM_DATA) {
                                                customDataTable[mapperRule.b.a] = ha.e_2.a(rawKey, eventObj[rawKey] as Any) as Any
                                            }
                                        }
                                        // custom_data is attached only when at least one field
                                        // mapped to it.
                                        if (customDataTable.isNotEmpty()) {
                                            eventTable["custom_data"] = customDataTable
                                        }
                                        processedEvents.add(eventTable)
                                    }
                                    customEventsList.addAll(processedEvents)
                                }
                            } else {
                                val appKey = ha.e_2.a_2.values().find { it.a == key }
                                if (appKey != null) {
                                    baseEventTable[key] = value
                                }
                            }
                        }
                    }
                    // Without install_timestamp, an install event produces no list.
                    val installTime = eventMap["install_timestamp"]
                    val appEventContext: Map<String, Any?> = run {
                        val map: MutableMap<String, Any?> = LinkedHashMap()
                        map["action_source"] = "app"
                        map["user_data"] = userDataTable
                        map["app_data"] = appDataTable
                        // Base-table keys are added last, so they replace action_source, user_data
                        // or app_data if their names collide.
                        map.putAll(baseEventTable)
                        map
                    }
                    when (eventType) {
                        ha.a_2.MOBILE_APP_INSTALL -> {
                            if (installTime != null) {
                                val eventMap: MutableMap<String, Any?> = LinkedHashMap()
                                eventMap.putAll(appEventContext)
                                eventMap["event_name"] = "MobileAppInstall"
                                eventMap["event_time"] = installTime
                                listOf(eventMap)
                            } else {
                                null
                            }
                        }
                        ha.a_2.CUSTOM -> {
                            if (customEventsList.isNotEmpty()) {
                                val result: MutableList<Map<String, Any?>> = ArrayList()
                                for (customEvent in customEventsList) {
                                    val eventMap: MutableMap<String, Any?> = LinkedHashMap()
                                    eventMap.putAll(appEventContext)
                                    // Fields of each custom event override context entries with
                                    // the same name.
                                    eventMap.putAll(customEvent)
                                    result.add(eventMap)
                                }
                                result
                            } else {
                                null
                            }
                        }
                        else -> null
                    }
                }
                // A null list leaves the cache untouched and sends no request.
                if (eventList != null) {
                    val eventCacheList = cache.c()
                    eventCacheList.addAll(eventList)
                    // Keep at most 1000 cached events, dropping the oldest ones
                    val overflow = max(0, eventCacheList.size - 1000)
                    if (overflow > 0) {
                        ha.f_2.e = cache.c().drop(overflow) as MutableList<Map<String, Any?>>
                    }
                    // Sends at most 10 events per call: with 23 cached, 10 go out and 13 stay.
                    val batchSize = min(cache.c().size, 10)
                    val batch: List<Map<String, Any?>> = cache.c().subList(0, batchSize)
                    // subList is a view of the cache, so the batch is copied before that range is
                    // cleared; without the copy the batch would empty too.
                    val serverEvents: List<Map<String, Any?>> = batch.toList()
                    // The batch leaves the cache before the request is made, so a failed request
                    // does not put it back here.
                    cache.c().subList(0, batchSize).clear()
                    val data = JSONArray(serverEvents)
                    val postBody = JSONObject(mapOf(
                        Pair("data", data),
                        Pair("accessKey", cache.b().c)
                    ))
                    postBody.toString(2)
                    ea.v_2.k(logCategory)
                    val postBodyEncoded = postBody.toString()
                    val headers = mapOf(Pair("Content-Type", "application/json"))
                    val batchCallback = ha.g_2(serverEvents)
                    try {
                        val connection = FirebasePerfUrlConnection.instrument(URL(apiUrl).openConnection()) as HttpURLConnection
                        connection.requestMethod = "POST"
                        for (key in headers.keys) {
                            connection.setRequestProperty(key, headers[key])
                        }
                        // doOutput must be true before outputStream is requested, or
                        // HttpURLConnection refuses to write the body.
                        connection.doOutput = connection.requestMethod == "POST" || connection.requestMethod == "PUT"
                        // Only the connect timeout is set, to 60 seconds; reads use the
                        // connection's default.
                        connection.connectTimeout = 60000
                        val outputStream = BufferedOutputStream(connection.outputStream)
                        val writer = BufferedWriter(OutputStreamWriter(outputStream, "UTF-8"))
                        writer.write(postBodyEncoded)
                        writer.flush()
                        writer.close()
                        outputStream.close()
                        val responseBuilder = StringBuilder()
                        // The response body is read only for status codes in ha.f_2.b. Other codes
                        // reach the callback with an empty body.
                        if (ha.f_2.b.contains(connection.responseCode)) {
                            BufferedReader(InputStreamReader(connection.inputStream, "UTF-8")).use { reader ->
                                var line: String?
                                while (reader.readLine().also { line = it } != null) {
                                    responseBuilder.append(line)
                                }
                            }
                        }
                        val responseBody = responseBuilder.toString()
                        connection.responseCode
                        ea.v_2.k(logCategory)
                        batchCallback.invoke(responseBody, connection.responseCode)
                    } catch (e: UnknownHostException) {
                        e.toString()
                        ea.v_2.k(logCategory)
                        // An unresolvable host is reported to the callback as status 503 with a
                        // null body.
                        batchCallback.invoke(null, 503)
                    } catch (e: IOException) {
                        e.toString()
                        ea.v_2.k(serviceErrorCategory)
                    }
                }
            }
            6 -> {
                val fragment = target as ChatFragment
                fragment.refreshView()
            }
            7 -> YellowBotWebviewFragment.U(target as YellowBotWebviewFragment)
            else -> ShowHelper.execute(target as ShowHelper)
        }
    }
}
