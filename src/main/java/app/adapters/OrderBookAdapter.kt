/*
 * Binds one side of an order book into a RecyclerView. A single viewType given at construction
 * picks the layout and holder for every row. updateData diffs the current rows against the new
 * ones through OrderBookDiffCallback, matching rows by price. Changed rows are either fully
 * rebound or patched by a Bundle payload that names the fields to rewrite. Binding formats the
 * price with scale and formats the quantity, or futurePrice for the futures types, with digits.
 * formatVolume can shorten the result with K or M, and percentage sets the background drawable's
 * level as a depth bar.
 */
package app.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.account.model.OrderBookUpdate
import app.ui.binding.ContainerDividerLabelBinding
import app.ui.binding.GroupLabelBinding
import androidx.viewbinding.ViewBindings.findChildViewById as findViewInChildren
import app.ui.widget.formatWithDecimals
import app.ui.widget.toDoubleOrZero
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper

class OrderBookAdapter(data: List<OrderBookUpdate>, scale: Int, viewType: Int, var digits: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced whole by updateData; onBindViewHolder reads it by adapter position.
     */
    var items: List<OrderBookUpdate> = data
    var scale = scale
    var lastPrice: Double = 0.0

    fun updateData(data: List<OrderBookUpdate>, scale: Int, lastPrice: Double? = 0.0) {
        this.scale = scale
        // The diff must be computed against the old items before they are replaced. items must
        // also be set before dispatchUpdatesTo, because the rebinds that follow read the new list.
        val callback = OrderBookDiffCallback(this.items, data)
        val result = DiffUtil.calculateDiff(callback)
        this.items = data
        // A null or non-positive lastPrice keeps the stored value; for example, updateData(list,
        // 2, 0.0) leaves lastPrice unchanged.
        this.lastPrice = if (lastPrice != null && lastPrice > 0) lastPrice else this.lastPrice
        result.dispatchUpdatesTo(this)
    }

    inner class BidViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val quantityView: TextView = v.findViewById(R.id.txtQuantityBid)
        val priceView: TextView = v.findViewById(R.id.txtPriceBid)
    }

    inner class BidFutureViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val quantityView: TextView = v.findViewById(R.id.txtQuantityBidFuture)
        val priceView: TextView = v.findViewById(R.id.txtPriceBidFuture)
    }

    inner class BidFutureBindingHolder(binding: GroupLabelBinding) : RecyclerView.ViewHolder(binding.container) {
        val quantityView: TextView = binding.label
        /**
         * The binding's label becomes the quantity view and its divider the price view; the cast
         * throws if the divider isn't a TextView.
         */
        val priceView: TextView = binding.divider as TextView
    }

    inner class AskViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val quantityView: TextView = v.findViewById(R.id.txtQuantityAsk)
        val priceView: TextView = v.findViewById(R.id.txtPriceAsk)
    }

    inner class AskFutureBindingHolder(binding: ContainerDividerLabelBinding) : RecyclerView.ViewHolder(binding.container) {
        /**
         * The mapping is the reverse of BidFutureBindingHolder: the divider holds the quantity and
         * the label holds the price.
         */
        val quantityView: TextView = binding.divider as TextView
        val priceView: TextView = binding.label
    }

    // Keeps the integer part plus the decimal point and up to two decimals
    fun truncateDecimals(value: String): String {
        // The value must contain '.', because indexOf returns -1 otherwise and substring(0, -1)
        // throws.
        val stringBuilder = StringBuilder()
        val decimalPoint = value.indexOf(".")
        stringBuilder.append(value.substring(0, decimalPoint))

        // Appends the point and up to two following chars; indexes past the end throw and are
        // swallowed. For example, "1234.5678" gives "1234.56" and "12.5" gives "12.5".
        for (i in 0..2) {
            try {
                stringBuilder.append(value.toCharArray()[decimalPoint + i])
            } catch (e: java.lang.Exception) {
            }
        }
        return stringBuilder.toString()
    }

    // Abbreviates quantities with 6-7 integer digits as K and with 8 or more as M
    fun formatVolume(value: String?): String {
        var decimalPoint = value?.indexOf(".")
        // Uses the position of the first '.' as the integer length, or the whole length when there
        // is no point. A null value gives null here and then fails at value!! below.
        decimalPoint = decimalPoint?.takeIf { it >= 0 } ?: value?.length
        // Grouping commas count toward the length before they are removed. For example,
        // "1,234,567.00" has a point at index 9 and becomes 1234567 / 1000000 = 1.234567, shown as
        // "1.23M". "123456" has length 6 and becomes 123.456, shown as "123.45K".
        if (decimalPoint != null && decimalPoint in 6..7) {
            return "%s%s".format(
                truncateDecimals(value!!.substring(0, decimalPoint).replace(",", "").toDoubleOrZero().div(1000).toString()),
                "K"
            )
        } else if (decimalPoint != null && decimalPoint >= 8) {
            return "%s%s".format(
                truncateDecimals(value!!.substring(0, decimalPoint).replace(",", "").toDoubleOrZero().div(1000000).toString()),
                "M"
            )
        }
        // Values with fewer than six chars before the point are only formatted to scale, not
        // abbreviated.
        return value!!.formatWithDecimals(scale)
    }

    /**
     * onCreateViewHolder and onBindViewHolder branch on this property, not on the per-position
     * view type, which stays 0 because getItemViewType isn't overridden.
     */
    val viewType = viewType

    /**
     * Rows are matched by price, and a matched row changes when quantity or futurePrice differs. A
     * change in percentage alone does not rebind the row.
     */
    class OrderBookDiffCallback(val oldItems: List<OrderBookUpdate>, val newItems: List<OrderBookUpdate>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Prices are compared as strings, so "100.0" and "100.00" count as different rows.
            return oldItems[oldItemPosition].price == newItems[newItemPosition].price
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].quantity == newItems[newItemPosition].quantity &&
                    oldItems[oldItemPosition].futurePrice == newItems[newItemPosition].futurePrice
        }

        /**
         * DiffUtil only calls this for rows whose prices already match, so the PRICE key is never
         * set in practice. A quantity change yields a Bundle with QUANTITY. A percentage change,
         * or a change in futurePrice alone, returns null, which forces a full rebind that also
         * redraws the depth level.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            if (oldItems[oldItemPosition].percentage != newItems[newItemPosition].percentage) {
                return null
            }
            if (oldItems[oldItemPosition].price != newItems[newItemPosition].price ||
                    oldItems[oldItemPosition].quantity != newItems[newItemPosition].quantity) {
                val diff = Bundle()
                if (oldItems[oldItemPosition].price != newItems[newItemPosition].price) {
                    diff.putString("PRICE", newItems[newItemPosition].price)
                }
                if (oldItems[oldItemPosition].quantity != newItems[newItemPosition].quantity) {
                    diff.putSerializable("QUANTITY", newItems[newItemPosition].quantity)
                }
                return diff
            }
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Types 1 and 3 share the ask layout, 2 uses the bid-futures layout, and 5 and 6 build
        // binding holders by hand. Every other type, including 4, gets the plain bid layout.
        when (this.viewType) {
            3 -> {
                return AskViewHolder(inflater.inflate(R.layout.row_orderbook_ask, parent, false))
            }
            2 -> {
                return BidFutureViewHolder(inflater.inflate(R.layout.row_orderbook_bid_futures, parent, false))
            }
            5 -> {
                val view = inflater.inflate(R.layout.row_orderbook_ask_future, parent, false)
                // Tracks which lookup failed, so the exception names the first missing view.
                var missingId = R.id.txtPriceAsk2
                val priceView = findViewInChildren(view, R.id.txtPriceAsk2) as TextView?
                if (priceView != null) {
                    missingId = R.id.txtQuantityAsk2
                    val quantityView = findViewInChildren(view, R.id.txtQuantityAsk2) as TextView?
                    if (quantityView != null) {
                        return AskFutureBindingHolder(ContainerDividerLabelBinding(view as ConstraintLayout, priceView, quantityView))
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            6 -> {
                val view = inflater.inflate(R.layout.row_orderbook_bid_future, parent, false)
                var missingId = R.id.txtPriceBid2
                val priceView = findViewInChildren(view, R.id.txtPriceBid2) as TextView?
                if (priceView != null) {
                    missingId = R.id.txtQuantityBid2
                    val quantityView = findViewInChildren(view, R.id.txtQuantityBid2) as TextView?
                    if (quantityView != null) {
                        return BidFutureBindingHolder(GroupLabelBinding(view as ConstraintLayout, priceView, quantityView))
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                return AskViewHolder(inflater.inflate(R.layout.row_orderbook_ask, parent, false))
            }
            else -> {
                return BidViewHolder(inflater.inflate(R.layout.row_orderbook_bid, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Empty payloads send a full bind through the branch below.
        onBindViewHolder(holder, position, arrayListOf())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val order = this.items[position]

        // With digits at -1 the raw price string is shown unformatted, except for the futures types.
        val priceText = if (digits != -1 || viewType in 2..6) {
            order.price.formatWithDecimals(scale)
        } else {
            order.price
        }

        val v = if (viewType == 3
                || viewType == 2
                || viewType == 4
                || viewType == 6
                || viewType == 5) {
            // This rewrites the property for good, so after the first bind of types 2 to 6, digits
            // is never -1 again. These types show futurePrice, not quantity.
            digits = 2
            order.futurePrice.toDouble()
        } else {
            order.quantity.toDouble()
        }

        val quantityText = if (digits != -1) {
            // For example, with digits 2 and a value of 1234567.0, GeneralHelper.formatAmount's
            // result goes through formatVolume, which abbreviates it when six or more chars come
            // before the point.
            GeneralHelper.formatAmount(v, digits)
        } else {
            GeneralHelper.formatAmount(v, scale)
        }

        val payload = payloads
        // Partial update carrying only the changed fields
        if (payload.isNotEmpty() && payloads.first() is Bundle) {
            when (viewType) {
                2 -> {
                    val viewHolder = holder as BidFutureViewHolder
                    if ((payloads.first() as Bundle).containsKey("PRICE")) {
                        viewHolder.priceView.text = priceText
                    }

                    if ((payloads.first() as Bundle).containsKey("QUANTITY")) {
                        viewHolder.quantityView.text = formatVolume(quantityText)
                    }
                }
                1, 3 -> {
                    val viewHolder = holder as AskViewHolder
                    if ((payloads.first() as Bundle).containsKey("PRICE")) {
                        viewHolder.priceView.text = priceText
                    }

                    if ((payloads.first() as Bundle).containsKey("QUANTITY")) {
                        viewHolder.quantityView.text = formatVolume(quantityText)
                    }
                }
                5 -> {
                    val viewHolder = holder as AskFutureBindingHolder
                    if ((payloads.first() as Bundle).containsKey("PRICE")) {
                        viewHolder.priceView.text = priceText
                    }

                    if ((payloads.first() as Bundle).containsKey("QUANTITY")) {
                        viewHolder.quantityView.text = formatVolume(quantityText)
                    }
                }
                6 -> {
                    val viewHolder = holder as BidFutureBindingHolder
                    if ((payloads.first() as Bundle).containsKey("PRICE")) {
                        viewHolder.priceView.text = priceText
                    }

                    if ((payloads.first() as Bundle).containsKey("QUANTITY")) {
                        viewHolder.quantityView.text = formatVolume(quantityText)
                    }
                }
                else -> {
                    val viewHolder = holder as BidViewHolder
                    if ((payloads.first() as Bundle).containsKey("PRICE")) {
                        viewHolder.priceView.text = priceText
                    }

                    if ((payloads.first() as Bundle).containsKey("QUANTITY")) {
                        viewHolder.quantityView.text = formatVolume(quantityText)
                    }
                }
            }
        } else {
            // A full bind resets the background: bids use the green filler, types 1 and 3 the red
            // filler, and type 5 the reversed red filler. percentage is passed to the drawable's
            // level unscaled.
            when (viewType) {
                2 -> {
                    val viewHolder = holder as BidFutureViewHolder
                    viewHolder.itemView.setBackgroundResource(R.drawable.ob_shape_green_filler)
                    viewHolder.itemView.background.level = order.percentage
                    viewHolder.quantityView.text = formatVolume(quantityText)
                    viewHolder.priceView.text = priceText
                }
                3 -> {
                    val viewHolder = holder as AskViewHolder
                    viewHolder.itemView.setBackgroundResource(R.drawable.ob_shape_red_filler)
                    viewHolder.itemView.background.level = order.percentage
                    viewHolder.quantityView.text = formatVolume(quantityText)
                    viewHolder.priceView.text = priceText
                }
                6 -> {
                    val viewHolder = holder as BidFutureBindingHolder
                    viewHolder.itemView.setBackgroundResource(R.drawable.ob_shape_green_filler)
                    viewHolder.itemView.background.level = order.percentage
                    viewHolder.quantityView.text = formatVolume(quantityText)
                    viewHolder.priceView.text = priceText
                }
                1 -> {
                    val viewHolder = holder as AskViewHolder
                    viewHolder.itemView.setBackgroundResource(R.drawable.ob_shape_red_filler)
                    viewHolder.itemView.background.level = order.percentage
                    viewHolder.quantityView.text = formatVolume(quantityText)
                    viewHolder.priceView.text = priceText
                }
                5 -> {
                    val viewHolder = holder as AskFutureBindingHolder
                    viewHolder.itemView.setBackgroundResource(R.drawable.ob_shape_red_filler_reverse)
                    viewHolder.itemView.background.level = order.percentage
                    viewHolder.quantityView.text = formatVolume(quantityText)
                    viewHolder.priceView.text = priceText
                }
                else -> {
                    val viewHolder = holder as BidViewHolder
                    viewHolder.itemView.setBackgroundResource(R.drawable.ob_shape_green_filler)
                    viewHolder.itemView.background.level = order.percentage
                    viewHolder.quantityView.text = formatVolume(quantityText)

                    viewHolder.priceView.text = priceText
                }
            }
        }
    }

    /**
     * Follows items, so it changes only when updateData swaps the list.
     */
    override fun getItemCount() = items.size
}
