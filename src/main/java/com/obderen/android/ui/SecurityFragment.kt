/*
 * Shows security settings as switches: biometric unlock, two-factor and auto-lock. The switch
 * states come from SharedPrefs. Each resume re-syncs them from cached values and then from a fresh
 * user-info request. Turning biometrics off takes effect at once, but turning them on goes through
 * a BiometricPrompt whose callbacks write the preference and re-sync the switches. Two-factor and
 * password or passcode changes are handed off to other fragments through navigation actions.
 */
package com.obderen.android.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import app.events2.AppEventsUtility
import app.network2.AlphaPointClient
import com.obderen.android.databinding.FragmentSecurityBinding
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.FragmentViewBindingDelegate
import com.obderen.android.utils.extensions.showErrorResource
import com.obderen.android.utils.extensions.handleErrorMessage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class SecurityFragment: BaseFragment() {

    val binding: FragmentSecurityBinding by FragmentViewBindingDelegate(this, FragmentSecurityBinding::bind)

    var biometricPrompt: BiometricPrompt? = null
    /**
     * Matched, ignoring case, against enabledFeatures when authentication succeeds.
     */
    val biometricsEnableKey: String = "biometrics_enable"
    val biometricsDisableKey: String = "biometrics_disable"
    /**
     * Holds the biometric switch's click tag as text, captured on click so the later success
     * callback knows which action was requested.
     */
    var enabledFeatures: String = ""

    /**
     * Callers include async network and biometric callbacks that can fire after the fragment is
     * detached, so this returns early rather than touching the binding.
     */
    private fun updateSwitches() {
        if (!isAdded) return

        // Biometric
        val biometricEnable = SharedPrefs.isBiometricEnabled
        binding.menuFingerPrint.setSwitchChecked(biometricEnable == true)

        // Two factor
        val userInfo = SharedPrefs.userInfo
        binding.menuTwoFactor.setSwitchChecked(userInfo?.use2FA == true)


    }

    override fun onResume() {
        super.onResume()
        updateSwitches()

        // request user profile update
        val userId = SharedPrefs.getUserId()
        // The server copy replaces the cached user info, then the switches are redrawn so the
        // two-factor switch follows server state. Failures are only printed, leaving the cached
        // state shown. The subscription is added to rxDispose.
        AlphaPointClient.pointService.getUserInfo(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                SharedPrefs.saveUserInfo(it)
                updateSwitches()
            }, {
                it.printStackTrace()
            })
            .addTo(rxDispose)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        views.add(binding.llRoot)

        // Initialize biometricPrompt
        val biometricStatus = try { BiometricManager.from(requireContext()).canAuthenticate() } catch (e: Exception) { AppEventsUtility.logException(e, "SecurityFragment"); -1 }
        if (biometricStatus == BiometricManager.BIOMETRIC_SUCCESS) {
            val executor = ContextCompat.getMainExecutor(baseActivity!!)
            biometricPrompt = BiometricPrompt(this, executor,
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        Log.e("Bio Error", "Bio Error $errorCode")
                        // A user cancel shows no error. In every case the preference is unchanged,
                        // so updateSwitches flips the switch back to off.
                        if (errorCode != BiometricPrompt.ERROR_USER_CANCELED) {
                            mainActivity?.showErrorResource(R.string.authentication_error)
                        }
                        updateSwitches()
                    }

                    // Called for each rejected attempt, while the prompt itself may stay open for
                    // another try.
                    override fun onAuthenticationFailed() {
                        mainActivity?.handleErrorMessage(getString(R.string.authentication_failed))
                        updateSwitches()
                    }

                    override fun onAuthenticationSucceeded(
                        result: BiometricPrompt.AuthenticationResult
                    ) {
                        // With a tag of "biometrics_enable" this stores true. With
                        // "biometrics_disable" it stores false, since that text does not contain
                        // the enable key.
                        SharedPrefs.isBiometricEnabled = enabledFeatures.contains(biometricsEnableKey, true)
                        updateSwitches()
                    }
                })
        }


        // Listeners
        binding.iconBack.setOnClickListener {
            this.pop()
        }

        binding.txtClose.setOnClickListener {
            this.pop()
        }


        binding.menuChangePassword.setOnClickListener {
            this.push(R.id.action_SecurityFragment_to_ChangePasswordFragment)
        }

        binding.menuChangePasscode.setOnClickListener {
            this.push(R.id.action_SecurityFragment_to_ChangePasscodeFragment)
        }

        binding.menuFingerPrint.setSwitchClickListener {
            // Captured before authenticate so onAuthenticationSucceeded can read it.
            enabledFeatures = binding.menuFingerPrint.switchCLickTag.toString()
            val isEnabled = SharedPrefs.isBiometricEnabled

            // Biometric
            if (isEnabled == true) {
                // Disabling needs no authentication.
                SharedPrefs.isBiometricEnabled = false
                updateSwitches()
            } else {
                val builder = BiometricPrompt.PromptInfo.Builder()
                    .setConfirmationRequired(false)
                    .setNegativeButtonText(getString(R.string.cancel))
                    .setTitle(getString(R.string.biometric_login_for_btz))
                val promptInfo = builder.build()
                biometricPrompt?.authenticate(promptInfo)
            }
        }




        binding.menuTwoFactor.setSwitchClickListener {
            this.push(R.id.action_SecurityFragment_to_TwoFactorFragment)
        }

        binding.menuAutoLock.setSwitchClickListener {
            // Read inside the click listener and written under "isAutoLocked". If
            // SharedPrefUtil.prefs is null, nothing is saved.
            val isEnable = binding.menuAutoLock.isSwitchEnable

            SharedPrefUtil.prefs?.edit()?.putBoolean("isAutoLocked", isEnable)?.apply()
        }

        // Biometric
        val biometricEnable = SharedPrefs.isBiometricEnabled
        // Only sets the switch on. updateSwitches in onResume handles both states.
        if (biometricEnable == true) {
            binding.menuFingerPrint.setSwitchChecked(true)
        }

        // The switch is made unusable when the device cannot authenticate, which matches the case
        // where no prompt was created.
        binding.menuFingerPrint.setSwitchEnable(BiometricManager.from(requireContext()).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS)

        binding.menuAutoLock.setSwitchChecked(SharedPrefUtil.prefs?.getBoolean("isAutoLocked", false) ?: false)

    }

    /**
     * The binding delegate binds FragmentSecurityBinding to the view inflated here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_security, container, false)
    }
}
