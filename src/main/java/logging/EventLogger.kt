package logging

import android.util.Log

/** Debug log of app events (key, value), as UiHelpersKt's receipts write their activity type. */
object EventLogger {
    @JvmStatic
    fun log(key: String, value: String) {
        Log.d(key, value)
    }
}
