/*
 * Shows a list of account balances, one row each with a checkbox for selecting products by id.
 * onCreateViewHolder inflates the row layout and builds a SmallBalancesBinding from views it looks
 * up by id. onBindViewHolder fills the name, icon, amount and BTZ value, then sets the checkbox
 * from the shared `selected` list. The `suppressCheckListener` flag is raised only while the
 * checkbox is set from code. A SelectionToggleHandler holding this adapter and the item is
 * attached as the new listener.
 */
package app.selection.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.model2.ProductTransactionRecord
import app.ui.binding.SmallBalancesBinding
import app.ui.util.findViewInChildren
import app.ui.widget.setCheckedChangeListener
import app.wallet.formatAmount
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import java.math.RoundingMode

/**
 * `selected` holds the product ids whose checkbox is ticked and is read on every bind;
 * `onSelectionChanged` may be null.
 */
class AccountBalanceAdapter(
    val data: List<ProductTransactionRecord>,
    @JvmField val selected: ArrayList<Int>,
    @JvmField val onSelectionChanged: (() -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var suppressCheckListener = false
    /**
     * Read once when the adapter is built, so a later change to the BTZ product's decimal places
     * is not picked up; if no product has that symbol, 2 is used.
     */
    val decimalPlaces = SharedPrefs.findProductBySymbol("BTZ")?.decimalPlaces ?: 2

    inner class BalanceViewHolder(val binding: SmallBalancesBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = data.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_small_balances, parent, false)
        // Binds the row's views; the first one not found is reported by its resource name
        var missingId = R.id.account_position_balance
        val balance = findViewInChildren(view, R.id.account_position_balance) as AppCompatTextView?
        if (balance != null) {
            missingId = R.id.account_position_icon
            val icon = findViewInChildren(view, R.id.account_position_icon) as AppCompatImageView?
            if (icon != null) {
                missingId = R.id.account_position_name
                val name = findViewInChildren(view, R.id.account_position_name) as AppCompatTextView?
                if (name != null) {
                    missingId = R.id.btz_value
                    val btzValue = findViewInChildren(view, R.id.btz_value) as AppCompatTextView?
                    if (btzValue != null) {
                        missingId = R.id.check_box
                        val checkBox = findViewInChildren(view, R.id.check_box) as CheckBox?
                        if (checkBox != null) {
                            missingId = R.id.container_account_position
                            // The container is only checked for presence and is not stored in the
                            // binding.
                            if ((findViewInChildren(view, R.id.container_account_position) as LinearLayout?) != null) {
                                val layout = view as ConstraintLayout
                                val binding = SmallBalancesBinding(layout, balance, icon, name, btzValue, checkBox)
                                return BalanceViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BalanceViewHolder
        val item = data[position]

        var symbol: String
        // The symbol comes from productSymbol if set, otherwise from the product looked up by
        // productId; if neither gives one, the name and icon stay blank.
        if (item.productSymbol != null) {
            symbol = item.productSymbol ?: ""
            holder.binding.name.text = item.productSymbol
            holder.binding.icon.setImageResource(GeneralHelper.getCoinIconRes(item.productSymbol ?: ""))
        } else {
            symbol = ""
            holder.binding.name.text = ""
            // Clearing is needed because a recycled holder may still show the previous row's icon.
            holder.binding.icon.setImageDrawable(null)
            item.productId?.let { productId ->
                val product = SharedPrefs.getProductById(productId)
                if (product != null) {
                    symbol = product.product
                    holder.binding.name.text = product.product
                    holder.binding.icon.setImageResource(GeneralHelper.getCoinIconRes(product.product))
                }
            }
        }

        // A null amount is shown as 0.0, and the symbol is appended after one space.
        holder.binding.balance.text = "${GeneralHelper.formatAmount(item.productAmount ?: 0.0, decimalPlaces)} $symbol"
        holder.binding.btzValue.text =
            "${item.amountInBtz?.let { it.formatAmount(decimalPlaces, RoundingMode.HALF_UP, false) }} BTZ"

        suppressCheckListener = true
        holder.binding.checkBox.isChecked = selected.contains(item.productId)
        suppressCheckListener = false

        holder.binding.checkBox.setCheckedChangeListener(SelectionToggleHandler(this, item))
    }
}
