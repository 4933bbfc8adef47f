/*
 * Title/value row that inflates its layout, binds it with the generated
 * LayoutBtzLabelValueTvBinding, then applies XML attributes. Its setters update the title, the
 * value, the value colour and an optional sub-value.
 */
package com.obderen.android.ui.custom

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding3.LabelValueAttrsHandler
import com.obderen.android.databinding.LayoutBtzLabelValueTvBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.withStyledAttributes
import com.obderen.android.gl.R.styleable as Styleable
import app.ui.widget.setTextViewColor
import app.ui.widget.setVisible

class BtzLabelValueTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(
    context,
    attrs
) {

    @JvmField
    val binding = LayoutBtzLabelValueTvBinding.bind(inflate(context, R.layout.layout_btz_label_value_tv, this))

    init {
        context.withStyledAttributes(attrs, Styleable.BtzLabelValueTextView, LabelValueAttrsHandler(this))
    }

    /**
     * Hides the sub-value for null or empty text and shows it otherwise. For example,
     * setSubValue("") hides and empties it, while setSubValue("x") shows "x".
     */
    fun setSubValue(text: String?) {
        binding.subValue.setVisible(text.isNullOrEmpty().not())
        binding.subValue.text = text
    }

    /**
     * Declared nullable, but the getter always yields a String: after value = null the view is
     * empty and reading it gives "".
     */
    var value: String?
        get() = binding.value.text.toString()
        set(value) {
            binding.value.text = value
        }

    fun setText(text: String?) {
        binding.title.text = text
    }

    fun setValueColor(@ColorInt color: Int) {
        binding.value.setTextViewColor(color)
    }
}
