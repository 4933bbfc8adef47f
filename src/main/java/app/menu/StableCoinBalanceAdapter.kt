/*
 * Shows one row per stablecoin with its icon, symbol and the amount left after the held amount is
 * subtracted. Row creation looks up five child views by ID and throws, naming the first one
 * missing. Each bind reads account positions and product details from SharedPrefs to get the hold,
 * symbol and decimal places.
 */
package app.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.convert.usdf.Stablecoin
import app.ui.binding.ImageTextPairBinding
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper

/**
 * [RecyclerView.Adapter] that can display multiple [Stablecoin] objects.
 */
class StableCoinBalanceAdapter(val items: List<Stablecoin>) :
    RecyclerView.Adapter<StableCoinBalanceAdapter.StableCoinViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StableCoinViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_confirmation_dialog_row, parent, false)
        // Binds the row's views; the first missing one is reported by its resource name
        var missingId = R.id.divider
        // The divider and guideline must exist, but they are only checked and are not kept in the
        // binding.
        if (ViewBindings.findChildViewById<View>(view, R.id.divider) != null) {
            missingId = R.id.guideline
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline) != null) {
                missingId = R.id.iconStableCoin
                val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.iconStableCoin)
                if (icon != null) {
                    missingId = R.id.txtStableCoinBalance
                    val balance = ViewBindings.findChildViewById<TextView>(view, R.id.txtStableCoinBalance)
                    if (balance != null) {
                        missingId = R.id.txtStableCoinName
                        val name = ViewBindings.findChildViewById<TextView>(view, R.id.txtStableCoinName)
                        if (name != null) {
                            // The inflated root must be a ConstraintLayout, or this cast throws.
                            return StableCoinViewHolder(
                                ImageTextPairBinding(view as ConstraintLayout, icon, balance, name)
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: StableCoinViewHolder, position: Int) {
        val item = items[position]
        // Takes the first position with a matching productId. With no match, the hold becomes zero
        // and the symbol is null. That gives an empty name text, an icon looked up for an empty
        // string, and no symbol after the amount.
        val stableCoinAccountPosition =
            SharedPrefs.getAccountPositions().firstOrNull { it.productId == item.productId }
        // Going through toString gives a BigDecimal with the same digits as amount's printed form.
        val stableCoinAmount = item.amount.toString().toBigDecimal()
        val stableCoinHold = stableCoinAccountPosition?.hold ?: 0.toBigDecimal()
        // Available equals amount minus hold. For example, an amount of 100 with a hold of 25
        // gives 75.
        val stableCoinAvailableAmount = stableCoinAmount.subtract(stableCoinHold) ?: 0.toBigDecimal()
        val productItem = SharedPrefs.getProduct(item.productId)

        holder.binding.secondText.text = stableCoinAccountPosition?.productSymbol
        holder.binding.icon.setImageResource(
            GeneralHelper.getCoinIconRes(stableCoinAccountPosition?.productSymbol ?: "")
        )

        // The text is the formatted available amount, a space, then the symbol or an empty string.
        // Decimal places fall back to 2 when getProduct returns null.
        holder.binding.firstText.text = "${
            GeneralHelper.formatDecimal(
                stableCoinAvailableAmount,
                productItem?.decimalPlaces ?: 2,
                false
            )
        } ${stableCoinAccountPosition?.productSymbol ?: ""}"
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter.
     */
    inner class StableCoinViewHolder(val binding: ImageTextPairBinding) :
        RecyclerView.ViewHolder(binding.rootView)
}
