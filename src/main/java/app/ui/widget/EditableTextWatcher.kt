package app.ui.widget

import android.text.Editable
import android.text.TextWatcher

/**
 * Hands the field's text to the listener after every change, programmatic setText included (its
 * callers are the 2FA code and withdraw amount fields).
 */
class EditableTextWatcher(val listener: (Editable) -> Unit) : TextWatcher {

    override fun afterTextChanged(text: Editable) {
        listener.invoke(text)
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
