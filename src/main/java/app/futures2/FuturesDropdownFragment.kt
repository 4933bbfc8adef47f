/*
 * Shows the futures markets as a sortable list that refreshes every second and passes the tapped
 * instrument to a listener. onCreateView builds the binding by hand. onViewCreated reads the
 * stored futures markets on an io thread, turns each one into a MarketTicker through
 * buildMarketTicker, and installs a MarketPairAdapter on the main thread. Header taps call
 * applySort, which reorders the adapter's items in place and flips one ascending flag that all
 * four columns share. A one-second interval rebuilds every ticker and pushes it through
 * adapter.updateItem. Both subscriptions sit in disposables and end in onDestroyView.
 */
package app.futures2

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.account.model.Instrument
import app.account.model.Level1UpdateEvent
import app.account.model.MarketTicker
import app.adapters.MarketPairAdapter
import app.adapters.MarketPairAdapter.MarketPairCallback
import app.extensions.displaySymbol
import app.events2.AppEventsUtility.Companion.logException
import app.ui.binding.FuturesDropdownBinding
import app.util.AppHelpers
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.ui.MarketItemAnimator
import com.obderen.android.utils.GeneralHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class FuturesDropdownFragment : Fragment(R.layout.fragment_futures_dropdown), MarketPairCallback {

    //region Variables
    @JvmField var adapter: MarketPairAdapter?               = null
    var listener:          app.futures2.ItemListener?       = null
    /**
     * Keyed by the instrument id as a string; filled on load and emptied when the view is
     * destroyed.
     */
    private val marketMap: MutableMap<String, Instrument>   = mutableMapOf()
    /**
     * One flag shared by all four sort columns. After a sort on name, the next tap on volume
     * starts from the flipped value, so volume sorts largest first.
     */
    @JvmField var ascending                                 = false
    private var _binding:       FuturesDropdownBinding?     = null
    /**
     * Throws NullPointerException if read before onCreateView has set _binding.
     */
    val binding get() = _binding!!
    var decimalFormat: DecimalFormat?                       = null
    val sortName   = "sort_name"
    val sortVolume = "sort_volume"
    private val sortPrice  = "sort_price"
    private val sortChange = "sort_change"
    private val disposables = CompositeDisposable()
    //endregion

    //region Constructors/Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root is cast to FrameLayout, so a layout with any other root type throws
        // ClassCastException here.
        val view = inflater.inflate(R.layout.fragment_futures_dropdown, container, false)
        val root = view as FrameLayout

        // Every required view is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.lblLastPrice
        val lblLastPrice = ViewBindings.findChildViewById<TextView>(view, R.id.lblLastPrice)
        if (lblLastPrice != null) {
            missingId = R.id.list
            val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list)
            if (list != null) {
                missingId = R.id.loading
                // loading, progressMarket and txtAnnouncement only have to exist; they are not
                // passed into FuturesDropdownBinding.
                if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.loading) != null) {
                    missingId = R.id.progressMarket
                    if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressMarket) != null) {
                        missingId = R.id.txtAnnouncement
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.txtAnnouncement) != null) {
                            missingId = R.id.txtChange
                            val txtChange = ViewBindings.findChildViewById<TextView>(view, R.id.txtChange)
                            if (txtChange != null) {
                                missingId = R.id.txtPair
                                val txtPair = ViewBindings.findChildViewById<TextView>(view, R.id.txtPair)
                                if (txtPair != null) {
                                    missingId = R.id.txtVolume
                                    val txtVolume = ViewBindings.findChildViewById<TextView>(view, R.id.txtVolume)
                                    if (txtVolume != null) {
                                        _binding = FuturesDropdownBinding(root, lblLastPrice, list, txtChange, txtPair, txtVolume)

                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails. missingId then holds the id set just before the
        // failing lookup, so the message names that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.setHasFixedSize(true)
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.itemAnimator  = MarketItemAnimator()

        //region Symbol Observers
        Log.e("Dropdown", "Update List called")
        // Emits once. The copy is taken on an io thread, and the adapter is built on the main
        // thread because it touches views.
        Observable.fromCallable { SharedPrefUtil.futuresMarkets.values.toList() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { e ->
                    e.printStackTrace()
                },
                onNext = { list ->
                    list.forEach {
                        // Duplicate ids keep the last instrument in the list.
                        marketMap[it.instrumentId.toString()] = it
                    }
                    val instruments = list.map { instrument->
                        buildMarketTicker(instrument, level1 = null)
                    }
                    adapter = MarketPairAdapter(ArrayList(instruments), this@FuturesDropdownFragment)
                    binding.list.adapter = adapter
                }
            )
            .addTo(disposables)
        //endregion
        //region Sort Listeners
        decimalFormat = (NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat)
            .also { it.isParseBigDecimal = true }
        // decimalFormat is assigned just above with isParseBigDecimal on, so parse returns
        // BigDecimal and the casts in applySort hold. These listeners are attached after that, so
        // its non-null assertions are met.
        binding.txtPair.setOnClickListener    { applySort(sortName)   }
        binding.txtVolume.setOnClickListener  { applySort(sortVolume) }
        binding.lblLastPrice.setOnClickListener     { applySort(sortPrice)  }
        binding.txtChange.setOnClickListener  { applySort(sortChange) }
        //endregion

        Observable.interval(1000L, TimeUnit.MILLISECONDS, GeneralHelper.getScheduler(requireContext()))
            .subscribeBy(onNext = {
                try {
                    // Runs once every 1000 ms. Ticks before the first load do nothing because
                    // adapter is still null. The catch keeps one failing tick from ending the
                    // interval.
                    SharedPrefUtil.futuresMarkets.forEach { ( _ , instrument) ->
                        val updatedTicker = buildMarketTicker(instrument= instrument, level1 = null)
                        // requireActivity throws once the fragment is detached; the catch below
                        // absorbs it for that tick.
                        adapter?.updateItem(requireActivity(), updatedTicker)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
            .addTo(disposables)
    }
    //endregion

    //region Interaction
    override fun onItemClicked(instrument: Instrument?, position: Int){
        // A null instrument, or no listener set, drops the click. The position is not used.
        instrument?.let { listener?.onPicked(it) }
    }
    //endregion

    //region Utilities
    override fun onDestroyView() {
        // clear rather than dispose keeps the CompositeDisposable usable, so a recreated view can
        // add new subscriptions to it.
        super.onDestroyView()
        disposables.clear() // the one-second refresh ends with the view
        // Emptied so that the next view's load fills the map again from the stored markets.
        marketMap.clear()
    }
    //endregion

    //region Companion
    companion object {
        const val INITIAL_INDEX     = 0
    }
    //endregion

    //region Private

        private fun buildMarketTicker(instrument: Instrument, level1: Level1UpdateEvent?): MarketTicker {
            var digits: Int
            // Ids other than -1 take their decimals from GeneralHelper. For -1 the digits come
            // from the PRICE_FILTER tickSize of the exchange symbol that matches the display
            // symbol with "/" removed, for example "BTC/USDT" to "BTCUSDT". Any missing step along
            // that chain falls back to 2.
            if(instrument.instrumentId != -1) {
                digits = GeneralHelper.getPriceDecimals(instrument.instrumentId)
            } else  {
                digits = SharedPrefUtil.binanceExchangeInfo?.symbols?.find { it.symbol == (instrument.displaySymbol().replace("/","")) }?.filters?.find { it.filterType == "PRICE_FILTER" }?.tickSize?.let { AppHelpers.countDecimals(it) } ?: 2
            }

            var last        :   BigDecimal              = BigDecimal.valueOf(0)
            var vol24       :   BigDecimal              = BigDecimal.valueOf(0)
            var session24   :   BigDecimal              = BigDecimal.valueOf(0)
            val futuresData = instrument.futuresData
            // Without futuresData, price, volume and change all stay zero, and the ticker's last
            // flag is false.
            if (null != futuresData) {
                // BigDecimal(String) throws NumberFormatException on a malformed value. During the
                // refresh tick this is caught; during the first load it ends in onError.
                last        = futuresData.lastPrice?.let { BigDecimal(it) } ?: BigDecimal.valueOf(0)
                vol24       = futuresData.volume?.let { BigDecimal(it) } ?: BigDecimal.valueOf(0)
                session24   = futuresData.priceChangePercent?.let { BigDecimal(it) } ?: BigDecimal.valueOf(0)
            }
            val lastPrxStr        = GeneralHelper.formatDecimal(last, digits, false)
            // Volume is shown in quote terms as volume times last price, for example 10 × 2500 =
            // 25000. It keeps the price decimals when product2 is 1 and has no decimals otherwise.
            val vol24Str          = if (instrument.product2 == 1)
                GeneralHelper.formatDecimal(vol24.multiply(last), digits, false)
            else
                GeneralHelper.formatDecimal(vol24.multiply(last), 0, false)
            // The change percent always has 2 decimals, whatever the instrument.
            val session24Str      = GeneralHelper.formatDecimal(session24, 2, false)

            return MarketTicker(
                instrument,
                instrument.product1Symbol,
                instrument.product2Symbol,
                lastPrxStr,
                vol24Str,
                session24Str,
                (null != futuresData)
            )
        }

        /**
         * Sorts adapter.items in place by the chosen column, then sets that header's icon and
         * flips ascending. When ascending is false the column sorts smallest first, the header
         * gets resDrawableDown and the flag becomes true. The next tap sorts largest first, shows
         * resDrawableUp and sets the flag back to false. An unknown key changes nothing but still
         * triggers a redraw.
         */
        fun applySort(x: String) {
            // The simulator icon set is used only when isTorveLioState is exactly true.
            var resDrawableUp = if(SharedPrefUtil.isTorveLioState() == true) R.drawable.ic_simulator_descending else R.drawable.ic_descending
            var resDrawableDown = if(SharedPrefUtil.isTorveLioState() == true) R.drawable.ic_simulator_ascending else R.drawable.ic_ascending

            when (x) {
                sortName -> {
                    // Names are compared through compareValues, which orders a null symbol before
                    // any other.
                    adapter?.items?.sortWith(Comparator { first, second ->
                        if (ascending) compareValues(second.instProduct1Symbol, first.instProduct1Symbol) else compareValues(first.instProduct1Symbol, second.instProduct1Symbol)
                    })
                    if(ascending) { binding.txtPair.setCompoundDrawablesRelativeWithIntrinsicBounds(resDrawableUp, 0, 0, 0) ;   ascending = false; } else {  binding.txtPair.setCompoundDrawablesRelativeWithIntrinsicBounds(resDrawableDown, 0, 0, 0); ascending = true; }
                }
                sortVolume -> {
                    adapter?.items?.sortWith(Comparator { first, second ->
                        try {
                            // If either string fails to parse, the comparator logs the error and
                            // returns 0, so that pair counts as equal.
                            val volume_first = decimalFormat!!.parse(first.volume) as BigDecimal
                            val volume_second = decimalFormat!!.parse(second.volume) as BigDecimal

                            if (ascending) volume_second.compareTo(volume_first) else volume_first.compareTo(volume_second)
                        } catch (e: Exception) {
                            logException(e, this@FuturesDropdownFragment::class.java.simpleName)
                            0
                        }
                    })
                    if(ascending) { binding.txtVolume.setCompoundDrawablesRelativeWithIntrinsicBounds(resDrawableUp, 0, 0, 0) ;   ascending = false; } else {  binding.txtVolume.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        resDrawableDown, 0, 0, 0); ascending = true; }
                }
                sortChange -> {
                    adapter?.items?.sortWith { first, second ->
                        try {
                            // The local names are swapped: session24_second holds first's value.
                            // Because of this, the when below still sorts smallest first while
                            // ascending is false, the same as the other columns.
                            val session24_second = decimalFormat!!.parse(first.rolling24HrPxChange) as BigDecimal
                            val session24_first = decimalFormat!!.parse(second.rolling24HrPxChange) as BigDecimal

                            when {
                                ascending -> session24_first.compareTo(session24_second)
                                else -> session24_second.compareTo(session24_first)
                            }
                        } catch (e: Exception) {
                            logException(e, this@FuturesDropdownFragment::class.java.simpleName)
                            0
                        }
                    }
                    if(ascending) { binding.txtChange.setCompoundDrawablesRelativeWithIntrinsicBounds(resDrawableUp, 0, 0, 0) ;   ascending = false; } else {  binding.txtChange.setCompoundDrawablesRelativeWithIntrinsicBounds(resDrawableDown, 0, 0, 0); ascending = true; }
                }
                sortPrice -> {
                    adapter?.items?.sortWith { first, second ->
                        try {
                            // Prices come from priceOne, parsed with the default-locale format, so
                            // a string the locale cannot read ends in the catch and compares as
                            // equal.
                            val price_first = decimalFormat!!.parse(first.priceOne) as BigDecimal
                            val price_second = decimalFormat!!.parse(second.priceOne) as BigDecimal

                            when {
                                ascending -> price_second.compareTo(price_first)
                                else -> price_first.compareTo(price_second)
                            }
                        } catch (e: java.lang.Exception) {
                            logException(e, this@FuturesDropdownFragment::class.java.simpleName)
                            0
                        }
                    }
                    if(ascending) { binding.lblLastPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(resDrawableUp, 0, 0, 0) ;   ascending = false; } else {  binding.lblLastPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(resDrawableDown, 0, 0, 0); ascending = true; }
                }
            }

            // The sort mutates the adapter's own list, so a full rebind is needed to show the new
            // order.
            adapter?.notifyDataSetChanged()
        }

    /**
     * A single-method callback for a picked instrument. The listener field above is typed as the
     * package-level app.futures2.ItemListener, which is a separate type from this nested
     * interface.
     */
    interface ItemListener {

        fun onPicked(instrument: Instrument)
    }
}
//endregion
