package utils

import com.google.gson.Gson
import json.GsonProvider

/**
 * Shared helpers. GsonInstance is the app's one Gson, the one GsonProvider builds with its number
 * adapters, used to store and read the cached JSON values.
 */
object MiscUtils {
    @JvmField
    val GsonInstance: Gson = GsonProvider.gson
}
