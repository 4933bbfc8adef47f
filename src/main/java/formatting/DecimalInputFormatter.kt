package formatting

import android.widget.EditText
import java.math.BigInteger
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Formats an amount as the user types it: the whole part grouped with commas, the fraction cut
 * (never rounded) to the allowed decimals, written back into the field with the cursor at the end.
 * Returns the text it wrote (with its commas). Its callers are the amount
 * watchers of the trade and wallet screens, which reach it as formatInput, applyDecimalFormat and
 * instance.format (and, under other class names, AmountFormatter / InputFormatter).
 */
object DecimalInputFormatter {
    @JvmField
    val instance: DecimalInputFormatter = this

    @JvmStatic
    fun formatInput(text: String, editText: EditText, decimals: Int): String {
        val plain = text.replace(",", "").trim()
        val dot = plain.indexOf('.')
        val whole = if (dot >= 0) plain.substring(0, dot) else plain
        var fraction = if (dot >= 0) plain.substring(dot + 1) else null
        if (fraction != null && fraction.length > decimals) fraction = fraction.substring(0, decimals)
        val grouped = whole.toBigIntegerOrNull()?.let { groupFormat().format(it) }
            ?: if (whole.isEmpty() && dot >= 0) "0" else whole
        val result = if (fraction != null && decimals > 0) "$grouped.$fraction" else grouped
        if (editText.text.toString() != result) {
            editText.setText(result)
            editText.setSelection(result.length)
        }
        return result
    }

    @JvmStatic
    fun applyDecimalFormat(text: String, editText: EditText, decimals: Int): String = formatInput(text, editText, decimals)

    @JvmStatic
    fun format(text: String, editText: EditText, decimals: Int): String = formatInput(text, editText, decimals)

    @JvmStatic
    fun formatInto(text: String, editText: EditText, decimals: Int): String = formatInput(text, editText, decimals)

    private fun groupFormat() = DecimalFormat("#,##0", DecimalFormatSymbols(Locale.US))

    private fun String.toBigIntegerOrNull(): BigInteger? = if (isNotEmpty() && all { it.isDigit() }) BigInteger(this) else null
}
