@file:JvmName("AppHelpers")

package app.util

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Stores a fragment-argument delegate's value under key with the Bundle put call for its type
 * (Java callers: AppHelpers.putBundleValue(bundle, key, value)). A null value is stored as a null
 * String, which reads back as null. (Was missing from the first commit.)
 */
fun Bundle.putBundleValue(key: String, value: Any?) {
    when (value) {
        null -> putString(key, null)
        is Boolean -> putBoolean(key, value)
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Short -> putShort(key, value)
        is Long -> putLong(key, value)
        is Byte -> putByte(key, value)
        is ByteArray -> putByteArray(key, value)
        is Char -> putChar(key, value)
        is CharArray -> putCharArray(key, value)
        is CharSequence -> putCharSequence(key, value)
        is Float -> putFloat(key, value)
        is Double -> putDouble(key, value)
        is Bundle -> putBundle(key, value)
        is Parcelable -> putParcelable(key, value)
        is Serializable -> putSerializable(key, value)
        else -> throw IllegalStateException("Type of property $key is not supported")
    }
}
