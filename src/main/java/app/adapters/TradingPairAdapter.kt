/*
 * Lists trading pairs as A/B names with their last price and 24-hour change, and passes a tapped
 * pair's Instrument to onPairClick. Prices come from the Level1 update cached in SharedPrefUtil
 * for the instrument id at bind time, so rows show new values only when rebound. data is fixed at
 * construction.
 */
package app.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.model.Instrument
import com.obderen.android.databinding.AdapterTradingPairBinding as RelativeOverlayBinding
import app.ui.widget.setTextViewColor
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import java.math.BigDecimal

class TradingPairAdapter(
    val context: Context,
    val data: List<Instrument>,
    val onPairClick: (Instrument) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Carries the adapter's context so bind can load the change string resource.
     */
    inner class TradingPairViewHolder(
        val binding: RelativeOverlayBinding,
        val context: Context
    ) : RecyclerView.ViewHolder(binding.constraintRoot)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RelativeOverlayBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_trading_pair, parent, false)
        )
        return TradingPairViewHolder(
            binding,
            context
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = viewHolder as TradingPairViewHolder
        val level: Instrument = data[position]
        // Built from the two product symbols, so BTC and USD give BTC/USD.
        val pairName: String =
            java.lang.StringBuilder().append(level.product1Symbol).append("/")
                .append(level.product2Symbol).toString()
        itemViewHolder.binding.txtPair.text = pairName
        val id = level.instrumentId
        // Price and change are written when an update is cached for this instrument id, and cleared otherwise.
        SharedPrefUtil.getLevel1Update(id)?.also { level1Update ->
            // A missing change counts as zero, so it is shown as positive
            val change: String =
                if ((level1Update.rolling24HrPxChange?.compareTo(BigDecimal.valueOf(0)) ?: 0) < 0) "" else "+"
            // Price digits come from the instrument's configured price decimals.
            val pricePrecision = GeneralHelper.getPriceDecimals(level.instrumentId).toInt()
            itemViewHolder.binding.txtPrice.text =
                GeneralHelper.formatDecimal(level1Update.lastTradedPx, pricePrecision, false)
            // Negative changes get no prefix because the number carries its own minus sign. Commas
            // in the result become dots, so a comma decimal separator shows as a dot.
            itemViewHolder.binding.changePrice.text = itemViewHolder.context.resources.getString(
                R.string.last_pair_price_change,
                change,
                level1Update.rolling24HrPxChange ?: BigDecimal.ZERO
            ).replace(",", ".")
            // A negative change is coloured btz_color_danger; a zero, positive or missing change
            // gets btz_color_primary, matching the sign choice above.
            itemViewHolder.binding.changePrice.setTextViewColor(if ((level1Update.rolling24HrPxChange?.compareTo(BigDecimal.valueOf(0)) ?: 0) < 0) {R.color.btz_color_danger}else {R.color.btz_color_primary})



        } ?: run {
            // Clearing both fields keeps a recycled row from showing the previous pair's price.
            itemViewHolder.binding.txtPrice.text = ""
            itemViewHolder.binding.changePrice.text = ""
        }

        // The listener is set on each bind so a recycled row reports the Instrument it now shows.
        itemViewHolder.binding.constraintRoot.setOnClickListener {
            onPairClick(level)
        }

    }


}
