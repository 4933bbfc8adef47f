/*
 * Binds each futures order in the list to a history row. The symbol, time, side and order type
 * become labels, and the order's numeric string fields are parsed to doubles and formatted into an
 * executed/total amount, an average/order price and a trigger condition. onCreateViewHolder
 * inflates the row binding, and onBindViewHolder fills it in one pass from orders[position]. The
 * two value blocks and the condition all switch on the same six order type strings. Any other type
 * gets empty value strings, which then go through the same zero checks, and a condition of "-".
 */
package app.futures2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model2.OrderHistoryFutures
import app.ui.widget.capitalizeWords
import app.ui.widget.toDoubleOrZero
import app.util.toDoubleSafe
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.databinding.RowFuturesOrderHistoryBinding
import com.obderen.android.utils.GeneralHelper

/**
 * orders is read on every count and bind, so after assigning a new list the caller has to notify
 * the adapter before RecyclerView redraws the rows.
 */
class FuturesOrderAdapter(val context: Context, var orders: List<OrderHistoryFutures>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class OrderViewHolder(val binding: RowFuturesOrderHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = orders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowFuturesOrderHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates an OrderViewHolder, whatever
        // the viewType.
        val orderViewHolder = holder as OrderViewHolder
        val order = orders[position]

        // Symbol entry from the cached exchange info
        val binanceSymbol = SharedPrefUtil.binanceExchangeInfo?.symbols
            ?.find { it.symbol == order.symbol }

        // Removes every "USDT" from the pair, so "BTCUSDT" gives "BTC"; a null symbol gives an
        // empty name.
        val coinSymbol = order.symbol?.replace("USDT", "") ?: ""
        // Looked up but not used below; amounts are shown with 4 decimals
        val tickSize = binanceSymbol?.filters?.find { it.filterType == "PRICE_FILTER" }?.tickSize?.toDoubleSafe()
        val qtyPrecision =  binanceSymbol?.pricePrecision ?: 2

        orderViewHolder.binding.txtNamePair.text =
            context.getString(R.string.coin_perpetual, coinSymbol)
        // A missing time is passed as 0 rather than leaving the field blank.
        orderViewHolder.binding.txtDateTime.text = GeneralHelper.formatDateTime(order.time ?: 0)
        val side = order.side?.lowercase()?.capitalizeWords() ?: ""
        // STOP is renamed to STOP_LIMIT before underscores become spaces and the text is
        // lowercased for capitalizeWords, so TAKE_PROFIT_MARKET turns into "take profit market"
        // first.
        val type = when (order.type) {
            "STOP" -> "STOP_LIMIT"
            else -> order.type
        }?.replace("_", " ")?.lowercase()?.capitalizeWords()
        val sideType = "$type "
        // Most types keep the derived label with a trailing space; TAKE_PROFIT and STOP get fixed
        // labels instead, so the value computed above is not used for them.
        var newType = sideType
        if (order.type == "TAKE_PROFIT"){
            newType = "Take Profit Limit"
        } else if (order.type == "STOP"){
            newType = "Stop Limit"
        }

        orderViewHolder.binding.txtSideOrder.text =
            context.getString(R.string.side_type, side, newType)
        // BUY is the only side drawn in the primary color; SELL, any other value or a null side is
        // drawn in red.
        val colorSell = if (order.side == "BUY") R.color.btz_color_primary else R.color.red_market
        orderViewHolder.binding.txtStatus.text =
            order.status?.lowercase()?.capitalizeWords() ?: ""
        // Only the exact status "FILLED" is highlighted; every other status, including null, uses
        // the label color.
        val colorStatusResId = if (order.status == "FILLED") R.color.btz_color_primary else R.color.btz_color_text_label
        orderViewHolder.binding.txtStatus.setTextColor(ContextCompat.getColor(context, colorStatusResId))
        orderViewHolder.binding.txtSideOrder.setTextColor(ContextCompat.getColor(context, colorSell))
        val executed: String
        val total: String
        // cumQuote is the executed figure and shares the USDT label with the total; every parsed
        // field falls back to 0.0 when it is absent.
        val cumQty = order.cumQuote?.toDoubleOrZero() ?: 0.0
        val avgFilledPrice = order.averagePrice?.toDoubleOrZero() ?: 0.0
        val originalQty = order.origQty?.toDoubleOrZero() ?: 0.0
        val orderPrice = order.price?.toDoubleOrZero() ?: 0.0
        val stopPrice = order.stopPrice?.toDoubleOrZero() ?: 0.0

        // The total is origQty times the price that applies to each type: the limit price for
        // LIMIT, STOP and TAKE_PROFIT, the average fill price for MARKET, and the stop price for
        // STOP_MARKET and TAKE_PROFIT_MARKET. For example, a LIMIT order at price 25000 with
        // origQty 0.002 has a total of 50.
        when (order.type) {
            "LIMIT" -> {
                executed = GeneralHelper.formatAmount(cumQty, 4)
                total = GeneralHelper.formatAmount(orderPrice * originalQty, 4)
            }
            "MARKET" -> {
                executed = GeneralHelper.formatAmount(cumQty, 4)
                total = GeneralHelper.formatAmount(avgFilledPrice * originalQty, 4)
            }
            "STOP_MARKET" -> {
                executed = GeneralHelper.formatAmount(cumQty, 4)
                total = GeneralHelper.formatAmount(stopPrice * originalQty, 4)
            }
            "STOP" -> {
                executed = GeneralHelper.formatAmount(cumQty, 4)
                total = GeneralHelper.formatAmount(orderPrice * originalQty, 4)
            }
            "TAKE_PROFIT" -> {
                executed = GeneralHelper.formatAmount(cumQty, 4)
                total = GeneralHelper.formatAmount(orderPrice * originalQty, 4)
            }
            "TAKE_PROFIT_MARKET" -> {
                executed = GeneralHelper.formatAmount(cumQty, 4)
                total = GeneralHelper.formatAmount(stopPrice * originalQty, 4)
            }
            else -> {
                executed = ""
                total = ""
            }
        }

        // Check if executed is 0 and format it appropriately
        val displayExecuted = if (executed.toDoubleOrZero() == 0.0) "0" else executed
        val displayTotal = if (total.toDoubleOrZero() == 0.0) "0" else total

        // Both values share one two-value string resource, with USDT passed as the unit.
        orderViewHolder.binding.txtAmount.text =
            context.getString(R.string.executed_filled_coin, displayExecuted, displayTotal, "USDT")

        val averagePrice: String
        val price: String

        // Unlike the amounts, every known type shows the same pair here: the average fill price
        // and the order price. The switch only separates these types from unknown ones, which get
        // empty strings.
        when (order.type) {
            "LIMIT" -> {
                averagePrice = GeneralHelper.formatAmount(avgFilledPrice, 4)
                price = GeneralHelper.formatAmount(orderPrice, 4)
            }
            "MARKET" -> {
                averagePrice = GeneralHelper.formatAmount(avgFilledPrice, 4)
                price =  GeneralHelper.formatAmount(orderPrice, 4)
            }
            "STOP_MARKET" -> {
                averagePrice = GeneralHelper.formatAmount(avgFilledPrice, 4)
                price = GeneralHelper.formatAmount(orderPrice, 4)
            }
            "STOP" -> {
                averagePrice = GeneralHelper.formatAmount(avgFilledPrice, 4)
                price =  GeneralHelper.formatAmount(orderPrice, 4)
            }
            "TAKE_PROFIT" -> {
                averagePrice = GeneralHelper.formatAmount(avgFilledPrice, 4)
                price =  GeneralHelper.formatAmount(orderPrice, 4)
            }
            "TAKE_PROFIT_MARKET" -> {
                averagePrice = GeneralHelper.formatAmount(avgFilledPrice, 4)
                price =  GeneralHelper.formatAmount(orderPrice, 4)
            }
            else -> {
                averagePrice = ""
                price = ""
            }
        }
        
        // Check if averagePrice is 0 and format it appropriately
        val displayAveragePrice = if (averagePrice.toDoubleOrZero() == 0.0) "-" else averagePrice
        // Zero shows "-" here rather than "0". So an order whose price field is 0, or one with no
        // average fill price yet, shows a dash.
        val displayPrice = if (price.toDoubleOrZero() == 0.0) "-" else price
        
        orderViewHolder.binding.txtPrice.text =
            context.getString(R.string.executed_filled_coin, displayAveragePrice, displayPrice, "USDT")

        // The stop price is formatted once and used as the trigger for all four conditional types;
        // LIMIT and MARKET never read it.
        val finalPrice = GeneralHelper.formatAmount(stopPrice, 4)
        var condition = "-"
        // STOP_MARKET triggers above the stop price for BUY and below it otherwise.
        // TAKE_PROFIT_MARKET is the reverse. STOP reads like STOP_MARKET and TAKE_PROFIT like
        // TAKE_PROFIT_MARKET. Unknown types keep "-".
        when (order.type) {
            "LIMIT" -> {
                condition = "-"
            }
            "MARKET" -> {
                condition = "-"
            }
            "STOP_MARKET" -> {
                if (order.side == "BUY") {
                    condition = context.getString(R.string.last_price_greater_condition, finalPrice)
                } else {
                    condition = context.getString(R.string.last_price_less_condition, finalPrice)
                }
            }
            "STOP" -> {
                // For example, a SELL STOP with stop price 24000 shows the less-than condition,
                // with 24000 formatted to 4 decimals.
                condition = context.getString(if (order.side == "BUY") R.string.last_price_greater_condition else R.string.last_price_less_condition, finalPrice)
            }
            "TAKE_PROFIT" -> {
                condition = context.getString(if (order.side == "BUY") R.string.last_price_less_condition else R.string.last_price_greater_condition, finalPrice)
            }
            "TAKE_PROFIT_MARKET" -> {
                if (order.side == "BUY") {
                    condition = context.getString(R.string.last_price_less_condition, finalPrice)
                } else {
                    condition = context.getString(R.string.last_price_greater_condition, finalPrice)
                }
            }
        }

       orderViewHolder.binding.txtCondition.text = condition

        // The reduceOnly Boolean becomes "true" or "false" before capitalizeWords. When it is
        // null, the text is set to null, which a TextView shows as empty.
        orderViewHolder.binding.txtReduce.text =
            order.reduceOnly?.toString()?.capitalizeWords()
    }
}
