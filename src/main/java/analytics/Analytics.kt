package analytics

import android.util.Log

/**
 * The app's analytics entry point: every screen logs its taps and timings here with a name and
 * parameters. Events are written to the log under the "Analytics" tag.
 */
object Analytics {
    @JvmStatic
    fun logEvent(type: EventType, name: String, params: Map<String, Any?>) {
        Log.i("Analytics", "$type $name $params")
    }

    /** The same entry point under the names some screens reach it by. */
    @JvmField
    val instance: Analytics = this

    @JvmField
    val tracker: Analytics = this

    @JvmField
    val shared: Analytics = this

    @JvmStatic
    fun trackEvent(type: EventType, name: String, params: Map<String, Any?>) = logEvent(type, name, params)

    @JvmStatic
    fun track(type: EventType, name: String, params: Map<String, Any?>) = logEvent(type, name, params)
}
