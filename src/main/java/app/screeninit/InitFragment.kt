package app.screeninit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.api.model.WebAuthenticateUser
import app.asset.credit.AssetViewModel
import app.util.putBundleValue
import app.client.RxBus
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.ui.BaseFragment
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.databinding.ScreenInitBinding
import dialog.ErrorDialogs
import app.event.RetryAuthEvent
import io.reactivex.rxjava3.schedulers.Schedulers
import json.GsonProvider
import app.network2.AlphaPointClient
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dispatch4.PinScreenMode
import app.trade.ui.RetryErrorDialog
import session.SessionError
import session.SessionExpired
import session.SessionReady
import account.session.UserSessionViewModel
import app.encoding.AppUtils
import com.obderen.android.utils.extensions.viewBinding
import app.presenter.NoAddressErrorFunction
import app.presenter.RefreshXanpoolAddressFunction
import app.presenter.WalletViewModel
import app.ui.widget.onDebouncedClickListener as setDebouncedClickListener
import kotlin.reflect.KProperty

/**
 * Loading screen that waits for the user session to be set up. It shows the loader, starts the
 * user-info fetch and reacts to each session state. An expired session exits the screen. An error
 * shows a dialog. A ready session opens home and the PIN screen. As a RetryErrorDialog.Parent, its
 * primary action exits and its secondary action retries authentication.
 */
class InitFragment() : BaseFragment(R.layout.screen_init), RetryErrorDialog.Parent {

    private val binding: ScreenInitBinding by viewBinding(ScreenInitBinding::bind)

    private val initViewModel: UserSessionViewModel by viewModel()
    private val secondaryViewModel: WalletViewModel by viewModel()
    private val tertiaryViewModel: AssetViewModel by viewModel()
    /**
     * Both values live in the fragment's arguments Bundle under the names "userToken" and
     * "userId", so a fragment rebuilt through the no-arg constructor reads them back from there.
     */
    private var userToken: String? by ArgumentDelegate<String?>(this)
    private var userId: Int by ArgumentDelegate<Int>(this)

    /**
     * Writing through the delegates puts both values into the arguments at construction time,
     * before the fragment is attached.
     */
    constructor(
        userToken: String,
        userId: Int,
    ) : this() {
        this.userToken = userToken
        this.userId = userId
    }

    /**
     * Retries login. The stored "user_credentials" JSON is parsed into a WebAuthenticateUser
     * before the logged-in user is cleared. That object is then posted as a RetryAuthEvent on
     * RxBus for whatever listens for it.
     */
    override fun onSecondaryAction() {
        mainActivity?.showLoadLinearDelay(true)
        mainActivity?.popUpFragment()

        val auth =
            GsonProvider.gson.fromJson(
                SharedPrefUtil.readString("user_credentials"),
                WebAuthenticateUser::class.java
            )
        mainActivity?.clearLoggedInUser()
        RxBus.post(RetryAuthEvent(auth))
    }

    /**
     * Ends the session flow: hides the loader, passes null to handleErrorMessage, clears the
     * logged-in user and pops this fragment.
     */
    fun exitScreen() {
        mainActivity?.showLoadLinearDelay(false)
        mainActivity?.let { it.handleErrorMessage(null) }
        mainActivity?.clearLoggedInUser()
        mainActivity?.popUpFragment()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The loader stays up until a session state arrives. Each of the three branches below
        // hides it, the expired one through exitScreen.
        mainActivity?.showLoadLinearDelay(true)

        binding.root.setDebouncedClickListener(1500L) {}

        // Observed with viewLifecycleOwner, so state changes are only handled while this
        // fragment's view exists.
        initViewModel.sessionState.observe(viewLifecycleOwner) {
            when (it) {
                is SessionExpired -> {
                    exitScreen()
                }

                is SessionError -> {
                    mainActivity?.showLoadLinearDelay(false)
                    ErrorDialogs.showErrorDialog(
                        this,
                        getString(R.string.oh_sorry), it.message
                    )
                }

                is SessionReady -> {
                    val viewModel = secondaryViewModel
                    requireContext()
                    // A deposit address for network 36 is requested only when the region code is
                    // not "th" and account info exists with a verificationLevel other than 0.
                    if (SharedPrefUtil.getRegionCode() != "th") {
                        SharedPrefs.getAccountInfo()?.let { accountInfo ->
                            if (accountInfo.verificationLevel != 0) {
                                val xanpoolAddress = SharedPrefUtil.getDepositAddress(36)
                                    ?: ""
                                // Request a deposit address for network 36 when none is stored yet
                                if (xanpoolAddress.isEmpty() || xanpoolAddress.isBlank()) {
                                    // The view model is flagged and given the network id before
                                    // the request starts, so the result callbacks, which receive
                                    // the same view model, see that state.
                                    viewModel.pendingAddressRequest = true
                                    viewModel.observeEvents()
                                    SharedPrefUtil.putBoolean("forXanpool", true)
                                    viewModel.networkId = 36
                                    // With subscribeOn(Schedulers.io()) and no observeOn, both the
                                    // success and error callbacks run on an IO thread. The request
                                    // is not awaited: home and the PIN screen open right away.
                                    AlphaPointClient.getDepositInfo(7, 36)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(
                                            { RefreshXanpoolAddressFunction(viewModel).invoke(it as app.account.model.DepositInfoCrypto) },
                                            { NoAddressErrorFunction(viewModel).invoke(it as Throwable) }
                                        )
                                }
                            }
                        }
                    }

                    mainActivity?.showLoadLinearDelay(false)
                    mainActivity?.initHome()

                    // A non-empty stored passcode opens the PIN screen in ENTER_PIN mode; an empty
                    // one opens it in SET_PIN mode so the user creates one.
                    if (SharedPrefs.getPassCode().isNotEmpty()) {
                        mainActivity?.let { activity ->
                            AppUtils.launchPinActivity(
                                activity, PinScreenMode.ENTER_PIN
                            )
                        }
                    } else {
                        mainActivity?.let { activity ->
                            AppUtils.launchPinActivity(
                                activity, PinScreenMode.SET_PIN
                            )
                        }
                    }
                }
            }
        }
        // The listen key is refreshed before the fetch. fetchUserInfo is what drives sessionState
        // and so the observer above.
        baseActivity?.refreshListenKey()
        initViewModel.fetchUserInfo(requireContext(), true)
    }

    /**
     * The dialog's primary action ends the flow the same way an expired session does.
     */
    override fun onPrimaryAction() {
        exitScreen()
    }

    /** Keeps a property in the fragment's arguments, keyed by the property's name. */
    private class ArgumentDelegate<T>(private val fragment: Fragment) {
        /**
         * Returns null when the fragment has no arguments or the key is absent. The cast to T is
         * unchecked, so a stored value of another type fails only where it is used.
         */
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        operator fun getValue(thisRef: Any, property: KProperty<*>): T =
            fragment.arguments?.get(property.name) as T

        /**
         * A Bundle is created and attached to the fragment the first time a value is set, so later
         * reads find the same Bundle.
         */
        operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            var arguments = fragment.arguments
            if (arguments == null) {
                arguments = Bundle()
                fragment.arguments = arguments
            }
            arguments.putBundleValue(property.name, value)
        }
    }

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
