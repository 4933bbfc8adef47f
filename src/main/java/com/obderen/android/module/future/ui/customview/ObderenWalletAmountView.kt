/*
 * Shows a labelled wallet amount with a unit, a mask toggle and an optional info icon. The title,
 * unit, starting amount and info-icon visibility come from XML attributes in the constructor;
 * setTitle, setUnit and setAmount replace them later. Taps on the mask and info icons only call
 * maskClickListener and infoClickListener, so the host decides the masked state and passes it to
 * applyMask. All five child views must be in the layout, or construction throws
 * NullPointerException.
 */
package com.obderen.android.module.future.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.withStyledAttributes
import databinding.WalletAmountBinding
import app.ui.widget.toFixedString
import app.ui.widget.maskText
import app.ui.widget.unmaskText
import java.math.BigDecimal

/**
 * Custom view for wallet amount view
 */
class ObderenWalletAmountView : LinearLayout {

    @JvmField val binding: WalletAmountBinding

    /**
     * Both listeners default to no-ops and are read at tap time, so they can be assigned any time
     * after construction.
     */
    var maskClickListener:() -> Unit = {}

    var infoClickListener: () -> Unit = {}

    fun setTitle(title: String) {
        (binding.label as TextView).text = title
    }

    fun setUnit(unit: String) {
        binding.unit.text = unit
    }

    fun setAmount(amount: BigDecimal?) {
        // A null amount is shown as zero, formatted by toFixedString to 2 digits.
        binding.amount.text = (amount ?: BigDecimal.ZERO).toFixedString(2)
    }

    /**
     * With true the icon becomes ic_mask_on and the amount text goes through unmaskText. With
     * false the icon becomes ic_mask_off and the text goes through maskText.
     */
    fun applyMask(isViewMasked: Boolean) {
        if (isViewMasked) {
            (binding.mask as ImageView).setImageResource(R.drawable.ic_mask_on)
            binding.amount.unmaskText()
        } else {
            (binding.mask as ImageView).setImageResource(R.drawable.ic_mask_off)
            binding.amount.maskText()
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = inflate(context, R.layout.layout_obderen_wallet_amount, this)
        val amount = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.amount)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.amount))
        val imInfo = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.img_Info)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.img_Info))
        val label = ViewBindings.findChildViewById<TextView>(view, R.id.label)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.label))
        val mask = ViewBindings.findChildViewById<ImageView>(view, R.id.mask)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.mask))
        val unit = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.unit)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.unit))
        binding = WalletAmountBinding(view as LinearLayout, amount, imInfo, label, mask, unit)

        context.withStyledAttributes(attrs, R.styleable.ObderenWalletAmountView) {
            label.text = it.getString(R.styleable.ObderenWalletAmountView_amountTitleText)
            unit.text = it.getString(R.styleable.ObderenWalletAmountView_amountUnitText)
            // If the amountText attribute is missing, the literal 0.00 is shown.
            amount.setText(
                it.getString(R.styleable.ObderenWalletAmountView_amountText)
                    ?: "0.00"
            )
            // The info icon is shown only when the attribute is true. Otherwise it is GONE, so it
            // takes no layout space either.
            val infoVisibility = if (it.getBoolean(
                    R.styleable.ObderenWalletAmountView_amountViewInfoVisibility,
                    false
                )
            ) {
                VISIBLE
            } else {
                GONE
            }

            imInfo.setVisibility(infoVisibility)
        }

        mask.setOnClickListener {
            maskClickListener.invoke()
        }

        imInfo.setOnClickListener {
            infoClickListener.invoke()
        }
    }
}
