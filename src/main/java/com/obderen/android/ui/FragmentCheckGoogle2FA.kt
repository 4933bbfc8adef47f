package com.obderen.android.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import app.event.FiatWalletRefreshEvent
import app.event.GenericStringEvent
import app.event.TransferFundEvent
import app.client.RxBus
import app.network2.AlphaPointClient
import app.viewstate.TransferViewModel
import app.websocket.PublicSocket
import account.session.UserSessionViewModel

import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.handleThrowable
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.poovam.pinedittextfield.SquarePinField

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.concurrent.TimeUnit

class FragmentCheckGoogle2FA : BaseFragment() {
    var origin = 0
    /** The handlers' name for [origin]: what the entered code is for. */
    var mode by this::origin
    private var active = true
    val handler = Handler()

    val viewModel: TransferViewModel by viewModel()

    fun getTransferVm(): TransferViewModel {
        return viewModel
    }

    val userSessionViewModel: UserSessionViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.screen_two_fa, container, false)
    }

    fun updateSwitchesButton(
        enabled: Boolean
    ) {
        view?.findViewById<Button>(R.id.btnSubmit)?.run {
            if (enabled) {
                setBackgroundResource(R.drawable.btn_select_pane_green_lr)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            } else {
                setBackgroundResource(R.drawable.bbg_black_round)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_134))
            }
            isEnabled = enabled
        }
    }

    fun toggleLoading(isLoading: Boolean) {
        with(requireView().findViewById<Button>(R.id.btnSubmit)!!) {
            if (isLoading) {
                isEnabled = false
                showProgress { progressColor = Color.WHITE }
            } else {
                isEnabled = true
                // Restores the button's current text in place of the spinner.
                hideProgress(R.string.account_submit)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        SharedPrefUtil.set2faOnScreen(false)
    }

    override fun onResume() {
        super.onResume()
        active = true
    }

    override fun onPause() {
        super.onPause()
        active = false
        // Runs before onDestroyView, so the PIN never survives a pause; the flag set here is reset
        // to false once the view is destroyed.
        requireView().findViewById<SquarePinField>(R.id.etTwoFa)!!.setText("")
        SharedPrefUtil.set2faOnScreen(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val lifeCycleOwner = viewLifecycleOwner
        lifeCycleOwner.bindProgressButton(requireView().findViewById<Button>(R.id.btnSubmit))
        arguments?.run {
            // getInt returns 0 when STATE is absent, so a missing argument takes the origin-0 path
            // on close and back.
            origin = getInt(ARG_STATE)
        }

        //region Action Bar
        requireView().findViewById<AppCompatImageView>(R.id.close)!!
            .setOnClickListener { popBackOrOpenSecurity() }

        // Bound to the view lifecycle, so this handler is removed with the view and does not
        // outlive the screen.
        mainActivity?.onBackPressedDispatcher?.addCallback(lifeCycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                mainActivity?.doingMerchantTransfer = false
                mainActivity?.setCurrentInvoiceAppLink(null)
                // Origin 0 leaves the app with no session: the socket is cycled, the stored
                // session cleared and MainActivity restarted from scratch.
                if (origin == 0) {
                    PublicSocket.INSTANCE.disconnect()
                    PublicSocket.INSTANCE.reconnect()
                    SharedPrefUtil.clearUserSession()
                    mainActivity?.finish()
                    mainActivity?.startActivity(Intent(mainActivity, MainActivity::class.java))
                } else {
                    mainActivity?.popUpFragment()
                }
            }
        })
        //endregion

        RxBus.listen(GenericStringEvent::class.java)
            .subscribe(
                { toggleLoading(false) },
                { mainActivity?.handleThrowable(it) }
            ).addTo(rxDispose)

        //region On Click Continue
        toggleSubject.debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { _ ->
                GeneralHelper.hideKeyboard(requireActivity(), requireView())
                // Disables the button until the session call ends, either way.
                toggleLoading(true)
                AlphaPointClient.INSTANCE.getSignedSessionInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                        onError = { toggleLoading(false);mainActivity?.handleThrowable(it) },
                        onNext = { toggleLoading(false); FragmentCheckGoogle2FAAuthenticate2(this)(it) })
                    .addTo(rxDispose)
            },
            { it.printStackTrace() }
        ).addTo(rxDispose)

        // Each tap feeds the throttled subject above
        requireView().findViewById<Button>(R.id.btnSubmit)!!.setOnClickListener {
            // With the 500 ms debounce, taps 100 ms apart give one request, sent 500 ms after the
            // last tap.
            toggleSubject.onNext(true)
        }
        //endregion

        //region tf button
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // isFocusedByDefault needs API 26; older versions take focus directly.
            requireView().findViewById<SquarePinField>(R.id.etTwoFa)!!.isFocusedByDefault = true
        } else {
            requireView().findViewById<SquarePinField>(R.id.etTwoFa)!!.requestFocus()
        }
        // The button stays disabled until the PIN field holds at least one character.
        updateSwitchesButton(false)

        (mainActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.run {
            showSoftInput(
                requireView().findViewById<SquarePinField>(R.id.etTwoFa),
                InputMethodManager.SHOW_IMPLICIT
            )
        }

        requireView().findViewById<SquarePinField>(R.id.etTwoFa)!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // The delayed update reaches the button through view?, so if the view is gone by
                // then, it does nothing.
                handler.postDelayed(
                    { updateSwitchesButton(active && editable.isNotEmpty()) },
                    100
                )
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                // Nothing
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Nothing
            }
        })
        //endregion

        val disTransferFund = RxBus.listen(TransferFundEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { refreshWalletAndSpot() },
                { toggleLoading(false); mainActivity?.handleThrowable(it) }
            )
        rxDispose.add(disTransferFund)

        getTransferVm().run {
            // A successful transfer leaves the screen the same way the close icon does.
            completed.observe(lifeCycleOwner) {
                toggleLoading(false)
                popBackOrOpenSecurity()
            }
            error_message.observe(lifeCycleOwner) {
                toggleLoading(false)
            }
            // The transfer's reply (result screen, refused message, mall invoice) reaches the
            // screen through its state handler.
            state.observe(lifeCycleOwner, FragmentCheckGoogle2FAViewModelStateHandler(this@FragmentCheckGoogle2FA)::invoke)
        }
    }

    /**
     * The refresh flag is set before the event goes out.
     */
    fun refreshWalletAndSpot() {
        SharedPrefUtil.setRefreshActivities(true)
        RxBus.publisher.onNext(FiatWalletRefreshEvent())
        mainActivity?.refreshSpot()
    }

    /** 2FA is off now: back to the security screen, as the close icon does. */
    fun onTwoFactorDisabled() = popBackOrOpenSecurity()

    private fun popBackOrOpenSecurity() {
        when (origin) {
            // Any origin other than 0 or ORIGIN_SECURITY leaves the screen in place.
            0 -> mainActivity?.popUpFragment()
            ORIGIN_SECURITY -> {
                mainActivity?.popUpFragment()
                // Pops this screen first, so SecurityFragment replaces the one beneath it.
                mainActivity?.replaceFragment(SecurityFragment(), "SecurityFragment")
            }
            else -> {
            }
        }
    }

    /**
     * Created with the instance, so it exists before onViewCreated subscribes to it.
     */
    val toggleSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

    companion object {
        //region CHECK GOOGLE 2FA FOR:
        const val ORIGIN_SECURITY = 2
        const val ORIGIN_5 = 5
        const val ORIGIN_6 = 6
        const val ORIGIN_7 = 7
        const val ORIGIN_8 = 8
        const val ORIGIN_9 = 9
        const val ORIGIN_10 = 10
        const val ORIGIN_11 = 11
        const val ORIGIN_12 = 12
        //endregion

        const val ARG_STATE = "STATE"
        const val ARG_DATA = "DATA"
        /** The handlers' name for [ARG_DATA]: the ticket or request JSON the code is checked for. */
        const val ARG_KEY = ARG_DATA

        // What the entered code is for, as FragmentCheckGoogle2FAAuthenticate2 reads [mode]:
        // the origins above in their order; the ninth, an internal transfer, follows them.
        const val MODE_PRIMARY = ORIGIN_5
        const val MODE_SECONDARY = ORIGIN_6
        const val MODE_TERTIARY = ORIGIN_7
        const val MODE_FOURTH = ORIGIN_8
        const val MODE_FIFTH = ORIGIN_9
        const val MODE_SIXTH = ORIGIN_10
        const val MODE_SEVENTH = ORIGIN_11
        const val MODE_EIGHTH = ORIGIN_12
        const val MODE_NINTH = 13
        /** After a withdraw code is refused (error 102) the next code submits the ticket again. */
        const val MODE_RETRY = MODE_TERTIARY

        // The origins the wallet screens pass, each the mode whose reply handling fits what the
        // caller saved.
        /** A withdraw ticket JSON with "external_data" saved: submitTicket, then the external success dialog. */
        const val FA = MODE_TERTIARY
        const val WITHDRAW_EXTERNAL = MODE_TERTIARY
        /** Code 199 with the ticket JSON, "email"/"input" saved: verifyTicket, then the withdraw details. */
        const val SEND_CRYPTO_EXTERNAL_TWO_FA = MODE_PRIMARY
        const val MODE_WITHDRAW_REQUEST = MODE_PRIMARY
        /** Code 102 with no data, "email"/"input" saved: the code is authenticated, then the withdraw details. */
        const val SEND_CRYPTO_EXTERNAL = MODE_SEVENTH
        const val MODE_WITHDRAW = MODE_SEVENTH
        /** An internal send's JSON with "recipient"/"input_value" saved: the legacy verify, then the transaction details. */
        const val SEND_CRYPTO_INTERNAL = MODE_FOURTH
        /** InternalTransferData JSON. */
        const val REQUEST_CODE = MODE_NINTH
        /** A RequestTransferFunds JSON to accept: confirm2fa. */
        const val ACTION_TRANSFER = MODE_FIFTH
    }

    /** Set once a six-digit code from the clipboard has been pasted, so it is pasted only once. */
    var isOtpPasted = false

    /** The view with this id in the fragment's layout, or null before the view exists. */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    // The results of the 2FA requests FragmentCheckGoogle2FAAuthenticate2 sends, each handed to the
    // handler written for that reply.

    /** Set once a verified ticket is being submitted; the resubmitting mode clears it. */
    var reachTemporary3P = false

    fun handleThrowable(throwable: Throwable) {
        toggleLoading(false)
        mainActivity?.handleThrowable(throwable)
    }

    /** A lapsed session (false) leaves the submit button disabled until the code screen is left. */
    fun refreshUserSessionFlag(valid: Boolean) {
        active = valid
        if (!valid) updateSwitchesButton(false)
    }

    /** The request was answered: the submit button stops its progress. */
    fun onResponseReceived() = toggleLoading(false)

    /** The code was accepted: the code screen is left. */
    fun onTwoFaVerified() {
        mainActivity?.popUpFragment()
    }

    /** A failed request: the button is usable again and the error shown. */
    fun revertFunctionToQueue(throwable: Throwable) = handleThrowable(throwable)

    fun authenticate(response: app.account.model.Auth2FA) = FragmentCheckGoogle2FAValidate2fa15(this).invoke(response)

    fun handleWithdrawResponse(response: app.account.model.Auth2FA) = ValidateTwoFaResultHandler(this).invoke(response)

    fun showChooseOptionsDialog(result: app.account.model.CreateWithdrawTicketResult) = ValidateTwoFaHandler(this).invoke(result)

    fun autoSubmitTransaction(result: app.account.model.CreateWithdrawTicketResult) = FragmentCheckGoogle2FAValidate2fa5(this).invoke(result)

    fun submitTemporary3PResponse(result: app.account.model.CreateWithdrawTicketResult) = FragmentCheckGoogle2FAValidate2fa3(this).invoke(result)

    fun pushFragmentTransaction(result: app.model2.TransferError) = FragmentCheckGoogle2FAValidate2fa7(this).invoke(result)

    fun getCloseTemporary3PResponse(result: app.model2.TransferError) = FragmentCheckGoogle2FAValidate2fa9(this).invoke(result)
}

/** The fragment's disposables for the helper classes beside it (BaseFragment keeps the property protected). */
internal val FragmentCheckGoogle2FA.rxDispose get() = getRxDispose()
