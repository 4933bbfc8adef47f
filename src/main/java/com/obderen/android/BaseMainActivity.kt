package com.obderen.android

import account.session.UserSessionViewModel
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.Window
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.asset.credit.AssetViewModel
import app.deposit.DepositViewModel
import app.product.ProductViewModel
import com.obderen.android.databinding.ActivityMainBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.handleThrowable
import com.obderen.android.utils.extensions.replaceFragmentAnimated
import app.account.model.AccountPosition
import app.transfer.WalletData
import analytics.Analytics
import analytics.EventType
import app.mivato.dialog.ExitMivaToDialog
import app.mivato.dialog.MivaToDialog
import app.websocket.PublicSocket as Socket
import app.websocket.UserDataSocket
import com.obderen.android.core.data.SharedPrefUtil
import kotlin.random.Random
import android.content.ContentValues
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.core.view.doOnLayout
import app.account.model.Instrument
import app.addressbook.AddressBookFragment
import app.instrument.market.InstrumentViewModel
import app.instrument.market.SetFuturesInstrumentCoroutine
import app.instrument.market.SetSpotInstrumentCoroutine
import app.menu.MenuItem
import app.model2.InstrumentBinance
import app.prisafen.TorveLioWebViewFragment
import app.torvelio.TorveLioPage
import app.transaction.SessionService
import app.transfer.TransferMode
import app.transfer.WalletTransactionFragment
import com.google.android.material.snackbar.Snackbar
import com.obderen.android.utils.GeneralHelper
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.MoreFragment
import dialog.LoadingDialog
import app.transaction.TransactionFilter
import app.transaction.TransactionListFragment
import com.obderen.android.ui.StakingListFragment
import com.obderen.android.ui.ActivityLogFragment
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import app.client.DefaultLanguage
import app.dispatch4.PromoCodeClickListener
import app.model2.PromoRedemptionRequest
import app.network2.ApiClient
import com.obderen.android.utils.extensions.showSuccess
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.transfer.DepositFragment
import app.model2.Country
import com.google.gson.reflect.TypeToken
import com.obderen.android.ui.OnboardCountryCallback
import com.obderen.android.ui.OnboardCountryFragment
import com.obderen.android.ui.OnboardLanguageCallback
import com.obderen.android.ui.OnboardLanguageFragment
import json.GsonProvider
import app.dispatch4.PinScreenMode
import app.futures.dialogs.RiskWarningDialog
import app.model2.Language
import app.trade.ui.TradeSide
import app.trade.ui.AmountFragment
import com.obderen.android.ui.OpenOrderTabFragment
import app.trade.ui.MarketType
import com.obderen.android.core.data.SharedPrefs
import app.transfer.WalletWithdrawFragment
import ui.HomeFragment

/**
 * The main screen's base: the activity_main binding that the subclass assigns before onCreate,
 * the view models every main screen shares, the home tab and the small view helpers the tabs use.
 */
abstract class BaseMainActivity : BaseActivity() {
    abstract val viewModelSession: UserSessionViewModel
    abstract val viewModelAsset: AssetViewModel
    abstract val viewModelProduct: ProductViewModel
    abstract val viewModelDeposit: DepositViewModel

    lateinit var binding: ActivityMainBinding
    lateinit var home: HomeFragment
    var beginTab: Int = 0

    // getActivity() is the function below; the property's getter takes another JVM name.
    @get:JvmName("activityRef")
    val activity: BaseMainActivity get() = this
    val mContext: BaseMainActivity get() = this

