/*
 * Runs the futures chart mode screen for one instrument. It shows a price header, the chart, a
 * favourite button, and buy and sell buttons that hand control back to the parent HomeFragment. It
 * also has a chart height popup and an instruments dropdown that can be shown or hidden.
 * Instrument updates from InstrumentViewModel flow into instrument, pricePrecision, the toolbar,
 * the chart and the header. onCreateView must set the lateinit binding before onViewCreated wires
 * the observers, listeners and child fragments.
 */
package app.futures2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import app.instrument.market.InstrumentViewModel
import app.model2.InstrumentBinance
import app.tabs.VisibilityAwareFragment
import com.obderen.android.databinding.FragmentFuturesChartBinding
import app.ui.widget.parseNumberOrZero
import app.ui.widget.setVisible
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.addChildFragment
import com.obderen.android.utils.extensions.showInfo
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import java.math.BigDecimal
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.HomeFragment
import app.util.AppHelpers

/**
 * Futures chart mode content fragment
 */
class FuturesChartFragment : VisibilityAwareFragment() {

    companion object {
        const val INITIAL_MODE = 0
    }

    private val cache = LinkedHashMap<Int, View>()

    lateinit var binding: FragmentFuturesChartBinding
    @JvmField var instrument: InstrumentBinance? = null

    /**
     * The cast runs on first access and throws if the parent fragment is not a HomeFragment, so
     * this fragment only works as a child of HomeFragment.
     */
    val homeFragment: HomeFragment by lazy { parentFragment as HomeFragment }
    val chartViewModel: InstrumentViewModel by viewModel()

