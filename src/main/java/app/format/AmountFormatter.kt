package app.format

import android.widget.EditText

/**
 * The coin amount as typed, for AmountInputWatcher (the shrunk helper it calls is in no file): the
 * text cut to [decimals] places; a longer fraction is cut in the field too.
 */
object AmountFormatter {
    fun formatCoinInput(text: String, field: EditText, decimals: Int): String {
        val dot = text.indexOf('.')
        if (dot < 0 || text.length - dot - 1 <= decimals) return text
        val cut = text.substring(0, if (decimals == 0) dot else dot + 1 + decimals)
        field.setText(cut)
        field.setSelection(cut.length)
        return cut
    }
}