    /** Opens PinActivity; without a set or matching PIN the main screen closes. */
    val pinResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            SessionManager.isPasskeyLoginWait = false
            if (result.resultCode != RESULT_OK) finish()
        }

    /** The signed-in session's settings. */
    val sessionManager: SessionManager get() = SessionManager

    /** The user's bucket, 0 or 1, drawn once and kept in the preferences. */
    val randomNumber = RandomBucket()

    class RandomBucket {
        val randomNumber: Long = SharedPrefUtil.getLongValue("randomNumber")
            ?: Random.nextLong(2).also { SharedPrefUtil.putLongOrRemove("randomNumber", it) }
    }

    /** Renders a state of the view models; the subclass handles the states it shows. */
    open fun render(state: ViewState) {
    }

    /** Logs a screen-view event. */
    fun logEvent(name: String) = Analytics.logEvent(EventType.CUSTOM, name, emptyMap())

    /** Asks for the passcode on PinActivity; without it the main screen closes (pinResult). */
    fun passkeyAuth() {
        pinResult.launch(Intent(this, PinActivity::class.java))
    }

    /** Asks before leaving margin trading. */
    fun clickBackMargin() {
        ExitMivaToDialog(MainActivity.HomeViewCleanupCallback(this as MainActivity)).show(supportFragmentManager, "exit_margin")
    }

    /** Selects the product type the trading screens open with. */
    fun setSelectedProdProduct(productType: String) {
        viewModelAsset.selectProductType(productType)
    }

    /** Asks for the futures conditions before futures opens (the subclass shows the dialog). */
    open fun ShowLeverageApproveDialog(serverTime: String?, socket: Socket) {
    }

    /** Asks for the option conditions once futures' are acknowledged (the subclass shows it). */
    open fun ShowLeverageApproveDialog(serverTime: String?, socket: Socket?, expiryTime: String) {
    }

    /** Shows the active-trade dialog (the subclass shows it). */
    open fun showActiveTradeDialog() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A signed-out user gets the tabs too (initTabs then shows search instead of live chat);
        // MainActivity.onResume loads the asset configs only for a signed-in one.
        if (!sessionManager.isLoggedIn) viewModelAsset.getAssetConfigs()
        // The futures market streams (tickers, mark prices, the selected symbol's streams); BaseActivity only reconnects them.
        com.obderen.android.data.websocket.ClientWebSocketFutures.connect(this)
        // A withdrawal, a conversion or a filled order posts FiatWalletRefreshEvent (no first-commit file listens):
        // the wallets' positions reload (the wallet menu, the home's balances, the next withdrawal's balance).
        walletRefresh = app.client.RxBus.listen(app.event.FiatWalletRefreshEvent::class.java)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe { refreshSpot() }
    }

    private var walletRefresh: io.reactivex.rxjava3.disposables.Disposable? = null

    override fun onDestroy() {
        walletRefresh?.dispose()
        super.onDestroy()
    }

    fun getLayoutBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    fun getActivity(): BaseMainActivity = this

    fun lifecycleOwner(): LifecycleOwner = this

    /** Builds the tabs; the subclass does it once the configuration it needs has loaded. */
    open fun initTabs() {
    }

    fun handelThrowable(throwable: Throwable) {
        (this as? MainActivity)?.handleThrowable(throwable)
    }

    fun dpToPx(dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

    fun click(view: View, action: () -> Unit) {
        view.setOnClickListener { action() }
    }

    fun setVisibility(view: View, visibility: Int) {
        view.visibility = visibility
    }

    /** Colours the status and navigation bars; the flags ask for dark icons on a light colour. */
    fun daggerColor(color: Int, window: Window, lightStatusBar: Boolean, lightNavigationBar: Boolean) {
        window.statusBarColor = color
        window.navigationBarColor = color
        var flags = window.decorView.systemUiVisibility
        flags = if (lightStatusBar) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        flags = if (lightNavigationBar) flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        window.decorView.systemUiVisibility = flags
    }

    fun openLink(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Opens another screen of the app. */
    fun process(activityClass: Class<*>) {
        startActivity(Intent(this, activityClass))
    }

    /**
     * Shows a tab's fragment in the main container, tagged with its tab index. The screens opened
     * over the last tab close first, as switchToTab does: a tab tapped again under a screen would
     * otherwise be added once more when that screen's back-stack entry pops.
     */
    fun replaceFragmentInTabContainerAnimated(activity: AppCompatActivity, fragment: Fragment, index: Int) {
        popUpAllFragment()
        activity.supportFragmentManager.beginTransaction()
            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            .replace(R.id.frameLayout, fragment, "tab_$index")
            .commit()
    }

    /** The KYC prompt over this screen, if any; the KYC screen and the prompt's button clear it. */
    private var kycPopup: android.app.Dialog? = null

    fun setKycPopup(popup: android.app.Dialog?) {
        kycPopup = popup
    }

    /** Shows or hides the bottom bar (View.VISIBLE, View.GONE ...). */
    fun setVisibilityBtmBar(visibility: Int) {
        binding.nav.visibility = visibility
    }

    fun refreshSpot() = viewModelAsset.fetchSpotAssets()

    fun refreshFutures() = viewModelAsset.fetchFutureAssets()

    fun refreshStaking() = viewModelAsset.fetchStakingAssets()

    /** Reloads every wallet's assets. */
    fun refreshAccountAssets() = viewModelAsset.loadAccountSection()

    fun refreshAllAssets() = viewModelAsset.loadAccountSection()

    private val showLoading = Runnable { binding.loadingLinear.visibility = View.VISIBLE }

    /**
     * The loading bar shows only when loading lasts longer than 300 ms, so quick loads do not
     * flash it; hiding cancels a show still waiting.
     */
    fun showLoadLinearDelay(isLoading: Boolean) {
        binding.root.removeCallbacks(showLoading)
        if (isLoading) {
            binding.root.postDelayed(showLoading, 300)
        } else {
            binding.loadingLinear.visibility = View.GONE
        }
    }

    /** Shows or hides the loading bar at once. */
    fun showLoad(isLoading: Boolean) {
        binding.root.removeCallbacks(showLoading)
        binding.loadingLinear.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /** Enables or disables a view and every view inside it, e.g. a form while it is sent. */
    fun enableDisableView(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) enableDisableView(view.getChildAt(index), enabled)
        }
    }

    fun setMainBackground(resId: Int) {
        binding.root.setBackgroundResource(resId)
    }

    /** The snackbar on screen, if any, so a new message can replace it. */
    var snackbar: Snackbar? = null

    /** A merchant transfer in progress asks for its own two-factor check. */
    var doingMerchantTransfer: Boolean = false

    private var riskWarningShowing = false

    /** The futures risk warning is on screen. */
    val isRiskWarningShowing: Boolean get() = riskWarningShowing

    fun setRiskWarningShowing(showing: Boolean) {
        riskWarningShowing = showing
    }

    private var kycVerified = false

    /** The user's identity is verified (the dashboard finds out and sets it). */
    val isKYCVerified: Boolean get() = kycVerified

    fun setKYCVerified(verified: Boolean) {
        kycVerified = verified
    }

    /** The view that messages (snackbars) are shown on. */
    val root: View get() = binding.root

    /** A screen asked to be drawn again (its views were touched off the main thread). */
    var screenNeedToRefresh: Boolean = false

    /** Offers 2FA to a user who has it off: opens the security screen, where it is enabled. */
    fun check2FA(afterKyc: Boolean = false) {
        if (afterKyc) return // the KYC prompt's Cancel (its left button, onConfirm) only closes the prompt
        if (SharedPrefUtil.getUserInfo()?.use2FA != true) {
            replaceFragment(com.obderen.android.ui.SecurityFragment(), "SecurityFragment")
        }
    }

    private val instrumentViewModel: InstrumentViewModel by viewModel()

    /**
     * Selects the spot instrument the trading screens and the order book follow; [openTrade] also
     * brings up its trading page (chart, order book, Buy and Sell), the pager's page 4 under the
     * market tab (no bar item of its own), as [setFuturesInstrument] opens the futures one.
     */
    fun setSpotInstrument(instrument: Instrument, openTrade: Boolean = true) {
        lifecycleScope.launch { SetSpotInstrumentCoroutine(instrumentViewModel, instrument).invoke() }
        if (openTrade) goToMarket()
        if (openTrade && ::home.isInitialized && home.view != null) home.let { tabs ->
            tabs.binding.pager.setCurrentItem(4, false)
            // A home made again (the Markets bar item had replaced it) makes its pages at its first
            // layout, page 4 already current, so the pager's visible hint came before the page could
            // hand it on to the spot page (its updates): hand it on once they are made.
            tabs.binding.pager.doOnLayout {
                if (tabs.binding.pager.currentItem == 4) tabs.adapter.getTabFragments()
                    .firstOrNull { (it as tab.GLTabFragment).content is com.obderen.android.ui.SpotFragment }?.userVisibleHint = true
            }
        }
    }

    /** Selects the futures instrument; [openFutures] also opens the futures screen. */
    fun setFuturesInstrument(instrument: InstrumentBinance, openFutures: Boolean = false) {
        lifecycleScope.launch { SetFuturesInstrumentCoroutine(instrumentViewModel, instrument).invoke() }
        if (openFutures) goToFuturesPage()
    }

    /** Back to the tabs (every screen over them closes), on the given tab of the home screen. */
    private fun showHomeTab(tabId: Int) {
        popUpAllFragment()
        binding.nav.selectedItemId = binding.nav.menu.getItem(0).itemId
        supportFragmentManager.executePendingTransactions()
        if (::home.isInitialized && home.isAdded && home.view != null) home.selectTab(tabId)
    }

    fun goToDashboard() = showHomeTab(R.id.tab_dashboard)

    fun goToMarket() = showHomeTab(R.id.tab_market)

    fun goToWallet() = showHomeTab(R.id.tab_wallet)

    /** Selects a tab of the home screen's bottom bar, once the home screen is shown. */
    fun setSelectedIDBtmBar(tabId: Int) {
        if (::home.isInitialized && home.isAdded && home.view != null) home.selectTab(tabId)
    }

    fun goToFuturesPage() {
        showHomeTab(R.id.tab_futures)
        if (::home.isInitialized && home.isAdded && home.view != null) home.setFuturesMode(true, false)
    }

    /** The futures chart over the tabs (the futures toolbar's settings), or the tabs again. */
    fun toggleChart(show: Boolean) {
        if (::home.isInitialized && home.isAdded && home.view != null) home.setFuturesMode(show, false)
    }

    /** The expanded chart (the futures toolbar's chart button). */
    fun openChart() {
        if (::home.isInitialized && home.isAdded && home.view != null) home.setExpandedChartVisible(true)
    }

    /** Back from the futures chart: the futures tab, on the instrument the chart showed. */
    fun selectedTab(instrument: InstrumentBinance) = setFuturesInstrument(instrument, true)

    /** The transfer screen, from the given wallet; [fn] is told once a transfer went through. */
    fun showTransfer(product: MarketType, fn: AmountFragment.SuccessCallback? = null) =
        replaceFragment(AmountFragment().apply { initialMarket = product; successCallback = fn }, "AmountFragment")

    /** The user's open orders, full screen (every instrument). */
    fun openOrders() = replaceFragment(OpenOrderTabFragment.newInstance(false, null, false, false), "OpenOrderTabFragment")

    /** The open-orders tab's "show more": the same list, full screen. */
    fun showOpenOrders() = openOrders()

    fun launchLiveChat() = GeneralHelper.openSupportChat(this)

    /** Opens a page of the trading competition's web app. */
    fun goToTorveLioWeb(page: TorveLioPage) {
        replaceFragmentAnimated(R.id.frameLayout, TorveLioWebViewFragment.newInstance(page = page), true)
    }

    /**
     * The simulator's invitation: Start (enabled by the consent box) registers the user (the
     * agreement, then the season), "Try it later" only closes it.
     */
    fun showSimulatorConsent() {
        val model = (this as MainActivity).viewModelMivaTo
        MivaToDialog(object : MivaToDialog.MivaToListener {
            override fun onStartTrading() { model.registerAgreement(); dialogLoading.show() }
            override fun onConsentClicked() {}
        }).show(supportFragmentManager, "")
    }

    /** The toolbar names the competition page on screen, e.g. "my-profile" as "My profile". */
    fun setTorveLioToolbarTitle(page: TorveLioPage?) {
        val path = page?.path?.substringBefore('?') ?: return
        binding.content.toolbar.txtToolbarTitle.text = path.replace('-', ' ').replaceFirstChar { it.uppercase() }
    }

    /** Opens the deposit or withdrawal of a wallet; without a position the user picks the coin. */
    fun showWalletTransaction(mode: TransferMode, position: AccountPosition? = null, isCrypto: Boolean = false) {
        val fragment = WalletTransactionFragment()
        fragment.transaction = mode
        fragment.currentAccountPosition = position
        fragment.enableCoinSelection = position == null || !isCrypto
        replaceFragmentAnimated(R.id.frameLayout, fragment, true)
    }

    /**
     * Opens spot trading on a side, on [pair] when given: the trading screens read the selected
     * side (0 buy, 1 sell) and instrument.
     */
    fun goToSpotTrading(side: TradeSide, pair: Instrument? = null) {
        SharedPrefs.setSelectedSide(if (side == TradeSide.SELL) 1 else 0)
        if (pair != null) setSpotInstrument(pair, false)
        goToMarket()
        replaceFragment(app.trade.ui.TradeFragment().apply { tradeSide = side }, "TradeFragment")
    }

    /** Shows the futures risk warning once at a time; [show] false leaves it as it is. */
    fun showFuturesRiskPopup(show: Boolean) {
        if (show && !isRiskWarningShowing) RiskWarningDialog().show(supportFragmentManager, "risk_warning")
    }

    /** The app's back press, as the system back button does it. */
    fun onBackPressedOfApp() = onBackPressedDispatcher.onBackPressed()

    /** A new language (already saved) takes effect by building the screen again. */
    fun onLanguageChanged(language: Language? = null) = recreate()

    fun hideLoading() = showLoad(false)

    /** The loading bar over a screen that stays visible under it (a login in progress). */
    fun loadingTransparent(isLoading: Boolean) = showLoad(isLoading)

    /** Shows the bottom bar's tab with this menu id (R.id.navigation_...). */
    fun switchToTab(menuId: Int) {
        popUpAllFragment()
        binding.nav.selectedItemId = menuId
    }

    fun goToProfileMenu() = switchToTab(R.id.navigation_account)

    /** Loads the user again from the server, as at the app's start when [isStartOfApp]. */
    fun reloadInitUser(isStartOfApp: Boolean) = viewModelSession.fetchUserInfo(this, isStartOfApp)

    /** Sets a new passcode on PinActivity. */
    fun goToPassCode() {
        startActivity(Intent(this, PinActivity::class.java).putExtra("PIN_MODE_KEY", PinScreenMode.SET_PIN))
    }

    /**
     * Opens the language picker over this screen; the choice goes to [callback]. Added, not
     * replacing it: the callbacks update the screen below (LanguageCountryFragment.updateLabels)
     * while the picker is open, which a replaced screen's destroyed view can't take.
     */
    fun onLanguageClick(callback: OnboardLanguageCallback) {
        addOver(OnboardLanguageFragment.newInstance(true, false, callback))
    }

    private fun addOver(fragment: androidx.fragment.app.Fragment) {
        val tag = fragment.javaClass.simpleName
        supportFragmentManager.beginTransaction().add(R.id.frameLayout, fragment, tag).addToBackStack(tag).commit()
    }

    /**
     * Opens the country picker on the country list cached at the start (PublicActivity), with
     * the one at [selectedIndex] selected; the choice goes to [callback].
     */
    fun onActivityCountryNeeded(callback: OnboardCountryCallback, selectedIndex: Int) {
        val countries: List<Country>? = SharedPrefUtil.getStringOrDefault("countrySelection", null)?.let {
            GsonProvider.gson.fromJson(it, object : TypeToken<List<Country>>() {}.type)
        }
        val fragment = OnboardCountryFragment.newInstance(true, callback, countries?.getOrNull(selectedIndex), countries)
        addOver(fragment)
    }

    /** The promo-code dialog on screen, if any, and its confirm button. */
    @JvmField var promoDialog: Dialog? = null
    @JvmField var btnConfirmPromo: View? = null

    /** Asks to redeem the code of a promo link (the link's "code" parameter or its last segment). */
    fun handlePromoLink(uri: Uri) {
        val code = uri.getQueryParameter("code") ?: uri.lastPathSegment ?: return
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.start_promo_title)
            .setMessage(getString(R.string.start_promo_message, code))
            .setPositiveButton(R.string.start_promo_redeem, PromoCodeClickListener(this as MainActivity, code))
            .setNegativeButton(R.string.start_cancel, null)
            .create()
        promoDialog = dialog
        dialog.show()
    }

    /** Redeems a promo code for the user; the answer shows as a message. */
    fun redeemPromo(code: String) {
        val request = PromoRedemptionRequest(SharedPrefs.getUserId(), code, DefaultLanguage.getLanguage())
        ApiClient.apiService.applyPromoCode(code, request).enqueue(PromoCallback(this as MainActivity))
    }

    /** The answer to a promo code's redemption: a message, or the error. */
    private class PromoCallback<T>(private val activity: MainActivity) : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            activity.showLoad(false)
            activity.btnConfirmPromo?.isEnabled = true
            if (response.isSuccessful) {
                activity.showSuccess(activity.getString(R.string.start_promo_redeemed))
                activity.refreshAllAssets() // the credit the code brought, in the home's total
            } else {
                activity.showErrorDialog(true, activity.getString(R.string.start_promo_failed))
            }
        }

        override fun onFailure(call: Call<T>, throwable: Throwable) {
            activity.showLoad(false)
            activity.btnConfirmPromo?.isEnabled = true
            activity.handleThrowable(throwable)
        }
    }

    /** Opens a destination: R.id.deposit, R.id.trade or R.id.activity (the activity log). */
    fun navigate(destination: Int) {
        when (destination) {
            R.id.deposit -> showWalletTransaction(TransferMode.DEPOSIT)
            R.id.trade -> goToMarket()
            R.id.activity -> replaceFragmentAnimated(R.id.frameLayout, ActivityLogFragment(), true)
        }
    }

    /** An intent to this screen may name a destination (MainActivity.EXTRA_NAV) to open. */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.hasExtra(MainActivity.EXTRA_NAV) == true) navigate(intent.getIntExtra(MainActivity.EXTRA_NAV, 0))
        checkForNotification(intent)
    }

    /** The whole transaction history, of one product when [productId] is given. */
    fun showTransactionHistory(productId: Int?) {
        val filter = if (productId == null) TransactionFilter.ALL else TransactionFilter.PRODUCT
        replaceFragmentAnimated(R.id.frameLayout, TransactionListFragment(filter, productId), true)
    }

    /** The staking products. */
    fun openStaking() {
        popUpAllFragment()
        replaceFragmentAnimated(R.id.frameLayout, StakingListFragment(), true)
    }

    /** Opens a web address outside the app. */
    fun launchUrl(url: String) = openLink(url)

    /** The loading dialog over the whole screen (a registration in progress). */
    val dialogLoading: LoadingDialog by lazy { LoadingDialog(this) }

    /** The notices, as the toolbar's bell opens them (the badge goes). */
    fun openNotifications() {
        binding.content.viewBadge.visibility = View.GONE
        replaceFragmentAnimated(R.id.frameLayout, ActivityLogFragment(), true)
    }

    /** Sends by QR: the scanner reads the address. */
    fun goToQrSend() = (this as MainActivity).openQrScanner()

    /** An error with one button; a [cancelable] one also closes on a tap outside. */
    fun showErrorDialog(cancelable: Boolean, message: String) {
        val dialog = ObderenDialog.AlertDialogBuilder(this, cancelable)
        dialog.view.tvTitle.setText(R.string.start_error)
        dialog.view.tvSuccess.visibility = View.GONE
        dialog.view.tvMessage.text = message
        dialog.view.btnAction.setOnClickListener { dialog.dismiss() }
        dialog.show(supportFragmentManager, "error")
    }

    /** Saves a picture to the gallery (Pictures); true when it was written. */
    fun saveImage(bitmap: Bitmap, fileName: String): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        return try {
            (contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false)
                .also { written -> if (!written) contentResolver.delete(uri, null, null) }
        } catch (exception: Exception) {
            contentResolver.delete(uri, null, null)
            false
        }
    }

    /** Ends the session on this device (SessionService) and clears the stored user (credentials, profile), staying on this screen. */
    fun clearLoggedInUser() {
        getKoin().get<SessionService>().logout(false, false)
        SharedPrefUtil.clearUserSession()
        UserDataSocket.close() // the stream of the cleared listen key: the next user's key opens its own
    }

    /** Ends the session and starts the app again from PublicActivity. */
    fun logOut() {
        clearLoggedInUser()
        // The last user's balances go too (the home's cached total and the assets' repository).
        viewModelAsset.resetState()
        startActivity(Intent(this, PublicActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    /**
     * Opens a menu item's screen. [ramp] opens the fiat ramp's deposit or withdrawal where the
     * item has one.
     */
    fun goToMenu(menuItem: MenuItem, ramp: Boolean = false) {
        when (menuItem) {
            // menu_deposit_fiat (the THB deposit buttons' item, off the ramp): the fiat deposit
            // tickets, AppEventsUtility.showHomeFragment's DepositMainFragment (opened by nothing).
            MenuItem.DEPOSIT, MenuItem.DEPOSIT_RAMP, MenuItem.DEPOSIT_CRYPTO ->
                if (menuItem == MenuItem.DEPOSIT && !ramp) app.events2.AppEventsUtility.showHomeFragment(this)
                else showWalletTransaction(TransferMode.DEPOSIT, isCrypto = menuItem == MenuItem.DEPOSIT_CRYPTO || !ramp)
            MenuItem.WITHDRAW -> showWalletTransaction(TransferMode.WITHDRAW, isCrypto = !ramp)
            // menu_withdraw_fiatramp: the fiat (THB) withdrawal to a bank account, WithdrawFiatFragment (opened by
            // nothing), on the ramp's fiat it reads as the selected one, until it closes or, once it sent a ticket, its summary
            // (WithdrawSummaryFragment, whose labels read it) closes (the totals are in the region's product).
            MenuItem.WITHDRAW_RAMP -> SharedPrefs.setSelectedProduct(SharedPrefs.getProductBySymbol("THB")).also {
                replaceFragmentAnimated(R.id.frameLayout, com.obderen.android.ui.WithdrawFiatFragment().apply {
                    lifecycle.addObserver(androidx.lifecycle.LifecycleEventObserver { _, event ->
                        if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY && ticketId.isEmpty()) SharedPrefs.setSelectedProduct(null).also { refreshAllAssets() } })
                }, true) }
            MenuItem.BUY_SELL -> goToMarket()
            MenuItem.EARN -> (this as MainActivity).showWallet(app.ui.adapters.WalletType.EARN)
            // The BTZ shortcut opens the BTZ level screen (fragment_level_btz) as a page of its own, with its toolbar.
            MenuItem.BTZ -> replaceFragmentAnimated(R.id.frameLayout, com.obderen.android.ui.LevelFragment().apply { arguments = Bundle().apply { putBoolean("showToolbar", true) } }, true)
            MenuItem.LEADER_BOARD -> goToTorveLioWeb(TorveLioPage.LEADERBOARD)
            // Not registered yet: the simulator's invitation (MivaToDialog) first; registered: simulation mode.
            MenuItem.MOCK_TRADING -> if ((this as MainActivity).viewModelMivaTo.isRegisterFinal) viewModelMivaTo.fetchSimulatorSession(false) else showSimulatorConsent()
            MenuItem.SUPPORT -> launchLiveChat()
            MenuItem.QR_CODE -> (this as MainActivity).initGlobalScanner()
            MenuItem.ADDRESS -> replaceFragmentAnimated(R.id.frameLayout, AddressBookFragment().apply { usage = app.addressbook.SelectionMode.VIEW }, true)
            MenuItem.MORE -> MoreFragment().show(supportFragmentManager, "more")
            MenuItem.MARKET_PLACE -> goToMall(false)
            MenuItem.FREEDOM_CARD, MenuItem.CONTENT, MenuItem.PARTNERS ->
                openLink(getString(R.string.start_menu_link, menuItem.key))
        }
    }

    /**
     * Opens the deposit screen with the wallet data and the position, under the argument names
     * DepositFragment reads ("deposit", "position").
     */
    fun showWalletDeposit(data: WalletData, position: AccountPosition) {
        val fragment = DepositFragment()
        fragment.arguments = Bundle().apply {
            putSerializable("deposit", data)
            putParcelable("position", position)
        }
        replaceFragmentAnimated(R.id.frameLayout, fragment, true)
    }

    /**
     * Opens the withdrawal screen with the wallet data and the source position, under the argument
     * names WalletWithdrawFragment reads ("withdraw", "position").
     */
    fun showWalletWithdraw(data: WalletData, prd: AccountPosition?) {
        val fragment = WalletWithdrawFragment()
        fragment.arguments = Bundle().apply {
            putSerializable("withdraw", data)
            putParcelable("position", prd)
        }
        replaceFragmentAnimated(R.id.frameLayout, fragment, true)
    }

    /**
     * Opens the USDF withdrawal of [data] from [position], paid in the chosen stable coin, under
     * the argument names USDFWithdrawFragment reads ("withdraw", "position", "stableCoin").
     */
    fun showUSDFWithdraw(data: WalletData, position: AccountPosition, stableCoin: AccountPosition) {
        val fragment = com.obderen.android.ui.USDFWithdrawFragment()
        fragment.arguments = Bundle().apply {
            putSerializable("withdraw", data)
            putParcelable("position", position)
            putParcelable("stableCoin", stableCoin)
        }
        replaceFragmentAnimated(R.id.frameLayout, fragment, true)
    }

    /** The dashboard's deposit button: a deposit, the coin chosen on the next screen. */
    fun startSendReceive() = showWalletTransaction(TransferMode.DEPOSIT)

    /** A coin's buy or sell from its wallet screen: spot trading on [instrument], or the futures page for a futures wallet. */
    fun launchTradeScreen(instrument: Instrument, isBuy: Boolean, isFutures: Boolean) {
        if (isFutures) goToFuturesPage() else goToSpotTrading(if (isBuy) TradeSide.BUY else TradeSide.SELL, instrument)
    }

    /** In simulation mode the market tab trades on the simulator, so its trade page is that tab. */
    fun goToSimulatorTradePage() = goToMarket()

    /** The partner mall; until the user agreed to its terms the consent page opens instead ([fromConsent]: called from that page, which closes). */
    fun goToMall(fromConsent: Boolean) {
        if (fromConsent) {
            popUpFragment()
            setVisibilityBtmBar(View.VISIBLE)
        }
        if (SharedPrefUtil.getBoolean("consent_freedom_mall")) {
            openLink(getString(R.string.start_menu_link, MenuItem.MARKET_PLACE.key))
        } else {
            replaceFragmentAnimated(R.id.frameLayout, com.obderen.android.ui.FreedomMallConsentFragment(), true)
        }
    }

    /** The fiat deposit, where the Freedom wallet page sends a user to top up (as the DeepPocket top-up's exit does). */
    fun redirectFreedomToDeposit() = showWalletTransaction(TransferMode.DEPOSIT)

    /** The transfer screen from a coin's page: between the spot wallets, or into futures when [toFutures]. */
    fun gotoTransfer(toFutures: Boolean) = showTransfer(if (toFutures) MarketType.GL_FUTURES else MarketType.GL)

    /** The dim layer over the screen while a side menu is open; a tap on it takes it away. */
    fun showDimmedLayer(show: Boolean) {
        binding.dimmedLayer.setOnClickListener { showDimmedLayer(false) }
        binding.dimmedLayer.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The EDD (enhanced due diligence) prompt while it shows, so a new one replaces it. */
    var eddDialog: app.trade.ui.EddDialog? = null

    /**
     * A notification's link, as PublicActivity hands it on: "openweb?url=" a web page, "open?page="
     * a screen (a menu item's key, with or without "menu_", or a tab). Each extra is handled once.
     */
    fun checkForNotification(intent: Intent?) {
        intent ?: return
        intent.getStringExtra("openweb?url=")?.let { url ->
            intent.removeExtra("openweb?url=")
            launchUrl(url)
        }
        val page = intent.getStringExtra("open?page=")?.substringBefore('&')?.lowercase() ?: return
        intent.removeExtra("open?page=")
        val item = MenuItem.values().firstOrNull { it.key == page || it.key == "menu_$page" }
        when {
            item == MenuItem.MARKET_PLACE -> goToMall(false)
            item != null -> goToMenu(item)
            page == "dashboard" || page == "home" -> goToDashboard()
            page == "market" || page == "trade" -> goToMarket()
            page == "wallet" -> goToWallet()
            page == "activity" || page == "notification" -> openNotifications()
        }
    }
}
