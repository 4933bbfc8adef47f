package textinput

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Calls [afterTextChanged] with the field's text after every change; returns the watcher added.
 */
fun EditText.addTextWatcher(afterTextChanged: (Editable) -> Any?): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            afterTextChanged(s)
        }
    }
    addTextChangedListener(watcher)
    return watcher
}
