package storage

/**
 * The secure preferences model. ActivityLogFragment reads it with
 * Gson from a file in the app's files directory named after this class, and looks up the EDD skip
 * date in prefs by key. A new instance holds no values.
 */
class SecurePrefsModel {
    val prefs: Prefs = Prefs()

    /** String values by key; a key never stored reads as null. */
    class Prefs {
        private val values: MutableMap<String, String> = HashMap()

        fun getString(key: String): String? = values[key]
    }
}
