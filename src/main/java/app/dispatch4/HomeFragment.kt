/*
 * Shows the public home screen: rotating promo banners, a rotating announcement strip, shortcut
 * tiles and a list of market pairs built from cached instruments and Level1 prices. Banners are
 * shown first from the per-language cache and then requested over the network. Announcements are
 * requested on every resume. Both requests pass this fragment to their callback objects. The two
 * rotators are Runnables that repost themselves on one shared Handler. isActive and
 * removeCallbacks start and stop them and keep a rotator from being queued twice. The market list
 * is rebuilt on view creation and on each Level1SummaryEvent, and re-filtered by the stored
 * category every 500 ms.
 */
package app.dispatch4

import io.reactivex.rxjava3.kotlin.addTo
import app.adapters.BannerAdapter
import app.adapters.DualBannerAdapter
import app.adapters.MarketPairAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.ui.BaseFragment
import com.obderen.android.ui.MarketItemAnimator
import com.obderen.android.utils.GeneralHelper
import app.client.RxBus
import com.obderen.android.gl.R
import app.model2.Announcement
import app.model2.Banner
import app.event.Level1SummaryEvent
import app.account.model.Instrument
import app.account.model.Level1UpdateEvent
import app.account.model.MarketTicker
import app.network2.ApiClient
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

class HomeFragment : BaseFragment(), MarketPairAdapter.MarketPairCallback {

