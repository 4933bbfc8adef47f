/*
 * Runs a three-step PIN change on a six-digit pin pad. `pinStep` moves from 1 (check the current
 * PIN) to 2 (take a new PIN) to 3 (confirm it), and the pad is cleared between steps. The
 * confirmed PIN is written to shared preferences, both on its own and inside the JSON list of
 * login settings. The screen hides the bottom bar while it is open. The back icon, the system back
 * press and a finished change all show the bar again and pop the fragment.
 */
package com.obderen.android.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.utils.extensions.viewBinding
import json.GsonProvider
import app.account.model.LoginSetting
import ui.pinpad.PinLockListener

class FragmentPassCode : BaseFragment(), View.OnClickListener {

    /**
     * Current step of the flow, set to 1 in onViewCreated; in onComplete, any value other than 1,
     * 2 or 3 ignores the PIN.
     */
    var pinStep = 0
    /**
     * The new PIN from step 2, kept so step 3 can compare the confirmation against it.
     */
    var firstPin: String? = null
    val binding by viewBinding(FragmentPassCodeBinder)

    private val pinLockListener: PinLockListener = object : PinLockListener {
        override fun onComplete(pin: String?) {
            pin?.let {
                val realPin = SharedPrefs.getPassCode()
                // A wrong PIN at step 1 or 3 shows an error and clears the pad without changing
                // the step, so the user retries that same step.
                if (pinStep == 1) {
                    if (TextUtils.equals(realPin, pin)) {
                        binding.txtEnterPin.setText(R.string.please_enter_your_pin)
                        binding.pinLockView.resetPin()
                        pinStep = 2
                    } else {
                        mainActivity?.handleErrorMessage(getString(R.string.pin_code_wrong))
                        binding.pinLockView.resetPin()
                    }
                } else if (pinStep == 2) { // Check first input PIN
                    // Step 2 accepts any complete PIN without checking it; the match is only
                    // checked at step 3.
                    pinStep = 3
                    firstPin = pin
                    binding.txtEnterPin.setText(R.string.please_enter_your_pin_again)
                    binding.pinLockView.resetPin()
                } else if (pinStep == 3) { // Check confirmation PIN
                    if (TextUtils.equals(firstPin, pin)) {
                        SharedPrefUtil.putString("passCode_obderen", pin)
                        val currentIndex: Int = SharedPrefs.getCurrentLoginIndex()
                        // The entry is looked up by the current login index, and may be null.
                        var currentSetting: LoginSetting? = SharedPrefs.getLoginSettings()[currentIndex]
                        // If no entry exists, the index serves as the user id. For example, with
                        // index 2 and no entry, a new LoginSetting(2, pin, false) is created.
                        val userId = currentSetting?.userId ?: currentIndex
                        if (currentSetting == null)
                            currentSetting = LoginSetting(userId, pin, false)
                        currentSetting.passcode = pin
                        // The settings are read again, and the entry keyed by userId is set to the
                        // updated setting before the whole collection is serialized and saved.
                        val settings = SharedPrefs.getLoginSettings()
                        settings[userId] = currentSetting
                        SharedPrefUtil.putString(
                            "SHARED_LOGIN_SETTING",
                            GsonProvider.gson.toJson(settings)
                        )
                        // The bar is shown again before popping, because this screen hid it in
                        // onViewCreated.
                        mainActivity?.setVisibilityBtmBar(View.VISIBLE)
                        mainActivity?.popUpFragment()
                    } else {
                        mainActivity?.handleErrorMessage(getString(R.string.confirmation_pin_is_wrong))
                        binding.pinLockView.resetPin()
                    }
                }
            }
        }

        override fun onEmpty() {
        }

        override fun onPinChange() {
        }

        override fun onSideAction() {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_passcode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to viewLifecycleOwner, so it is removed with the view. It reuses
        // the back icon's click path to leave the screen.
        mainActivity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isEnabled) {
                        mainActivity?.setVisibilityBtmBar(View.VISIBLE)
                        binding.back.performClick()
                    }
                }
            }
        )
        // Adds the root layout to the base fragment's `views` collection.
        views.add(binding.rlRoot)
        pinStep = 1

        mainActivity?.setVisibilityBtmBar(View.GONE)
        binding.back.setOnClickListener(this)
        binding.pinLockView.setPinLockListener(pinLockListener)
        // The PIN is six digits long.
        binding.pinLockView.pinLength = 6
        binding.pinLockView.setShowDeleteButton(true)
        binding.pinLockView.setIndicatorDots(binding.indicatorDots)
        val layoutParams = binding.pinLockView.layoutParams
        // The pad takes 60% of the screen height, for example 1200 px on a 2000 px screen.
        // requestLayout makes the changed params take effect.
        layoutParams.height = (com.obderen.android.utils.GeneralHelper.getScreenHeight(requireActivity()) * 0.6).toInt()
        binding.pinLockView.requestLayout()
    }

    /** The back icon: leaves the screen with the bottom bar shown again. */
    override fun onClick(v: View) {
        if (v.id == R.id.back) {
            mainActivity?.setVisibilityBtmBar(View.VISIBLE)
            mainActivity?.popUpFragment()
        }
    }

    companion object
}
