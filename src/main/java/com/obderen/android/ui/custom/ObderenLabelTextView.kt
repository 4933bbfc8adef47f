/*
 * Displays a label-and-value row with an optional sub-label, sub-value, value tag, icon and
 * divider. The constructor inflates the layout, checks that nine children exist, binds them and
 * applies XML attributes through LabelTextAttrsHandler. After that, callers drive the view only
 * through setters. These set the texts, the font style, the colours, the bold value and the
 * divider. The sub-label and sub-value appear only when given non-null text, and a non-empty tag
 * takes the value's place.
 */
package com.obderen.android.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obderen.android.databinding.LayoutObderenLabelTextviewBinding as LabelTextBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.withStyledAttributes
import app.ui.binding3.LabelTextAttrsHandler
import androidx.viewbinding.ViewBindings.findChildViewById as findViewInChildren
import app.ui.widget.setEnabledAndVisible
import app.ui.widget.setTextViewColor
import app.ui.widget.setVisible

class ObderenLabelTextView : ConstraintLayout {
    @JvmField val binding: LabelTextBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val rootView = View.inflate(context, R.layout.layout_obderen_label_textview, this)

        // Every child view is required; a missing one is reported by its resource name
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )

        // The content and rl_value containers are not kept; they only have to be present in the
        // layout.
        findViewInChildren<ConstraintLayout>(rootView, R.id.content)
            ?: throw missingView(R.id.content)
        val divider = findViewInChildren<View>(rootView, R.id.divider)
            ?: throw missingView(R.id.divider)
        val icon = findViewInChildren<AppCompatImageView>(rootView, R.id.icon)
            ?: throw missingView(R.id.icon)
        val label = findViewInChildren<AppCompatTextView>(rootView, R.id.label)
            ?: throw missingView(R.id.label)
        findViewInChildren<RelativeLayout>(rootView, R.id.rl_value)
            ?: throw missingView(R.id.rl_value)
        val subLabel = findViewInChildren<AppCompatTextView>(rootView, R.id.sub_label)
            ?: throw missingView(R.id.sub_label)
        val subValue = findViewInChildren<AppCompatTextView>(rootView, R.id.sub_value)
            ?: throw missingView(R.id.sub_value)
        val value = findViewInChildren<AppCompatTextView>(rootView, R.id.value)
            ?: throw missingView(R.id.value)
        val valueTag = findViewInChildren<AppCompatTextView>(rootView, R.id.value_tag)
            ?: throw missingView(R.id.value_tag)
        // Used as a statement, the cast smart-casts rootView so the bind call below gets a
        // ConstraintLayout.
        rootView as ConstraintLayout

        binding = LabelTextBinding.bind(rootView)
        context.withStyledAttributes(attrs, R.styleable.ObderenLabelTextView, LabelTextAttrsHandler(this))
    }

    /**
     * A null value clears the value text while the label is always set.
     */
    fun setLabels(label: String, value: String?) {
        binding.apply {
            this.label.text = label
            this.value.text = value
        }
    }

    /**
     * Headline mode gives the label and the value the same style; otherwise the label gets the
     * White80 variant of the default style.
     */
    fun setFont(isHeadline: Boolean) {
        if (isHeadline) {
            binding.apply {
                label.setTextAppearance(R.style.BtzTextStyle_HeadlineSmall)
                value.setTextAppearance(R.style.BtzTextStyle_HeadlineSmall)
            }
        } else {
            binding.apply {
                label.setTextAppearance(R.style.BtzTextStyle_TextDefault_White80)
                value.setTextAppearance(R.style.BtzTextStyle_TextDefault)
            }
        }
    }

    /**
     * Null is a no-op, so it neither hides nor clears a sub-label shown earlier.
     */
    fun setSubLabel(subLabel: String?) {
        subLabel?.let {
            binding.apply {
                this.subLabel.setVisible(true)
                this.subLabel.text = it
            }
        }
    }

    fun setSubText(subText: String?) {
        subText?.let {
            binding.apply {
                this.subValue.setVisible(true)
                this.subValue.text = it
            }
        }
    }

    /**
     * Both visibilities come from the same test: "NEW" shows the tag and hides the value, while
     * null or "" does the reverse.
     */
    fun setValueTag(tag: String?) {
        binding.apply {
            valueTag.setVisible(!tag.isNullOrEmpty())
            value.setVisible(tag.isNullOrEmpty())
            valueTag.text = tag
        }
    }

    /**
     * Reads and writes the value view, not the label.
     */
    var text: String?
        get() = binding.value.text.toString()
        set(textValue) = binding.value.setText(textValue)

    fun setLabelColor(color: Int) = binding.label.setTextViewColor(color)

    fun setSubValueColor(color: Int) = binding.subValue.setTextViewColor(color)

    fun setTextColor(color: Int) = binding.value.setTextViewColor(color)

    /**
     * False leaves the current appearance as it is; it does not restore a non-bold style.
     */
    fun setValueBold(boolBold: Boolean) {
        if (boolBold) {
            binding.value.setTextAppearance(R.style.BtzTextStyle_TextDefault_Bold)
        }
    }

    fun setDividerVisible(isVisible: Boolean) {
        binding.divider.setEnabledAndVisible(isVisible)
    }
}
