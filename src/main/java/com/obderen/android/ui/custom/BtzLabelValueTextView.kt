package com.obderen.android.ui.custom

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding3.LabelValueAttrsHandler
import app.ui.binding.ConstraintTextsBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.withStyledAttributes
import com.obderen.android.gl.R.styleable as Styleable
import app.ui.util.UiHelpersKt as ViewFinder
import app.ui.widget.setTextViewColor
import app.ui.widget.setVisible

class BtzLabelValueTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(
    context,
    attrs
) {

    private val binding = with(inflate(context, R.layout.layout_btz_label_value_tv, this)) {
        ConstraintTextsBinding(
            this as ConstraintLayout,
            ViewFinder.findViewInChildren<AppCompatTextView>(this, R.id.sub_value)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.sub_value)),
            ViewFinder.findViewInChildren<AppCompatTextView>(this, com.appsflyer.R.id.title)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(com.appsflyer.R.id.title)),
            ViewFinder.findViewInChildren<AppCompatTextView>(this, R.id.value)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.value))
        )
    }

    init {
        context.withStyledAttributes(attrs, Styleable.BtzLabelValueTextView, LabelValueAttrsHandler(this))
    }

    /**
     * Null or empty hides the sub-value. The text is still assigned afterwards, so a hidden view
     * holds "" or null.
     */
    fun setSubValue(text: String?) {
        setVisible(binding.label, text.isNullOrEmpty().not())
        binding.label.text = text
    }

    /**
     * The getter never yields null despite the nullable type. Setting null and reading back gives
     * "".
     */
    var value: String?
        get() = binding.accent.text.toString()
        set(value) {
            binding.accent.text = value
        }

    /**
     * Sets the title text. Unlike setSubValue, this never changes visibility.
     */
    fun setText(text: String?) {
        binding.divider.text = text
    }

    fun setValueColor(@ColorInt color: Int) {
        setTextViewColor(binding.accent, color)
    }
}
