package formatting

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Dates read from a passport's MRZ (YYMMDD) in the form the identity screens show (dd/MM/yyyy).
 */
object DateFormatter {
    /** [mrzDate] as dd/MM/yyyy; text that is not an MRZ date is returned unchanged. */
    @JvmStatic
    fun format(mrzDate: String): String {
        return try {
            val parsed = SimpleDateFormat("yyMMdd", Locale.US).apply { isLenient = false }.parse(mrzDate)
                ?: return mrzDate
            SimpleDateFormat("dd/MM/yyyy", Locale.US).format(parsed)
        } catch (e: ParseException) {
            mrzDate
        }
    }
}
