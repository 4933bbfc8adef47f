package com.obderen.android.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding3.TextViewAttrsHandler
import app.ui.binding.StateSwitchBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.withStyledAttributes
import com.obderen.android.gl.R.styleable as Styleable
import app.ui.util.UiHelpersKt as ViewFinder
import app.ui.widget.setColoredText
import app.ui.widget.setTextViewColor
import app.ui.widget.setVisible

/**
 * Four-corner text layout. Value setters write to bottom-left while it is visible and otherwise to
 * bottom-right. Label setters do the same with top-left and top-right.
 */
class ObderenTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Each child is looked up by ID, and a missing one throws here with the resource name. The
     * layout must therefore keep all four IDs.
     */
    private val binding = with(inflate(context, R.layout.layout_obderen_textview, this)) {
        StateSwitchBinding(
            this as ConstraintLayout,
            ViewFinder.findViewInChildren<TextView>(this, R.id.bottom_left)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.bottom_left)),
            ViewFinder.findViewInChildren<TextView>(this, R.id.bottom_right)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.bottom_right)),
            ViewFinder.findViewInChildren<TextView>(this, R.id.top_left)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.top_left)),
            ViewFinder.findViewInChildren<TextView>(this, R.id.top_right)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.top_right))
        )
    }

    init {
        // Initializers and init blocks run in declaration order, so this must stay below the
        // binding property or the handler would see an unset binding.
        context.withStyledAttributes(attrs, Styleable.ObderenTextView, TextViewAttrsHandler(this))
    }

    /**
     * Reads whichever bottom view the value setters currently target. If bottom-left is hidden
     * this returns bottom-right's text, even when that view is hidden too.
     */
    fun getText(): String {
        return (
                if (binding.firstView.isVisible) binding.firstView.text
                else binding.secondView.text
                ).toString()
    }

    /**
     * Null or empty text hides the view, but the text is still assigned, so a hidden view keeps ""
     * or null.
     */
    private fun setTextOrHide(view: TextView, text: String?) {
        view.text = text
        setVisible(view, text.isNullOrEmpty().not())
    }

    /**
     * The target depends on top-left visibility, which setTopLeftText controls. Calling
     * setTopLeftText("") first sends this text to top-right.
     */
    fun setLabel(text: String?) {
        if (binding.label.isVisible) {
            binding.label.text = text
        } else {
            binding.contentView.text = text
        }
    }

    fun setLabelStyle(@StyleRes styleRes: Int) {
        if (binding.label.isVisible) {
            binding.label.setTextAppearance(styleRes)
        } else {
            binding.contentView.setTextAppearance(styleRes)
        }
    }

    /**
     * Routed like setValue. Each pair is a piece of text and the color int it is drawn in.
     */
    fun setTextPairs(textColorPairs: List<Pair<String, Int>>) {
        if (binding.firstView.isVisible) {
            setColoredText(binding.firstView, textColorPairs)
        } else {
            setColoredText(binding.secondView, textColorPairs)
        }
    }

    fun setValue(text: String?) {
        if (binding.firstView.isVisible) {
            binding.firstView.text = text
        } else {
            binding.secondView.text = text
        }
    }

    fun setValueColor(@ColorInt color: Int) {
        if (binding.firstView.isVisible) {
            setTextViewColor(binding.firstView, color)
        } else {
            setTextViewColor(binding.secondView, color)
        }
    }

    fun setValueStyle(@StyleRes styleRes: Int) {
        if (binding.firstView.isVisible) {
            binding.firstView.setTextAppearance(styleRes)
        } else {
            binding.secondView.setTextAppearance(styleRes)
        }
    }

    /**
     * The four corner setters decide visibility, and the routed setters above read it.
     */
    fun setBottomLeftText(text: String?) {
        setTextOrHide(binding.firstView, text)
    }

    fun setBottomRightText(text: String?) {
        setTextOrHide(binding.secondView, text)
    }

    fun setTopLeftText(text: String?) {
        setTextOrHide(binding.label, text)
    }

    fun setTopRightText(text: String?) {
        setTextOrHide(binding.contentView, text)
    }
}
