/*
 * Runs one of several SDK jobs, chosen by the task id given at construction, on whatever thread
 * executes this Runnable. Id 1 fetches app settings, loads their rules into MetadataRule and then
 * enables MetadataIndexer. Id 2 starts in-app purchase logging, and every id other than 0, 1 and 2
 * checks the process for ANR errors through ANRDetector. Each job uses a CrashShieldHandler key
 * class: the work is skipped while that key is marked as crashing, and throwables are reported
 * under it. The companion holds four shared instances with ids 0 to 3.
 */
package app.trade.ui

import android.app.ActivityManager
import android.content.Context
import com.facebook.appevents.aam.MetadataIndexer
import com.facebook.appevents.aam.MetadataRule
import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.AttributionIdentifiers
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.anrreport.ANRDetector
import org.json.JSONException
import org.json.JSONObject

class BackgroundTask(private val taskId: Int) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> {
            }

            1 -> {
                val guard = MetadataIndexer::class.java
                // Each branch skips its work when CrashShieldHandler has disabled its key, and logs
                // throwables under that same key.
                if (!CrashShieldHandler.isObjectCrashing(guard)) {
                    try {
                        val appCtx = FacebookSdk.getApplicationContext()
                        val errorFlags = AttributionIdentifiers.getAttributionIdentifiers(appCtx)

                        // Nothing runs when attribution reports that tracking is limited; a null
                        // result from getAttributionIdentifiers counts as not limited.
                        if (!(errorFlags != null && errorFlags.isTrackingLimited)) {
                            // This is the same MetadataIndexer key as the outer guard, so a
                            // failure while fetching settings is reported under it, but enable()
                            // below still runs.
                            val settingsGuard = MetadataIndexer::class.java
                            if (!CrashShieldHandler.isObjectCrashing(settingsGuard)) {
                                try {
                                    // A null response or a null rawAamRules leaves MetadataRule
                                    // unchanged.
                                    val response = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
                                    if (response != null) {
                                        val json = response.rawAamRules
                                        if (json != null) {
                                            try {
                                                // Malformed rule JSON is dropped without a report,
                                                // and MetadataIndexer is still enabled afterwards.
                                                MetadataRule.updateRules(json)
                                            } catch (e: JSONException) {
                                                // intentionally ignored
                                            }
                                        }
                                    }
                                } catch (t: Throwable) {
                                    CrashShieldHandler.handleThrowable(t, settingsGuard)
                                }
                            }

                            // Reached whether or not the rules were updated, as long as tracking
                            // is not limited.
                            MetadataIndexer.enable()
                        }
                    } catch (t: Throwable) {
                        CrashShieldHandler.handleThrowable(t, guard)
                    }
                }
            }

            2 -> {
                val guard = InAppPurchaseAutoLogger::class.java
                if (!CrashShieldHandler.isObjectCrashing(guard)) {
                    try {
                        InAppPurchaseAutoLogger.startIapLogging(FacebookSdk.getApplicationContext())
                    } catch (t: Throwable) {
                        CrashShieldHandler.handleThrowable(t, guard)
                    }
                }
            }

            else -> {
                val guard = ANRDetector::class.java
                if (!CrashShieldHandler.isObjectCrashing(guard)) {
                    // Exception is caught first and ignored, so a failed cast or check is
                    // swallowed and only Throwables that are not Exceptions reach handleThrowable.
                    try {
                        val service = FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)
                        ANRDetector.checkProcessError(service as ActivityManager)
                    } catch (e: Exception) {
                        // intentionally ignored
                    } catch (t: Throwable) {
                        CrashShieldHandler.handleThrowable(t, guard)
                    }
                }
            }
        }
    }

    /**
     * Shared instances exposed as static fields for Java callers; they hold only their id, so each
     * can run any number of times.
     */
    companion object {
        @JvmField
        val CLEAR_SESSION = BackgroundTask(0)
        @JvmField
        val INIT_ANALYTICS = BackgroundTask(1)
        @JvmField
        val REFRESH_LOGS = BackgroundTask(2)
        /**
         * Id 3 has no branch of its own and takes the else branch.
         */
        @JvmField
        val TRIM_MEMORY = BackgroundTask(3)
    }
}
