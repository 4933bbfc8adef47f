/*
 * Top-level helpers for turning values into display text and parsing input: capitalizing words,
 * formatting tick counts as dates, formatting decimal strings and fiat amounts, checking email
 * syntax and parsing numbers leniently to Double. Parsing uses Locale.US, so "," is read as
 * grouping and "." as the decimal point.
 */
@file:JvmName("FormatUtilsKt")
@file:JvmMultifileClass

package app.ui.widget

import android.util.Patterns
import app.wallet.formatAmount as h
import app.client.FormatUtilsKt.currentLocale
import com.obderen.android.utils.GeneralHelper
import java.math.BigDecimal
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Titlecases the first letter of each space-separated word, e.g. "hello world" to "Hello World".
 * Repeated spaces make empty parts, so interior spacing is kept, and trim drops only the trailing
 * space.
 */
fun String.capitalizeWords(): String {
    var idx = ""
    for (part in split(" ")) {
        val capitalized = part.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.ENGLISH) else it.toString()
        }
        idx = "$idx$capitalized "
    }
    return idx.trim()
}

fun formatTicks(ticks: Long): String {
    val instance = Calendar.getInstance()
    // .NET ticks (100 ns units since 0001-01-01) to Unix epoch milliseconds
    instance.timeInMillis = (ticks - 621355968000000000L) / 10_000
    // Formats in the app's current locale and in the device's default time zone.
    val format = SimpleDateFormat("dd/MM/yyyy HH:mm", currentLocale())
    format.timeZone = TimeZone.getDefault()
    return format.format(instance.time)
}

/** The same as [String.formatWithDecimals], called with the value as first argument. */
@JvmName("formatValueWithDecimals")
fun formatWithDecimals(value: String, decimals: Int): String = value.formatWithDecimals(decimals)

/**
 * NumberFormat.parse reads the leading number, so "1,234.5x" gives 1234.5 before h is applied. If
 * parsing fails, the result is a zero pattern, e.g. "0.00" for 2 decimals.
 */
fun String.formatWithDecimals(decimals: Int): String {
    return try {
        val formatter: NumberFormat = NumberFormat.getInstance(Locale.US)
        (formatter.parse(this)?.toDouble() ?: 0.0).h(decimals)
    } catch (e: Exception) {
        e.printStackTrace()
        val pattern =
            StringBuilder().also { builder ->
                builder.append("0.")
                repeat(decimals) {
                    builder.append("0")
                }
            }.toString()
        pattern
    }
}

/**
 * The fiat code follows the formatted number after one space; a null receiver is passed on to
 * formatDecimal.
 */
fun BigDecimal?.formatFiat(precision: Int, fiat: String): String {
    return "${GeneralHelper.formatDecimal(this, precision, true)} $fiat"
}

/**
 * The address is lowercased before it is matched.
 */
fun isValidEmail(email: String?): Boolean {
    return if (email.isNullOrEmpty()) false
    else Patterns.EMAIL_ADDRESS.matcher(email.lowercase()).matches()
}

/**
 * Null is parsed as "0", and any parse failure gives 0.0.
 */
fun String?.toDoubleOrZero(): Double {
    return try {
        numberFormat.parse(this ?: "0").toDouble()
    } catch (e: Exception) {
        0.0
    }
}

val numberFormat: NumberFormat = NumberFormat.getInstance(Locale.US)