    /**
     * Evaluated once, when the fragment is constructed: region "gl" or "fm" gives USDT, any other
     * region gives THB.
     */
    val quoteCurrency: String = when (SharedPrefUtil.getRegionCode()) {
        "gl", "fm" -> "USDT"
        else -> "THB"
    }
    /**
     * Replaced with a fresh copy of SharedPrefs.instrumentsAllowed on every refreshMarketList
     * call.
     */
    var instruments = ArrayList<Instrument>()
    var listAdapter: MarketPairAdapter? = null
    var languageCode = ""
    /**
     * Both rotators are posted to this one handler, so onPause, onResume and showBanners can
     * cancel them by Runnable reference.
     */
    val handler = Handler()
    var bannerAdapter: BannerAdapter? = null
    var pairBannerAdapter: DualBannerAdapter? = null
    var isTablet: Boolean = false
    /**
     * Kept in step with the pager by the page-change listener, so auto-rotation continues from
     * whatever page the user swiped to.
     */
    var bannerPosition: Int = INITIAL_POSITION
    // fragment_public's views by id, as kotlinx.android.synthetic gave them (null without a view)
    private val bannerViewpager get() = androidx.viewbinding.ViewBindings.findChildViewById<androidx.viewpager.widget.ViewPager>(view, R.id.bannerViewpager)
    private val txtAnnouncement get() = androidx.viewbinding.ViewBindings.findChildViewById<android.widget.TextView>(view, R.id.txtAnnouncement)
    private val list get() = androidx.viewbinding.ViewBindings.findChildViewById<androidx.recyclerview.widget.RecyclerView>(view, R.id.list)
    private val txtPairVolume get() = androidx.viewbinding.ViewBindings.findChildViewById<android.widget.TextView>(view, R.id.txtPairVolume)
    private val progressBanner get() = androidx.viewbinding.ViewBindings.findChildViewById<android.widget.ProgressBar>(view, R.id.progressBanner)
    private val lblLastPrice get() = androidx.viewbinding.ViewBindings.findChildViewById<android.widget.TextView>(view, R.id.lblLastPrice)
    private val llBoxLeaderBoard get() = androidx.viewbinding.ViewBindings.findChildViewById<android.widget.LinearLayout>(view, R.id.llBoxLeaderBoard)
    private val flRoot get() = androidx.viewbinding.ViewBindings.findChildViewById<android.widget.FrameLayout>(view, R.id.flRoot)
    private val logo get() = androidx.viewbinding.ViewBindings.findChildViewById<android.widget.ImageView>(view, R.id.logo)
    private val category get() = androidx.viewbinding.ViewBindings.findChildViewById<com.obderen.android.ui.custom.FilterTabs>(view, R.id.category)!!
    private val order get() = androidx.viewbinding.ViewBindings.findChildViewById<android.widget.TextView>(view, R.id.order)
    private val txt_count_order get() = androidx.viewbinding.ViewBindings.findChildViewById<android.widget.TextView>(view, R.id.txt_count_order)
    private val txt get() = androidx.viewbinding.ViewBindings.findChildViewById<android.widget.TextView>(view, R.id.txt)
    private val wallet get() = androidx.viewbinding.ViewBindings.findChildViewById<android.widget.TextView>(view, R.id.wallet)
    private val llWalletBanner get() = androidx.viewbinding.ViewBindings.findChildViewById<android.widget.LinearLayout>(view, R.id.llWalletBanner)
    private val llBoxContentHub get() = androidx.viewbinding.ViewBindings.findChildViewById<android.widget.LinearLayout>(view, R.id.llBoxContentHub)
    private val llBoxPartners get() = androidx.viewbinding.ViewBindings.findChildViewById<android.widget.LinearLayout>(view, R.id.llBoxPartners)
    private val llBoxLiveSupport get() = androidx.viewbinding.ViewBindings.findChildViewById<android.widget.LinearLayout>(view, R.id.llBoxLiveSupport)
    private val llBoxDeposit get() = androidx.viewbinding.ViewBindings.findChildViewById<android.widget.LinearLayout>(view, R.id.llBoxDeposit)
    private val llBoxBuySell get() = androidx.viewbinding.ViewBindings.findChildViewById<android.widget.LinearLayout>(view, R.id.llBoxBuySell)
    private val llBoxSend get() = androidx.viewbinding.ViewBindings.findChildViewById<android.widget.LinearLayout>(view, R.id.llBoxSend)
    private val llBoxEarn get() = androidx.viewbinding.ViewBindings.findChildViewById<android.widget.LinearLayout>(view, R.id.llBoxEarn)
    var isActive: Boolean = true
    var maxBannerCount = 50
    /**
     * Holds the initial 50 before maxBannerCount is changed in onViewCreated. Halving is therefore
     * always based on 50: 25 on a tablet, 50 otherwise, however many times the view is recreated.
     */
    private val fullBannerCount = maxBannerCount
    var announcements: List<Announcement> = arrayListOf()
    /**
     * Grows without bound and is reduced modulo the list size when used, so it never indexes past
     * the end.
     */
    var announcementPosition = INITIAL_POSITION

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_public, container, false)

    @SuppressLint("CheckResult", "AutoDispose")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isTablet = resources.getBoolean(R.bool.isTablet)

        views.add(flRoot!!)
        logo?.setImageResource(R.drawable.logo_toolbar)
        // Uses the first locale of the configuration on API 24 and above and the single legacy
        // locale below that, lowercased, e.g. "th" or "en". The result selects cached banners and
        // the announcement language.
        languageCode = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.locales.get(0)
        } else {
            resources.configuration.locale
        }).language.toLowerCase(Locale.getDefault())

        // With no stored token the user is treated as logged out: the order counters are hidden
        // and the wallet tile becomes a log-in entry that opens the main activity.
        publicActivity?.let {
            if (SharedPrefUtil.getSharedToken().isEmpty()) {
                order?.visibility = View.GONE
                txt_count_order?.visibility = View.GONE
                txt?.visibility = View.GONE
                wallet?.setText(R.string.log_in_sign_up)
                llWalletBanner?.setOnClickListener { publicActivity?.goToMainActivity() }
            }
        }

        list.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        list.layoutManager = layoutManager
        list.itemAnimator = MarketItemAnimator()

        // Initial column headers carry the quote currency, e.g. "(THB)". filterByCategory later
        // overwrites them with the selected category.
        txtPairVolume.text = publicActivity?.resources?.getText(R.string.pair_24hr_volume).toString() + " ($quoteCurrency)"
        lblLastPrice.text = publicActivity?.resources?.getText(R.string.last_price_txt).toString() + " ($quoteCurrency)"

        // On tablets each page holds two banners, so half as many pages are cycled, e.g. 50
        // becomes 25.
        maxBannerCount = if (isTablet) fullBannerCount.div(2) else fullBannerCount

        val banners = SharedPrefs.getBanners(languageCode)
        // With an empty cache and a progress view, only the spinner is shown until the network
        // result arrives. With an empty cache and no progress view, showBanners gets an empty list
        // and returns at once.
        if (banners.isEmpty() && progressBanner != null) {
            progressBanner?.visibility = View.VISIBLE
        } else {
            showBanners(banners)
        }

        // Requests fresh banners after the cached ones are displayed; BannerCallback receives this
        // fragment to apply the result.
        ApiClient.apiService.getBanners("th", "th").enqueue(BannerCallback(this))

        llBoxLeaderBoard.alpha = 0.5f
        llBoxLeaderBoard.setOnClickListener {

        }

        llBoxContentHub.setOnClickListener {
            publicActivity?.goToMainActivity()
        }

        llBoxPartners.setOnClickListener {
            publicActivity?.goToMainActivity()
        }
        // The partners tile keeps its listener but is disabled, so taps on it do nothing.
        llBoxPartners.isEnabled = false

        publicActivity?.let { activity ->
            llBoxLiveSupport.setOnClickListener {
                activity.goToMainActivity()
            }
        }

        llBoxDeposit.setOnClickListener {
            publicActivity?.goToMainActivity()
        }

        llBoxBuySell.setOnClickListener {
            publicActivity?.goToMainActivity()
        }

        llBoxSend.setOnClickListener {
            publicActivity?.goToMainActivity()
        }

        llBoxEarn.setOnClickListener {
            publicActivity?.goToMainActivity()
        }
        // Fills the list immediately. The subscriptions below rebuild it on each
        // Level1SummaryEvent and re-run filterByCategory every 500 ms on the main thread. Both
        // subscriptions go into rxDispose, so the filtered list replaces the featured list within
        // half a second.
        refreshMarketList()

        (io.reactivex.rxjava3.disposables.Disposable::addTo)(
            RxBus.listen(Level1SummaryEvent::class.java).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ refreshMarketList() }, { it.printStackTrace() }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION),
            rxDispose
        )

        (io.reactivex.rxjava3.disposables.Disposable::addTo)(
            io.reactivex.rxjava3.core.Observable.interval(500L, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ filterByCategory(SharedPrefs.selectedCategory) }, { it.printStackTrace() }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION),
            rxDispose
        )

        // An activity started with proceedToLogin set to true is sent straight on to the main
        // activity.
        if (publicActivity?.intent?.getBooleanExtra("proceedToLogin", false) == true) publicActivity?.goToMainActivity()

        SharedPrefUtil.onPublicViewCreated()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val activity = baseActivity

        if (activity != null) {
            // The results are discarded; the calls only load both fonts, and only while the
            // fragment is attached to a non-null activity.
            androidx.core.content.res.ResourcesCompat.getFont(activity, R.font.ff_mark_pro_bold)
            androidx.core.content.res.ResourcesCompat.getFont(activity, R.font.ff_mark_pro_regular)
        }
    }

    /**
     * Stops auto-rotation while hidden; isActive is false from a pause to the next resume.
     */
    override fun onPause() {
        super.onPause()
        isActive = false
        handler.removeCallbacks(bannerRotator)
    }

    override fun onResume() {
        super.onResume()
        baseActivity?.isAllLevel1CurrencyLoaded = false
        // Cancels any announcement rotation still queued before a new announcement request is
        // sent, so two rotation chains do not run at once.
        handler.removeCallbacks(announcementRotator)
        ApiClient.apiService.getAnnouncements("th", "landing").enqueue(AnnouncementCallback(this))

        // Banner rotation is restarted only when onPause stopped it. On the first resume isActive
        // is still true, and showBanners starts rotation instead.
        if (!isActive) {
            handler.post(bannerRotator)
        }
        isActive = true
    }

    fun showAnnouncement(announcement: Announcement) {
        // An inactive announcement hides the strip entirely, and no text or background is set.
        if (!announcement.isActiveNow) {
            txtAnnouncement.visibility = View.GONE
        } else {
            txtAnnouncement.visibility = View.VISIBLE
            // Thai text is used only when the language code is "th"; every other language gets the
            // English message.
            val isThai = languageCode.equals("th", ignoreCase = true)
            txtAnnouncement.text = if (isThai) announcement.message?.th else announcement.message?.en
            if (announcement.type.equals("red", ignoreCase = true)) {
                txtAnnouncement.setBackgroundResource(R.drawable.bg_banner_red)
            } else {
                txtAnnouncement.setBackgroundResource(R.drawable.bg_banner_blue)
            }
            // A TextView must be selected for marquee scrolling to run.
            txtAnnouncement.isSelected = true
            txtAnnouncement.visibility = View.VISIBLE
        }
    }

    fun showBanners(list: List<Banner>) {
        // An empty list leaves the pager and any running rotation untouched.
        if (list.isEmpty()) return
        bannerViewpager.visibility = View.VISIBLE
        // An adapter is created only once per layout type, so later banner lists, such as the
        // network result after cached ones, do not replace an existing adapter.
        if (!isTablet && bannerAdapter == null) {
            bannerAdapter = BannerAdapter(list, baseActivity!!, null, publicActivity, maxBannerCount)
            bannerViewpager.adapter = bannerAdapter
            bannerViewpager.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else if (isTablet && pairBannerAdapter == null) {
            // Tablets show two banners per page
            val bannerPairs = mutableListOf<Pair<Banner, Banner?>>()
            // Splits the list into chunks of two; an odd count leaves a lone last banner. Example:
            // five banners give (b0,b1), (b2,b3), (b4,null).
            val def = com.google.common.collect.Lists.partition(list, 2)
            def.forEach {
                bannerPairs.add(Pair(it[0], it.getOrNull(1)))
            }
            pairBannerAdapter = DualBannerAdapter(bannerPairs, baseActivity!!, null, publicActivity, maxBannerCount)
            bannerViewpager.adapter = pairBannerAdapter
            bannerViewpager.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        bannerViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                bannerPosition = position
            }

        })
        // Cancelling first keeps a repeated call from queuing a second rotation chain. The first
        // automatic page change comes after 8 s, and later ones every 4 s from bannerRotator.
        handler.removeCallbacks(bannerRotator)
        if (isActive) handler.postDelayed(bannerRotator, 8000)
    }

    @SuppressLint("RxLeakedSubscription")
    fun refreshMarketList() {
        // The view can already be gone when this runs from an RxBus event or the delayed retry in
        // filterByCategory.
        if (view == null) return
        instruments = ArrayList(SharedPrefs.instrumentsAllowed)
        if (instruments.isEmpty()) {
            list.visibility = View.GONE
            return
        }
        list.visibility = View.VISIBLE
        val listInstruments = arrayListOf<MarketTicker>()
        val featured = mutableSetOf<Int>()
        val cuurencies = SharedPrefUtil.getRegionCode()
        // Featured ids are looked up by region code. With no product config or no entry for the
        // region, nothing is featured and the list is empty.
        SharedPrefs.productConfig?.featuredInstrumentIds?.let {
            featured.addAll(it[cuurencies]?.toList() ?: emptyList())
        }
        val featuredInstruments = featured.toList()
        // Keeps the order of instrumentsAllowed and skips any instrument without cached Level1
        // data, even when it is featured.
        for (instru in instruments) {
            val level1Update = SharedPrefUtil.getLevel1Update(instru.instrumentId)
            if (level1Update == null) continue
            if (featuredInstruments.contains(instru.instrumentId)) {
                listInstruments.add(listInstruments.size, buildMarketItem(instru, level1Update))
            }
        }
        listAdapter = MarketPairAdapter(listInstruments, this)
        list.adapter = listAdapter

        // An empty selection, or one not among the known categories, falls back to the first
        // category, or to the quote currency when there are no categories. The tabs are updated
        // only in the unknown-category branch.
        category.onTabSelected = {
            SharedPrefs.selectedCategory = it
            if (SharedPrefs.selectedCategory.isNotEmpty()) {
                if (SharedPrefs.categories.contains(SharedPrefs.selectedCategory)) {
                    filterByCategory(SharedPrefs.selectedCategory)
                } else {
                    SharedPrefs.selectedCategory = SharedPrefs.categories.firstOrNull() ?: quoteCurrency
                    filterByCategory(SharedPrefs.selectedCategory)
                    category.updateSelection()
                }
            } else {
                SharedPrefs.selectedCategory = SharedPrefs.categories.firstOrNull() ?: quoteCurrency
                filterByCategory(SharedPrefs.selectedCategory)
            }
        }
        // Tabs are rebuilt and re-highlighted on every refresh, after the callback is set.
        category.rebuildTabs()
        category.updateSelection()
    }

    fun buildMarketItem(instru: Instrument, level1Update: Level1UpdateEvent?): MarketTicker {
        // The last price uses the instrument's own decimal count. Volume is 24 h volume times last
        // price, so it is in quote terms. It has no decimals unless product2 is 1, in which case
        // it uses the price precision. The price change always has two decimals. Example: volume
        // 10 at price 2.5 gives "25".
        val precision = GeneralHelper.getPriceDecimals(instru.instrumentId)
        val currPrice = GeneralHelper.formatDecimal(level1Update?.lastTradedPx, precision, false)
        val currVolume = if (instru.product2 != 1)
            GeneralHelper.formatDecimal(level1Update?.rolling24HrVolume?.multiply(level1Update.lastTradedPx), 0, false)
        else
            GeneralHelper.formatDecimal(level1Update?.rolling24HrVolume?.multiply(level1Update.lastTradedPx), precision, false)
        val pxChange = GeneralHelper.formatDecimal(level1Update?.rolling24HrPxChange, 2, false)

        return MarketTicker(
            instru,
            instru.product1Symbol,
            instru.product2Symbol,
            currPrice,
            currVolume,
            pxChange,
            false
        )
    }

    fun filterByCategory(instrument: String) {
        // The "STABLE" category gets no currency suffix; any other category, e.g. USDT, gives
        // headers ending in " (USDT)".
        val suffix = if (instrument.equals("STABLE", ignoreCase = true)) "" else " ($instrument)"
        txtPairVolume.text = "${getText(R.string.pair_24hr_volume)}$suffix"
        lblLastPrice.text = "${getText(R.string.last_price_txt)}$suffix"

        val listInstruments = arrayListOf<MarketTicker>()
        for (instru in SharedPrefs.instrumentsAllowed) {
            val level1Update = SharedPrefUtil.getLevel1Update(instru.instrumentId)
            if (level1Update == null) continue
            listInstruments.add(buildMarketItem(instru, level1Update))
        }

        val filterInstruments = arrayListOf<MarketTicker>()

        // Keeps tickers whose quote symbol equals the category, ignoring case, and drops repeated
        // instrument ids, keeping the first.
        filterInstruments.addAll(
            listInstruments
                .filter { it.instrument.product2Symbol.equals(instrument, true) }
                .distinctBy { it.instrument.instrumentId }
        )

        // Nothing to show yet: try again shortly
        if (filterInstruments.isEmpty()) io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(Runnable { refreshMarketList() }, 1L, TimeUnit.SECONDS)

        // The adapter is replaced even when the filtered list is empty, so the list shows nothing
        // until the retry or the next tick fills it.
        listAdapter = MarketPairAdapter(filterInstruments, this)
        list.adapter = listAdapter
    }

    override fun onItemClicked(item: Instrument?, position: Int) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Lazy initialisation lets the Runnable refer to itself when it reposts.
     */
    val bannerRotator: Runnable by lazy { Runnable {
        if (view != null) {
            // A zero maxBannerCount would make the modulo below divide by zero, so rotation stops.
            // It also stops while the pager is hidden or the view is gone, and nothing is
            // reposted.
            if (maxBannerCount != 0 && bannerViewpager != null && bannerViewpager.visibility == View.VISIBLE) {
                // If the pager lost its adapter, the phone adapter is reattached if one exists,
                // otherwise the tablet one.
                if (bannerViewpager.adapter == null) {
                    if (bannerAdapter != null)
                        bannerViewpager.adapter = bannerAdapter
                    else if (pairBannerAdapter != null)
                        bannerViewpager.adapter = pairBannerAdapter
                }
                // Wraps at maxBannerCount. Example: bannerPosition 49 with a count of 50 becomes
                // 50, and 50 % 50 = 0 returns to the first page.
                bannerViewpager.setCurrentItem((++bannerPosition) % maxBannerCount, true)
                handler.postDelayed(bannerRotator, 4000)
            }
        }
    } }

    val announcementRotator: Runnable by lazy { Runnable {
        if (announcements.size != 0 && view != null) {
            // Cycles through the list. Example: with three announcements, positions 0,1,2,3 show
            // indexes 0,1,2,0. Each announcement stays for its own delay before the next is shown.
            val announcement = announcements[(announcementPosition++) % announcements.size]
            showAnnouncement(announcement)
            handler.postDelayed(announcementRotator, announcement.delay)
        }
    } }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
