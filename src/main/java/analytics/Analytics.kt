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
}
