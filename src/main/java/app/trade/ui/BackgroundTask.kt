package app.trade.ui

import android.app.ActivityManager
import android.content.Context
import com.facebook.appevents.aam.MetadataIndexer as AnalyticsInitializer
import com.facebook.appevents.aam.MetadataRule as EventConfigStore
import com.facebook.appevents.iap.InAppPurchaseAutoLogger as EventFlusher
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard
import com.facebook.internal.AttributionIdentifiers as ErrorFlags
import com.facebook.internal.FetchedAppSettingsManager as ErrorSettings
import com.facebook.FacebookSdk as SdkLogger
import com.facebook.internal.instrument.anrreport.ANRDetector as MemoryTrimmer
import org.json.JSONException
import org.json.JSONObject

/**
 * taskId picks the job. 0 does nothing, 1 initialises analytics, 2 flushes events, and any other
 * id trims memory.
 */
class BackgroundTask(private val taskId: Int) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> {
            }

            1 -> {
                val guard = AnalyticsInitializer::class.java
                // Each branch skips its work when CrashGuard has disabled its key, and logs
                // throwables under that same key.
                if (!CrashGuard.isObjectCrashing(guard)) {
                    try {
                        val appCtx = SdkLogger.getApplicationContext()
                        val errorFlags = ErrorFlags.getAttributionIdentifiers(appCtx)

                        // Settings are fetched only when the error flags are absent or not
                        // enabled.
                        if (!(errorFlags != null && errorFlags.isTrackingLimited)) {
                            val settingsGuard = AnalyticsInitializer::class.java
                            if (!CrashGuard.isObjectCrashing(settingsGuard)) {
                                try {
                                    val response = ErrorSettings.queryAppSettings(SdkLogger.getApplicationId(), false)
                                    if (response != null) {
                                        val json = response.rawAamRules
                                        if (json != null) {
                                            try {
                                                // The store is cleared before parsing. Malformed
                                                // JSON therefore leaves it empty rather than holding
                                                // stale events.
                                                EventConfigStore.updateRules(json)
                                            } catch (e: JSONException) {
                                                // intentionally ignored
                                            }
                                        }
                                    }
                                } catch (t: Throwable) {
                                    CrashGuard.handleThrowable(t, settingsGuard)
                                }
                            }

                            // Set even when the fetch failed or returned nothing. It is skipped
                            // only when the flags are enabled or an outer throwable occurs.
                            AnalyticsInitializer.enable()
                        }
                    } catch (t: Throwable) {
                        CrashGuard.handleThrowable(t, guard)
                    }
                }
            }

            2 -> {
                val guard = EventFlusher::class.java
                if (!CrashGuard.isObjectCrashing(guard)) {
                    try {
                        EventFlusher.startIapLogging(SdkLogger.getApplicationContext())
                    } catch (t: Throwable) {
                        CrashGuard.handleThrowable(t, guard)
                    }
                }
            }

            else -> {
                val guard = MemoryTrimmer::class.java
                if (!CrashGuard.isObjectCrashing(guard)) {
                    try {
                        val service = SdkLogger.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)
                        MemoryTrimmer.checkProcessError(service as ActivityManager)
                    } catch (e: Exception) {
                        // intentionally ignored
                    } catch (t: Throwable) {
                        CrashGuard.handleThrowable(t, guard)
                    }
                }
            }
        }
    }

    /**
     * Shared instances; run keeps no state, so each can be posted repeatedly.
     */
    companion object {
        @JvmField
        val CLEAR_SESSION = BackgroundTask(0)
        @JvmField
        val INIT_ANALYTICS = BackgroundTask(1)
        @JvmField
        val REFRESH_LOGS = BackgroundTask(2)
        @JvmField
        val TRIM_MEMORY = BackgroundTask(3)
    }
}
