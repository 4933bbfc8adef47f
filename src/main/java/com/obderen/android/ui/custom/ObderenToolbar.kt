/*
 * Toolbar with a start icon, an end icon and a title. It inflates its layout into itself, wraps
 * the three views in a ProgressTextBinding and applies XML attributes through ToolbarAttrsHandler.
 * setProduct puts a product name in the title and shows its icon, and setBackClickListener wires
 * the end icon.
 */
package com.obderen.android.ui.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding3.ToolbarAttrsHandler
import app.ui.binding.ProgressTextBinding
import app.client.CoinIconLoader
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.withStyledAttributes
import com.obderen.android.gl.R.styleable as Styleable
import androidx.viewbinding.ViewBindings as ViewFinder

class ObderenToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    companion object {
        @JvmField
        val DEFAULT_STATE = 0
    }

    @JvmField val binding = with(inflate(context, R.layout.layout_obderen_toolbar, this)) {
        ProgressTextBinding(
            ViewFinder.findChildViewById<AppCompatImageView>(this, R.id.icon)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.icon)),
            ViewFinder.findChildViewById<AppCompatImageView>(this, R.id.img_icon_back)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.img_icon_back)),
            ViewFinder.findChildViewById<AppCompatTextView>(this, R.id.title)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title))
        )
    }

    init {
        context.withStyledAttributes(attrs, Styleable.ObderenToolbar, ToolbarAttrsHandler(this))
    }

    /**
     * The title always takes the argument, so null clears it. Only a non-null product makes the
     * start icon visible and has CoinIconLoader set the icon for that symbol; null leaves the
     * icon's visibility and image unchanged.
     */
    fun setProduct(product: String?) {
        binding.titleText.text = product
        if (product != null) {
            binding.startIcon.isVisible = true
            CoinIconLoader.setSymbolIcon(binding.startIcon as android.widget.ImageView, product)
        }
    }

    /**
     * Wraps action in a click listener on binding.endIcon, replacing any listener set before.
     */
    fun setBackClickListener(action: () -> Unit) {
        binding.endIcon.setOnClickListener { action() }
    }
}
