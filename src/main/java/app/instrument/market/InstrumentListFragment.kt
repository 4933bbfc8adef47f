/*
 * Shows a sortable list of market tickers, each row handled by a MarketPairAdapter built over the
 * fragment's own pairs list. Four header labels act as sort buttons, and each click calls
 * applySort, which reorders the list, sets that header's arrow icon and flips one direction flag
 * shared by all four columns. Other code feeds data in through setPairs, which replaces the whole
 * list, or updatePair, which updates a single row. Tapping a row opens it as a futures instrument
 * when it has futures data and as a spot instrument otherwise.
 */
package app.instrument.market

import android.os.Bundle
import android.view.View
import app.account.model.Instrument
import app.account.model.MarketTicker
import app.adapters.MarketPairAdapter
import com.obderen.android.utils.extensions.viewBinding
import app.events2.AppEventsUtility
import trading.TradingMode
import app.ui.widget.setVisible
import app.util.AppHelpers
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.databinding.FragmentInstrumentListBinding
import com.obderen.android.gl.R
import com.obderen.android.ui.BaseFragment
import com.obderen.android.ui.Market2Fragment
import com.obderen.android.ui.MarketItemAnimator
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class InstrumentListFragment : BaseFragment(R.layout.fragment_instrument_list), MarketPairAdapter.MarketPairCallback {

    private val binding by viewBinding(FragmentInstrumentListBinding::bind)
    private val SPOT_TYPE = Market2Fragment.SPOT_TYPE
    private lateinit var pairsAdapterMarket: MarketPairAdapter
    /**
     * Shared by all four columns and flipped after every sort, so the first click on any header
     * sorts ascending, the next sorts descending, and so on, even when a different header is
     * clicked.
     */
    private var sortDescending = false
    /**
     * Emptied both by clearState and when the view is torn down.
     */
    var itemStates = mutableMapOf<Any, Any>()

    val sortNameKey = "sort_name"
    val sortVolumeKey = "sort_volume"
    val sortPriceKey = "sort_price"
    val sortChangeKey = "sort_change"

    /**
     * Stored in the fragment arguments under the name "showVolume", so it must be set before the
     * view is created, because onViewCreated reads it to show or hide the volume header.
     */
    internal var showVolume by BooleanArgumentDelegate()
    private lateinit var decimalFormat: DecimalFormat
    private val pairs = arrayListOf<MarketTicker>()

    /**
     * Resets all four headers to the ascending icon: the plain set when mode is LIVE and the
     * simulator set for any other mode.
     */
    fun updateSortIcons(mode: TradingMode) {
        val icon = if (mode == TradingMode.LIVE) R.drawable.ic_ascending else R.drawable.ic_simulator_ascending
        binding.txtPair.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        binding.txtVolume.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        binding.lblLastPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        binding.txtChange.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
    }

    /**
     * Must only run after onViewCreated, which assigns the adapter and decimalFormat. The icon
     * drawn shows the direction just applied. For example, with the flag false the list sorts
     * ascending, the ascending icon is shown, and the flag becomes true for the next click. An
     * unknown key changes nothing but still refreshes the adapter.
     */
    fun applySort(sortKey: String) {
        // The simulator icon set is used only when isTorveLioState() returns exactly true, so a
        // null result falls back to the plain icons.
        val descendingIcon = if(SharedPrefUtil.isTorveLioState() == true) R.drawable.ic_simulator_descending else R.drawable.ic_descending
        val ascendingIcon = if(SharedPrefUtil.isTorveLioState() == true) R.drawable.ic_simulator_ascending else R.drawable.ic_ascending

        if (sortKey == sortNameKey) {
            pairsAdapterMarket.items.sortWith { ticker1, ticker2 ->
                val name1 = ticker1.instProduct1Symbol + "/" + ticker1.instProduct2Symbol
                val name2 = ticker2.instProduct1Symbol + "/" + ticker2.instProduct2Symbol
                // Names are compared ignoring case, so "btc/USD" sorts before "ETH/USD".
                if (sortDescending) name2.compareTo(name1, true) else name1.compareTo(name2, true)
            }
            if(sortDescending){
                binding.txtPair.setCompoundDrawablesRelativeWithIntrinsicBounds(descendingIcon, 0, 0, 0)
            }
            else{
                binding.txtPair.setCompoundDrawablesRelativeWithIntrinsicBounds(ascendingIcon, 0, 0, 0)
            }
            sortDescending = !sortDescending
        }
        else if (sortKey == sortVolumeKey) {
            pairs.sortWith { ticker1, ticker2 ->
                try {
                    // decimalFormat follows the device locale and returns a BigDecimal. For
                    // example, "1,234.5" becomes 1234.5 in a US locale, while a comma-decimal
                    // locale expects "1.234,5".
                    val value1 = decimalFormat.parse(ticker1.volume) as BigDecimal
                    val value2 = decimalFormat.parse(ticker2.volume) as BigDecimal

                    if(sortDescending) {
                        value2.compareTo(value1)
                    }
                    else{
                        value1.compareTo(value2)
                    }
                } catch (e: Exception) {
                    // Catches both a ParseException and a failed BigDecimal cast.
                    AppEventsUtility.logException(e, javaClass.simpleName)
                    // values that cannot be parsed are treated as equal
                    0
                }
            }
            if(sortDescending){
                binding.txtVolume.setCompoundDrawablesRelativeWithIntrinsicBounds(descendingIcon, 0, 0, 0)
            }
            else{
                binding.txtVolume.setCompoundDrawablesRelativeWithIntrinsicBounds(ascendingIcon, 0, 0, 0)
            }
            sortDescending = !sortDescending
        }
        else if (sortKey == sortPriceKey) {
            pairs.sortWith { ticker1, ticker2 ->
                try {
                    val value1 = decimalFormat.parse(ticker1.priceOne) as BigDecimal
                    val value2 = decimalFormat.parse(ticker2.priceOne) as BigDecimal

                    if(sortDescending) {
                        value2.compareTo(value1)
                    }
                    else{
                        value1.compareTo(value2)
                    }
                } catch (e: Exception) {
                    AppEventsUtility.logException(e, javaClass.simpleName)
                    // values that cannot be parsed are treated as equal
                    0
                }
            }
            if(sortDescending){
                binding.lblLastPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(descendingIcon, 0, 0, 0)
            }
            else{
                binding.lblLastPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(ascendingIcon, 0, 0, 0)
            }
            sortDescending = !sortDescending
        }
        else if (sortKey == sortChangeKey) {
            pairs.sortWith { ticker1, ticker2 ->
                try {
                    val value1 = decimalFormat.parse(ticker1.rolling24HrPxChange) as BigDecimal
                    val value2 = decimalFormat.parse(ticker2.rolling24HrPxChange) as BigDecimal

                    if(sortDescending) {
                        value2.compareTo(value1)
                    }
                    else{
                        value1.compareTo(value2)
                    }
                } catch (e: Exception) {
                    AppEventsUtility.logException(e, javaClass.simpleName)
                    // values that cannot be parsed are treated as equal
                    0
                }
            }
            if(sortDescending){
                binding.txtChange.setCompoundDrawablesRelativeWithIntrinsicBounds(descendingIcon, 0, 0, 0)
            }
            else{
                binding.txtChange.setCompoundDrawablesRelativeWithIntrinsicBounds(ascendingIcon, 0, 0, 0)
            }
            sortDescending = !sortDescending
        }
        pairsAdapterMarket.notifyDataSetChanged()
    }

    fun openPairDetail(ticker: MarketTicker) {
        pairsAdapterMarket.updateItem(requireActivity(), ticker)
    }

    /**
     * A currency containing "STABLE" or "Favorite" in any case adds no suffix. Any other value is
     * appended in brackets, so "USD" gives the last price text followed by " (USD)".
     */
    fun updateLastPriceLabel(currency: String) {
        val newCurrency = if (currency.contains("STABLE", true) || currency.contains("Favorite", true) || currency.contains("Favorite_Futures", true))
            ""
        else
            " (" + currency + ")"

        binding.lblLastPrice.text = getText(R.string.last_price_txt).toString() + newCurrency
    }

    /**
     * Clears and refills the same list object that was given to the adapter rather than replacing
     * it. The current sort order is not applied again, so rows appear in the order received.
     */
    fun setPairs(newData: List<MarketTicker>) {
        pairs.clear()
        pairs.addAll(newData)
        pairsAdapterMarket.notifyDataSetChanged()
    }


    /**
     * Puts a fresh ticker in place of the row for the same pair (was missing: written from
     * Market2Fragment's price loops) through the adapter's own update (openPairDetail), which redraws a row
     * only when its price, volume or change moved (a redraw of every row each tick kept a second, outgoing
     * copy of each row in the list); a pair not listed is left out.
     */
    fun updatePair(item: MarketTicker) {
        // Before the view exists, onViewCreated has not yet assigned pairsAdapterMarket, and
        // openPairDetail also needs an attached activity.
        if (view != null) openPairDetail(item)
    }

    override fun onItemClicked(item: Instrument?, position: Int) {
        if (item == null) return
        val futuresSummary = item.futuresData

        // When mainActivity is null, the safe call in the else branch does nothing, so the tap is
        // dropped.
        if (futuresSummary != null && mainActivity != null)
            mainActivity?.setFuturesInstrument(futuresSummary, true)
        else
            mainActivity?.setSpotInstrument(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter has to be built before the header listeners below can call applySort.
        pairsAdapterMarket = MarketPairAdapter(pairs, this)

        binding.list.apply {
            adapter = pairsAdapterMarket
            itemAnimator = MarketItemAnimator()
        }

        binding.txtPair.setOnClickListener {
            applySort(sortNameKey)
        }

        binding.txtVolume.setOnClickListener {
            applySort(sortVolumeKey)
        }

        binding.lblLastPrice.setOnClickListener {
            applySort(sortPriceKey)
        }

        binding.txtChange.setOnClickListener {
            applySort(sortChangeKey)
        }

        binding.txtVolume.setVisible(showVolume)
        decimalFormat = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat
        // Without this, parse returns Long or Double, and the BigDecimal casts in applySort would
        // fail, so every pair would compare as equal.
        decimalFormat.setParseBigDecimal(true)
    }

    override fun clearState() {
        itemStates.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        itemStates.clear()
    }

    /**
     * Keys each value by the delegated property's name in the fragment's arguments Bundle, so the
     * value lives in the fragment's arguments rather than in a field.
     */
    private class BooleanArgumentDelegate
        : ReadWriteProperty<InstrumentListFragment, Boolean> {
        override fun getValue(thisRef: InstrumentListFragment, property: KProperty<*>): Boolean {
            // If the key was never stored, the cast of the missing value throws instead of
            // returning false.
            return thisRef.arguments?.get(property.name) as Boolean
        }

        override fun setValue(thisRef: InstrumentListFragment, property: KProperty<*>, value: Boolean) {
            // Creates and attaches an empty Bundle when the fragment has no arguments yet, so
            // setting the value before the fragment is attached still works.
            val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
            AppHelpers.putBundleValue(arguments, property.name, value)
        }
    }

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
