/*
 * Binds each futures trade to a history row showing the pair, time, side, price, filled quantity,
 * realized PnL, fee and maker or taker role. onCreateViewHolder inflates the row binding.
 * onBindViewHolder reads trades[position] and looks up the symbol in the cached exchange info,
 * using it only to choose the price precision. Each numeric string field is parsed with a 0.0
 * fallback and shown through the same last_pair_price_fiat resource together with a unit.
 */
package app.futures2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model2.TradeItem
import app.ui.widget.capitalizeWords
import app.ui.widget.toDoubleOrZero
import app.util.toDoubleSafe
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.databinding.RowFuturesTradeHistoryBinding
import com.obderen.android.utils.GeneralHelper

class FuturesTradeAdapter(val context: Context, var trades: List<TradeItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This 4 is used to format the filled quantity below, while quantityPrecision's 8 is used to
     * format the fee.
     */
    val pricePrecision: Int = 4
    val quantityPrecision: Int = 8

    inner class TradeViewHolder(val binding: RowFuturesTradeHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = trades.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowFuturesTradeHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TradeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates a TradeViewHolder.
        val tradeViewHolder = holder as TradeViewHolder
        val trade = trades[position]


        // Symbol entry from the cached exchange info; its price precision formats the price
        val binanceSymbol = SharedPrefUtil.binanceExchangeInfo?.symbols
            ?.find { it.symbol == trade.symbol }

        val coinSymbol = trade.symbol?.replace("USDT", "") ?: ""
        val tickSize = binanceSymbol?.filters?.find { it.filterType == "PRICE_FILTER" }?.tickSize?.toDoubleSafe()
        // This is the symbol's pricePrecision, or 2 when the cache, the symbol or its precision is
        // missing. It formats the price shown below.
        val qtyPrecision =  binanceSymbol?.pricePrecision ?: 2

        tradeViewHolder.binding.txtNamePair.text =
            context.getString(R.string.coin_perpetual, coinSymbol)
        tradeViewHolder.binding.txtDateTime.text = GeneralHelper.formatDateTime(trade.time ?: 0)
        val side = trade.side?.lowercase()?.capitalizeWords() ?: ""
        tradeViewHolder.binding.txtSide.text = side
        // BUY is the only side drawn in the primary color; any other side, including null, is
        // drawn in red.
        val colorResId = if (trade.side == "BUY") R.color.btz_color_primary else R.color.red_market
        tradeViewHolder.binding.txtSide.setTextColor(ContextCompat.getColor(context, colorResId))


        val priceValue = trade.price?.toDoubleOrZero() ?: 0.0
        val filledValue = trade.filledQty?.toDoubleOrZero() ?: 0.0
        val quoteValue = trade.quoteQty?.toDoubleOrZero()

        tradeViewHolder.binding.txtPrice.text = context.getString(
            R.string.last_pair_price_fiat,
            GeneralHelper.formatAmount(priceValue, qtyPrecision),
            "USDT"
        )

        // The filled amount is the trade's quantity (qty), in the coin; the other amounts are USDT.
        tradeViewHolder.binding.txtFilled.text = context.getString(
            R.string.last_pair_price_fiat,
            GeneralHelper.formatAmount(filledValue, pricePrecision),
            coinSymbol
        )

        // Realized PnL always uses 8 decimals, whatever the symbol.
        tradeViewHolder.binding.txtRPNL.text = context.getString(
            R.string.last_pair_price_fiat,
            GeneralHelper.formatAmount(trade.realizedPnl?.toDoubleOrZero() ?: 0.0, 8),
            "USDT"
        )
        tradeViewHolder.binding.txtFee.text = context.getString(
            R.string.last_pair_price_fiat,
            GeneralHelper.formatAmount(trade.fee?.toDoubleOrZero() ?: 0.0, quantityPrecision),
            "USDT"
        )
        // A null maker flag is shown as taker, the same as false.
        tradeViewHolder.binding.txtRole.text =
            if (trade.maker == true) context.getString(R.string.maker) else context.getString(R.string.taker)
    }
}
