package dashboard

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.client.RxBus
import app.event.AccountInfoEvent
import app.event.BgRefreshEvent
import app.event.GlobalQREvent
import app.event.SwitchTradingModeEvent
import app.event.UpdateToolbarDashboardEvent
import app.network2.ApiClient
import app.onboarding.ErrorCodeState
import app.onboarding.OnboardingViewModel
import app.tabs.VisibilityAwareFragment
import trading.TradingMode
import app.ui.binding.DashboardBinding
import app.ui.binding.LayoutToolbarDashboardBinding
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.addChildFragment
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.viewModel

class DashboardFragment : VisibilityAwareFragment() {
    lateinit var binding: DashboardBinding
    @JvmField var isKycVerified = false
    lateinit var assetFragment: DashboardAssetFragment
    private lateinit var bannerFragment: DashboardBannerFragment
    lateinit var menuFragment: DashboardMenuFragment
    internal lateinit var activitiesFragment: ActivitiesFragment
    var languageCode = ""

    val viewModel: OnboardingViewModel by viewModel()

    companion object {
        // Risk level that marks an account as not KYC verified.
        const val ZERO = 0
    }

    fun applyTradingMode(tradingMode: TradingMode) {
        when (tradingMode) {
            TradingMode.LIVE -> {
                binding.toolbar.root.visibility = View.VISIBLE
                binding.llRoot.background = requireContext().getDrawable(R.drawable.background)
            }
            TradingMode.MOCK_TRADING -> {
                binding.toolbar.root.visibility = View.GONE
                binding.llRoot.background = requireContext().getDrawable(R.drawable.background_mock)
            }
            else -> {}
        }
        // Each child call is posted to its container view, so it runs after the current
        // main-thread task rather than in the same pass that added the child fragments.
        binding.dashboardAsset.post { assetFragment.onApplySelectedMode(tradingMode) }
        binding.dashboardBanner.post { bannerFragment.onApplySelectedMode(tradingMode) }
        binding.dashboardMenu.post { menuFragment.onApplySelectedMode(tradingMode) }
        binding.dashboardActivities.post { activitiesFragment.onApplySelectedMode(tradingMode) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_dashboard, container, false)
        // Each required view is resolved in layout order; the first missing one is reported
        val dashboardActivities = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.dashboard_activities) as FrameLayout?
            ?: throw missingView(view, R.id.dashboard_activities)
        val dashboardAsset = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.dashboard_asset) as FrameLayout?
            ?: throw missingView(view, R.id.dashboard_asset)
        val dashboardBanner = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.dashboard_banner) as FrameLayout?
            ?: throw missingView(view, R.id.dashboard_banner)
        val dashboardMenu = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.dashboard_menu) as FrameLayout?
            ?: throw missingView(view, R.id.dashboard_menu)
        val toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_toolbar_dashboard) as View?
            ?: throw missingView(view, R.id.layout_toolbar_dashboard)
        val imgLogo = androidx.viewbinding.ViewBindings.findChildViewById(toolbarView, R.id.img_logo) as AppCompatImageView?
            ?: throw missingView(toolbarView, R.id.img_logo)
        val imgMenu = androidx.viewbinding.ViewBindings.findChildViewById(toolbarView, R.id.img_menu) as AppCompatImageView?
            ?: throw missingView(toolbarView, R.id.img_menu)
        val imgNotification = androidx.viewbinding.ViewBindings.findChildViewById(toolbarView, R.id.img_notification) as AppCompatImageView?
            ?: throw missingView(toolbarView, R.id.img_notification)
        val imgNotificationDot = androidx.viewbinding.ViewBindings.findChildViewById(toolbarView, R.id.img_notification_dot) as AppCompatImageView?
            ?: throw missingView(toolbarView, R.id.img_notification_dot)
        val imgQrCode = androidx.viewbinding.ViewBindings.findChildViewById(toolbarView, R.id.imgQrCode) as AppCompatImageView?
            ?: throw missingView(toolbarView, R.id.imgQrCode)
        // The toolbar layout's root is the Toolbar itself, so it fills both the root and toolbar
        // slots of the binding.
        val toolbar = toolbarView as Toolbar
        val toolbarBinding = LayoutToolbarDashboardBinding(
            toolbar, imgLogo, imgMenu, imgNotification, imgNotificationDot, imgQrCode, toolbar
        )
        // The inflated root must be a LinearLayout. Otherwise this cast throws ClassCastException.
        // It fills both the root and llRoot slots.
        val llRoot = view as LinearLayout
        val swipeDashboard = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.swipeDashboard) as SwipeRefreshLayout?
            ?: throw missingView(view, R.id.swipeDashboard)
        binding = DashboardBinding(
            llRoot, dashboardActivities, dashboardAsset, dashboardBanner, dashboardMenu,
            toolbarBinding, llRoot, swipeDashboard
        )
        return binding.root
    }

    /**
     * The message carries the full resource name, in the form "package:id/name", so the missing
     * view can be told apart from the others.
     */
    private fun missingView(parent: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: ".plus(parent.resources.getResourceName(id)))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootViews.add(binding.llRoot)
        // Must run before applyTradingMode below, which reads the lateinit child fragment fields
        // and would throw UninitializedPropertyAccessException if they were unset.
        setupChildFragments()

        binding.toolbar.imgLogo.setImageResource(R.drawable.logo_toolbar)
        binding.toolbar.imgQrCode.setOnClickListener { RxBus.publish(GlobalQREvent("")) }
        binding.toolbar.imgNotification.setOnClickListener { mainActivity?.openNotifications() }
        binding.toolbar.imgMenu.setOnClickListener { mainActivity?.openLeftDrawer() }

        // The stored state may be null; only an explicit true switches to mock mode. Otherwise the
        // layout's default look is kept, and live mode is never applied here.
        if (SharedPrefUtil.isTorveLioState() == true) {
            applyTradingMode(TradingMode.MOCK_TRADING)
        }

        // From API 24 the first entry of the locale list is the primary locale. Older versions
        // expose only the single deprecated locale.
        val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            resources.configuration.locale!!
        }
        languageCode = locale.language.toLowerCase(Locale.getDefault())

        RxBus.listen(AccountInfoEvent::class.java)
            .doOnNext(KycStatusHandler(this)::invoke) // stores the account info (withdraw limit, KYC check); nothing registered it
            .subscribe({ event -> val currentRisk = event.data?.verificationLevel
                val risk = currentRisk?.toInt() ?: ZERO
                isKycVerified = risk != ZERO
                mainActivity?.setKYCVerified(isKycVerified)
            }, { e -> e.printStackTrace() }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
            .addTo(rxDispose)

        (io.reactivex.rxjava3.disposables.Disposable::addTo)(
            RxBus.listen(BgRefreshEvent::class.java).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ mainActivity?.setForegroundRefreshIntent() }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION),
            rxDispose
        )

        (io.reactivex.rxjava3.disposables.Disposable::addTo)(
            RxBus.listen(SwitchTradingModeEvent::class.java).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ applyTradingMode(it.tradingMode) }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION),
            rxDispose
        )

        (io.reactivex.rxjava3.disposables.Disposable::addTo)(
            RxBus.listen(UpdateToolbarDashboardEvent::class.java).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ binding.toolbar.root.visibility = if (!it.isHide) View.VISIBLE else View.GONE }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION),
            rxDispose
        )

        // A manual pull triggers the same foreground refresh as a BgRefreshEvent.
        binding.swipeDashboard.setOnRefreshListener {
            mainActivity?.setForegroundRefreshIntent()
        }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ErrorCodeState -> {
                    // Only a positive code shows the dot; zero or a negative code hides it.
                    if (state.code > 0) binding.toolbar.imgNotificationDot.visibility = View.VISIBLE
                    else binding.toolbar.imgNotificationDot.visibility = View.GONE
                }
                else -> {}
            }
        }

        RxBus.listen(GlobalQREvent::class.java)
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ mainActivity?.initGlobalScanner() }, { e -> e.printStackTrace() }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
            .let { rxDispose.add(it) }
        // The global scanner's code comes back as its BACK_QR result once this page is back: UrlEventConsumer's
        // dashboard case takes it (promo link, app link or send destination); nothing took it.
        requireActivity().supportFragmentManager.setFragmentResultListener(com.obderen.android.ui.CheckQrFragment.BACK_QR, viewLifecycleOwner) { _, result ->
            app.viewstate.UrlEventConsumer(this, 5).accept(GlobalQREvent(result.getString(com.obderen.android.ui.CheckQrFragment.BACK_QR)))
        }

        // Without stored account info the user is treated as verified
        isKycVerified = (SharedPrefs.getAccountInfo()?.verificationLevel ?: 1) > 0
        mainActivity?.setKYCVerified(isKycVerified)
        fetchUserDetails()
    }

    /**
     * Creates fresh children on every view creation and places each one in its matching container.
     */
    internal fun setupChildFragments() {
        assetFragment = DashboardAssetFragment()
        bannerFragment = DashboardBannerFragment()
        menuFragment = DashboardMenuFragment()
        activitiesFragment = ActivitiesFragment()

        addChildFragment(binding.dashboardAsset.id, assetFragment)
        addChildFragment(binding.dashboardBanner.id, bannerFragment)
        addChildFragment(binding.dashboardMenu.id, menuFragment)
        addChildFragment(binding.dashboardActivities.id, activitiesFragment)
    }

    /** The "verify now" button of the activities card: offers the KYC step. */
    fun goToKyc() {
        mainActivity?.let { GeneralHelper.checkNfcAndPrompt(it) }
    }

    fun fetchUserDetails() {
        // Nothing is fetched when there is no stored user or it has no result. The error and
        // success both go to the view model, not to this fragment.
        SharedPrefUtil.obderenUser?.result?.toInt()?.let { userId ->
            val vm = viewModel
            val applicationId = GeneralHelper.getFlavorId()
            (
                ApiClient.apiService
                    .getUnreadNotificationCount(userId.toString(), applicationId.toString())
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())).subscribeBy(
                onError = { app.onboarding.ResetErrorCodeAction(vm).invoke(it) },
                onNext = { app.onboarding.SetErrorCodeAction(vm).invoke(it) }
            )
        }
    }
}
