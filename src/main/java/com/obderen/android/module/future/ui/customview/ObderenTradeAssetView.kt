/*
 * Shows a futures trade panel's figures: the available balance and the maximum amount as USDT
 * strings, plus a cost value that is read back as text. The layout is inflated while the binding
 * property initializes. All six views must exist in the layout, including the two labels that are
 * never kept, or construction fails with NullPointerException. A tap on the transfer view calls
 * onClickAction, which the host replaces after construction.
 */
package com.obderen.android.module.future.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import app.ui.binding.ThreeTextViewsBinding
import java.math.BigDecimal

class ObderenTradeAssetView : ConstraintLayout {

    /**
     * Initializers run in declaration order, so onClickAction is not yet assigned here. The click
     * lambda reads it only when tapped, so it gets whatever the host has set by then.
     */
    val binding = inflate(context, R.layout.layout_obderen_future_asset, this).run {
        val first = ViewBindings.findChildViewById<TextView>(this, R.id.available_balance)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.available_balance))
        val second = ViewBindings.findChildViewById<TextView>(this, R.id.cost)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.cost))
        ViewBindings.findChildViewById<TextView>(this, R.id.cost_label)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.cost_label))
        val third = ViewBindings.findChildViewById<TextView>(this, R.id.max_amount)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.max_amount))
        ViewBindings.findChildViewById<TextView>(this, R.id.max_label)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.max_label))
        val fourth = ViewBindings.findChildViewById<TextView>(this, R.id.transfer)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.transfer))
        ThreeTextViewsBinding(first, second, third, fourth).apply {
            fourth.setOnClickListener {
                onClickAction()
            }
        }
    }

    var onClickAction: () -> Unit = {}

    /**
     * Negative balances are shown as zero: -3.5 becomes 0. The value then goes through
     * formatDecimal with 2 digits and fills the price-fiat string together with USDT.
     */
    fun setAvailableBalance(balance: BigDecimal) {
        val amountToSet = if (balance < BigDecimal.ZERO) {
            BigDecimal.ZERO
        } else balance
        binding.first.text =
            context.getString(
                R.string.last_pair_price_fiat,
                GeneralHelper.formatDecimal(amountToSet, 2, false),
                "USDT"
            )
    }

    fun setMax(amount: Double) {
        binding.third.text = context.getString(
            R.string.last_pair_price_fiat,
            GeneralHelper.formatAmount(amount, 2),
            "USDT"
        )
    }

    /**
     * Returns the cost view's current text as displayed, not a parsed number.
     */
    fun getCost() = binding.second.text.toString()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
