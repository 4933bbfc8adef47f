package com.obderen.android

import android.app.Activity
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import account.session.UserSessionViewModel
import app.asset.credit.AssetViewModel
import app.deposit.DepositViewModel
import app.model2.JWTToken
import app.model2.NotificationCountResponse
import app.network2.ApiClient
import app.network2.ConfigClient
import app.model2.ProductConfigResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.product.ProductViewModel
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.utils.extensions.handleThrowable as handleThrowableOf
import com.obderen.android.utils.extensions.replaceFragmentAnimated as replaceAnimated
import com.obderen.android.utils.extensions.replaceFragmentInContainerAnimated as replaceInContainerAnimated
import com.obderen.android.utils.extensions.showWarning as showWarningOf
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.WeakHashMap
import kotlin.reflect.KProperty
import ui.HomeFragment

/**
 * The states MainActivity renders. The view models that feed the main screen post them to their
 * [state] holder; a state no branch of render knows is ignored.
 */
sealed class ViewState {
    class Departments(val departments: List<Any>) : ViewState()
    class CheckedAchieve(val show: Boolean, val campaignName: String?) : ViewState()
    object Summary : ViewState()
    class Notices(val notices: NotificationCountResponse) : ViewState()
    class CheckedWhiteList(val isWhiteList: Boolean) : ViewState()
    class UserAppToken(val token: JWTToken) : ViewState()
    object AssetConfigs : ViewState()
    object OpenCredit : ViewState()
    class IsEligible(val isEligible: Boolean) : ViewState()
    class CheckedPromotionSummary(val response: PromotionSummary?, val message: Fragment?) : ViewState()
    class UniversalAddress(val address: String?) : ViewState()

    /** A promotion's summary; a forced one has to be submitted before the account opens. */
    class PromotionSummary(private val forceSubmit: Boolean) {
        fun isForceSubmit(): Boolean = forceSubmit
    }
}

/** Raised to the error handler when a promotion has to be submitted first. */
class ForceUpdate : Exception("A promotion has to be submitted first")

/** The product and platform names the main screen compares with the session's. */
object Constant {
    const val OTP_PLATFORM = "OTP"
    const val OPTION = "OPTION"
    const val FUTURES = "FUTURES"
}

/** Names of the screen-view events the main screen logs. */
object AppEvent {
    object View {
        const val FREEDOM = "view_freedom_card"
    }
}

/** A flag kept in the preferences under the property's name. */
private class PrefFlag {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
        SharedPrefUtil.getBooleanOrDefault(property.name, false)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) =
        SharedPrefUtil.putBoolean(property.name, value)
}

/**
 * The signed-in session's settings that the main screen reads: the login state comes from
 * [SharedPrefs], every other flag is kept in the preferences under its own name.
 */
object SessionManager {
    val isLoggedIn: Boolean get() = SharedPrefs.isLoggedIn()
    var isPasskeyMode by PrefFlag()
    var isPasskeyLoginWait by PrefFlag()
    var isHelpdeskLive by PrefFlag()
    var openAccount by PrefFlag()
    var showSeasonCampaign by PrefFlag()
    /** Simulation (mock) trading is on: Back asks before leaving it (ExitMivaToDialog). */
    val isMarginTradingOpen: Boolean get() = SharedPrefUtil.isTorveLioState() == true
    var isFuturesEnable by PrefFlag()
    var hasAcknowledgeConditionsFutures by PrefFlag()
    @set:JvmName("setIsHasAcknowledgeConditionsFutures") var isHasAcknowledgeConditionsFutures by PrefFlag()
    var isHasAcknowledgeConditionsOptionSpotCFD by PrefFlag()
    var hasAcknowledgeConditionsOptions by PrefFlag()
    private var hasAISystem by PrefFlag()
    private var obderenFinanceCreate by PrefFlag()
    private var digitalBusiness by PrefFlag()

    /** The selected product type (Constant.OPTION, Constant.FUTURES ...); spot when none is set. */
    var productType: String
        get() = SharedPrefUtil.getStringOrDefault("productType", "SPOT") ?: "SPOT"
        set(value) = SharedPrefUtil.putString("productType", value)

    val platform: String get() = SharedPrefUtil.getStringOrDefault("platform", "") ?: ""

    fun isHasAISystem(): Boolean = hasAISystem
    fun isObderenFinanceCreate(): Boolean = obderenFinanceCreate
    fun isDigitalBusiness(): Boolean = digitalBusiness
    fun isFingerPrintEnable(): Boolean = SharedPrefUtil.getBooleanOrDefault("FingerprintAllowed", false)
}

private val viewStates = WeakHashMap<Any, MutableLiveData<ViewState>>()

