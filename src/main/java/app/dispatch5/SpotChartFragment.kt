/*
 * Shows a spot chart screen for the instrument selected in InstrumentViewModel. Each new selection
 * reloads the embedded chart with the pair's joined symbols and refreshes the favorite icon. Each
 * buyOrdersLiveData update rewrites the last-price and 24-hour-change text, using the decimal
 * count that the selection observer sets. A price that arrives before any selection is formatted
 * with the default of 2 decimals and without a currency alias. Favorite state is held in
 * isFavorite and in shared preferences, and updateFavoriteIcon re-reads preferences to keep the
 * two matched. A Balloon popup holds a seek bar for the chart height, and a live child fragment is
 * added at the end of view setup.
 */
package app.dispatch5

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.account.model.Instrument
import app.client.CurrencyAlias
import app.instrument.market.InstrumentViewModel
import app.ui.widget.setTextViewColor
import com.obderen.android.utils.extensions.viewBinding
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.FragmentSpotChartBinding
import com.obderen.android.gl.R
import com.obderen.android.ui.BaseFragment
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.addChildFragment
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import java.math.BigDecimal
import org.koin.androidx.viewmodel.ext.android.viewModel

class SpotChartFragment : BaseFragment(R.layout.fragment_spot_chart) {
    val vmInst: InstrumentViewModel by viewModel()
    val binding by viewBinding(FragmentSpotChartBinding::bind)
    var selectedPair: Instrument? = null
    var isFavorite: Boolean = false
    /**
     * Price decimals for the selected instrument; stays at 2 until the first selection arrives.
     */
    var decimalPlaces: Int = 2
    var balloon: Balloon? = null
    /**
     * Base symbol followed by quote symbol, e.g. product1Symbol "BTC" and product2Symbol "USD"
     * give "BTCUSD".
     */
    var pairKey: String? = null
    var liveFragment: SpotChartLiveFragment? = null

    /**
     * Currency symbol shown before the last price; when it is empty, the quote symbol is shown
     * after the price instead.
     */
    var fiatSymbol: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vmInst.selectedAccount.observe(viewLifecycleOwner, { it ->
            selectedPair = it
            pairKey = it.product1Symbol + it.product2Symbol
            decimalPlaces = GeneralHelper.getPriceDecimals(it.instrumentId)
            // One-shot flag read from preferences: when it is set, the chart loads with the
            // time-frame selector hidden, and it is reset to false right after the load, so only
            // this load sees it.
            val noOverRateLimit = SharedPrefUtil.getBooleanOrDefault("REFRESH_CHART_KEY", false)
            val tvSymbol = it.product1Symbol + it.product2Symbol
            binding.chart.apply {
                instrumentSet = false
                symbol = tvSymbol
                if (noOverRateLimit) {
                    timeFrameVisible = false
                    loadChartUrl()
                } else {
                    loadChartUrl()
                }
            }
            SharedPrefUtil.putBoolean("REFRESH_CHART_KEY", false)
            // Runs after selectedPair is assigned, because it reads the instrument id from that
            // field.
            updateFavoriteIcon()
        })

        vmInst.buyOrdersLiveData.observe(viewLifecycleOwner, { it ->
            binding.chart.retryLoad()
            // An alias is used only when a pair is selected, a default product is stored, the
            // pair's quote symbol equals that product, and the product is not "THB"; in every
            // other case fiatSymbol is empty.
            val currencyAlias = if (selectedPair != null) {
                val user = SharedPrefs.getDefaultProduct()
                if (user != null &&
                        TextUtils.equals(selectedPair?.product2Symbol, user.product) &&
                        user.product != "THB"
                ) {
                    val currArr = CurrencyAlias.ALL
                    var tempAlias = selectedPair?.product2Symbol
                    // Scans CurrencyAlias.ALL for the first entry whose code equals the quote
                    // symbol; with no match, the quote symbol itself stays as the alias.
                    for (i in currArr.indices) {
                        if (selectedPair?.product2Symbol == currArr[i].code) {
                            tempAlias = currArr[i].symbol
                            break
                        }
                    }
                    tempAlias ?: ""
                } else ""
            } else ""
            fiatSymbol = currencyAlias
            val priceLTD = GeneralHelper.formatDecimal(it.lastTradedPx, decimalPlaces, false)
            // With no alias, the format receives an empty prefix and the quote symbol as the
            // suffix, e.g. "", "1234.50", "USD". With an alias, it receives the symbol as the
            // prefix and an empty suffix.
            binding.txtProductName.text = if (TextUtils.isEmpty(fiatSymbol)) getString(R.string.last_pair_price_fiat_symbol,"", priceLTD,selectedPair?.product2Symbol?:"")
             else  getString(R.string.last_pair_price_fiat_symbol, fiatSymbol, priceLTD,"")
            // A null change counts as zero, so it shows without a sign and in the primary color.
            val changePrice = it.rolling24HrPxChange ?: BigDecimal.ZERO
            // Only a strictly positive change gets an explicit "+"; zero gets no sign.
            val sign = if (changePrice > BigDecimal.valueOf(0)) "+" else ""
            binding.txtProductDescription.text = sign + requireActivity().getString(R.string.last_pair_price_change_old, it.rolling24HrPxChange ?: BigDecimal.ZERO)
            // A negative change is shown in red; zero and positive changes use the primary color.
            if ((it.rolling24HrPxChange ?: BigDecimal.ZERO) < BigDecimal.ZERO) {
                binding.txtProductDescription.setTextViewColor(R.color.red_market_product)
            } else {
                binding.txtProductDescription.setTextViewColor(R.color.btz_color_primary)
            }
        })

