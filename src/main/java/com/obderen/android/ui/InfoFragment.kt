/*
 * Shows a market info panel for one trading pair: last price, 24h change, bid, ask, day high and
 * low, a 24h volume row when an instrument is chosen, and an optional description text. With no
 * fragment arguments, onViewCreated fills the views from the cached market summary and pair prices
 * with a fixed USDT suffix. With arguments, it reads an instrument id and hands off to bindTicker,
 * which can also be called from outside with a fresh level-1 event. bindTicker keeps pair, ticker,
 * price decimals and quote labels in fields so that repeated calls with an unchanged ticker return
 * early, and updateInfoText reads pair to pick its description.
 */
package com.obderen.android.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.model.Instrument
import app.account.model.Level1UpdateEvent
import app.client.CurrencyAlias
import com.obderen.android.databinding.FragmentInfoBinding
import com.obderen.android.utils.extensions.viewBinding
import app.ui.widget.formatWithDecimals
import app.ui.widget.setTextViewColor
import app.ui.widget.setVisible
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import java.math.BigDecimal
import java.util.Locale

class InfoFragment : BaseFragment(){

    companion object {

    }

    /**
     * The instrument shown; set by bindTicker and read by updateInfoText to build the description
     * key.
     */
    private var pair: Instrument? = null
    /**
     * Last ticker rendered, compared with the incoming one so that identical updates return early.
     */
    private var ticker: Level1UpdateEvent? = null
    private var priceDecimals: Int = 0
    val binding by viewBinding(FragmentInfoBinding::bind)

    /**
     * Quote product symbol of pair, printed after each price; quoteSymbol holds a currency sign
     * printed before it, or is empty.
     */
    private var quoteCode: String = ""
    private var quoteSymbol: String = ""
    /**
     * Decimal places for the cached summary prices in the no-arguments path.
     */
    var defaultDecimals = 4

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        return inflater.inflate(R.layout.fragment_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)


