package prefs

import com.obderen.android.ObderenApplication
import utils.MiscUtils
import java.io.File

/**
 * A small preferences model kept as JSON (Gson) in a file of the app's files dir named after its
 * class; its users read it back from that file or make a fresh one with newInstance(). Values
 * are read through [prefs], changed through [editor] and written back with [persistence].
 */
abstract class PrefsStore {
    private val values: HashMap<String, Any?> = HashMap()

    @Transient
    @JvmField
    val prefs = Reader()

    @Transient
    @JvmField
    val editor = Editor()

    @Transient
    @JvmField
    val persistence = Persistence()

    inner class Reader {
        fun getString(key: String): String? = values[key] as? String

        fun getBoolean(key: String, default: Boolean): Boolean = values[key] as? Boolean ?: default
    }

    inner class Editor {
        fun putString(key: String, value: String?) {
            values[key] = value
        }

        fun putBoolean(key: String, value: Boolean) {
            values[key] = value
        }
    }

    class Persistence {
        /** Writes the model to its file, replacing the previous contents. */
        fun save(store: PrefsStore) {
            File(ObderenApplication.appContext.filesDir, store.javaClass.name)
                .writeText(MiscUtils.GsonInstance.toJson(store))
        }
    }
}
