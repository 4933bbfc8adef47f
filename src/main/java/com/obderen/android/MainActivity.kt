package com.obderen.android

import android.Manifest.permission
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import analytics.EventType
import app.client.CoinIconLoader
import app.asset.credit.AssetViewModel
import app.deposit.DepositViewModel
import app.model2.JWTToken
import app.transfer.TransferMode
import app.ui.adapters.WalletType
import app.model2.InvoiceResponse
import app.model2.ProductConfigResponse
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obderen.android.core.data.SharedPrefs
import app.torvelio.TorveLioViewModel
import app.mivato.dialog.ExitMivaToDialog
import app.onboarding.OnboardingViewModel
import app.product.ProductViewModel
import app.transaction.SessionService
import account.session.UserSessionViewModel
import androidx.core.os.bundleOf
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import com.obderen.android.gl.R
import com.obderen.android.presentation.AccountPositionsViewModel
import com.obderen.android.ui.CheckQrFragment
import com.obderen.android.ui.WebViewFragment
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.handleThrowable
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.utils.extensions.replaceFragmentAnimated
import com.obderen.android.utils.extensions.replaceFragmentInContainerAnimated
import com.obderen.android.utils.extensions.showWarning
import com.obderen.android.utils.extensions.showSuccess
import com.obderen.android.utils.extensions.checkKycVerified
import com.obderen.android.utils.extensions.showMessageSnackbar
import kotlin.jvm.internal.Ref.ObjectRef
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.HomeFragment
import app.dispatch4.LoginSignupFragment
import com.obderen.android.ui.BaseFragment
import app.websocket.PublicSocket as Socket
import com.obderen.android.ui.Market2Fragment as MarketFragment
import app.trade.ui.SearchPairingsFragment as BasicSearchFragment
import com.obderen.android.ui.SupportFragment as LiveChatFragment
import com.obderen.android.ui.ProfileFragment as AccountFragment
import com.obderen.android.ui.ActivityLogFragment as NoticeMsgFragment

/**
 * Hosts the bottom-navigation tabs, routes every view model's state into render, owns back
 * handling and applies deep links on resume.
 */
class MainActivity : BaseMainActivity(), app.trade.ui.TransferConfirmationDialog.Parent {
    override val viewModelSession: UserSessionViewModel by viewModel()
    override val viewModelAsset: AssetViewModel by viewModel()
    override val viewModelProduct: ProductViewModel by viewModel()
    override val viewModelDeposit: DepositViewModel by viewModel()
    private val viewModelTorveLio: TorveLioViewModel by viewModel()
    val presentationViewModel: AccountPositionsViewModel by viewModel()
    private val sessionService: SessionService by inject()
    private val activeTradeViewModel get() = presentationViewModel
    /** The trading competition's view model under the name the competition screens use. */
    val viewModelMivaTo: TorveLioViewModel get() = viewModelTorveLio

    private val onboardingViewModel: OnboardingViewModel by viewModel()
    /** The onboarding (country and language) view model under the name the onboarding screens use. */
    fun getViewModelUser(): OnboardingViewModel = onboardingViewModel
    private var isSeasonCountDownRunning = false
    private var seasonCountDownTimer: SeasonCountDownTimer? = null

    /**
     * Enabled from construction, so every back press goes through onBackPress until it is briefly
     * disabled there.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPress()
        }
    }

    companion object {
        /**
         * Shared by all instances. It is set in onCreate and cleared at the end of onResume, so
         * the first resume after creation skips deep-link handling.
         */
        var isJustCreated = false

        /** Extras of an intent to this screen: the destination to open, and that a transfer screen sent it. */
        const val EXTRA_NAV = "extra_nav"
        const val EXTRA_TRANSFER_ACTIVITY = "extra_transfer_activity"

