/*
 * Shows a paged banner carousel in the dashboard. It draws banners saved in preferences right away
 * and also requests banners from the API, handing the response to ProductsCallback. Phones show
 * one banner per page through BannerAdapter, and tablets show paired banners through
 * DualBannerAdapter. showBanners sets bannerCount, attaches the adapter, configures the indicator
 * and schedules autoScrollTask on the main-thread handler, which re-posts itself while the pager
 * is visible. onPause and onResume use isRunning to cancel and restart that loop, and onCreateView
 * must fill binding before onViewCreated reads it.
 */
package dashboard

import app.adapters.BannerAdapter
import app.adapters.DualBannerAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.obderen.android.databinding.FragmentDashboardBannerBinding
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.HeightWrappingViewPager
import com.google.common.collect.Lists
import com.zhpan.indicator.IndicatorView
import app.model2.Banner
import app.network2.ApiClient
import app.tabs.VisibilityAwareFragment
import androidx.viewbinding.ViewBindings as ViewLookup
import app.ui.widget.dpToPx

class DashboardBannerFragment : VisibilityAwareFragment(R.layout.fragment_dashboard_banner) {

    lateinit var binding: FragmentDashboardBannerBinding
    /**
     * Nothing here adds entries; clearState empties it when the view is destroyed.
     */
    private val adapterCache = mutableMapOf<Any, Any>()
    /**
     * The cast runs on first access, so a parent that is not a DashboardFragment throws
     * ClassCastException there.
     */
    val dashboard by lazy { parentFragment as DashboardFragment }

    /**
     * Number of pager pages used for the wrap-around in autoScrollTask; 50 holds only until
     * showBanners sets the real count.
     */
    private var bannerCount = 50
    private var isTablet = false
    private var currentPage = 0
    private var bannerAdapter: BannerAdapter? = null
    private var pairAdapter: DualBannerAdapter? = null
    private val handler = Handler(Looper.getMainLooper())
    private var isRunning = true
    /**
     * Moves forward one animated page every four seconds and wraps modulo bannerCount: with 3
     * pages and currentPage 2, ++currentPage gives 3, and 3 % 3 shows page 0. Once the pager is
     * hidden it stops re-posting, so the loop stays stopped until showBanners or onResume posts it
     * again.
     */
    private val autoScrollTask = object : Runnable {
        override fun run() {
            if (binding.bannerViewpager.isVisible) {
                // If the pager has no adapter, the phone adapter is attached again when present,
                // otherwise the tablet one.
                if (binding.bannerViewpager.adapter == null) {
                    bannerAdapter?.let { binding.bannerViewpager.adapter = it }
                        ?: pairAdapter?.let { binding.bannerViewpager.adapter = it }
                }

                // Increment the current page and wrap around if necessary
                binding.bannerViewpager.setCurrentItem((++currentPage) % bannerCount, true)
                handler.postDelayed(this, 4000)
            }
        }
    }

    fun showBanners(banners: List<Banner>) {
        if (banners.isEmpty()) return
        binding.bannerViewpager.isVisible = true
        // Tablet pages hold two banners, so 5 banners give (5 + 1) / 2 = 3 pages, while a phone
        // gets 5.
        bannerCount = if (isTablet) (banners.size + 1) / 2 else banners.size
        // Each adapter is built only on the first call; later calls leave the existing adapter in
        // place but still update bannerCount.
        if (!isTablet && bannerAdapter == null) {
            bannerAdapter = BannerAdapter(banners, baseActivity!!, mainActivity, null, bannerCount)
            binding.bannerViewpager.adapter = bannerAdapter
            binding.bannerViewpager.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else if (isTablet && pairAdapter == null) {
            val pairs = mutableListOf<Pair<Banner?, Banner?>>()
            // partition cuts the list into chunks of two, and an odd final chunk leaves the second
            // slot of its pair null.
            for (item in Lists.partition(banners, 2)) {
                val banner1 = item[0]
                val banner2 = if (item.size > 1) item[1] else null
                pairs.add(Pair(banner1, banner2))
            }
            pairAdapter = DualBannerAdapter(pairs, baseActivity!!, mainActivity, null, bannerCount)
            binding.bannerViewpager.adapter = pairAdapter
            binding.bannerViewpager.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val size = bannerCount
        binding.bannerViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeping currentPage in step with manual swipes makes the next auto-scroll continue
            // from the page on screen.
            override fun onPageSelected(position: Int) {
                currentPage = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.indicator.setupWithViewPager(binding.bannerViewpager)
        val indicator = binding.indicator
        // Indicator options: page count, slider widths and slider height
        indicator.mIndicatorOptions.pageSize = size
        val sliderWidth = dpToPx(24f)
        val options = indicator.mIndicatorOptions
        options.normalSliderWidth = sliderWidth
        options.checkedSliderWidth = sliderWidth
        indicator.mIndicatorOptions.sliderHeight = dpToPx(2f)
        indicator.setIndicatorGap(dpToPx(8f))
        // Removing the pending task first keeps repeated showBanners calls from running parallel
        // loops; the first tick waits eight seconds, twice the usual interval.
        handler.removeCallbacks(autoScrollTask)
        if (isRunning) handler.postDelayed(autoScrollTask, 8000)
    }

    override fun onPause() {
        super.onPause()
        isRunning = false
        handler.removeCallbacks(autoScrollTask)
    }

    override fun onResume() {
        super.onResume()
        // Restarts at once only when onPause stopped the loop; the first resume leaves scheduling
        // to showBanners.
        if (!isRunning) handler.post(autoScrollTask)
        isRunning = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isTablet = resources.getBoolean(R.bool.isTablet)
        // Tablets show two banners per page, so the default 50 becomes 25. showBanners overwrites
        // this with the real page count.
        bannerCount = if (isTablet) bannerCount / 2 else bannerCount
        // Saved banners are shown immediately, and with none saved the spinner is shown while the
        // request runs.
        val savedBanners = SharedPrefs.getSortedBannerList(dashboard.languageCode)
        if (savedBanners.isEmpty()) {
            binding.progressBanner.isVisible = true
        } else {
            showBanners(savedBanners)
        }
        // Asks for "th" only when the region is not "gl" and the dashboard language starts with
        // "th" in any case; every other combination asks for "en".
        val lang = if (SharedPrefUtil.regionCode == "gl" || dashboard.languageCode.startsWith("th", ignoreCase = true).not()) "en" else "th"
        ApiClient.apiService.getBanners(SharedPrefUtil.regionCode, lang).enqueue(ProductsCallback(this))
    }

    override fun clearState() = adapterCache.clear()

    override fun onDestroyView() {
        super.onDestroyView()
        clearState()
    }

    /**
     * Inflates the layout and checks each required child in turn, updating missingId before each
     * lookup so the exception names the first view that is absent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val entryView = inflater.inflate(R.layout.fragment_dashboard_banner, container, false)
        var missingId = R.id.banner_viewpager
        val pager = ViewLookup.findChildViewById(entryView, R.id.banner_viewpager) as HeightWrappingViewPager?
        if (pager != null) {
            missingId = R.id.indicator
            val indicator = ViewLookup.findChildViewById(entryView, R.id.indicator) as IndicatorView?
            if (indicator != null) {
                missingId = R.id.progress_banner
                val progressBar = ViewLookup.findChildViewById(entryView, R.id.progress_banner) as ProgressBar?
                if (progressBar != null) {
                    val root = entryView as LinearLayout
                    binding = FragmentDashboardBannerBinding.bind(root)
                    return root
                }
            }
        }
        val resourceName = entryView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
