package app.util

import android.os.Bundle
import android.os.Parcelable
import app.model2.ApiErrorResponse
import app.model2.InstrumentBinance
import app.model2.Position2
import app.model2.SymbolInfo
import com.google.gson.Gson
import com.obderen.android.core.data.SharedPrefUtil
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import retrofit2.HttpException

/**
 * Helpers called as AppHelpers.* (R8 merged them here).
 */
object AppHelpers {
    /** The exchange-info entry of the instrument's symbol, or null when none is cached. */
    @JvmStatic
    fun findSymbolInfo(instrument: InstrumentBinance?): SymbolInfo? = findSymbolInfo(instrument?.symbol)

    @JvmStatic
    fun findSymbolInfo(symbol: String?): SymbolInfo? =
        symbol?.let { s -> SharedPrefUtil.binanceExchangeInfo?.symbols?.find { it.symbol == s } }

    /** Decimals of the PRICE_FILTER tick size ("0.010" gives 2); 2 when unknown. */
    @JvmStatic
    fun getPriceFilterDecimals(symbolInfo: SymbolInfo?): Int =
        symbolInfo?.filters?.find { it.filterType == "PRICE_FILTER" }?.tickSize?.let { countDecimals(it) } ?: 2

    /** Decimals of the MARKET_LOT_SIZE step size; 2 when unknown. */
    @JvmStatic
    fun getMarketLotDecimals(symbolInfo: SymbolInfo?): Int =
        symbolInfo?.filters?.find { it.filterType == "MARKET_LOT_SIZE" }?.stepSize?.let { countDecimals(it) } ?: 2

    @JvmStatic
    fun getPricePrecision(symbolInfo: SymbolInfo?): Int = symbolInfo?.pricePrecision ?: 2

    @JvmStatic
    fun getQuantityPrecision(symbolInfo: SymbolInfo?): Int = symbolInfo?.quantityPrecision ?: 2

    /** Decimals a number written as text needs, trailing zeros dropped: "0.0100" gives 2, "1" gives 0. */
    @JvmStatic
    fun countDecimals(value: String): Int =
        value.toBigDecimalOrNull()?.stripTrailingZeros()?.scale()?.coerceAtLeast(0) ?: 0

    @JvmStatic
    fun roundDouble(value: Double, decimals: Int): Double =
        BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toDouble()

    /** A number given as text, written with the given decimals; unparsable text counts as 0. */
    @JvmStatic
    fun formatDoubleString(value: String?, decimals: Int): String =
        (value?.toBigDecimalOrNull() ?: BigDecimal.ZERO).setScale(decimals, RoundingMode.HALF_UP).toPlainString()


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

    /** Largest height of a bottom sheet, in pixels: half the screen height. */
    @JvmStatic
    fun getBottomSheetMaxHeightPx(): Int = android.content.res.Resources.getSystem().displayMetrics.heightPixels / 2

    // The names some callers use for the three above.

    @JvmStatic
    fun parseResponseOrError(e: HttpException): ApiErrorResponse = parseError(e)

    @JvmStatic
    fun matchesErrorCode(response: ApiErrorResponse?, code: Int): Boolean = hasCode(response, code)

    @JvmStatic
    fun getBottomSheetMaxHeight(): Int = getBottomSheetMaxHeightPx()

    @JvmStatic
    fun findSymbolInfoById(position: Position2?): SymbolInfo? = findSymbolInfo(position?.symbol)
}
