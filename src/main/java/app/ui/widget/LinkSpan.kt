/*
 * Underlined, link-coloured span whose click runs the listener stored as the pair's second value.
 */
package app.ui.widget

import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class LinkSpan(
    val action: Pair<String, View.OnClickListener>
) : ClickableSpan() {

    override fun onClick(textView: View) {
        // Collapses the selection to offset 0; the view must be a TextView holding Spannable text,
        // or the casts throw.
        Selection.setSelection((textView as TextView).text as Spannable, 0)
        textView.invalidate()

        action.second.onClick(textView)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = true
    }
}