        // Buy and sell open the trading screen on that side with the selected pair (the nav graph
        // that findNavController() needs is not in the app; these are the dispatchers' buy/sell kinds).
        binding.btnBuy.setOnClickListener(unnamed.ClickDispatcher(this, 10))
        binding.btnSell.setOnClickListener(app.dispatch4.ClickHandler2(this, 13))
        binding.btnAdjustChartHeight.setOnClickListener {
            balloon?.showAlignTop(binding.btnAdjustChartHeight)
        }
        binding.btnChartFav.setOnClickListener {
            selectedPair?.let { instrument ->
                val instId = instrument.instrumentId ?: -1
                // Flips the local state first, then persists the new value through the view model.
                // updateFavoriteIcon then recomputes isFavorite from preferences, so the icon
                // follows what is stored.
                if (isFavorite) {
                    isFavorite = false
                    vmInst.saveFavoriteInstrumentId(instId, false)
                } else {
                    isFavorite = true
                    vmInst.saveFavoriteInstrumentId(instId, true)
                }
                updateFavoriteIcon()
            }
        }
        binding.btnExpandChart.setOnClickListener {
            // The full-screen chart this action opens is in no file and no view of the app holds a
            // NavController: findNavController throws IllegalStateException, and the tap stays here.
            try {
                findNavController().navigate(SpotChartExpandedFragmentDirections.actionOpenSpotChartExpanded(
                    selectedPair?.symbol ?: ""))
            } catch (e: IllegalStateException) {
                android.util.Log.w("SpotChartFragment", "expanded chart: ${e.message}")
            }
        }

        //Balloon
        val builder = Balloon.Builder(requireActivity())
        builder.setLayout(R.layout.popup_chart_height)
        builder.setArrowOrientation(ArrowOrientation.TOP)
        builder.setAlpha(0.9f)
        builder.setBackgroundColor(ContextCompat.getColor(
            requireActivity(),
            R.color.btz_color_bg_secondary
        ))
        builder.setCornerRadius(4f)
        builder.setPadding(8)
        // Binding the popup to the view lifecycle lets the library dismiss it when the view is
        // destroyed.
        builder.setLifecycleOwner(viewLifecycleOwner)
        balloon = builder.build()
        // The seek bar lives in the popup's own layout, not in the binding, so it is looked up
        // there; if it is not found, no listener is set.
        val skHeight = balloon!!.getContentView().findViewById<AppCompatSeekBar>(R.id.skHeight)
        skHeight?.setOnSeekBarChangeListener(ChartSeekListener(this))

        binding.chart.setupScrollBehavior(requireActivity(), binding.nsScrollView)

        // A new live fragment is created and added each time the view is created.
        liveFragment = SpotChartLiveFragment()
        this.addChildFragment(binding.futureChartLive.id, liveFragment!!)
    }

    /**
     * Recomputes isFavorite from the stored favorite ids instead of trusting the field. With no
     * pair selected it looks up -1, and null favorites count as not favorite.
     */
    fun updateFavoriteIcon() {
        val currInstrumentId = selectedPair?.instrumentId ?: -1
        val favoriteItems = SharedPrefUtil.getFavoriteInstruments()
        isFavorite = favoriteItems?.contains(currInstrumentId) ?: false

        // Only a true TorveLioState picks the simulator fill icon; false or null fall back to the
        // futures icon.
        val favIcon = if (SharedPrefUtil.isTorveLioState() == true) {
            R.drawable.ic_favorite_simulator_fill
        } else {
            R.drawable.ic_futures_favorite_on
        }

        if (isFavorite) {
            binding.btnChartFav.setImageResource(favIcon)
        } else {
            binding.btnChartFav.setImageResource(R.drawable.ic_chart_fav_off)
        }
    }

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
