/*
 * Provides a labelled text input with validation and an error line under it. The constructor
 * inflates and checks four children, binds them, applies XML attributes through
 * TextFieldAttrsHandler and then attaches TextFieldChangeHandler as the text watcher. isValid
 * checks length and forbidden characters, and when the field is focused it shows errorMessage
 * through setError. setError and clearError switch the error label and the divider colour.
 */
package com.obderen.android.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.obderen.android.databinding.LayoutObderenTextfieldBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.withStyledAttributes
import app.ui.binding3.TextFieldAttrsHandler
import app.ui.binding3.TextFieldChangeHandler
import androidx.viewbinding.ViewBindings.findChildViewById as findViewInChildren
import textinput.addTextWatcher as bindTextChanges
import app.ui.widget.setVisible

class ObderenTextField : LinearLayout {
    @JvmField val binding: LayoutObderenTextfieldBinding
    /**
     * A text that contains any character of this string fails isValid, and the currency signs
     * count as well.
     */
    val invalidChars = "~`!@#\$%^&*()+=-/;:\"'{}[]<>^?,|¥€₱"
    @JvmField var onTextChanged: (String) -> Unit = TextPrintListener
    /**
     * An empty default: an invalid, focused field with no message set still shows the error label,
     * with no text.
     */
    @JvmField var errorMessage = ""

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val rootView = View.inflate(context, R.layout.layout_obderen_textfield, this)

        // Every child view is required; a missing one is reported by its resource name
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )

        val divider = findViewInChildren<View>(rootView, R.id.divider)
            ?: throw missingView(R.id.divider)
        val error = findViewInChildren<AppCompatTextView>(rootView, R.id.error)
            ?: throw missingView(R.id.error)
        val field = findViewInChildren<AppCompatEditText>(rootView, R.id.field)
            ?: throw missingView(R.id.field)
        val hint = findViewInChildren<AppCompatTextView>(rootView, R.id.hint)
            ?: throw missingView(R.id.hint)

        binding = LayoutObderenTextfieldBinding.bind(rootView)
        context.withStyledAttributes(attrs, R.styleable.ObderenTextField, TextFieldAttrsHandler(this))
        // Attached last, so it only sees edits made after the attributes are applied.
        binding.field.bindTextChanges(TextFieldChangeHandler(this))
    }

    fun clearError() {
        binding.error.setVisible(false)
        binding.divider.setBackgroundResource(R.color.btz_color_white_80)
    }

    fun isValid(): Boolean {
        val currentText = binding.field.text.toString()
        // The trimmed length must be at least 2 while the raw length may be at most 32. " a "
        // fails, "ab" passes, and 33 characters fail.
        var isValid = !(currentText.trim().length < 2)
        isValid = isValid && currentText.length <= 32

        // The loop keeps running after a match, but the result is the same either way.
        for (invalidChar in invalidChars.toList()) {
            if (currentText.contains(invalidChar.toString())) {
                isValid = false
            }
        }

        // A valid result does not hide an earlier error; only clearError does.
        if (!isValid && binding.field.hasFocus()) {
            setError(errorMessage)
        }
        return isValid
    }

    fun setError(error: String) {
        binding.error.setVisible(true)
        binding.error.text = error
        binding.divider.setBackgroundResource(R.color.btz_color_danger)
    }

    var text: String?
        get() = binding.field.text.toString()
        set(textValue) = binding.field.setText(textValue)

    object TextPrintListener : (String) -> Unit {
        override fun invoke(text: String) {
            print(text)
        }
    }
}
