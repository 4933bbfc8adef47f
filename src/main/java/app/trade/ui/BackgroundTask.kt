package app.trade.ui

import android.app.ActivityManager
import android.content.Context
import app.analytics.AnalyticsInitializer
import app.analytics.EventConfigStore
import app.analytics.EventFlusher
import app.crash.CrashGuard
import app.errors.ErrorFlags
import app.errors.ErrorSettings
import app.logging.SdkLogger
import app.memory.MemoryTrimmer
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
                if (!CrashGuard.isDisabled(guard)) {
                    try {
                        val appCtx = SdkLogger.getContext()
                        val errorFlags = ErrorFlags.getFlags(appCtx)

                        // Settings are fetched only when the error flags are absent or not
                        // enabled.
                        if (!(errorFlags != null && errorFlags.isEnabled)) {
                            val settingsGuard = AnalyticsInitializer
                            if (!CrashGuard.isDisabled(settingsGuard)) {
                                try {
                                    val response = ErrorSettings.fetchSettings(SdkLogger.getAppId(), false)
                                    if (response != null) {
                                        val json = response.json
                                        if (json != null) {
                                            try {
                                                // The store is cleared before parsing. Malformed
                                                // JSON therefore leaves it empty rather than holding
                                                // stale events.
                                                EventConfigStore.events.clear()
                                                EventConfigStore.parse(JSONObject(json))
                                            } catch (e: JSONException) {
                                                // intentionally ignored
                                            }
                                        }
                                    }
                                } catch (t: Throwable) {
                                    CrashGuard.logError(t, settingsGuard)
                                }
                            }

                            // Set even when the fetch failed or returned nothing. It is skipped
                            // only when the flags are enabled or an outer throwable occurs.
                            AnalyticsInitializer.initialized = true
                        }
                    } catch (t: Throwable) {
                        CrashGuard.logError(t, guard)
                    }
                }
            }

            2 -> {
                val guard = EventFlusher::class.java
                if (!CrashGuard.isDisabled(guard)) {
                    try {
                        EventFlusher.flush()
                    } catch (t: Throwable) {
                        CrashGuard.logError(t, guard)
                    }
                }
            }

            else -> {
                val guard = MemoryTrimmer::class.java
                if (!CrashGuard.isDisabled(guard)) {
                    try {
                        val service = SdkLogger.getContext().getSystemService(Context.ACTIVITY_SERVICE)
                        MemoryTrimmer.trim(service as ActivityManager)
                    } catch (e: Exception) {
                        // intentionally ignored
                    } catch (t: Throwable) {
                        CrashGuard.logError(t, guard)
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
