/*
 * Compound view that inflates an icon-and-text layout into itself and wraps the views it finds in
 * a ContainerDividerLabelBinding. It then lets an attributes handler apply the XML attributes, and
 * setIconResource changes the icon later.
 */
package com.obderen.android.ui.custom

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding3.IconWithTextAttrsHandler
import app.ui.binding.ContainerDividerLabelBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.withStyledAttributes
import com.obderen.android.gl.R.styleable as Styleable
import androidx.viewbinding.ViewBindings as ViewFinder

class BtzIconWithTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(
    context,
    attrs
) {
    /**
     * View.inflate with this as root attaches the layout to this view and returns this, so the
     * cast to ConstraintLayout holds. A missing child id throws NullPointerException naming the
     * resource, so construction fails.
     */
    @JvmField val binding = with(inflate(context, R.layout.layout_btz_icon_with_text, this)) {
        ContainerDividerLabelBinding(
            this as ConstraintLayout,
            ViewFinder.findChildViewById<AppCompatImageView>(this, R.id.iwt_icon)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.iwt_icon)),
            ViewFinder.findChildViewById<AppCompatTextView>(this, R.id.iwt_txt)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.iwt_txt))
        )
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so binding is
     * already assigned when the handler built on this view runs.
     */
    init {
        context.withStyledAttributes(attrs, Styleable.BtzIconWithTextView, IconWithTextAttrsHandler(this))
    }

    /**
     * Writes through the binding's divider field, cast to AppCompatImageView.
     */
    fun setIconResource(@DrawableRes resId: Int) {
        (binding.divider as AppCompatImageView).setImageResource(resId)
    }
}