/** The main screen's state holder of a view model, made on first use and kept while it lives. */
val ViewModel.state: MutableLiveData<ViewState>
    get() = synchronized(viewStates) { viewStates.getOrPut(this) { MutableLiveData() } }

/**
 * Observes a state holder for the main screen: values of the type [onState] takes go to it, and
 * a failure while rendering one goes to [onError].
 */
inline fun <reified S> LiveData<*>.observe(
    owner: LifecycleOwner,
    noinline onState: (S) -> Unit,
    noinline onError: (Throwable) -> Unit,
) {
    observe(owner) { value ->
        if (value is S) {
            try {
                onState(value)
            } catch (throwable: Throwable) {
                onError(throwable)
            }
        }
    }
}

/** The asset view model's main-screen state holder (its own `state` is the asset store). */
val AssetViewModel.viewState: MutableLiveData<ViewState> get() = (this as ViewModel).state

/** Counts the user's unread notifications and posts them as [ViewState.Notices]. */
fun UserSessionViewModel.countNoticeUnRead() {
    ApiClient.apiService.getUnreadNotificationCount(SharedPrefs.getUserId().toString(), com.obderen.android.gl.BuildConfig.APPLICATION_ID)
        .subscribeOn(Schedulers.io())
        .subscribe({ state.postValue(ViewState.Notices(it)) }, { Log.d("countNoticeUnRead", it.toString()) })
}

/**
 * The bell's status update. No file holds a call that marks notices seen on the server, so this
 * only posts a count it is given (the bell gives none); the next count is the server's.
 */
fun UserSessionViewModel.updateNoticeStatus(notice: NotificationCountResponse?) {
    if (notice != null) state.postValue(ViewState.Notices(notice))
}

/** The selected product type goes to the session; the asset screens read it from there. */
fun AssetViewModel.selectProductType(productType: String) {
    SessionManager.productType = productType
}

/**
 * The asset configuration is the product configuration: the cached one, or else the one fetched
 * now (and cached). The tabs are built once it is in, or once the fetch has failed.
 */
fun AssetViewModel.getAssetConfigs() {
    if (SharedPrefs.getCachedProductConfig() != null) {
        viewState.postValue(ViewState.AssetConfigs)
        return
    }
    ConfigClient.configApi.fetchProductConfig().enqueue(object : Callback<ProductConfigResponse> {
        override fun onResponse(call: Call<ProductConfigResponse>, response: Response<ProductConfigResponse>) {
            response.body()?.let { SharedPrefs.saveProductConfig(it) }
            viewState.postValue(ViewState.AssetConfigs)
        }

        override fun onFailure(call: Call<ProductConfigResponse>, throwable: Throwable) {
            viewState.postValue(ViewState.AssetConfigs)
        }
    })
}

/** Opening credit (margin) trading reloads the assets and then builds the tabs. */
fun AssetViewModel.creditOpened() {
    initApis()
    viewState.postValue(ViewState.OpenCredit)
}

fun AssetViewModel.isMarginTradingOpen(): Boolean = SessionManager.isMarginTradingOpen

/** The account section is the spot, futures and staking assets. */
fun AssetViewModel.loadAccountSection() {
    initApis()
    fetchSpotAssets()
    fetchFutureAssets()
    fetchStakingAssets()
    viewState.postValue(ViewState.Summary)
}

/**
 * The season campaign is open to accounts that run the AI system or have an Obderen Finance
 * account; the answer goes out as [ViewState.IsEligible].
 */
fun ProductViewModel.loadCampaigns(hasAISystem: Boolean, financeCreate: Boolean) {
    state.value = ViewState.IsEligible(hasAISystem || financeCreate)
}

/**
 * A verification level above the last one the user was told of is an achievement: it is shown
 * once as [ViewState.CheckedAchieve] (a reward to claim) and then remembered, when the user has
 * BTZ rewards pending to claim; without any there is nothing to claim and nothing is shown.
 */
fun UserSessionViewModel.checkAchievemment(activity: Activity) {
    val level = SharedPrefs.getAccountInfo()?.verificationLevel ?: return
    val key = "achievedLevel_" + SharedPrefs.getUserId()
    val known = SharedPrefUtil.getStringOrDefault(key, "0")?.toIntOrNull() ?: 0
    if (level <= known) return
    val name = activity.getString(com.obderen.android.gl.R.string.app_name) + " Level " + level
    app.network2.GatewayClient.fetchGatewayInfo().enqueue(object : Callback<app.model2.ObderenUserResponse> {
        override fun onResponse(call: Call<app.model2.ObderenUserResponse>, response: Response<app.model2.ObderenUserResponse>) {
            if ((response.body()?.pendingBtz?.total?.signum() ?: 0) <= 0) return
            SharedPrefUtil.putString(key, level.toString())
            state.postValue(ViewState.CheckedAchieve(true, name))
        }

        override fun onFailure(call: Call<app.model2.ObderenUserResponse>, throwable: Throwable) {}
    })
}

