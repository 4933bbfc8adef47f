/*
 * Hosts the main screen: a non-swipeable tab pager driven by a bottom navigation bar, plus two
 * child frames that lay a futures chart and an expanded chart over the tabs. onCreateView checks
 * the inflated layout for each required view and binds it, then onViewCreated adds the chart child
 * fragments and builds the tabs. The adapter is only initialised by setupTabs, so methods that
 * read it need that to have run first. Futures mode swaps the overlay frame for the bar and
 * records whether leaving it should return to the market tab. A bus subscription lives from
 * onViewCreated to onDestroyView and reloads futures state after a reconnect.
 */
package ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.adapters.MainTabsAdapter
import app.client.RxBus
import app.ui.util.UiHelpersKt
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.CustomViewPager
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.addChildFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obderen.android.databinding.FragmentHomeBinding
import app.event.ConnectionResumedEvent
import app.event.UpdateInstrumentListEvent
import futures.ui.FuturesFragment
import app.futures2.FuturesChartFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.rxjava3.kotlin.subscribeBy as subscribeRetry
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as MainSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import tab.GLTabFragment
import androidx.viewbinding.ViewBindings.findChildViewById
import app.trade.ui.ChartWebFragment
import app.ui.widget.setEnabledAndVisible

class HomeFragment : Fragment(R.layout.fragment_home) {

    /**
     * Resolved once on first access and cached, so it must first be read while attached, and the
     * cast fails if the host is not a MainActivity.
     */
    val mainActivity by lazy { activity as MainActivity }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHomeBinding
    /**
     * Assigned in setupTabs, so the tab lookups below throw if called before the tabs are built.
     */
    lateinit var adapter: MainTabsAdapter

    var futuresVisible = false
    /**
     * Mirrors whether setFuturesMode last showed the futures overlay.
     */
    var futuresShown = false
    private var expandedChartVisible = false

    var futuresFragment: FuturesChartFragment? = null
    var expandedChartFragment: ChartWebFragment? = null
    private var connectionResumedDisposable: Disposable? = null

    val instrumentViewModel: app.instrument.market.InstrumentViewModel by viewModel()

    var savedTabId = -1
    /**
     * Set when futures mode is entered with preserveReturnTab false; a later non-preserving exit
     * then switches the bar back to the market tab.
     */
    var returnToMarket = false

    /**
     * Returns null outside the GL flavor or when no tab wraps a FuturesFragment, and the first
     * matching tab wins. Every tab fragment is assumed to be a GLTabFragment.
     */
    fun getFuturesTab(): FuturesFragment? {
        val tabsAdapter = adapter
        if (!GeneralHelper.isGlFlavor()) return null
        val tab = tabsAdapter.getTabFragments()
            .firstOrNull { (it as GLTabFragment).content is FuturesFragment } ?: return null
        return (tab as GLTabFragment).content as? FuturesFragment
    }

    fun getTradeState() = adapter.findSecondaryTabContent()

    /**
     * Shows the risk popup, hides the futures overlay without touching returnToMarket, marks the
     * futures page active in preferences, then sets the ticket side on the futures tab if there is
     * one, BUY when buySide is true.
     */
    fun enterFutures(buySide: Boolean) {
        mainActivity.showFuturesRiskPopup(true)
        setFuturesMode(enabled = false, preserveReturnTab = true)
        SharedPrefUtil.setFuturesPageActive(true)
        val side = if (buySide) 2 else 1
        getFuturesTab()?.ticketListener?.updateSide(if (buySide) futures.ui.Side.BUY else futures.ui.Side.SELL)
    }

    /**
     * Does nothing when isTorveLioState() returns false. The layout change is posted to the UI
     * thread, so callers may run on any thread, and the return tab is never preserved, so hiding
     * may switch to the market tab.
     */
    fun updateFuturesUi(show: Boolean) {
        if (SharedPrefUtil.isTorveLioState() == false) return
        requireActivity().runOnUiThread { setFuturesMode(show, false) }
    }

