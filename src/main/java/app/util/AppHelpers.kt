package app.util

import android.os.Bundle
import android.os.Parcelable
import app.model2.ApiErrorResponse
import com.google.gson.Gson
import java.io.Serializable
import retrofit2.HttpException

/**
 * Helpers the first commit calls as AppHelpers.* but does not hold (R8 merged them here); only the
 * members written so far.
 */
object AppHelpers {
    /**
     * Stores a fragment-argument delegate's value under key with the Bundle put call for its type.
     * A null value is stored as a null String, which reads back as null.
     */
    @JvmStatic
    fun putBundleValue(bundle: Bundle, key: String, value: Any?) {
        when (value) {
            null -> bundle.putString(key, null)
            is Boolean -> bundle.putBoolean(key, value)
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Short -> bundle.putShort(key, value)
            is Long -> bundle.putLong(key, value)
            is Byte -> bundle.putByte(key, value)
            is ByteArray -> bundle.putByteArray(key, value)
            is Char -> bundle.putChar(key, value)
            is CharArray -> bundle.putCharArray(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Float -> bundle.putFloat(key, value)
            is Double -> bundle.putDouble(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalStateException("Type of property $key is not supported")
        }
    }

    /**
     * The server's JSON error body of an HTTP error. The body can be read once: a second call on
     * the same exception gets an empty response. An unreadable body gives a response holding only
     * the HTTP status and message.
     */
    @JvmStatic
    fun parseError(e: HttpException): ApiErrorResponse {
        return try {
            Gson().fromJson(e.response()?.errorBody()?.string(), ApiErrorResponse::class.java)
        } catch (ex: Exception) {
            null
        } ?: ApiErrorResponse(e.code(), null, e.message())
    }

    /** True when the error body carries code (in "code" or "statusCode"). */
    @JvmStatic
    fun hasCode(response: ApiErrorResponse?, code: Int): Boolean =
        response != null && (response.code == code || response.statusCode == code)
}

/** Kotlin callers' form: bundle.putBundleValue(key, value). */
fun Bundle.putBundleValue(key: String, value: Any?) = AppHelpers.putBundleValue(this, key, value)