/** The participant is the AP user: the freedom card is shown when the config's whitelist holds the id. */
fun UserSessionViewModel.getParticipantId() {
    val whiteList = SharedPrefs.getCachedProductConfig()?.whitelistFreedomCard
    state.value = ViewState.CheckedWhiteList(whiteList?.containsApUserId(SharedPrefs.getUserId()) == true)
}

/** The session's token for the card app, as [ViewState.UserAppToken]; nothing without a session. */
fun UserSessionViewModel.getUserAppToken() {
    state.value = ViewState.UserAppToken(sessionAppToken() ?: return)
}

/** The session's access token as the card and mall apps take it; null without a session. */
fun sessionAppToken(): JWTToken? {
    val token = SharedPrefs.getAccessToken().ifEmpty { return null }
    val json = com.google.gson.JsonObject().apply { addProperty("token", token) }
    return com.google.gson.Gson().fromJson(json, JWTToken::class.java)
}

/** The card's transactions are part of the assets: reloads them. */
fun AssetViewModel.checkTransactionDetail() = initApis()

/** The universal deposit address is the one kept for the selected account. */
fun DepositViewModel.getUniversalAddress() {
    state.value = ViewState.UniversalAddress(SharedPrefUtil.getDepositAddress(SharedPrefs.getSelectedAccountId()))
}

/** The total-asset child of the dashboard, while the dashboard's view is there (a page over the home takes it). */
val dashboard.DashboardFragment.dashboardAssetFragment: dashboard.DashboardAssetFragment?
    get() = if (view != null) childFragmentManager.fragments.filterIsInstance<dashboard.DashboardAssetFragment>().firstOrNull() else null

/** The Java-form calls of the activity extensions, with the activity as first argument. */
internal fun replaceFragmentAnimated(activity: AppCompatActivity, contentRes: Int, fragment: Fragment, addToBackStack: Boolean = true) =
    activity.replaceAnimated(contentRes, fragment, addToBackStack)

internal fun replaceFragmentInContainerAnimated(activity: AppCompatActivity, fragment: Fragment, contentRes: Int? = null) =
    if (contentRes == null) activity.replaceInContainerAnimated(fragment) else activity.replaceAnimated(contentRes, fragment, true)

internal fun showWarning(activity: BaseMainActivity, message: String) = (activity as MainActivity).showWarningOf(message)

internal fun handleThrowable(activity: MainActivity, throwable: Throwable) = activity.handleThrowableOf(throwable)

/** Reports a failure of a dialog's request; the activity is only named in the log. */
class ErrorReporter(private val activity: Activity) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Log.e(activity.javaClass.simpleName, throwable.message ?: throwable.toString(), throwable)
    }
}

/** A back press handed to a tab. */
fun interface OnBackPressListener {
    fun onBackPress()
}

/** The tab HomeFragment opens with; it keeps it as its saved tab. */
var HomeFragment.beginTab: Int
    get() = savedTabId
    set(value) {
        savedTabId = value
    }

/**
 * Hands the back presses to [listener] while the fragment lives, once its own bar is back on the
 * dashboard: a page of that bar (markets, futures, wallets) goes back to the dashboard first. The
 * callback steps aside while the listener runs, so the listener's own fall-back to the default
 * handling does not come back.
 */
fun HomeFragment.setOnBackPress(listener: OnBackPressListener) {
    // Each view of the fragment registers it: the home tab comes back (another tab of the main bar
    // chosen, then home again) as the same fragment with a new lifecycle, which an observer of the
    // first one never saw, so Back went past it to MainActivity and closed the app.
    viewLifecycleOwnerLiveData.observeForever { owner ->
        if (owner != null) {
            requireActivity().onBackPressedDispatcher.addCallback(owner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The futures chart over the tabs closes first, as its own back arrow does.
                    if (futuresShown) return setFuturesMode(false, false)
                    if (binding.bar.selectedItemId != com.obderen.android.gl.R.id.tab_dashboard) return selectTab(com.obderen.android.gl.R.id.tab_dashboard)
                    isEnabled = false
                    listener.onBackPress()
                    isEnabled = true
                }
            })
        }
    }
}

/** The container a tab goes into: -1 for the activity's content, else the tab container. */
val Fragment.targetContentId: Int
    get() = arguments?.getInt("targetContentId", 0) ?: 0

/** A count with unread notices in it. */
val NotificationCountResponse.isUnread: Boolean
    get() = result > 0
