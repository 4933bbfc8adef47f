/*
 * Shows the market screen: a spot instrument list, a futures list when the flavor allows it, a
 * quote category bar, an open-order counter and an announcement banner. onViewCreated attaches the
 * two InstrumentListFragment children and builds the tabs. It then starts two polling intervals
 * that turn cached level 1 and futures data into MarketTicker rows through createMarketItem and
 * push them into the list of the current tab. Quote choices go through applyDefaultCurrency to
 * selectMarket, which asks MarketViewModel for a new instrument list; isReloading pauses both
 * polls until a live list comes back. RxBus events and view model LiveData drive reloads, trading
 * mode switches and the order count, and every Rx subscription is added to rxDispose.
 */
package com.obderen.android.ui

import app.adapters.MarketPairAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.tabs.VisibilityAwareFragment
import app.client.RxBus
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.FragmentMarket2Binding
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.addChildFragment as attachAdapter
import com.obderen.android.utils.extensions.replaceFragmentInContainerAnimated as openFragment
import com.google.android.material.tabs.TabLayout
import app.event.MarketFavoriteRefreshEvent
import app.event.OpenOrdersEvent
import app.event.ReSubscribePublicEvent
import app.event.SwitchTradingModeEvent
import app.event.UpdateInstrumentListEvent
import helpers.instrumentPair as tradingPair
import com.obderen.android.utils.extensions.viewBinding
import androidx.core.content.res.ResourcesCompat as FontLoader
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.instrument.market.InstrumentListFragment
import app.instrument.market.InstrumentViewModel
import app.instrument.market.MarketViewModel
import app.instrument.market.InitMarketPairsCoroutine
import app.instrument.market.InitMarketPairsJob
import app.account.model.Instrument
import app.account.model.MarketTicker as MarketPair
import app.account.model.Level1UpdateEvent
import app.account.model.MarketTicker
import app.network2.AlphaPointClient
import app.network2.ApiClient
import app.util.countDecimals
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.model2.Announcement
import app.trade.ui.SearchPairingsFragment
import app.ui.widget.onDebouncedClickListener as clickWithDebounce
import app.ui.widget.setTextViewColor as setTextColorRes
import app.ui.widget.setVisible
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class Market2Fragment :
    VisibilityAwareFragment(
        R.layout.fragment_market2
    ), MarketPairAdapter.MarketPairCallback {
    val binding by viewBinding(
        FragmentMarket2Binding::bind
    )

    /**
     * Carries announcementRunnable's delayed posts; initAnnouncement and onPause remove any
     * pending post of it.
     */
    private val handler = Handler()
    /**
     * Set in onViewCreated from the first configured locale, lowercased; "th" picks the Thai
     * message and anything else, null included, picks English.
     */
    private var language: String? = null
    /**
     * Replaced by a new list on each announcement load, holding only announcements that were
     * active and public at load time.
     */
    private var announcements: MutableList<Announcement> = mutableListOf()
    /**
     * Only grows; the rotation reads it modulo the list size. initAnnouncement resets it to 1, so
     * with 3 announcements the rotation shows item 1, then 2, then 0.
     */
    private var currentIndex = 0
    /**
     * Holds SPOT_TYPE or FUTURES_TYPE and gates the polls, the toolbar, the banner and which quote
     * applyDefaultCurrency picks.
     */
    private var currentTab: String = SPOT_TYPE
    /**
     * Set by selectMarket and cleared when either live instrument list arrives; while it is true
     * both polls skip their updates, so stale rows are not pushed into a list that is being
     * replaced.
     */
    private var isReloading = false
    /**
     * True at start and after an UpdateInstrumentListEvent refresh; the spot poll clears it once
     * the level 1 cache outgrows itemCount, then reapplies the default currency once.
     */
    private var pendingInitialLoad = true
    /**
     * Size of the list last delivered by either live instrument list, used only by the first-load
     * check in the spot poll.
     */
    private var itemCount = 0

    /**
     * Joins all announcement messages into one long banner text, with this run of spaces between
     * them.
     */
    private val separator =
        "                                                                 "

    // Rotates through the active announcements, one at a time
    private val announcementRunnable = object : Runnable {
        // Shows the next announcement and re-posts itself after that announcement's delay. It
        // stops rescheduling only when the list is empty or the view is gone, so it keeps cycling
        // even while the banner is hidden.
        override fun run() {
            if (announcements.isNotEmpty() && view != null) {
                // Post-increment reads the old index, so currentIndex 4 with 3 announcements shows
                // item 1 and leaves 5.
                val announcement = announcements[currentIndex++ % announcements.size]
                // Outside the TorveLio state and off the futures tab, the banner is left
                // untouched, but the rotation still reschedules below.
                if (SharedPrefUtil.isTorveLioState() != true && currentTab != FUTURES_TYPE) {
                    binding.txtAnnouncement.apply {
                        if (!announcement.isActiveNow()) {
                            visibility = View.GONE
                        } else {
                            visibility = View.VISIBLE

                            text = if (language.equals("th", ignoreCase = true)) {
                                announcement.message!!.th
                            } else {
                                announcement.message!!.en
                            }

                            // The URL rides on the view's tag and the click reads it back, so a
                            // missing or empty URL makes a tap do nothing.
                            tag = announcement.formattedUrl
                            setOnClickListener { clicked ->
                                val url = clicked.tag as? String
                                if (!url.isNullOrEmpty()) {
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                }
                            }

                            // The type check ignores case; any type other than "red" gets the
                            // primary colors.
                            if (announcement.type.equals("red", ignoreCase = true)) {
                                setBackgroundResource(R.color.color_announcement_red)
                                setTextColorRes(R.color.btz_color_white_alpha95)
                            } else {
                                setBackgroundResource(R.color.btz_color_primary)
                                setTextColorRes(R.color.btz_color_background_primary)
                            }

                            // A TextView runs its marquee scroll only while it is selected.
                            isSelected = true
                        }
                    }
                }
                // postDelayed takes milliseconds, so each announcement's delay sets how long it
                // stays before the next one.
                handler.postDelayed(this, announcement.delay)
            }
        }
    }

    /**
     * Child list for spot pairs, created in onViewCreated and filled from primaryInstrumentsLive
     * and the 500 ms poll.
     */
    @JvmField var spotAdapter: InstrumentListFragment? = null
    /**
     * Created only when GeneralHelper.isGlFlavor() is true, so every use goes through a safe call
     * and does nothing otherwise.
     */
    @JvmField var futuresAdapter: InstrumentListFragment? = null

    // The bottom bar adds this same fragment again after another tab, with a new view model
    // store: the model is looked up in the current store, as the first one was cleared with the
    // old store and its scope ran no list update any more.
    private val marketViewModel: MarketViewModel get() = getViewModel()
    private val ordersViewModel: InstrumentViewModel by viewModel()

    /**
     * Tab keys compared against currentTab; SPOT_TYPE is also the initial tab.
     */
    companion object {
        val SPOT_TYPE = "trade_spot"
        val FUTURES_TYPE = "trade_future"
    }

    /**
     * Maps the saved quote to a selectMarket call. On futures, "Favorite" becomes
     * "Favorite_Futures" and any other quote becomes "USDT". On spot, an empty saved quote becomes
     * the first filter category or "THB". "Favorite" and any quote found in the filter categories
     * are used as they are. Any other quote is replaced: saved "BTC" with categories
     * ["THB","USDT"] is stored as "THB" and selected. Callers pass this fragment.
     */
    fun applyDefaultCurrency(fragment: Market2Fragment) {
        if (fragment.currentTab == FUTURES_TYPE) {
            if (SharedPrefs.getSelectedQuote() == "Favorite") fragment.selectMarket("Favorite_Futures") else fragment.selectMarket(
                "USDT"
            )
        } else {
            if (SharedPrefs.getSelectedQuote().isNotEmpty()) {
                if (SharedPrefs.getSelectedQuote() == "Favorite") fragment.selectMarket("Favorite") else if (SharedPrefs.getFilterCategories()
                        .contains(SharedPrefs.getSelectedQuote())
                ) fragment.selectMarket(
                    SharedPrefs.getSelectedQuote()
                ) else {
                    SharedPrefs.setSelectedQuote(
                        SharedPrefs.getFilterCategories().firstOrNull() ?: "THB"
                    )
                    fragment.selectMarket(SharedPrefs.getSelectedQuote())
                    // Only this fallback resyncs the category bar, since only here the stored
                    // quote changed under it.
                    fragment.binding.category.syncSelection()
                }
            } else {
                SharedPrefs.setSelectedQuote(SharedPrefs.getFilterCategories().firstOrNull() ?: "THB")
                fragment.selectMarket(
                    SharedPrefs.getSelectedQuote()
                )
            }
        }
    }

    /**
     * Builds one MarketTicker row from an instrument and an optional level 1 update; both polls
     * call it on every tick.
     */
    fun createMarketItem(
        fragment: Market2Fragment,
        instrument: Instrument,
        marketTicker: Level1UpdateEvent?
    ): MarketPair {
        // 1. Determine Decimals
        var decimals: Int
        // An instrumentId of -1 means no price precision is known locally, so the step comes from
        // the cached exchange info instead.
        if (instrument.instrumentId != -1) {
            decimals = GeneralHelper.getPriceDecimals(instrument.instrumentId)
        } else {
            val filterSymbols = SharedPrefUtil.binanceExchangeInfo
            // Exchange info symbols have no slash, so a "BTC/USDT" pair is matched as "BTCUSDT".
            val filterSymbol = filterSymbols?.symbols?.firstOrNull { it.symbol == instrument.tradingPair().replace("/", "") }

            // The precision is the number of decimals in the PRICE_FILTER tickSize, through
            // countDecimals; any missing step along the chain gives 2.
            decimals = filterSymbol?.filters?.firstOrNull { it.filterType == "PRICE_FILTER" }?.tickSize?.let { countDecimals(it) } ?: 2
        }

        // 2. Extract Data
        var lastPx: BigDecimal = BigDecimal.valueOf(0)
        var volume: BigDecimal = BigDecimal.valueOf(0)
        var priceDiff: BigDecimal = BigDecimal.valueOf(0)

        val localMarketSummary = instrument.futuresData

        // A level 1 update wins over futuresData whenever it is present; with neither, price,
        // volume and change all stay zero.
        if (marketTicker == null && localMarketSummary != null) {
            lastPx = localMarketSummary.lastPrice?.toBigDecimal() ?: BigDecimal.valueOf(0)
            volume = localMarketSummary.volume?.toBigDecimal() ?: BigDecimal.valueOf(0)
            priceDiff = localMarketSummary.priceChange?.toBigDecimal() ?: BigDecimal.valueOf(0)
        } else if (marketTicker != null) {
            lastPx = marketTicker.lastTradedPx
            volume = marketTicker.rolling24HrVolume
            priceDiff = marketTicker.rolling24HrPxChange ?: BigDecimal.valueOf(0)
        }

        // 3. Format Strings
        val lastTradedPx = GeneralHelper.formatDecimal(lastPx, decimals, false)

        // Volume is shown in quote terms as base volume times last price, e.g. 2.5 × 40000 =
        // 100000. It is rounded to whole units unless product2 is 1, which uses the price
        // decimals.
        val vol24hStr = if (instrument.product2 != 1) {
            GeneralHelper.formatDecimal(volume.multiply(lastPx), 0, false)
        } else {
            GeneralHelper.formatDecimal(volume.multiply(lastPx), decimals, false)
        }

        // Price change is always shown with 2 decimals, whatever the instrument's precision.
        val priceDiffStr = GeneralHelper.formatDecimal(priceDiff, 2, false)

        // 4. Create Item
        return MarketPair(
            instrument,
            instrument.product1Symbol,
            instrument.product2Symbol,
            lastTradedPx,
            vol24hStr,
            priceDiffStr,
            localMarketSummary != null
        )
    }

    /**
     * Reads marketViewModel through its getter, so the check always uses the model in the current
     * store; it refreshes only when no spot instruments are loaded.
     */
    override fun onVisibilityChanged(becameVisible: Boolean) {
        if (becameVisible) {
            val viewModel = marketViewModel
            if (viewModel.primaryInstruments.isEmpty()) {
                viewModel.refreshMarketPair()
            }
        }
    }

    /**
     * Instruments with futuresData open as futures and all others as spot; a null item and the
     * position are ignored.
     */
    override fun onItemClicked(item: Instrument?, position: Int) {
        if (item != null) {
            item.futuresData?.let { futuresItem ->
                mainActivity?.setFuturesInstrument(futuresItem)
            } ?: mainActivity?.setSpotInstrument(item)
        }
    }

    fun updateOrderCount() {
        // This returns early when the fragment is detached or has no view (a count posted from
        // the order stream can land after the view went), because it touches the binding and
        // resources.
        if (baseActivity == null || context == null || view == null) {
            return
        }

        // On futures only the label changes, as updateTabVisibility hides the count there.
        if (currentTab == FUTURES_TYPE) {
            binding.marketToolbar.order.setText(R.string.futures_position)
        } else {
            binding.marketToolbar.order.setText(R.string.orders)
            // The count is the size of the open orders last stored by the OpenOrdersEvent handler.
            binding.marketToolbar.txtCountOrder.text =
                SharedPrefs.getOpenOrders().size.toString()
        }
    }

    /**
     * Cancels the rotation and reloads the region's announcements for "android". It keeps those
     * that are active and public and shows them all at once as one scrolling line. A load error
     * hides the banner.
     */
    fun initAnnouncement() {
        handler.removeCallbacks(announcementRunnable)
        val countryCode: String = SharedPrefUtil.getRegionCode()
        ApiClient.apiService.loadAnnouncements(countryCode, "android")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    binding.txtAnnouncement.visibility = View.GONE
                },
                onNext = { filteredAnnouncements: List<Announcement> ->
                    currentIndex = 1
                    announcements = ArrayList()

                    filteredAnnouncements.forEach { announcement ->
                        if (announcement.isActiveNow() && announcement.isVisibleToPublic()) {
                            announcements.add(announcement)
                        }
                    }
                    if (announcements.isNotEmpty()) {
                        val firstAnnouncement = announcements[0]
                        // The banner is filled only outside the TorveLio state and off the futures
                        // tab; otherwise the list is kept but nothing is shown.
                        if (SharedPrefUtil.isTorveLioState() != true && currentTab != FUTURES_TYPE) {
                            val announcementMessages: List<String?> =
                                announcements.map { announcement ->
                                    if (language.equals("th", ignoreCase = true)) {
                                        announcement.message?.th
                                    } else {
                                        announcement.message?.en
                                    }
                                }

                            binding.txtAnnouncement.visibility = View.VISIBLE
                            binding.txtAnnouncement.text =
                                announcementMessages.joinToString(separator = separator)
                            binding.txtAnnouncement.isSelected = true
                        }
                    } else {
                        // An empty filtered result hides the banner rather than leaving old text.
                        binding.txtAnnouncement.visibility = View.GONE
                    }
                }
            ).addTo(rxDispose)
    }

    /**
     * Resets IS_FUTURES_TAB_SELECTED to false with a commit, adds the spot tab and an optional
     * futures tab, gives each tab the custom_tab_market view, and attaches the listener before
     * selecting tab 0.
     */
    fun setupTabs(isShowFuture: Boolean) {
        SharedPrefUtil.putBooleanCommit("IS_FUTURES_TAB_SELECTED", false)
        val tabSpot = binding.tlSpotFutures.newTab()
        tabSpot.setText(R.string.market_spot)
        binding.tlSpotFutures.addTab(tabSpot)

        if (isShowFuture) {
            val tabFuture = binding.tlSpotFutures.newTab()
            tabFuture.setText(R.string.market_future)
            binding.tlSpotFutures.addTab(tabFuture)
        }

        // Set custom view for each tab
        for (i in 0 until binding.tlSpotFutures.tabCount) {
            val customTabView =
                LayoutInflater.from(context).inflate(R.layout.custom_tab_market, null) as TextView
            val tab = binding.tlSpotFutures.getTabAt(i)
            tab?.customView = customTabView
        }

        binding.tlSpotFutures.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Any position other than 0, and a null tab, stores true.
                SharedPrefUtil.putBooleanCommit("IS_FUTURES_TAB_SELECTED", !(tab != null && tab.position == 0))
                val newTab = when (tab?.position) {
                    0 -> SPOT_TYPE
                    else -> FUTURES_TYPE
                }
                // The guard keeps a selection of the current tab from re-running the visibility
                // and quote work.
                if (currentTab == newTab) return
                currentTab = newTab
                updateTabVisibility()
                // Visibility runs first, so the category bar is rebuilt for the new tab before its
                // default quote is chosen.
                applyDefaultCurrency(this@Market2Fragment)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        val initialTab = binding.tlSpotFutures.getTabAt(0)
        // The Material TabLayout selects the first added tab on its own, so this usually reselects
        // it and currentTab keeps the value the caller set.
        initialTab?.select()
    }


    /**
     * Switches the page-active flags, the toolbar order views and which list is visible for
     * currentTab. It then rebuilds the category bar and refreshes the order label and count.
     */
    fun updateTabVisibility() {
        when (currentTab) {
            SPOT_TYPE -> {
                SharedPrefUtil.setMarketPageActive(true)
                SharedPrefUtil.setFuturesPageActive(false)
                binding.marketToolbar.viewOrderClick.visibility = View.VISIBLE
                binding.marketToolbar.order.visibility = View.VISIBLE
                binding.marketToolbar.txtCountOrder.visibility = View.VISIBLE
                binding.spotList.visibility = View.VISIBLE
                binding.futuresList.visibility = View.GONE

                // The state is nullable; only an exact false reloads announcements here, so null
                // skips it.
                if (SharedPrefUtil.isTorveLioState() == false) {
                    initAnnouncement()
                }
            }

            FUTURES_TYPE -> {
                SharedPrefUtil.setFuturesPageActive(true)
                SharedPrefUtil.setMarketPageActive(false)
                binding.marketToolbar.viewOrderClick.visibility = View.GONE
                binding.marketToolbar.order.visibility = View.GONE
                binding.marketToolbar.txtCountOrder.visibility = View.GONE

                // Hide announcement for futures pages
                binding.txtAnnouncement.visibility = View.GONE

                binding.spotList.visibility = View.GONE
                binding.futuresList.visibility = View.VISIBLE
            }
        }

        binding.category.rebuildTabs()
        updateOrderCount()
    }

    /**
     * Requests open orders only when an activity is attached and clearData is false; reload(true)
     * requests nothing. The result is posted on RxBus as OpenOrdersEvent, and the handler in
     * onViewCreated stores it and updates the count.
     */
    fun reload(clearData: Boolean) {
        if (mainActivity != null && !clearData)
            AlphaPointClient.INSTANCE.getOpenOrders()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { RxBus.post(OpenOrdersEvent(it)) },
                    { it.printStackTrace() })
                .addTo(rxDispose)
    }

    fun selectMarket(marketCurrency: String) {
        // Adapter updates are posted to each list's queue so they run after pending layout work,
        // on a list whose view still stands (a page shown and taken away at once, as when a stake
        // pops back to the home and on to its result, loses it before they run).
        // The view model update starts at once.
        binding.spotList.post {
            spotAdapter?.takeIf { it.view != null }?.updateLastPriceLabel(marketCurrency)
        }
        binding.futuresList.post {
            futuresAdapter?.takeIf { it.view != null }?.updateLastPriceLabel(marketCurrency)
        }

        // Set before the model call, so both polls pause until the new live list clears it.
        isReloading = true
        // The second argument is true on the spot tab and false on futures.
        marketViewModel.updateInstrumentList(marketCurrency, currentTab == SPOT_TYPE)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Loads both fonts into the ResourcesCompat cache ahead of use; the returned typefaces are
        // not kept. baseActivity must be present at attach time.
        FontLoader.getFont(baseActivity!!, R.font.ff_mark_pro_bold)
        FontLoader.getFont(baseActivity!!, R.font.ff_mark_pro_regular)
    }

    override fun onPause() {
        super.onPause()
        // Clears the spot page flag and stops the rotation while the screen is not in front.
        SharedPrefUtil.setMarketPageActive(false)
        handler.removeCallbacks(announcementRunnable)
    }

    override fun onResume() {
        super.onResume()
        if (baseActivity != null) {
            // Resets the activity's level 1 loaded flag each time the screen comes back.
            baseActivity!!.isAllLevel1CurrencyLoaded = false
        }
        // Only the spot tab marks the market page active; on futures it stays as onPause left it.
        if (currentTab == SPOT_TYPE) {
            SharedPrefUtil.setMarketPageActive(true)
        }
        // Announcements are reloaded on every resume, then open orders are requested through
        // reload(false).
        initAnnouncement()
        reload(true)
        reload(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val configuration = resources.configuration
        // Configuration.locales exists from API 24; older versions read the single locale field.
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.locales.get(0)
        } else {
            configuration.locale
        }
        language = locale.language.lowercase(Locale.getDefault())
        (NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat).isParseBigDecimal = true

        // Registers the root layout with the base class's rootViews list.
        rootViews.add(binding.flRoot)

        binding.marketToolbar.logo.setImageResource(R.drawable.logo_toolbar)
        binding.marketToolbar.viewOrderClick.setOnClickListener {
            app.ui.listeners.FragmentClickListener(this, 12).onClick(it) // the orders screen, open and completed tabs
        }
        // Taps within 1500 ms are ignored. The search screen gets the current tab's instruments:
        // primary ones for spot and secondary ones for futures.
        binding.imgSearch.clickWithDebounce(1500L) {
            if (currentTab == SPOT_TYPE) {
                mainActivity?.let { activity ->
                    val searchFragment = SearchPairingsFragment()
                    searchFragment.isFutures = false
                    searchFragment.allInstruments.addAll(marketViewModel.primaryInstruments)
                    activity.openFragment(searchFragment)
                }
            } else {
                mainActivity?.let { activity ->
                    val searchFragment = SearchPairingsFragment()
                    searchFragment.isFutures = true
                    searchFragment.allInstruments.addAll(marketViewModel.secondaryInstruments)
                    activity.openFragment(searchFragment)
                }
            }
        }
        // A category tap stores the quote, then applyDefaultCurrency checks it against the filter
        // categories before selecting it.
        binding.category.onTabSelected = {
            SharedPrefs.setSelectedQuote(it)
            applyDefaultCurrency(this)
        }

        // The spot list shows volume; the futures list is created only in the flavor that has it
        // and hides volume.
        spotAdapter = InstrumentListFragment()
        spotAdapter!!.showVolume = true
        attachAdapter(binding.spotList.id, spotAdapter!!)
        if (GeneralHelper.isGlFlavor()) {
            futuresAdapter = InstrumentListFragment()
            futuresAdapter!!.showVolume = false
            attachAdapter(binding.futuresList.id, futuresAdapter!!)
        }

        // The tab and its views are set before setupTabs, since the tab listener returns early
        // when the tab does not change.
        currentTab = SPOT_TYPE
        updateTabVisibility()

        // Only region "gl" gets the futures tab; other regions keep one spot tab and hide the tab
        // layout.
        if (SharedPrefUtil.getRegionCode() == "gl") {
            setupTabs(true)
        } else {
            setupTabs(false)
            binding.tlSpotFutures.setVisible(false)
        }

        // Assigns the same category handler again, after the tabs are built.
        binding.category.onTabSelected = {
            SharedPrefs.setSelectedQuote(it)
            applyDefaultCurrency(this)
        }

        // Spot prices from the level 1 cache
        Observable.interval(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                // Runs while the first load is pending and the state is not exactly false. Once
                // the level 1 cache holds more entries than the last list, e.g. 12 against 0, the
                // default currency is applied once.
                if (pendingInitialLoad && SharedPrefUtil.isTorveLioState() != false) {
                    val size = SharedPrefUtil.level1Updates?.size ?: 0
                    if (size != 0 && size > itemCount) {
                        pendingInitialLoad = false
                        // The interval already runs on the main thread, so runOnUiThread runs this
                        // at once.
                        baseActivity?.runOnUiThread { applyDefaultCurrency(this) }
                    }
                }
                // Spot rows update only off the futures tab, outside a reload, and while the
                // stored market_page_active flag is true.
                if (currentTab != FUTURES_TYPE && !isReloading) {
                    if (SharedPrefUtil.getBoolean("market_page_active")) {
                        val level1Data = SharedPrefUtil.level1Updates
                        if (level1Data != null && level1Data.isNotEmpty()) {
                            for (entry in level1Data.entries) {
                                // Level 1 entries whose instrument id is not in SharedPrefs are
                                // skipped.
                                val instrument = SharedPrefs.getInstrumentById(entry.value.instrumentId) ?: continue
                                val item = createMarketItem(this, instrument, entry.value)
                                if (baseActivity != null && currentTab == SPOT_TYPE) {
                                    spotAdapter?.updatePair(item)
                                }
                            }
                        }
                    }
                }
            }
            .addTo(rxDispose)

        // Futures prices from the cached futures instruments
        Observable.interval(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                // Runs every second on any tab but spot. An exception stops the rest of that tick
                // only; the interval keeps running.
                if (currentTab != SPOT_TYPE && !isReloading) {
                    try {
                        for (entry in SharedPrefUtil.futuresMarkets.entries) {
                            val item = createMarketItem(this, entry.value, null)
                            if (baseActivity != null && currentTab == FUTURES_TYPE) {
                                futuresAdapter?.updatePair(item)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            .addTo(rxDispose)

        // reload posts this event from its io thread, so the count update is moved to the UI
        // thread after the orders are stored.
        RxBus.observe(OpenOrdersEvent::class.java)
            .subscribe(
                {
                    SharedPrefs.setOpenOrders(it.data)
                    mainActivity?.runOnUiThread { updateOrderCount() }
                },
                { it.printStackTrace() })
            .addTo(rxDispose)

        // A public resubscribe calls reload(true), which fetches nothing in reload's body.
        RxBus.observe(ReSubscribePublicEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { reload(true) }
            .addTo(rxDispose)

        RxBus.observe(
            MarketFavoriteRefreshEvent::class.java
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The quote is reapplied only when the event asks for a refresh.
                if (it.refresh) {
                    applyDefaultCurrency(this)
                }
            }
            .addTo(rxDispose)

        // Mode ordinals 0 and 1 change the order badge and layout; any other ordinal changes only
        // the sort icons.
        RxBus.observe(SwitchTradingModeEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val tradingMode = it.tradingMode
                spotAdapter?.updateSortIcons(tradingMode)
                futuresAdapter?.updateSortIcons(tradingMode)
                val txtCountOrder = binding.marketToolbar.txtCountOrder
                when (tradingMode.ordinal) {
                    0 -> txtCountOrder.setBackgroundResource(R.drawable.bg_circle_primary)
                    1 -> txtCountOrder.setBackgroundResource(R.drawable.bg_simulator_order)
                }
                when (tradingMode.ordinal) {
                    0 -> {
                        binding.marketToolbar.logo.visibility = View.VISIBLE
                        if (SharedPrefUtil.getRegionCode() == "gl") {
                            binding.tlSpotFutures.visibility = View.VISIBLE
                            // On "gl" the tabs come back and the spot tab is selected again.
                            binding.tlSpotFutures.getTabAt(0)?.select()
                        } else {
                            binding.tlSpotFutures.visibility = View.GONE
                        }
                        initAnnouncement()
                        binding.flRoot.setBackgroundResource(R.drawable.background)
                        binding.category.rebuildTabs()
                        // Mode 0 restores the normal look and reselects the saved quote.
                        selectMarket(SharedPrefs.getSelectedQuote())
                    }

                    1 -> {
                        // Mode 1 forces the spot tab and runs updateTabVisibility only if the tab
                        // changes.
                        if (currentTab != SPOT_TYPE) {
                            currentTab = SPOT_TYPE
                            updateTabVisibility()
                        }
                        binding.marketToolbar.logo.visibility = View.GONE
                        binding.tlSpotFutures.visibility = View.GONE
                        binding.txtAnnouncement.visibility = View.GONE
                        binding.flRoot.setBackgroundResource(2131231744)
                        binding.category.rebuildTabs()
                        // "USDS" is selected without being saved, unlike a category tap.
                        selectMarket("USDS")
                    }
                }
            }
            .addTo(rxDispose)

        RxBus.observe(UpdateInstrumentListEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it.refresh) {
                    // The first-load check is rearmed, so the spot poll reapplies the currency
                    // once the level 1 cache fills again.
                    pendingInitialLoad = true
                    marketViewModel.refreshMarketPair()
                    // The stored quote becomes "USDS" in the TorveLio state and "USDT" when the
                    // state is false or null.
                    if (SharedPrefUtil.isTorveLioState() == true) {
                        SharedPrefs.setSelectedQuote("USDS")
                        binding.category.updateSelection()
                    } else {
                        SharedPrefs.setSelectedQuote("USDT")
                        binding.category.updateSelection()
                    }
                }
            }
            .addTo(rxDispose)

        // Each loading emission reapplies the default currency, whatever its value.
        marketViewModel.isLoading.observe(viewLifecycleOwner) {
            applyDefaultCurrency(this)
        }

        // Each refresh emission reapplies the default currency as well.
        marketViewModel.isRefreshed.observe(viewLifecycleOwner) {
            applyDefaultCurrency(this)
        }

        // Both live lists write itemCount, so it holds the size of whichever list came last;
        // either arrival also ends the reload pause.
        marketViewModel.primaryInstrumentsLive.observe(viewLifecycleOwner) { list ->
            itemCount = list.size
            spotAdapter?.setPairs(list)
            isReloading = false
        }

        marketViewModel.secondaryInstrumentsLive.observe(viewLifecycleOwner) { list ->
            itemCount = list.size
            futuresAdapter?.setPairs(list)
            isReloading = false
        }

        // The model is read once here, so the coroutines and subscriptions below all use the same
        // instance.
        val viewModel = marketViewModel

        // Runs in the model's scope on the main dispatcher, so it lasts until that model is
        // cleared rather than until this view goes.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            InitMarketPairsCoroutine(viewModel).invoke()
        }

        if (SharedPrefUtil.isTorveLioState() != true) {
            // Level 1 is subscribed only when the state is not exactly true; scheduleDirect queues
            // it on the main thread, so it runs after onViewCreated returns.
            AndroidSchedulers.mainThread().scheduleDirect { viewModel.subscribeSpotLevel1() }
        }

        // The futures flavor also loads futures pairs and subscribes futures level 1, under the
        // same state rule.
        if (GeneralHelper.isGlFlavor()) {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                InitMarketPairsJob(viewModel).run()
            }
            if (SharedPrefUtil.isTorveLioState() != true) {
                AndroidSchedulers.mainThread().scheduleDirect { viewModel.subscribeFuturesLevel1() }
            }
        }
    }
}
