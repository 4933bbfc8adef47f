/*
 * Shows a list of futures positions as rows, one per Position2, and fills each row from the
 * position and its latest mark price. updateData swaps in new positions and tickers and redraws
 * the list. onBindViewHolder then works out leverage-based margin, PnL and ROE from mark price,
 * entry price and signed quantity. It formats prices with the symbol's precision from
 * SharedPrefUtil, or masks every figure when balances are hidden. Row taps go to the callbacks
 * passed into the constructor or to action objects that receive the adapter and the item.
 */
package app.futures2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.wallet.formatAmount
import androidx.recyclerview.widget.RecyclerView
import app.model2.MarkPrice
import app.model2.Position2
import app.model2.PositionInfoDisplay
import app.util.countDecimals
import com.obderen.android.databinding.FuturesRowBinding
import app.ui.widget.*
import app.ui.widget.onDebouncedClickListener as setDebouncedClickListener
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import kotlin.math.absoluteValue

class FuturesPositionsAdapter(
    val context: Context,
    var data: MutableList<Position2>,
    var tickers: List<MarkPrice>?,
    val onLeverageClick: (Position2) -> Unit,
    val onEntryPriceClick: (Position2) -> Unit,
    val onPositionClick: (Position2) -> Unit,
    val onLiqPriceClick: (Position2) -> Unit,
    val onShareClick: (PositionInfoDisplay) -> Unit,
    val hideBalance: Boolean,
    val hideActions: Boolean
) :
    RecyclerView.Adapter<FuturesPositionsAdapter.PositionViewHolder>() {

    /**
     * Fixed quote currency used in the row labels and as the PnL suffix; the entry price label and
     * the pair name write the same text directly.
     */
    val quoteCurrency: String = "USDT"

    /**
     * Null or empty tickers leave the previous ticker list in place, so a refresh with no prices
     * still draws with the old ones. Empty data clears the current list in place; otherwise the
     * input is copied into a new mutable list. notifyDataSetChanged then redraws every row.
     */
    fun updateData(tickers: List<MarkPrice>?, data: List<Position2>) {
        if (!tickers.isNullOrEmpty()) {
            this.tickers = tickers
        }
        if (data.isNotEmpty()) {
            this.data = data.toMutableList()
        } else {
            this.data.clear()
        }
        notifyDataSetChanged()
    }

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches the holder's view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PositionViewHolder {
        val binding = FuturesRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PositionViewHolder(binding)
    }

    /**
     * Reads the symbol's precision settings and the latest prices again on every bind, so each
     * redraw uses the latest stored data.
     */
    override fun onBindViewHolder(holder: PositionViewHolder, position: Int) {
        val item = data[position]
        // Values are masked unless balances are set to be shown
        val showBalance = if (hideBalance) SharedPrefUtil.getShowBalCrypto() else true
        val symbolInfo = SharedPrefUtil.binanceExchangeInfo?.symbols?.firstOrNull { it.symbol == item.symbol }
        // Falls back to 2 decimals for entry, mark, liquidation and TP/SL prices when the symbol
        // has no stored exchange info.
        val pricePrecision = symbolInfo?.pricePrecision ?: 2
        val tickSize = symbolInfo?.filters?.firstOrNull { it.filterType == "PRICE_FILTER" }?.tickSize
        // Number of decimals in the PRICE_FILTER tick size, or 0 when there is none; only the size
        // value uses it.
        val pricePrecisionCalculate = if (tickSize == null) {
            0
        } else {
            countDecimals(tickSize)
        }
        val amountPrecision = symbolInfo?.quantityPrecision
        val pair = item.symbol
        // For example "BTCUSDT" becomes "BTC", which later shows as "BTC/USDT".
        val pair2nd = pair.replace("USDT", "")
        holder.binding.apply {

            size.setLabel(context.getString(R.string.futures_siz, quoteCurrency))
            margin.setLabel(context.getString(R.string.futures_margin_unit, quoteCurrency))
            entryPrice.setLabel(context.getString(R.string.futures_entry_price) + " (USDT)")
            markPrice.setLabel(context.getString(R.string.future_mark_price_unit, quoteCurrency))
            liquidPrice.setLabel(context.getString(R.string.liq_price_with_unit, quoteCurrency))

            btnAdjustLeverage.setOnClickListener { onLeverageClick(item) }

            btnClosePosition.setOnClickListener { onLiqPriceClick(item) }

            btnStopProfitLoss.setOnClickListener { onEntryPriceClick(item) }

            // Both debounced listeners take an interval of 1000 and an action object built from
            // this adapter and the bound item.
            txtNamePair.setDebouncedClickListener(
                1000L,
                InvokeItemAction(
                    this@FuturesPositionsAdapter,
                    item
                )
            )
            lblPosition.setDebouncedClickListener(
                1000L,
                RetryItemAction(
                    this@FuturesPositionsAdapter,
                    item
                )
            )

            share.setOnClickListener(ConfirmClickListener(this@FuturesPositionsAdapter, holder, item))

            // Both visibility branches are set on every bind because recycled rows keep whatever
            // state the last item left.
            if (hideActions) {
                btnAdjustLeverage.setVisibility(View.GONE)
                btnClosePosition.setVisibility(View.GONE)
                btnStopProfitLoss.setVisibility(View.GONE)
            } else {
                btnAdjustLeverage.setVisibility(View.VISIBLE)
                btnClosePosition.setVisibility(View.VISIBLE)
                btnStopProfitLoss.setVisibility(View.VISIBLE)
            }
            // Resolve mark price, entry price and quantity as doubles
            val markPriceValue = parseNumberOrZero(tickers?.firstOrNull { it.symbol == item.symbol }?.markPrice ?: item.markPrice)
            // An entry price or amount that cannot be parsed counts as 0.0. Every later figure
            // then follows from that value.
            val entryPriceValue = item.entryPrice.toDoubleOrNull() ?: 0.0
            val quantity = item.positionAmt.toDoubleOrNull() ?: 0.0

            // Determine position side
            val isLong = quantity > 0.0
            if (isLong) {
                lblPosition.setText(R.string.futures_long)
                lblPosition.setBackgroundTint(R.color.btz_color_primary)
                lblPosition.setTextViewColor(R.color.black)
            } else {
                lblPosition.setText(R.string.futures_short)
                lblPosition.setBackgroundTint(R.color.btz_color_danger)
                lblPosition.setTextViewColor(R.color.white)
            }

            // Compute margin (initial margin) as notional / leverage
            val leverage = (item.leverage.toIntOrNull() ?: 1)
            // Example: mark 105, quantity 2, leverage 10 gives margin 21.
            val marginValue = (markPriceValue * quantity) / leverage

            // P&L calculation
            val pnlAmount = (markPriceValue - entryPriceValue) * quantity
            // ROE (%) based on margin
            val roePercent = if (marginValue != 0.0) (pnlAmount / marginValue) * 100 else 0.0
            // Resolve color and signs
            val pnlColor = if (pnlAmount < 0) R.color.btz_color_danger else R.color.btz_color_primary
            // The minus sign is left out here because the formatted negative amount supplies its
            // own.
            val pnlSign = if (pnlAmount < 0) "" else "+"
            val changeSign = if (pnlAmount < 0) "-" else "+"
            // Format numbers for display
            val pnlValue = GeneralHelper.formatAmount(roePercent.absoluteValue, 2)

            // When hideBalance is false the values always show; otherwise they follow the stored
            // show-balance setting.
            if (showBalance) {
                // PnL with sign and quote currency
                val pnlRoeStr = "$pnlSign${GeneralHelper.formatAmount(pnlAmount, 2)} ${quoteCurrency}".replace("+-", "+").replace("--", "-")
                pnl.setLabelStyle(R.style.BtzTextStyle_TextDefault_Bold)
                roe.setLabelStyle(R.style.BtzTextStyle_TextDefault_Bold)
                pnl.setValueStyle(R.style.BtzTextStyle_HeadlineSmall)
                roe.setValueStyle(R.style.BtzTextStyle_HeadlineSmall)
                pnl.setValue(pnlRoeStr)
                pnl.setValueColor(pnlColor)

                // ROE (%) with color and sign
                roe.setValue("$changeSign$pnlValue%")
                roe.setValueColor(pnlColor)

                // A liquidation price of zero or one that cannot be parsed shows as "-" in white
                // rather than a red price.
                val disFormatLiquid = item.liquidationPrice.toDoubleOrNull() ?: 0.0
                if (disFormatLiquid == 0.0) {
                    liquidPrice.setTextPairs(listOf("-" to R.color.white))
                } else {
                    liquidPrice.setTextPairs(listOf(disFormatLiquid.formatAmount(pricePrecision) to R.color.btz_color_danger))
                }

                // Update UI with calculated values
                val value = quantity.absoluteValue * markPriceValue
                size.setValue(GeneralHelper.formatAmount(value, pricePrecisionCalculate))
                margin.setValue(GeneralHelper.formatAmount(marginValue.absoluteValue, 2))
                risk.setValue(context.getString(R.string.last_pair_price_change_old, item.positionRisk ?: 0.0))
                val disFormatEntry = item.entryPrice.toDoubleOrNull() ?: 0.0
                entryPrice.setValue(GeneralHelper.formatAmount(disFormatEntry, pricePrecision))
                // Format prices according to the pair's precision
                markPrice.setValue(GeneralHelper.formatAmount(markPriceValue, pricePrecision))
                // Format TP/SL as "TP / SL" in two colors
                val tp = item.takeProfitWhole
                val sl = item.stopLossWhole
                // A missing take profit or stop loss shows "-" but keeps its green or yellow
                // color, so the pair still reads as "TP / SL".
                val tpPair = if (tp != null) GeneralHelper.formatAmount(tp, pricePrecision) to R.color.btz_color_primary else "-" to R.color.btz_color_primary
                val slPair = if (sl != null) GeneralHelper.formatAmount(sl, pricePrecision) to R.color.btz_color_warning_yellow else "-" to R.color.btz_color_warning_yellow
                tpSl.setTextPairs(
                    listOf(
                        tpPair,
                        "/" to R.color.white,
                        slPair
                    )
                )
            } else {
                // The masked branch writes a placeholder into every value field, so a recycled row
                // never shows the figures of a previous item.
                pnl.setValue("**********")
                pnl.setValueColor(R.color.white)
                roe.setValue("**********")
                roe.setValueColor(R.color.white)
                size.setValue("**********")
                margin.setValue("**********")
                risk.setValue("**********")
                entryPrice.setValue("**********")
                markPrice.setValue("**********")
                tpSl.setValue("**********")
                liquidPrice.setValue("**********")
            }
            // Shows the margin type and leverage, even when balances are masked, e.g. "Cross 10x"
            // if capitalizeWords turns "cross" into "Cross".
            txtLeverage.setText("${item.marginType.capitalizeWords()} ${leverage}x")
            val baseCoin = "$pair2nd/USDT"
            txtNamePair.setText(baseCoin)
        }
    }

    /**
     * Follows the current data list, which updateData replaces or clears.
     */
    override fun getItemCount(): Int = data.size

    /**
     * Keeps the row binding so onBindViewHolder can write to the views directly.
     */
    inner class PositionViewHolder(val binding: FuturesRowBinding) :
        RecyclerView.ViewHolder(binding.root)
}
