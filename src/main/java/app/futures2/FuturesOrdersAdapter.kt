/*
 * Renders each open futures order as a list row, computing its total value, filled value, filled
 * percentage, trigger condition and reduce-only text from the order's string fields. setData swaps
 * in the order list and the mark-price list together, then refreshes every row. Each bind reads
 * the current orders list, and resolveOrderPrice falls back to the stored mark prices for order
 * types with no own price. Taps on the cancel button, pair name or type label go to the two
 * callbacks with the row's order.
 */
package app.futures2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.databinding.RowFuturesOrderOpenBinding
import formatting.formatFilteredValue
import app.model2.MarkPrice
import app.model2.OpenOrder
import trading.OrderSideType
import trading.sideCode
import app.ui.widget.capitalizeWords
import app.ui.widget.parseNumberOrZero
import app.ui.widget.setBackgroundTint
import app.ui.widget.onDebouncedClickListener as setDebouncedClick
import app.ui.widget.setTextViewColor

class FuturesOrdersAdapter(
    private val context: Context,
    private var orders: List<OpenOrder>,
    var markets: List<MarkPrice>?,
    val onOrderClick: (OpenOrder) -> Unit,
    val onCancelClick: (OpenOrder) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Used only in the price and amount labels; the pair name strips and appends its own "USDT"
     * literal.
     */
    private val quoteAsset = "USDT"

    internal inner class OrderViewHolder(val binding: RowFuturesOrderOpenBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setData(
        isSubmit: Boolean,
        rc: RecyclerView,
        data: List<OpenOrder>,
        markets: List<MarkPrice>?
    ) {
        orders = data
        this.markets = markets

        if (isSubmit) {
            // Saving the layout manager state before the full refresh and restoring it after keeps
            // the list's scroll position; with no layout manager both safe calls are skipped.
            val recyclerViewState = rc.layoutManager?.onSaveInstanceState()
            this.notifyDataSetChanged()
            rc.layoutManager?.onRestoreInstanceState(recyclerViewState)
        } else {
            this.notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_futures_order_open, parent, false)
        return OrderViewHolder(RowFuturesOrderOpenBinding.bind(view))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates OrderViewHolder instances.
        holder as OrderViewHolder
        val order = this.orders[position]
        val binding = holder.binding

        // Listeners are set again on every bind, so a recycled row always calls back with the
        // order now at this position.
        binding.btnCancel.setOnClickListener { onCancelClick(order) }
        binding.txtNamePair.setDebouncedClick(1000L) { onOrderClick(order) }
        binding.marketType.setOnClickListener {
            onOrderClick(order)
        }

        // Removes every "USDT" in the symbol, so "BTCUSDT" becomes "BTC/USDT", and a null symbol
        // shows "/USDT".
        val pairName =
            order.symbol?.replace("USDT", "")
                .orEmpty()
        binding.txtNamePair.text = "$pairName/USDT"

        val ctx = binding.marketType.context
        // "STOP" is labelled as stop limit; "TAKE_PROFIT_MARKET" becomes "take profit market",
        // then is shortened to "Take Profit" once capitalized. The trailing space sits before the
        // "- Buy" or "- Sell" suffix.
        val type = if (order.type == "STOP") "STOP_LIMIT" else order.type
        val orderTypeText = "${
            type
                ?.replace("_", " ")
                ?.lowercase()
                ?.capitalizeWords()
                ?.replace("Take Profit Market", "Take Profit")
        } "

        val side = sideCode(order)

        binding.marketType.setBackgroundTint(side.backgroundColor())
        binding.marketType.setTextViewColor(side.textColor())

        binding.marketType.text = when (side) {
            OrderSideType.SELL -> "$orderTypeText- ${ctx.getString(R.string.sell)}"

            OrderSideType.BUY -> "$orderTypeText- ${ctx.getString(R.string.buy)}"
        }
        binding.price.setLabel(context.getString(R.string.price_with_unit, quoteAsset))

        // A missing time is formatted as epoch zero.
        binding.date.setValue(GeneralHelper.formatDateTime(order.time ?: 0L))

        // Notional is the resolved price times quantity, so price 50 and amount "2" give 100; an
        // unparseable amount counts as 0.
        val valueToBuy = resolveOrderPrice(order) * (order.amount?.toDoubleOrNull() ?: 0.0)
        val asset = order.symbol
        val total = valueToBuy.formatFilteredValue(asset, false)

        val valueToFilled = resolveOrderPrice(order) * (order.filled?.toDoubleOrNull() ?: 0.0)
        val filled = valueToFilled.formatFilteredValue(asset, false)

        // Converted to a percentage only when both values are nonzero, which avoids dividing by
        // zero; filled 0.5 of amount 2 gives 25.
        var filledThreshold: Double = order.filled?.toDoubleOrNull() ?: 0.0

        val orderAmount: Double = order.amount?.toDoubleOrNull() ?: 0.0
        if (filledThreshold != 0.0 && orderAmount != 0.0) {
            filledThreshold = filledThreshold / orderAmount * 100
        }

        // Close-position orders show a fixed label and value in place of the total/filled pair.
        if (order.closePosition == true) {
            binding.amount.setLabel("Close Position")
            binding.amount.setValue("True")
        } else {
            binding.amount.setLabel(context.getString(R.string.amount_with_unit, quoteAsset))
            binding.amount.setValue("${total}/${filled}")
        }
        binding.filled.setValue(
            context.getString(R.string.last_pair_price_change_old, filledThreshold)
        )

        // Market-triggered types carry no limit price, so the row shows the mark-price label;
        // otherwise a null price shows "-".
        val price = when (order.type) {
            "STOP_MARKET", "TAKE_PROFIT_MARKET" -> context.getString(R.string.futures_mark_price)
            else -> {
                order.price?.let { it.toDoubleOrNull().formatFilteredValue(order.symbol, true) } ?: "-"
            }
        }
        binding.price.setValue(price)

        val isBuy = sideCode(order) == OrderSideType.BUY
        val isSell = sideCode(order) == OrderSideType.SELL
        val conditionPrice = order.stopPrice?.toDoubleOrNull().formatFilteredValue(
            order.symbol, false
        )

        // Stop-market buys and take-profit-market sells share the "buy" condition text, while the
        // opposite pairs share "sell"; for "TAKE_PROFIT" a buy also maps to the sell text. Any
        // other type shows "-".
        val text = when {
            (order.type == "STOP_MARKET" && isBuy) ||
                (order.type == "TAKE_PROFIT_MARKET" && isSell) ->
                context.getString(R.string.condition_price_stop_limit_buy, conditionPrice)

            (order.type == "STOP_MARKET" && isSell) ||
                (order.type == "TAKE_PROFIT_MARKET" && isBuy) ->
                context.getString(R.string.condition_price_stop_limit_sell, conditionPrice)

            (order.type == "STOP") ->
                when {
                    isBuy -> context.getString(
                        R.string.condition_price_stop_limit_buy, conditionPrice
                    )

                    isSell -> context.getString(
                        R.string.condition_price_stop_limit_sell, conditionPrice
                    )

                    else -> context.getString(
                        R.string.condition_price_stop_limit_buy, conditionPrice
                    )
                }

            (order.type == "TAKE_PROFIT") ->
                when {
                    isBuy -> context.getString(
                        R.string.condition_price_stop_limit_sell, conditionPrice
                    )

                    else -> context.getString(
                        R.string.condition_price_stop_limit_buy, conditionPrice
                    )
                }

            else -> "-"
        }
        binding.condition.setValue(text)

        // A null reduceOnly counts as false.
        val isReduceOnly = if (order.reduceOnly == true) {
            context.getString(R.string.true_text)
        } else {
            context.getString(R.string.false_text)
        }

        binding.reduceOnly.setValue(isReduceOnly)
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    // Stop price for market-triggered orders, order price for limit-style orders,
    // otherwise the symbol's current mark price.
    private fun resolveOrderPrice(order: OpenOrder): Double {
        // The type is lowercased, so matching ignores case. A market-priced order whose symbol has
        // no entry in markets, or with markets null, resolves to 0, which makes its total and
        // filled values 0.
        return when (order.type?.lowercase()) {
            "stop_market", "take_profit_market" ->
                order.stopPrice?.parseNumberOrZero() ?: 0.0

            "stop", "limit", "take_profit" ->
                order.price?.parseNumberOrZero() ?: 0.0

            else ->
                markets?.firstOrNull { it.symbol == order.symbol }
                    ?.markPrice
                    ?.parseNumberOrZero()
                    ?: 0.0
        }
    }
}
