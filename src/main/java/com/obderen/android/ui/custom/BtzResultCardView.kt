/*
 * Result card that inflates an icon-and-message layout into this CardView and binds the two views
 * together with the card. It applies XML attributes, then forces a transparent card background.
 * setResultIcon and setText change the contents afterwards.
 */
package com.obderen.android.ui.custom

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.ui.binding3.ResultCardAttrsHandler
import app.ui.binding.CardIconTitleBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.withStyledAttributes
import com.obderen.android.gl.R.styleable as Styleable
import androidx.viewbinding.ViewBindings as ViewFinder

class BtzResultCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : CardView(context, attrs) {

    /**
     * inflate returns this card as the root, hence the CardView cast. The binding takes the icon
     * first, then the card, then the message view, and a missing id throws NullPointerException.
     */
    @JvmField val binding = with(inflate(context, R.layout.layout_btz_result_cardview, this)) {
        CardIconTitleBinding(
            ViewFinder.findChildViewById<AppCompatImageView>(this, R.id.icon_dialog)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.icon_dialog)),
            this as CardView,
            ViewFinder.findChildViewById<AppCompatTextView>(this, R.id.txt_dialog)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.txt_dialog))
        )
    }

    init {
        context.withStyledAttributes(attrs, Styleable.BtzResultCardView, ResultCardAttrsHandler(this))
        // Runs after the attributes handler, so any card background colour the handler sets is
        // replaced by transparent.
        this.setCardBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
    }

    fun setResultIcon(@DrawableRes resId: Int) {
        binding.icon.setImageResource(resId)
    }

    fun setText(message: String) {
        binding.title.text = message
    }
}
