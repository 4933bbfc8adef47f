/*
 * Inflates a divider, a label and a value into a ConstraintLayout and keeps them in a binding. The
 * styleable attributes are read once in init, and text reads and writes binding.start.
 */
package com.obderen.android.module.future.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ConstraintTextsBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.withStyledAttributes
import app.ui.binding2.DialogTextStyler

/**
 * Label-and-value row whose look comes from the ObderenDialogTextView styleable attributes.
 */
class ObderenDialogTextView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {
    @JvmField val binding: ConstraintTextsBinding

    init {
        val view = inflate(context, R.layout.layout_obderen_dialog_text_view, this)

        // A missing child view fails with its resource name, like a generated view binding
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )

        val divider = view.findViewById<View>(R.id.divider)
            ?: throw missingView(R.id.divider)
        val label = view.findViewById<TextView>(R.id.label)
            ?: throw missingView(R.id.label)
        val value = view.findViewById<TextView>(R.id.value)
            ?: throw missingView(R.id.value)

        // The binding must be assigned before the styled attributes are read, because the styler
        // receives this view.
        binding = ConstraintTextsBinding(
            view as ConstraintLayout,
            divider,
            label,
            value
        )
        // The attribute set is read once here, so later changes go through text or binding.
        context.withStyledAttributes(attrs, R.styleable.ObderenDialogTextView) { DialogTextStyler(this).invoke(it) }
    }

    /**
     * Reads and writes binding.start, whichever child view that field holds in
     * ConstraintTextsBinding.
     */
    var text: String
        get() = binding.start.text.toString()
        set(value) {
        binding.start.text = value
    }

}
