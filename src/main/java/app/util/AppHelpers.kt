package app.util

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Was missing (written by trade): puts a fragment-argument value into a Bundle under its type,
 * as the argument delegates (getValue reads arguments[property.name]) need.
 */
object AppHelpers {
    @JvmStatic
    fun putBundleValue(bundle: Bundle, key: String, value: Any?) = bundle.putBundleValue(key, value)
}

fun Bundle.putBundleValue(key: String, value: Any?) {
    when (value) {
        null -> putString(key, null)
        is Boolean -> putBoolean(key, value)
        is Byte -> putByte(key, value)
        is Char -> putChar(key, value)
        is Short -> putShort(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Float -> putFloat(key, value)
        is Double -> putDouble(key, value)
        is String -> putString(key, value)
        is CharSequence -> putCharSequence(key, value)
        is Bundle -> putBundle(key, value)
        is Parcelable -> putParcelable(key, value)
        is BooleanArray -> putBooleanArray(key, value)
        is IntArray -> putIntArray(key, value)
        is LongArray -> putLongArray(key, value)
        is DoubleArray -> putDoubleArray(key, value)
        is Serializable -> putSerializable(key, value)
        else -> throw IllegalStateException("Type of property $key is not supported")
    }
}
