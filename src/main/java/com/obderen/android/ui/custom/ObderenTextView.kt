/*
 * Label/value view with four text slots: top-left, top-right, bottom-left and bottom-right. The
 * four slot setters write one slot and hide it on null or empty text. The label methods target the
 * top-left slot when it is VISIBLE and the top-right otherwise; the value methods choose between
 * the bottom slots the same way. The slots' visibility therefore decides where later label and
 * value calls land.
 */
package com.obderen.android.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding3.TextViewAttrsHandler
import com.obderen.android.databinding.LayoutObderenTextviewBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.withStyledAttributes
import com.obderen.android.gl.R.styleable as Styleable
import app.ui.widget.setColoredText
import app.ui.widget.setTextViewColor
import app.ui.widget.setVisible

class ObderenTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    @JvmField
    val binding = LayoutObderenTextviewBinding.bind(inflate(context, R.layout.layout_obderen_textview, this))

    init {
        context.withStyledAttributes(attrs, Styleable.ObderenTextView, TextViewAttrsHandler(this))
    }

    /**
     * Reads the bottom-left text when that view is VISIBLE, otherwise the bottom-right text, even
     * if that view is hidden too.
     */
    fun getText(): String {
        return (
                if (binding.bottomLeft.isVisible) binding.bottomLeft.text
                else binding.bottomRight.text
                ).toString()
    }

    /**
     * Sets the text before the visibility, so a hidden slot holds the null or empty text. For
     * example, null clears and hides the view, while "5" shows it.
     */
    fun setTextOrHide(view: TextView, text: String?) {
        view.text = text
        view.setVisible(text.isNullOrEmpty().not())
    }

    /**
     * isVisible counts only VISIBLE, so an INVISIBLE or GONE top-left view sends the label to
     * top-right. After setTopLeftText(null), setLabel("Fee") writes topRight.
     */
    fun setLabel(text: String?) {
        if (binding.topLeft.isVisible) {
            binding.topLeft.text = text
        } else {
            binding.topRight.text = text
        }
    }

    fun setLabelStyle(@StyleRes styleRes: Int) {
        if (binding.topLeft.isVisible) {
            binding.topLeft.setTextAppearance(styleRes)
        } else {
            binding.topRight.setTextAppearance(styleRes)
        }
    }

    /**
     * Passes the text/colour pairs to setColoredText on the chosen bottom slot.
     */
    fun setTextPairs(textColorPairs: List<Pair<String, Int>>) {
        if (binding.bottomLeft.isVisible) {
            binding.bottomLeft.setColoredText(textColorPairs)
        } else {
            binding.bottomRight.setColoredText(textColorPairs)
        }
    }

    fun setValue(text: String?) {
        if (binding.bottomLeft.isVisible) {
            binding.bottomLeft.text = text
        } else {
            binding.bottomRight.text = text
        }
    }

    fun setValueColor(@ColorInt color: Int) {
        if (binding.bottomLeft.isVisible) {
            binding.bottomLeft.setTextViewColor(color)
        } else {
            binding.bottomRight.setTextViewColor(color)
        }
    }

    fun setValueStyle(@StyleRes styleRes: Int) {
        if (binding.bottomLeft.isVisible) {
            binding.bottomLeft.setTextAppearance(styleRes)
        } else {
            binding.bottomRight.setTextAppearance(styleRes)
        }
    }

    fun setBottomLeftText(text: String?) {
        setTextOrHide(binding.bottomLeft, text)
    }

    fun setBottomRightText(text: String?) {
        setTextOrHide(binding.bottomRight, text)
    }

    fun setTopLeftText(text: String?) {
        setTextOrHide(binding.topLeft, text)
    }

    fun setTopRightText(text: String?) {
        setTextOrHide(binding.topRight, text)
    }
}
