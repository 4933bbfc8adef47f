/*
 * Draws four percentage buttons (25, 50, 75, 100) that split amountToDivide into a chosen share.
 * Each tap first resets all four buttons through refreshRadioSelection to the secondary background
 * and white_80 text. It then gives the tapped button the tertiary background and passes its share
 * to amountSelectedListener. The total starts from the amountToDivide XML attribute and can be
 * changed later. The share is computed at tap time, so a new total applies to the next tap.
 * skipNextUpdate lets a caller keep the current highlight through one non-forced refresh.
 */
package com.obderen.android.module.future.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.withStyledAttributes
import app.ui.binding.LoginSignupBinding
import app.ui.widget.setTextViewColor

class ObderenTradeRadioGroup : LinearLayout {

    @JvmField val binding: LoginSignupBinding

    var amountToDivide: Double = 0.0
        // Stores the given value (the layout's amountToDivide, which each button reports a fraction of).
        set(value) {
            field = value
        }

    /**
     * Receives the share of amountToDivide for the tapped button; the default does nothing.
     */
    @JvmField var amountSelectedListener: (Double) -> Unit = {}
    /**
     * This background is given to every button on reset, and tertiaryBackgroundRes marks the
     * tapped one. Both can be swapped, and a change takes effect at the next refresh or tap.
     */
    @JvmField var secondaryBackgroundRes = R.drawable.bg_filled_secondary_color_radius4

    @JvmField var tertiaryBackgroundRes = R.drawable.bg_filled_tertiary_color_radius4


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = inflate(context, R.layout.layout_obderen_radio_group, this)
        val amount100 = ViewBindings.findChildViewById<TextView>(view, R.id.amount_100)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.amount_100))
        val amount25 = ViewBindings.findChildViewById<TextView>(view, R.id.amount_25)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.amount_25))
        val amount50 = ViewBindings.findChildViewById<TextView>(view, R.id.amount_50)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.amount_50))
        val amount75 = ViewBindings.findChildViewById<TextView>(view, R.id.amount_75)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.amount_75))
        val root = view as LinearLayout
        binding = LoginSignupBinding(root, amount100, amount25, amount50, amount75, root)

        // The class body's property initializers have already run, including the background fields
        // and skipNextUpdate declared further down. So this forced refresh starts with every
        // button unselected. Without the attribute the total is 0, and every tap reports 0.0.
        context.withStyledAttributes(attrs, R.styleable.ObderenTradeRadioGroup) {
            amountToDivide = it.getFloat(R.styleable.ObderenTradeRadioGroup_amountToDivide, 0f)
                    .toDouble()
            refreshRadioSelection(true)
        }

        amount25.setOnClickListener {
            refreshRadioSelection(true)
            amount25.setBackgroundResource(tertiaryBackgroundRes)
            // With amountToDivide at 200.0 this reports 50.0; the 100 button reports the total
            // itself.
            amountSelectedListener.invoke(amountToDivide * 0.25)
        }

        amount50.setOnClickListener {
            refreshRadioSelection(true)
            amount50.setBackgroundResource(tertiaryBackgroundRes)
            amountSelectedListener.invoke(amountToDivide * 0.5)
        }

        amount75.setOnClickListener {
            refreshRadioSelection(true)
            amount75.setBackgroundResource(tertiaryBackgroundRes)
            amountSelectedListener.invoke(amountToDivide * 0.75)
        }

        amount100.setOnClickListener {
            refreshRadioSelection(true)
            amount100.setBackgroundResource(tertiaryBackgroundRes)
            amountSelectedListener.invoke(amountToDivide)
        }
    }

    @JvmField var skipNextUpdate = false

    /**
     * When isForced is false and skipNextUpdate is set, the flag is cleared and nothing is reset,
     * so the highlight survives one skipped call. The next non-forced call resets as usual. Forced
     * calls always reset and leave the flag as it is.
     */
    fun refreshRadioSelection(isForced: Boolean) {
        if (isForced.not() && skipNextUpdate) {
            skipNextUpdate = false
            return
        }
        (binding.thirdView as TextView).setBackgroundResource(secondaryBackgroundRes)
        (binding.fourthView as TextView).setBackgroundResource(secondaryBackgroundRes)
        (binding.fifthView as TextView).setBackgroundResource(secondaryBackgroundRes)
        (binding.secondView as TextView).setBackgroundResource(secondaryBackgroundRes)
        (binding.thirdView as TextView).setTextViewColor(R.color.btz_color_white_80)
        (binding.fourthView as TextView).setTextViewColor(R.color.btz_color_white_80)
        (binding.fifthView as TextView).setTextViewColor(R.color.btz_color_white_80)
        (binding.secondView as TextView).setTextViewColor(R.color.btz_color_white_80)
    }
}
