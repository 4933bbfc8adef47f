@file:JvmName("MrzDates")

package util

/**
 * A date as the MRZ writes it (YYMMDD), from an ISO date (yyyy-MM-dd, time part ignored) or a
 * date already in MRZ form; other text is returned unchanged.
 */
fun String.toMrzDate(): String {
    val date = trim()
    if (date.length == 6 && date.all { it.isDigit() }) return date
    if (date.length >= 10 && date[4] == '-' && date[7] == '-') {
        return date.substring(2, 4) + date.substring(5, 7) + date.substring(8, 10)
    }
    return date
}
