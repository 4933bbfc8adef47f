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

/**
 * The server's JSON error body of an HTTP error. The body can be read once: a second call on the
 * same exception gets an empty response. An unreadable body gives a response holding only the
 * HTTP status and message.
 */
fun parseError(e: retrofit2.HttpException): app.model2.ApiErrorResponse {
    return try {
        com.google.gson.Gson().fromJson(e.response()?.errorBody()?.string(), app.model2.ApiErrorResponse::class.java)
    } catch (ex: Exception) {
        null
    } ?: app.model2.ApiErrorResponse(e.code(), null, e.message())
}

/** True when the error body carries code (in "code" or "statusCode"). */
fun hasCode(response: app.model2.ApiErrorResponse?, code: Int): Boolean =
    response != null && (response.code == code || response.statusCode == code)
