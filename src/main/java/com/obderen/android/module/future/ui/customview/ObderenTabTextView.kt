/*
 * Tab label with a divider beneath, styled from its ObderenTabTextView attributes when inflated.
 * applySelectedStyle and applyUnselectedStyle recolour the label and divider. In the selected
 * style, the divider colour depends on the mode flag read from SharedPrefUtil.
 */
package com.obderen.android.module.future.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.binding.ContainerDividerLabelBinding
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.withStyledAttributes
import app.ui.binding2.TabTextStyler
import app.ui.widget.setTextViewColor

class ObderenTabTextView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs) {
    /**
     * The binding holds the root RelativeLayout, the divider, and the label from R.id.title.
     */
    @JvmField val binding: ContainerDividerLabelBinding

    init {
        val view = inflate(context, R.layout.layout_obderen_tab_text, this)

        // A missing child view fails with its resource name, like a generated view binding
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )

        val divider = view.findViewById<View>(R.id.divider)
            ?: throw missingView(R.id.divider)
        val label = view.findViewById<TextView>(R.id.title)
            ?: throw missingView(R.id.title)

        binding = ContainerDividerLabelBinding(
            view as RelativeLayout,
            divider,
            label
        )

        // Attributes are read after the binding is assigned, because the styler receives this
        // view.
        context.withStyledAttributes(attrs, R.styleable.ObderenTabTextView) { TabTextStyler(this).invoke(it) }
    }

    /**
     * The label turns white. The divider colour is read again on each call, so it follows the
     * current mode.
     */
    fun applySelectedStyle() {
        binding.label.setTextViewColor(R.color.white)
        // getTorveLioState can be null, and null counts as not in mock-trade mode.
        if (SharedPrefUtil.isTorveLioState() == true) {
            binding.divider.setBackgroundResource(R.color.bg_simulator_primary_color)
        } else {
            binding.divider.setBackgroundResource(R.color.btz_color_primary)
        }
    }

    /**
     * Muted label and background-coloured divider, whatever the mode flag is.
     */
    fun applyUnselectedStyle() {
        binding.label.setTextViewColor(R.color.btz_color_muted)
        binding.divider.setBackgroundResource(R.color.btz_color_bg_secondary)
    }

    fun setTitle(text: String) {
        binding.label.text = text
    }

}
