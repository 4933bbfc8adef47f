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
import app.websocket.PublicSocket as Socket
import com.obderen.android.core.data.SharedPrefUtil
import kotlin.random.Random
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

    /** Shows a tab's fragment in the main container, tagged with its tab index. */
    fun replaceFragmentInTabContainerAnimated(activity: AppCompatActivity, fragment: Fragment, index: Int) {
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
}