    /**
     * Only the GL flavor creates and attaches both chart fragments; elsewhere both fields stay
     * null, which is why their uses go through safe calls.
     */
    fun addFuturesFragments() {
        if (GeneralHelper.isGlFlavor()) {
            futuresFragment = FuturesChartFragment()
            expandedChartFragment = ChartWebFragment()
            addChildFragment(binding.frameLayout.id, futuresFragment!!)
            addChildFragment(binding.futureExpandedChart.id, expandedChartFragment!!)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupTabs() {
        // The menu is cleared before inflating so repeated calls don't stack items; region "gl"
        // picks the GL menu and any other code the TH menu.
        binding.bar.menu.clear()
        if (SharedPrefUtil.getRegionCode() == "gl") {
            binding.bar.inflateMenu(R.menu.main_gl)
        } else {
            binding.bar.inflateMenu(R.menu.main_th)
        }

        // Keeps up to four pages on each side alive and turns off swiping, so the bar is the only
        // way to change page.
        binding.pager.offscreenPageLimit = 4
        binding.pager.pagingEnabled = false
        adapter = MainTabsAdapter(childFragmentManager)
        binding.pager.adapter = adapter
        binding.bar.apply {
            setItemOnTouchListener(R.id.tab_futures, DepositHost(this@HomeFragment))
            // Maps the chosen menu item to its adapter page without animation; returning true lets
            // the bar show the item as selected.
            setOnNavigationItemSelectedListener { newTab ->
                binding.pager.setCurrentItem(adapter.getPosition(newTab), false)
                true
            }
            // Assigning this fires the listener above, so the dashboard page is shown first.
            selectedItemId = R.id.tab_dashboard
        }
    }

    fun selectTab(id: Int) {
        // Skips the assignment when the item is already selected, so the listener does not run
        // again.
        if (binding.bar.selectedItemId != id)
            binding.bar.selectedItemId = id
    }

    // Flips the stored favourite of a futures pair and saves the list to the user's profile.
    fun toggleFuturesFavorite(instrument: app.model2.InstrumentBinance) {
        instrumentViewModel.saveFavoriteInstrument(instrument.symbol, !SharedPrefUtil.isFavoriteFuture(instrument.symbol))
    }

    fun checkTab(id: Int) {
        // Only checks the menu item, without setting selectedItemId, so the selection listener
        // does not run and the page stays where it is.
        binding.bar.menu.findItem(id).isChecked = true
    }

    fun loadInitialInstrument() {
        // Returns early when detached, since binding, adapter and mainActivity need an attached
        // fragment.
        if (!isAdded || context == null) return
        binding.home.setEnabledAndVisible(true)
        adapter.findPrimaryTabContent()?.setupChildFragments()
        adapter.findMarketFragment()?.updateTabVisibility()

        // On first launch, set the spot instrument to the one saved in preferences
        if (SharedPrefUtil.prefs?.getBoolean("firstInstrumentLoaded", false) != true) {
            SharedPrefUtil.putBoolean("firstInstrumentLoaded", true)
            SharedPrefs.getSpotInstrument()?.let {
                mainActivity.setSpotInstrument(it, false)
            }
        }
    }

    fun setExpandedChartVisible(visible: Boolean) {
        if (visible) {
            expandedChartVisible = true
            binding.futureExpandedChart.visibility = View.VISIBLE
        } else {
            expandedChartVisible = false
            // GONE rather than INVISIBLE, so the hidden frame takes no layout space.
            binding.futureExpandedChart.visibility = View.GONE
        }
    }

    /**
     * Shows the futures chart over the tabs and hides the bottom bar,
     * or hides it again and brings the bottom bar back.
     */
    fun setFuturesMode(enabled: Boolean, preserveReturnTab: Boolean) {
        if (enabled) {
            // Before the overlay is shown, the chart is cleared, its zoom reset and its data
            // reloaded so it opens fresh; this is skipped when futuresFragment is null.
            futuresFragment?.let { chartFragment ->
                chartFragment.binding.toolbar.reset()
                chartFragment.binding.toolbar.setTrendIndicator(false)
                chartFragment.binding.overlay.visibility = View.GONE
                chartFragment.binding.chart.clear()
                chartFragment.binding.chart.resetZoom()
                chartFragment.reload()
            }
            futuresShown = true
            binding.frameLayout.visibility = View.VISIBLE
            binding.bar.visibility = View.GONE
            returnToMarket = !preserveReturnTab
            selectTab(R.id.tab_futures)
        } else {
            futuresShown = false
            binding.frameLayout.visibility = View.GONE
            binding.bar.visibility = View.VISIBLE
            // Only a non-preserving exit after a non-preserving entry returns to market:
            // setFuturesMode(true, false) then setFuturesMode(false, false) selects tab_market,
            // while setFuturesMode(false, true) leaves the selected tab alone.
            if (!preserveReturnTab && returnToMarket) {
                selectTab(R.id.tab_market)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        activity?.window?.statusBarColor =
            UiHelpersKt.getContextColor(requireContext(), R.color.btz_color_background_primary)
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // missingId is advanced before each lookup, so on failure it names the first absent view,
        // checked in the order bar, frameLayout, future_chart, future_expanded_chart, pager.
        var missingId = R.id.bar
        val bar = findChildViewById<BottomNavigationView>(view, R.id.bar)
        if (bar != null) {
            missingId = R.id.frameLayout
            val frameLayout = findChildViewById<FrameLayout>(view, R.id.frameLayout)
            if (frameLayout != null) {
                missingId = R.id.future_chart
                val futureChart = findChildViewById<FrameLayout>(view, R.id.future_chart)
                if (futureChart != null) {
                    missingId = R.id.future_expanded_chart
                    val futureExpandedChart =
                        findChildViewById<FrameLayout>(view, R.id.future_expanded_chart)
                    if (futureExpandedChart != null) {
                        // Requires the layout root to be a RelativeLayout; the cast throws
                        // otherwise.
                        val home = view as RelativeLayout
                        val pager = findChildViewById<CustomViewPager>(view, R.id.pager)
                        if (pager != null) {
                            binding = FragmentHomeBinding.bind(view)
                            return binding.root
                        }
                        missingId = R.id.pager
                    }
                }
            }
        }
        // Reached when any required view is absent; for example, with future_chart missing,
        // missingId still holds R.id.future_chart and that resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addFuturesFragments()
        // Tab setup runs in a coroutine tied to the view's lifecycle owner, so it is cancelled if
        // that lifecycle ends first.
        lifecycleScope.launch {
            setupTabs()
        }
        // On each reconnect in the GL flavor, the last saved market summary becomes the futures
        // instrument and the expanded chart is flagged to load again. Every flavor then posts an
        // instrument-list update carrying the event's refresh flag.
        connectionResumedDisposable = RxBus.observe(ConnectionResumedEvent::class.java)
            .observeOn(MainSchedulers.mainThread())
            .subscribeRetry { event ->
                if (GeneralHelper.isGlFlavor()) {
                    SharedPrefs.getLastMarketSummary()?.let {
                        mainActivity.setFuturesInstrument(it)
                        expandedChartFragment?.shouldLoadChart = true
                    }
                }
                RxBus.post(UpdateInstrumentListEvent(event.refresh))
            }
    }

    override fun onDestroyView() {
        // Disposing here stops reconnect events from reaching a destroyed view; clearing the field
        // lets a later view subscribe afresh.
        connectionResumedDisposable?.dispose()
        connectionResumedDisposable = null
        super.onDestroyView()
    }
}
