/*
 * TextWatcher that passes the listener the full current text on each change through onTextChanged,
 * while the other two callbacks do nothing.
 */
package app.ui.widget

import android.text.Editable
import android.text.TextWatcher

class TextChangedCallback(val listener: (String) -> Unit) : TextWatcher {

    override fun afterTextChanged(text: Editable?) {

    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // Kotlin's nullable toString turns a null text into "null".
        listener.invoke(text.toString())
    }
}