        // With no arguments there is no instrument, so the volume row is hidden and cached values
        // are shown; a missing value prints as an empty number, e.g. " USDT".
        if (arguments == null) {
            binding.llDayVolume.visibility = View.GONE
            binding.dayVolumeDivider.visibility = View.GONE

            binding.tvLastPriceValue.text = String.format("%s %s", SharedPrefs.getMarketSummary()?.lastPrice?.let { formatWithDecimals(it, defaultDecimals) }.orEmpty(), "USDT")
            binding.tvDayChangeValue.text = String.format("%s%s", SharedPrefs.getMarketSummary()?.priceChangePercent?.let { formatWithDecimals(it, 2) }.orEmpty(), "%")
            binding.tvAskValue.text = String.format("%s %s", SharedPrefs.getPairPrices()?.first?.let { formatWithDecimals(it.toString(), defaultDecimals) }.orEmpty(), "USDT")
            binding.tvBidValue.text = String.format("%s %s", SharedPrefs.getPairPrices()?.second?.let { formatWithDecimals(it.toString(), defaultDecimals) }.orEmpty(), "USDT")
            binding.tvDayHighValue.text = String.format("%s %s", SharedPrefs.getMarketSummary()?.highPrice?.let { formatWithDecimals(it, defaultDecimals) }.orEmpty(), "USDT")
            binding.tvDayLowValue.text = String.format("%s %s", SharedPrefs.getMarketSummary()?.lowPrice?.let { formatWithDecimals(it, defaultDecimals) }.orEmpty(), "USDT")
            // A missing price change is treated as zero, so only a change below zero takes the
            // danger colour, and zero or above takes the primary colour.
            binding.tvDayChangeValue.setTextViewColor(if ((SharedPrefs.getMarketSummary()?.priceChange?.let { BigDecimal(it) } ?: BigDecimal.valueOf(0)) < BigDecimal.valueOf(0)) R.color.btz_color_danger else R.color.btz_color_primary)

            updateInfoText()

        }else{
            binding.llDayVolume.visibility = View.VISIBLE
            binding.dayVolumeDivider.visibility = View.VISIBLE
            // Bundle.getInt yields 0 when the key is absent, so a bundle without inst_id looks up
            // instrument 0.
            val instId = arguments?.let {
                it.getInt("inst_id")
            }
            if (instId != null) {
                bindTicker(SharedPrefs.getInstrumentById(instId), null)
            }
        }

    }


    private fun updateInfoText(){

        // For a base symbol BTC the key is info_btc, which is looked up as a string resource by
        // name.
        val infoKey: String = "info_" + (pair?.product1Symbol?.lowercase(Locale.ENGLISH))
        val context = requireContext()
        val resId = context.resources.getIdentifier(infoKey, "string", context.packageName)
        var value: CharSequence = ""
        // getIdentifier returns 0 for an unknown name and getString then throws; the catch leaves
        // value empty, which hides both info views.
        try {
            value = context.getString (resId)
        } catch (e: Exception) {
            e.printStackTrace ()
        }
        binding.tvInfoDesc.setVisible(value.isNotEmpty())
        binding.tvInfo.setVisible(value.isNotEmpty())
        binding.tvInfoDesc.text = value
    }

    fun bindTicker(instrument: Instrument?, level1: Level1UpdateEvent?) {
        // Falls back to instrument 1 when no instrument is given, used only to fetch the cached
        // level-1 update.
        val instId: Int = instrument?.instrumentId ?: 1
        val curTicker = level1 ?: SharedPrefUtil.getLevel1Update(instId)

        if (view == null) {
            // fast way out for unbound view
            return
        }

        if (ticker == curTicker) {
            return // do not update if not changed
        }

        if (instrument != null) {
            pair = instrument
        }
        // A passed event overrides the instrument: pair is looked up again by the event's
        // instrument id.
        if (level1 != null) {
            ticker = level1
            pair = SharedPrefs.getInstrumentById(level1.instrumentId)

        }

        val product = SharedPrefs.getSelectedProduct()

        // pair must be set by now, either from this call or from an earlier one.
        priceDecimals = GeneralHelper.getPriceDecimals(pair!!.instrumentId)
        quoteCode = pair?.product2Symbol ?: ""
        var quote = ""
        // A sign is shown only when the quote matches the selected product and that product isn't
        // THB; e.g. USD becomes its alias symbol if CurrencyAlias.ALL lists it, else stays USD,
        // and in every other case quoteSymbol is empty.
        if (product != null) {
            if (TextUtils.equals(quoteCode, product.product) && product.product != "THB") {
                quote = quoteCode
                // fiat symbol
                for (alias in CurrencyAlias.ALL) {
                    if (quote == alias.code) {
                        quote = alias.symbol
                        break
                    }
                }
            }
        }
        quoteSymbol = quote
        updateInfoText()

        ticker = curTicker
        val  decimal: BigDecimal = ticker?.rolling24HrPxChange ?: BigDecimal.valueOf(0)
        // Only a positive change gets a plus sign; zero is shown unsigned.
        val  signStr: String = if (decimal > BigDecimal.valueOf(0)) "+" else ""

        binding.tvLastPriceValue.text = getString(R.string.price_fiat_symbol, quoteSymbol, GeneralHelper.formatDecimal(ticker?.lastTradedPx, priceDecimals, false), quoteCode)
        binding.tvDayChangeValue.text = signStr + getString(R.string.last_pair_price_change_old, decimal)
        binding.tvDayChangeValue.setTextViewColor(if ((ticker?.rolling24HrPxChange ?: BigDecimal.valueOf(0)) < BigDecimal.valueOf(0)) R.color.btz_color_danger else R.color.btz_color_primary)

        binding.tvBidValue.text = getString(R.string.price_fiat_symbol, quoteSymbol, GeneralHelper.formatDecimal(ticker?.bestBid, priceDecimals, false), quoteCode)
        binding.tvAskValue.text = getString(R.string.price_fiat_symbol, quoteSymbol, GeneralHelper.formatDecimal(ticker?.bestOffer, priceDecimals, false), quoteCode)
        // Volume is shown in the quote currency: 10 units at a last price of 2.5 gives 25.
        binding.tvDayVolumeValue.text = getString(R.string.price_fiat_symbol, quoteSymbol, GeneralHelper.formatDecimal(ticker?.rolling24HrVolume?.multiply(ticker?.lastTradedPx), priceDecimals, false), quoteCode )
        binding.tvDayLowValue.text = getString(R.string.price_fiat_symbol, quoteSymbol, GeneralHelper.formatDecimal(ticker?.sessionLow, priceDecimals, false), quoteCode)
        binding.tvDayHighValue.text = getString(R.string.price_fiat_symbol, quoteSymbol, GeneralHelper.formatDecimal(ticker?.sessionHigh, priceDecimals, false), quoteCode)

    }
}

/** The text form of the number with the given decimals, called here as a plain function. */
private fun formatWithDecimals(value: String, decimals: Int): String = value.formatWithDecimals(decimals)