    /**
     * Sets how many decimals the last price gets in the header. It stays at its previous value
     * when no symbol info is found for an instrument.
     */
    private var pricePrecision = 2 // Default price precision

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_futures_chart,
            container,
            false
        )
        binding = FragmentFuturesChartBinding.bind(view)
        return binding.root
    }

    override fun onStop() {
        // Marks the chart as empty whenever the fragment stops. reload() or a new selectedOrder
        // value later calls retryLoad to fill the chart again.
        binding.chart.showingEmpty = true
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe spot instrument changes
        chartViewModel.spotInstrumentLiveData.observe(viewLifecycleOwner) {
            instrument = it

            // Precision must be updated before updatePriceDisplay below, so the header already
            // formats the price with the new instrument's decimals.
            AppHelpers.findSymbolInfo(it)?.let { symbolInfo ->
                pricePrecision = AppHelpers.getPriceFilterDecimals(symbolInfo)
            }

            binding.toolbar.setInstrument(it)
            binding.chart.setInstrument(it)
            updatePriceDisplay(it)
            updateFavoriteIcon()
        }

        // The emitted order is ignored, because any new selection just reloads the chart.
        chartViewModel.selectedOrder.observe(viewLifecycleOwner) {
            binding.chart.retryLoad()
        }

        // updatePriceDisplay also stores the spot value in instrument, so the buy, sell and
        // favourite buttons act on it from then on.
        chartViewModel.selectedSpot.observe(viewLifecycleOwner) {
            updatePriceDisplay(it)
        }

        // Toolbar callbacks
        binding.toolbar.onBackRequested = {
            homeFragment.setFuturesMode(
                enabled = false,
                preserveReturnTab = false
            )
        }

        binding.toolbar.onPairRequested = {
            mainActivity?.showInfo("To Follow")
        }

        binding.toolbar.onSettingsRequested = {
            toggleExpandedPanel()
        }

        binding.btnExpandChart.setOnClickListener {
            toggleExpandedPanel()
        }
        binding.btnAdjustChartHeight.setOnClickListener {
            balloon?.showAlignBottom(it)
        }
        // Does nothing until an instrument has arrived. Otherwise it asks HomeFragment to enter
        // futures on the sell side.
        binding.btnSell.setOnClickListener { _ ->
            instrument?.apply {
                homeFragment.enterFutures(false)
            }
        }
        binding.btnBuy.setOnClickListener {
            instrument?.let {
                // The futures order form is the home screen's futures tab (no activity of its own),
                // already on this instrument: HomeFragment.enterFutures leaves chart mode on the buy side.
                homeFragment.enterFutures(true)
            }
        }

        binding.toolbar.binding.backButton.setVisible(false)
        binding.toolbar.binding.contentLayout.setVisible(false)
        binding.toolbar.binding.progressBar.setVisible(false)

        // The toggle goes through HomeFragment. The icon is then set from the saved favourite
        // state of the symbol rather than by flipping the current flag.
        binding.btnChartFav.setOnClickListener {
            instrument?.apply {
                homeFragment.toggleFuturesFavorite(this)
                isFavorite = SharedPrefUtil.isFavoriteFuture(symbol)
                if (isFavorite) {
                    binding.btnChartFav.setImageResource(R.drawable.ic_futures_favorite_on)
                } else {
                    binding.btnChartFav.setImageResource(R.drawable.ic_chart_fav_off)
                }
                updateFavoriteIcon()
            }
        }

        // The popup is built once per view and tied to viewLifecycleOwner. The seek bar listener
        // in its layout receives this fragment so it can act on the chart.
        val builder = Balloon.Builder(requireActivity())
            .setLayout(R.layout.popup_chart_height)
            .setArrowOrientation(ArrowOrientation.TOP)
            .setAlpha(0.9f)
            .setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.btz_color_bg_secondary))
            .setCornerRadius(4f)
            .setPadding(8)
            .setLifecycleOwner(viewLifecycleOwner)
        balloon = builder.build()
        val skHeight = balloon?.getContentView()?.findViewById<AppCompatSeekBar>(R.id.skHeight)

        // If the popup layout has no skHeight seek bar, the safe call skips the listener.
        skHeight?.setOnSeekBarChangeListener(ChartSeekBarListener(this))

        binding.chart.setupScrollBehavior(
            activity = requireActivity(),
            scrollView = binding.nsScrollView
        )

        addChildFragment(
            contentRes = binding.futureChartLive.id,
            fragment = FuturesChartLiveFragment()
        )

        // The dropdown reports picks through InstrumentSelectListener, which holds this fragment.
        // It starts with an empty arguments bundle.
        addChildFragment(
            contentRes = binding.instruments.id,
            fragment = FuturesDropdownFragment().apply {
                arguments = Bundle()
                listener = InstrumentSelectListener(this@FuturesChartFragment)
            }
        )
    }

    @JvmField var isFavorite = false

    private fun updatePriceDisplay(instrument: InstrumentBinance) {
        // This assignment also runs from the selectedSpot observer, so the shown price and the
        // instrument used by the buttons always match.
        this.instrument = instrument

        val price = AppHelpers.formatDoubleString(instrument.lastPrice, pricePrecision)
        val change = AppHelpers.formatDoubleString(
            instrument.priceChangePercent,
            2
        )
        // Adds a plus sign when the change is zero or positive. For example, 1.50 becomes +1.50%,
        // 0.00 becomes +0.00% and -0.30 stays -0.30%.
        val formattedChange = (if (change.parseNumberOrZero() >= 0) "+" else "") + "$change%"

        binding.txtProductName.text = String.format(
            "%s %s",
            price,
            getString(R.string.usdt)
        )

        binding.txtProductDescription.apply {
            text = formattedChange

            this.setTextColor(
                if ((change?.toBigDecimalOrNull() ?: BigDecimal.ZERO) < BigDecimal.valueOf(0)) {
                    ContextCompat.getColor(requireContext(), R.color.red_market_product)
                } else {
                    ContextCompat.getColor(requireContext(), R.color.btz_color_primary)
                }
            )
        }
    }

    fun updateFavoriteIcon() {
        // Reads the favourite state from shared preferences on every call, so the icon follows
        // changes made by HomeFragment as well.
        isFavorite = SharedPrefUtil.isFavoriteFuture(instrument?.symbol)
        if (isFavorite) {
            binding.btnChartFav.setImageResource(R.drawable.ic_futures_favorite_on)
        } else {
            binding.btnChartFav.setImageResource(R.drawable.ic_chart_fav_off)
        }
    }

    // Shows or hides the instruments panel and updates the toolbar state to match
    fun toggleExpandedPanel() {
        // The trend indicator is turned on when the panel opens and off when it closes. The
        // toolbar settings button and btnExpandChart share this toggle.
        if (binding.instruments.visibility == View.VISIBLE) {
            binding.toolbar.setTrendIndicator(false)
            binding.instruments.visibility = View.GONE
        } else {
            binding.toolbar.setTrendIndicator(true)
            binding.instruments.visibility = View.VISIBLE
        }
    }

    /**
     * Loads the chart page again (ui.HomeFragment calls it after clearing the chart, which flags it
     * empty) and re-reads the favourite flag of the shown instrument.
     */
    fun reload() {
        binding.chart.retryLoad()
        updateFavoriteIcon()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the cache once the view is gone.
        clearState()
    }

    override fun clearState() {
        cache.clear()
    }

    /**
     * Stays null until onViewCreated builds it, which is why the height button calls it with a
     * safe call.
     */
    var balloon: Balloon? = null
}