        // The observers and consumers of app.dispatch4 hand each value to its function through these.
        @JvmStatic fun invokeObserver(observer: (Any?) -> Any?, value: Any?) { observer(value) }
        @JvmStatic fun invokeObserverCallback(observer: (Any?) -> Any?, value: Any?) { observer(value) }
        @JvmStatic fun invokeLiveDataCallback(observer: (Any?) -> Any?, value: Any?) { observer(value) }
        @JvmStatic fun forwardObservedValue(observer: (Any?) -> Any?, value: Any?) { observer(value) }
        @JvmStatic fun deliverObservedValue(observer: (Any?) -> Any?, value: Any?) { observer(value) }
        @JvmStatic fun relayObservedValue(observer: (Any?) -> Any?, value: Any?) { observer(value) }
        @JvmStatic fun passObservedValue(observer: (Any?) -> Any?, value: Any?) { observer(value) }
        @JvmStatic fun pushObservedValue(observer: (Any?) -> Any?, value: Any?) { observer(value) }
        @JvmStatic fun emitObservedValue(observer: (Any?) -> Any?, value: Any?) { observer(value) }
        @JvmStatic fun sendObservedValue(observer: (Any?) -> Any?, value: Any?) { observer(value) }
        @JvmStatic fun consumeScreenEventFirst(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun consumeScreenEventSecond(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun consumeScreenEventThird(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun dispatchEventFirst(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun dispatchEventSecond(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun dispatchEventThird(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun dispatchEventFourth(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun dispatchEventFifth(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun acceptEventFirst(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun acceptEventSecond(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun acceptEventThird(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun acceptEventFourth(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun callVerificationLevelConsumer(consumer: (Any?) -> Any?, value: Any?) { consumer(value) }
        /** The posted steps of a delayed load: the first shows the loading bar, the follow-up hides it. */
        @JvmStatic fun runPostedTask(activity: MainActivity) { activity.showLoad(true) }
        @JvmStatic fun runPostedFollowUp(activity: MainActivity) { activity.showLoad(false) }
        /** The confirm button of the maintenance notice: nothing can be done meanwhile, so the app closes. */
        /** The main screen's posted start-up step (StartupTaskRunnable.mainTask): the next resume counts as the first after creation. */
        @JvmStatic fun runStartupTask() { isJustCreated = true }
        /** FilterApplyRunnable kind 0: the Freedom Card page posted for later, opened only for a KYC-verified user (as goToCard). */
        @JvmStatic fun runDeferredUpdate(activity: MainActivity, url: ObjectRef<String>, addToBackStack: Boolean) {
            FreedomCardOpener(activity, url, addToBackStack).invoke(activity.checkKycVerified())
        }
        /** A labelled tap of the main screen (SwitchClickListener kind 0): logged under its label and item id. */
        @JvmStatic fun onLabeledItemClick(activity: MainActivity, label: String?, id: Int?, view: View) {
            Analytics.logEvent(EventType.TAP, label ?: "", mapOf("id" to id))
        }
        @JvmStatic fun onMaintenanceConfirmClicked(activity: MainActivity, view: View) { activity.finishAffinity() }
        @JvmStatic fun callActionConsumer2(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun callActionConsumer3(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun callActionConsumer4(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun callActionConsumer5(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun callEventConsumer2(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun callEventConsumer3(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun callEventConsumer4(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun callEventConsumer5(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun callRouteConsumer2(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun callRouteConsumer3(action: (Any?) -> Any?, value: Any?) { action(value) }
        @JvmStatic fun callRouteConsumer4(action: (Any?) -> Any?, value: Any?) { action(value) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is assigned before super.onCreate, so the base class already sees it during
        // its own onCreate.
        binding = getLayoutBinding()
        super.onCreate(savedInstanceState)
        // Registered with this activity as lifecycle owner, so the callback is dropped when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        serviceInjection()
        observeState()
        val activity = this
        // Runs in order: futures summary loads only after icon preloading returns. The job is
        // cancelled with the activity's lifecycle.
        lifecycleScope.launch {
            CoinIconLoader.instance.preloadIcons(activity)
            activity.loadFuturesSummary()
        }
        checkFingerPrintEnable()

        isJustCreated = true
    }

    override fun onResume() {
        super.onResume()
        if (sessionManager.isLoggedIn) {
            viewModelSession.countNoticeUnRead()
            viewModelAsset.loadAccountSection()
            viewModelAsset.getAssetConfigs()
            viewModelProduct.loadCampaigns(sessionManager.isHasAISystem(), sessionManager.isObderenFinanceCreate())
            // The products' networks (deposit and withdraw pick one); ProductsApiConfigCallback stores them.
            viewModelProduct.fetchProductsApiConfig()
            viewModelAsset.selectProductType(sessionManager.productType)
            viewModelSession.checkAchievemment(this)
            viewModelSession.getParticipantId()
            // The wait flag is set before passkeyAuth so a later resume does not start a second
            // prompt. The early return skips deep links and leaves isJustCreated as it was.
            if (sessionManager.isPasskeyMode && !sessionManager.isPasskeyLoginWait) {
                sessionManager.isPasskeyLoginWait = true
                passkeyAuth()
                return
            }

        }
        // On a fresh creation the intent is skipped on this first resume; a later resume processes
        // its link once.
        if (!isJustCreated) {
            processDeeplink(intent)
            intent.data = null
        }
        isJustCreated = false
    }

    private fun serviceInjection() {
    }

    private fun observeState() {
        // Every source feeds the same render and error handler, so a state type emitted by several
        // view models is handled identically.
        onboardingViewModel.state.observe(lifecycleOwner(), ::render, ::handelThrowable)
        sessionService.state.observe(lifecycleOwner(), ::render, ::handelThrowable)
        viewModelSession.state.observe(lifecycleOwner(), ::render, ::handelThrowable)
        viewModelAsset.viewState.observe(lifecycleOwner(), ::render, ::handelThrowable)
        viewModelDeposit.state.observe(lifecycleOwner(), ::render, ::handelThrowable)
        viewModelProduct.state.observe(lifecycleOwner(), ::render, ::handelThrowable)
        viewModelTorveLio.state.observe(lifecycleOwner(), ::render, ::handelThrowable)
        // The simulator's config (its season and agreement): once the user's joined status is known,
        // the Simulator shortcut (off in gl until then) is ready, and the season's countdown starts.
        viewModelTorveLio.productRefresh.observe(this) { if (it.isSuccess) app.dispatch4.StartupTaskRunnable.tradingTask.run(); startSeasonCountDown() }
        // The simulator registration (the invitation's Start or the competition page's): its end closes
        // the loading dialog; success opens the user's competition profile, a refusal shows why.
        viewModelTorveLio.registerResult.observe(this) {
            dialogLoading.dismiss()
            if (it.isSuccess) { viewModelTorveLio.loadInitialUnit(); goToTorveLioWeb(app.torvelio.TorveLioPage.PROFILE) } else showErrorDialog(true, it.message)
        }
        // The simulator's session (the Simulator shortcut once registered): the app trades on the simulator's
        // account (as leaving it, ExitMivaToDialog, puts the live one back) and the screens switch to it.
        viewModelTorveLio.simulatorSession.observe(this) {
            if (!it.isSuccess) return@observe showErrorDialog(true, it.message)
            SharedPrefs.setAccountId(SharedPrefs.getMockAccountId() ?: 0)
            // The live prices are parked for the way back (ExitMivaToDialog puts them back), the simulator's take their place.
            com.obderen.android.core.data.SharedPrefUtil.syncMockLevel1Updates(true)
            viewModelProduct.refreshInstruments(true) // the simulator's pairs (its "fm" location's), the first one selected
            app.client.RxBus.bus.onNext(app.event.SwitchTradingModeEvent(trading.TradingMode.MOCK_TRADING))
            HomeViewCleanupCallback(this).onCancelExit()
        }
        // Leaving it (ExitMivaToDialog's RefreshStateData, live, once the live session is back): the screens switch back as
        // on the way in, and the products, instruments and assets that its cache clearing dropped load again: the
        // assets once the instruments are back (a coin without its instrument is valued at 0); the live pairs (the region's) take the
        // simulator's place, the first one selected.
        app.client.RxBus.listen(app.event.RefreshStateData::class.java).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { app.client.RxBus.bus.onNext(app.event.SwitchTradingModeEvent(it.tradingMode)); viewModelProduct.loadProducts(this); viewModelProduct.loadInstruments(); viewModelProduct.refreshInstruments(true); viewModelProduct.instrumentsLiveData.observe(this, RefreshAssetsOnInstruments()) }.let(rxDisposeBag::add)
    }

    /**
     * Counts down to the end of the active season the config stored (SeasonCountDownTimer) on the
     * season strip IsEligible shows, in place of its "Loading..."; a running countdown is not
     * started again.
     */
    private fun startSeasonCountDown() {
        val end = com.obderen.android.core.data.SharedPrefUtil.getSavedActiveSeasonData()?.endDate ?: return
        if (isSeasonCountDownRunning || binding.content.refWeeklyProfit.visibility != View.VISIBLE) return
        val utc = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.ENGLISH)
        utc.timeZone = java.util.TimeZone.getTimeZone("UTC")
        isSeasonCountDownRunning = true
        seasonCountDownTimer = SeasonCountDownTimer(utc.parse(end)!!.time - System.currentTimeMillis(), this).also { it.start() }
    }

    /**
     * The currency label loses its 16dp left padding while the fingerprint icon is shown.
     */
    private fun checkFingerPrintEnable() {
        if (sessionManager.isFingerPrintEnable()) {
            binding.content.imvFingerprint.visibility = View.VISIBLE
            binding.content.txtLabelCurrency.setPadding(
                this.dpToPx(0),
                binding.content.txtLabelCurrency.paddingTop,
                binding.content.txtLabelCurrency.paddingRight,
                binding.content.txtLabelCurrency.paddingBottom
            )
        } else {
            binding.content.imvFingerprint.visibility = View.GONE
            binding.content.txtLabelCurrency.setPadding(
                this.dpToPx(16),
                binding.content.txtLabelCurrency.paddingTop,
                binding.content.txtLabelCurrency.paddingRight,
                binding.content.txtLabelCurrency.paddingBottom
            )
        }
    }

    override fun render(state: ViewState) {
        super.render(state)
        when (state) {
            is ViewState.Departments -> {
                // An empty department list marks the helpdesk offline. initTabs reads this flag to
                // choose the search tab or the live-chat tab.
                if (state.departments.isNotEmpty()) {
                    sessionManager.isHelpdeskLive = true
                    binding.content.layoutHelpdeskOffline.visibility = View.GONE
                } else {
                    sessionManager.isHelpdeskLive = false
                    binding.content.layoutHelpdeskOffline.visibility = View.VISIBLE
                }
            }

            is ViewState.CheckedAchieve -> {
                // Nothing is shown when the campaign name is null or empty, even if show is true.
                if (state.show && !state.campaignName.isNullOrEmpty()) {
                    val mAlertDialog = ObderenDialog.AlertDialogBuilder(activity)
                    val builder = AddAddressSuccessDialog(
                        activity, mAlertDialog, "Claim Reward", state.campaignName,
                        "You can claim the reward!",
                        "Go To Account Section"
                    )
                    mAlertDialog.view.tvSuccess.visibility = View.GONE
                    mAlertDialog.view.imvLogo.setImageResource(R.drawable.obderen_logo)
                    mAlertDialog.show(supportFragmentManager, "success check addresses")
                }
            }

            is ViewState.Summary -> {
                // The flag is cleared after one switch, so later Summary states do not reopen the
                // account tab. Nothing happens while the season campaign is showing.
                if (sessionManager.openAccount &&  !sessionManager.showSeasonCampaign) {
                    openAccount()
                    sessionManager.openAccount = false
                }
            }

            is ViewState.Notices -> {
                // Only ever made visible here; the bell click in initTabs hides it.
                if (state.notices.isUnread) {
                    binding.content.viewBadge.visibility = View.VISIBLE
                }
            }

            is ViewState.CheckedWhiteList -> {
                // A digital-business session gets the card settings even when not whitelisted.
                if (state.isWhiteList || sessionManager.isDigitalBusiness()) {
                    viewModelAsset.checkTransactionDetail()
                    binding.content.imvCardSettings.visibility = View.VISIBLE
                } else {
                    binding.content.imvCardSettings.visibility = View.GONE
                }


                // Re-registered on each CheckedWhiteList state, replacing the earlier listener.
                click(binding.content.imvCardSettings) {
                    GeneralHelper.logAppsFlyerEvent(activity, "click_freedomcard_menu")
                    logEvent(AppEvent.View.FREEDOM)
                    openLink("https://www.exchange.example/Card")
                }
            }

            is ViewState.UserAppToken -> {
                val mAlertDialog =
                    ObderenDialog.AlertDialogLoadingBuilder(activity, isCancel = false)
                val builder = NextDialog(activity, mAlertDialog)
                mAlertDialog.show(supportFragmentManager, "freedom card")
            }

            is ViewState.AssetConfigs -> {
                productConfigData.value = SharedPrefs.getCachedProductConfig()
                // A resume with a screen open over the tabs (back from the chat, the chip read) keeps it,
                // unless the tabs were built before a log-in or log-out.
                if (supportFragmentManager.backStackEntryCount > 0 && tabsLoggedIn == sessionManager.isLoggedIn) return
                // Tabs are built either here or after OpenCredit arrives, so they only appear once
                // asset configs have loaded.
                if (sessionManager.isMarginTradingOpen) {
                    viewModelAsset.creditOpened()
                } else {
                    initTabs()
                }
            }

            is ViewState.OpenCredit -> {
                initTabs()
            }

            is ViewState.UniversalAddress -> {
                // The kept deposit address goes to the clipboard; without one nothing happens.
                state.address?.let { GeneralHelper.copyToClipboard(this, it, getString(R.string.copied_address)) }
            }

            is ViewState.IsEligible -> {
                // A running countdown keeps its text; the placeholder only appears when no timer
                // is active.
                if (!state.isEligible && randomNumber.randomNumber.toInt() == 0 && !isSeasonCountDownRunning) {
                    binding.content.refWeeklyProfit.visibility = View.VISIBLE
                    binding.content.txtSeasonCountdown.text = "Loading..."
                    startSeasonCountDown()
                }
            }

            is ViewState.CheckedPromotionSummary -> {
                // A null response ends handling, even when a message fragment is present.
                if (state.response == null) return
                if (state.message != null) {
                    val fragment = state.message
                    fragment?.let {
                        replaceFragmentAnimated(this, R.id.frameLayout, it)
                    }
                } else {
                    // A forced submit is reported as ForceUpdate, and the account tab is still
                    // opened afterwards.
                    if (state.response.isForceSubmit()) {
                        handelThrowable(ForceUpdate())
                    }
                    openAccount()
                }
            }
        }


    }

    /** The session state the tabs were last built for (initTabs). */
    private var tabsLoggedIn: Boolean? = null

    private fun openAccount() {
        // Setting selectedItemId fires the navigation listener, which performs the fragment swap.
        val item = binding.nav.menu.findItem(R.id.navigation_account)
        binding.nav.selectedItemId = item.itemId
    }

    fun logout(isSuspend: Boolean, isTokenExpired: Boolean) {
        // OTP-platform sessions are never logged out through this path.
        if (sessionManager.platform == Constant.OTP_PLATFORM) return
        sessionService.logout(isSuspend, isTokenExpired)
    }

    /**
     * Can run more than once. Each run builds fresh fragments and replaces both click listeners.
     * Tab order: home, market, search or live chat, account.
     */
    override fun initTabs() {
        tabsLoggedIn = sessionManager.isLoggedIn
        click(binding.content.toolbar.imvBell) {
            viewModelSession.updateNoticeStatus(null)
            binding.content.viewBadge.visibility = View.GONE
            replaceFragmentAnimated(getActivity(), R.id.frameLayout, NoticeMsgFragment())
        }

        val tabList = ArrayList<Fragment>()
        home = HomeFragment()
        home.beginTab = beginTab

        tabList.add(home)
        tabList.add(MarketFragment())

        // Live chat is used only when the user is logged in and the helpdesk is live.
        if (!sessionManager.isHelpdeskLive || !sessionManager.isLoggedIn)
            tabList.add(BasicSearchFragment())
        else
            tabList.add(LiveChatFragment())

        // A signed-out user's account tab is the log-in / sign-up screen, with the extras that
        // PublicActivity forwards (extra_redirect, referral_code) as its arguments.
        tabList.add(if (sessionManager.isLoggedIn) AccountFragment() else LoginSignupFragment().apply { arguments = intent.extras })

        home.setOnBackPress(object : OnBackPressListener {
            override fun onBackPress() {
                this@MainActivity.onBackPress()
            }
        })
        binding.nav.setOnItemSelectedListener{ item: MenuItem ->
            val itemId = (0 until binding.nav.menu.size()).first { binding.nav.menu.getItem(it) == item }
            // The menu item's position is the list index (the ids are resource ids, not 0 to 3), in
            // tab order. A fragment with targetContentId -1 goes into R.id.content; any other goes
            // into the tab container for that index.
            if (tabList[itemId].targetContentId == -1) {
                replaceFragmentInContainerAnimated(
                    this,
                    tabList[itemId],
                    R.id.content
                )
            } else {
                replaceFragmentInTabContainerAnimated(this, tabList[itemId], itemId)
            }
            true
        }
        // Fires the listener above, so the starting tab is shown immediately.
        binding.nav.selectedItemId = binding.nav.menu.getItem(beginTab).itemId
        checkForNotification(intent) // a notice's page that PublicActivity hands on when it starts this screen
    }

    override fun onDestroy() {
        seasonCountDownTimer?.cancel()
        seasonCountDownTimer = null
        super.onDestroy()
    }

    /**
     * Priority order: the margin-trading prompt first, then a return to the home tab, then default
     * back handling.
     */
    private fun onBackPress() {
        if (viewModelAsset.isMarginTradingOpen()) {
            // Ask before leaving margin trading
            clickBackMargin()
            return
        }

        if (binding.nav.selectedItemId != R.id.navigation_home) {
            binding.nav.selectedItemId = R.id.navigation_home
            return
        }

        // Let the default back handling run instead of re-entering this callback
        backPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        // Re-enabled so the next back press is intercepted again.
        backPressedCallback.isEnabled = true
    }

    fun openQrScanner() {
        // When permission is granted, the scanner opens and each scanned text is passed to
        // CheckQrFragment under ARG_QR. When denied, only a warning is shown.
        // Registered on the activity's registry, as a tap comes after the activity has started (a
        // lifecycle-bound registerForActivityResult here threw IllegalStateException).
        val requestPermissionLauncher =
            activityResultRegistry.register("qr_camera",
                ActivityResultContracts.RequestPermission()
            ) { isGranted: Boolean ->
                if (isGranted) {
                    val scanQRFragment = ScanQRFragment()
                    scanQRFragment.setScanQR(object : ScanQRFragment.ScanQRCallBack {
                        override fun onScanQR(qr: String) {
                            val dialog = CheckQrFragment()
                            val args = bundleOf(CheckQrFragment.ARG_QR to qr)
                            dialog.arguments = args
                            replaceFragmentInContainerAnimated(
                                getActivity(),
                                dialog
                            )
                        }
                    })
                    replaceFragmentAnimated(this, R.id.frameLayout, scanQRFragment)
                } else {
                    showWarning(
                        getActivity(),
                        this.getString(R.string.txt_permission_not_granted)
                    )
                }
            }
        requestPermissionLauncher.launch(permission.CAMERA)
    }

    /** The scanner for a text a screen takes (an address...): the scan goes to [onScan]. */
    fun scanQrCode(onScan: (String) -> Unit) {
        if (ContextCompat.checkSelfPermission(this, permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(permission.CAMERA), 0)
            return
        }
        val scanQRFragment = ScanQRFragment()
        scanQRFragment.setScanQR(object : ScanQRFragment.ScanQRCallBack {
            override fun onScanQR(qr: String) = onScan(qr)
        })
        replaceFragmentAnimated(this, R.id.frameLayout, scanQRFragment)
    }

    /** The dashboard's scan button: the global scanner (a scanned code opens its check screen). */
    fun goToQrGlobal() = openQrScanner()

    @JvmName("productViewModel")
    fun getViewModelProduct(): ProductViewModel = viewModelProduct

    private val productConfigData = MutableLiveData<ProductConfigResponse?>()

    /** The product config, each time the asset configs are in (cached or fetched). */
    fun listenToProductConfig(): LiveData<ProductConfigResponse?> = productConfigData

    /** After sign-in: the asset configs load, and then the tabs are built (see render). */
    fun initHome() = viewModelAsset.getAssetConfigs()

    /** The dashboard's menu button: the account menu is the account tab. */
    fun openLeftDrawer() = goToProfileMenu()

    /** A pull or a background-refresh event reloads the assets and the unread notices. */
    fun setForegroundRefreshIntent() {
        refreshAllAssets()
        viewModelSession.countNoticeUnRead()
    }

    /** The dashboard's QR button: the scanner in its global mode. */
    fun initGlobalScanner() {
        val fragment = CheckQrFragment()
        fragment.arguments = bundleOf(CheckQrFragment.STATE_KEY to CheckQrFragment.TYPE_GLOBAL)
        replaceFragmentInContainerAnimated(getActivity(), fragment)
    }

    private var invoiceAppLink: InvoiceResponse? = null

    /** The invoice a merchant app link opened; cleared when the payment ends or is left. */
    val currentInvoiceAppLink: InvoiceResponse? get() = invoiceAppLink

    fun setCurrentInvoiceAppLink(invoice: InvoiceResponse?) {
        invoiceAppLink = invoice
    }

    /** A merchant invoice's confirmed payment (the QR check's confirmation): sent at once, as a transfer to a user is; the check screen takes the reply (paid, or the 2FA step when the server asks for the code). */
    override fun onTransferConfirmed(invoice: InvoiceResponse, product: app.account.model.Product) =
        (supportFragmentManager.findFragmentById(R.id.frameLayout) as com.obderen.android.ui.CheckQrFragment).transferViewModel.submitPayment(product, invoice, null)

    /** A paid invoice goes back to the mall app with its transaction id and the session token. */
    fun redirectToFreedomMallSuccess(transactionId: String) {
        doingMerchantTransfer = false
        setCurrentInvoiceAppLink(null)
        popUpAllFragment()
        sessionAppToken()?.let { FreedomWalletSuccessRedirect("mall", transactionId.toIntOrNull(), this).invoke(it) }
    }

    /** The wallet tab, on the given wallet's page. */
    fun showWallet(wallet: WalletType) {
        goToWallet()
        // After the wallet tab's view has taken back its saved page (from a page over the home, as the BTZ level page's
        // Stake, the home's views are made again and their restore put the pager back on the menu under the marked tab).
        binding.root.post { home.adapter.findSecondaryTabContent()?.navigateToWallet(wallet, null, null) }
    }

    /** The mock-trade web UI brings its own toolbar: the main one hides while it shows. */
    fun setTorveLioToolbarWebViewUI(webView: Boolean) {
        binding.content.toolbar.root.visibility = if (webView) View.GONE else View.VISIBLE
    }

    /** Back from mock trading: the toolbar drops the competition's page title for the app logo. */
    fun hideMockToolbar() {
        binding.content.toolbar.txtToolbarTitle.visibility = View.GONE
        binding.content.toolbar.appLogo.visibility = View.VISIBLE
    }

    /** The level screen's dismiss closes it. */
    fun onDismissSelected() = popUpFragment()

    /** The BTZ deposit: the BTZ wallet's deposit, or the coin choice when the user holds none. */
    fun openBtzDepositLink() = showWalletTransaction(TransferMode.DEPOSIT, viewModelAsset.findProductBySymbol("BTZ"), true)

    fun openCardQr(asset: DebitCardDTO) {
        /* set toolbar and navigation bar status every time user tap Debit Card*/
        setVisibility(binding.content.toolbar.imvBell, View.INVISIBLE)
        setVisibility(binding.content.toolbar.imvCardSettings, View.INVISIBLE)
        setVisibility(binding.content.toolbar.txtToolbarTitle, View.INVISIBLE)
        setVisibility(binding.content.toolbar.appLogo, View.INVISIBLE)
        daggerColor(getColor(R.color.black), getWindow(), false, false)
        setVisibility(binding.nav, View.GONE)

        val dialog = CardQrFragment()
        val args = bundleOf(CardQrFragment.ARG_CARD to asset)
        dialog.arguments = args
        replaceFragmentInContainerAnimated(getActivity(), dialog)
    }

    /**
     * Matches the exact URI path. A null data URI or an unknown path does nothing. For a logged-in
     * /freedomcard, the fetched token arrives as a UserAppToken state, which shows the loading
     * dialog.
     */
    private fun processDeeplink(intent: Intent) {

        intent.data?.let { uri ->
            when (uri.path) {
                "/freedomcard" -> {
                    if (!sessionManager.isLoggedIn) {
                        openLink("https://web.exchange.example/Card")
                    } else {
                        viewModelSession.getUserAppToken()
                    }
                }

                "/Card" -> {
                    openLink("https://web.exchange.example/Card")
                }

                "/universaladdress" -> {
                    viewModelDeposit.getUniversalAddress()
                }
            }
        }
    }

    class ActivityErrorNotifier(private val activity: MainActivity) : (Throwable) -> Unit {
        override operator fun invoke(throwable: Throwable) {
            handleThrowable(activity, throwable)
        }
    }

    /**
     * The URL is read from the ObjectRef when invoke runs, so it reflects changes made after
     * construction. An unverified result does nothing.
     */
    class FreedomCardOpener(
        private val activity: MainActivity,
        private val url: ObjectRef<String>,
        private val addToBackStack: Boolean
    ) : (Boolean) -> Unit {
        override fun invoke(verified: Boolean) {
            if (verified) {
                GeneralHelper.logAppsFlyerEvent(activity, "Tapped Freedom Card")
                Analytics.logEvent(EventType.TAP, "Tapped Freedom Card", emptyMap())
                replaceFragmentAnimated(
                    activity,
                    R.id.frameLayout,
                    WebViewFragment.newInstance(url.element, isFullScreen = true),
                    addToBackStack
                )
            }
        }
    }

    class CheckQrPermissionCallback(
        private val qr: String,
        private val activity: MainActivity
    ) : (Boolean) -> Unit {
        override fun invoke(granted: Boolean) {
            if (granted) {
                val fragment: Fragment = CheckQrFragment()
                fragment.arguments = bundleOf(CheckQrFragment.ARG_QR to qr)
                replaceFragmentInContainerAnimated(activity, fragment)
            } else {
                showWarning(activity, activity.getString(R.string.txt_permission_not_granted))
            }
        }
    }

    /**
     * Differs from the success redirect only in success=false. A null id is written as the text
     * "null".
     */
    class FreedomWalletFailureRedirect(
        private val path: String,
        private val id: Int?,
        private val activity: MainActivity
    ) : (JWTToken) -> Unit {
        override fun invoke(token: JWTToken) {
            val url = "freedom-wallet://exchange.example/$path?success=false&id=$id&token=${token.token}"
            GeneralHelper.openLink(url, activity)
        }
    }

    class FreedomWalletSuccessRedirect(
        private val path: String,
        private val id: Int?,
        private val activity: MainActivity
    ) : (JWTToken) -> Unit {
        override fun invoke(token: JWTToken) {
            val url = "freedom-wallet://exchange.example/$path?success=true&id=$id&token=${token.token}"
            GeneralHelper.openLink(url, activity)
        }
    }

    /**
     * Ticks once a minute, so the display has minute resolution. Example: 90,061,000 ms shows
     * "1:1:1" (1 day, 1 hour, 1 minute) with no zero padding, unlike the "0:00:00" written on
     * finish.
     */
    class SeasonCountDownTimer(
        millisInFuture: Long,
        private val activity: MainActivity
    ) : CountDownTimer(millisInFuture, 60000) {
        override fun onFinish() {
            activity.isSeasonCountDownRunning = false
            activity.binding.content.txtSeasonCountdown.setText("0:00:00")
        }

        override fun onTick(millisUntilFinished: Long) {
            val days = TimeUnit.DAYS.convert(
                millisUntilFinished, TimeUnit.MILLISECONDS
            )
            val remainingMillis = millisUntilFinished - TimeUnit.DAYS.toMillis(days)
            val hours = TimeUnit.HOURS.convert(
                remainingMillis, TimeUnit.MILLISECONDS
            )
            val remainingMillisForMinutes = remainingMillis - TimeUnit.HOURS.toMillis(hours)
            val minutes = TimeUnit.MINUTES.convert(
                remainingMillisForMinutes, TimeUnit.MILLISECONDS
            )

            activity.binding.content.txtSeasonCountdown.setText(
                "${days.toInt()}:${hours.toInt()}:${minutes.toInt()}"
            )
        }
    }

    /**
     * This and the following loggers only print the stack trace. They do not rethrow or report.
     */
    object ThrowableLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            p1.printStackTrace()
        }
    }

    object CrashTraceLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            p1.printStackTrace()
        }
    }

    object FailureTraceLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            p1.printStackTrace()
        }
    }

    object ErrorTraceLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            p1.printStackTrace()
        }
    }

    object StackTraceLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            p1.printStackTrace()
        }
    }

    object ExceptionLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            p1.printStackTrace()
        }
    }

    class ConfirmViewAnimationListener(
        private val activity: MainActivity
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            // The confirm view may not exist in the current layout, so it is hidden only when
            // found.
            if (activity.findViewById<CardView?>(R.id.confirmView) != null) {
                activity.findViewById<CardView?>(R.id.confirmView).visibility = View.GONE
            }
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    /** Reloads the assets once, when the instruments come back with the pairs (not the emptied cache). */
    private inner class RefreshAssetsOnInstruments : androidx.lifecycle.Observer<app.product.ProductUiState> {
        override fun onChanged(value: app.product.ProductUiState) {
            if (value !is app.product.InstrumentsLoaded || value.instruments.isEmpty()) return
            viewModelProduct.instrumentsLiveData.removeObserver(this)
            refreshAllAssets()
        }
    }

    /**
     * Confirming pops every fragment. Cancelling reloads asset APIs, resets state and refreshes
     * the total asset when the primary tab content exists.
     */
    class HomeViewCleanupCallback(
        private val activity: MainActivity
    ) : ExitMivaToDialog.ExitListener {
        override fun onConfirmExit() {
            activity.popUpAllFragment()
        }

        override fun onCancelExit() {
            activity.viewModelAsset.initApis()
            activity.viewModelAsset.resetState()
            activity.home.adapter.findPrimaryTabContent()?.dashboardAssetFragment?.loadTotalAsset()
        }
    }

    override fun ShowLeverageApproveDialog(
        serverTime: String?,
        socket: Socket
    ) {
        // The dialog shows only when both acknowledgement flags are false. Otherwise futures is
        // selected directly.
        if (sessionManager.isFuturesEnable && !sessionManager.hasAcknowledgeConditionsFutures && !sessionManager.isHasAcknowledgeConditionsFutures) {
            val acknowledge = app.active.dialog.AcknowledgeConditionsDialog(
                mContext,
                activeTradeViewModel,
                ErrorReporter(
                    this
                )
            )
            acknowledge.showDialog()
            setSelectedProdProduct(Constant.OPTION)
        } else {
            setSelectedProdProduct(
                Constant.FUTURES
            )
        }
    }

    override fun ShowLeverageApproveDialog(
        serverTime: String?,
        socket: Socket?,
        expiryTime: String
    ) {
        // Applies only once futures and option/spot/CFD conditions are acknowledged and options
        // are not. In every other case no product is selected.
        if (sessionManager.isFuturesEnable && sessionManager.isHasAcknowledgeConditionsFutures && sessionManager.isHasAcknowledgeConditionsOptionSpotCFD && !sessionManager.hasAcknowledgeConditionsOptions) {
            val acknowledge = app.active.dialog.AcknowledgeConditionsDialog(
                mContext,
                activeTradeViewModel,
                ErrorReporter(
                    this
                )
            )
            acknowledge.showDialog()
            setSelectedProdProduct(Constant.OPTION)
        }
    }

    /** The Google-authenticator check for a request: [origin] tells the 2FA screen what it confirms, [data] is the request JSON. */
    fun proceedTo2FA(origin: Int, data: String? = null) {
        val fragment = com.obderen.android.ui.FragmentCheckGoogle2FA().apply {
            arguments = bundleOf(com.obderen.android.ui.FragmentCheckGoogle2FA.ARG_STATE to origin, com.obderen.android.ui.FragmentCheckGoogle2FA.ARG_DATA to data)
        }
        replaceFragment(fragment, fragment.javaClass.simpleName)
    }

    /** The same check, under the name the transfer screens call it by. */
    fun showAuth2FAScreen(origin: Int, data: String? = null) = proceedTo2FA(origin, data)

    /** Turning 2FA off starts with a code check, as from the security settings. */
    fun disableAuth2FAScreen() = proceedTo2FA(com.obderen.android.ui.FragmentCheckGoogle2FA.ORIGIN_SECURITY)

    /** A failed API call, shown as its mapped message. */
    fun handleApiError(error: Throwable) = handleThrowable(error)

    /** A short plain message. */
    fun toast(message: String) = android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show()

    /** A message bar with [iconId]; a failure ([isFail]) is titled as an error. */
    fun showMessage(message: String, iconId: Int, isFail: Boolean = false) =
        showMessageSnackbar(root, iconId, if (isFail) getString(R.string.error_title) else "", message)

    /** A scanned web link that is not a promo: handled as the deep links this screen is opened with. */
    fun initAppLink(uri: android.net.Uri) = processDeeplink(Intent(Intent.ACTION_VIEW, uri))

    /** The send and receive screens of one coin (the wallet's withdraw and deposit). */
    fun launchSendFragment(symbol: String?) = showWalletTransaction(TransferMode.WITHDRAW, symbol?.let { viewModelAsset.findProductBySymbol(it) }, true)
    fun launchReceiveFragment(symbol: String?) = showWalletTransaction(TransferMode.DEPOSIT, symbol?.let { viewModelAsset.findProductBySymbol(it) }, true)

    /** A finished mall payment goes back to the mall; a failed one shows its error. */
    /** The paid invoice's receipt, as GeneralHelper.showMerchantTransfer opens it; its Done and Back leave through redirectToFreedomMallSuccess. */
    fun onFreedomMallTransferSuccess(invoice: app.model2.InvoiceResponse) {
        setVisibilityBtmBar(View.GONE)
        popUpFragment() // the invoice's check screen, or the 2FA step that took its place: shown again, it would read the paid invoice and offer its Confirm again
        refreshSpot() // the balances the payment took, reloaded as a withdrawal's success reloads them (WithdrawEventHandler)
        replaceFragmentPopup(com.obderen.android.ui.MerchantTransferSuccess().apply { arguments = bundleOf("invoice" to invoice) }, null, "MerchantTransferSuccess")
    }
    /** A refused mall payment: TransferViewModel carries the server's reply (TransferError) as JSON, whose message shows; any other failure as handleThrowable shows it. */
    fun handleFreedomMallErrorResource(throwable: Throwable) {
        val message = runCatching { json.GsonProvider.gson.fromJson(throwable.message, app.model2.TransferError::class.java)?.getErrorMessage() }.getOrNull()
        if (message.isNullOrEmpty()) handleThrowable(throwable) else handleErrorMessage(message)
    }

    /** The Freedom Card page, full screen over the current one; only a KYC-verified user gets it ([fromWallet]: opened from a wallet). */
    fun goToCard(fromWallet: Boolean = false) {
        val url = ObjectRef<String>().apply { element = "https://web.exchange.example/Card" }
        FreedomCardOpener(this, url, true).invoke(checkKycVerified())
    }

    /** A scanned code that is not a web link is a send destination: the QR check screen takes it, as it takes the scanner's codes. */
    fun goToSend(code: String?) {
        val dialog = CheckQrFragment()
        dialog.arguments = bundleOf(CheckQrFragment.ARG_QR to code)
        replaceFragmentInContainerAnimated(getActivity(), dialog)
    }

    /** Crypto data a wallet screen keeps for this activity; the USDF wallets clear it when they change. */
    var cachedCryptoData: Any? = null

    /** Saves as saveImage(bitmap, fileName) does; with [showSaved] a successful save also tells the user. */
    fun saveImage(bitmap: android.graphics.Bitmap, fileName: String, showSaved: Boolean): Boolean {
        val saved = saveImage(bitmap, fileName)
        if (saved && showSaved) showSuccess(getString(R.string.transfer_receipt_saved_title))
        return saved
    }

    /**
     * Always shows the dialog and always selects OPTION.
     */
    override fun showActiveTradeDialog() {
        val activeTrade = app.active.dialog.ActiveDialog(
            activity, activeTradeViewModel,
            ErrorReporter(
                this
            )
        )
        activeTrade.showDialog()
        setSelectedProdProduct(Constant.OPTION)
    }
}
