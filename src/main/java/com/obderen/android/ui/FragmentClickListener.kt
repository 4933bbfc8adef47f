/*
 * Runs one of many fragment-specific click actions, chosen by an integer index fixed at
 * construction. onClick casts the held fragment to the type its index expects, then does that
 * fragment's action: navigating, filling fields, starting a network or permission request, or
 * showing a biometric or claim-detail dialog. Rx subscriptions are added to the fragment's
 * rxDispose container, so they share its lifetime. Index 8 goes to handleBtzClaimClick, which
 * builds the claim breakdown. Any index outside 0 to 18 falls to the else branch, which expects a
 * WithdrawSummaryFragment.
 */
package com.obderen.android.ui

import analytics.Analytics
import analytics.EventType
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.ImageView
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import app.client.RxBus
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.replaceFragmentAnimated
import app.events2.AppEventsUtility
import com.github.razir.progressbutton.showProgress
import app.network2.ExchangeApi
import app.account.model.Auth2FA
import app.trade.ui.ConfirmDetailListDialog
import app.event.FiatWalletRefreshEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import app.model.DialogDetailDescription
import app.network2.AlphaPointClient
import app.api.model.ResendEmailVerification
import app.api.model.ResetPassword
import app.transfer.TransferMode

/**
 * Click handler shared by several fragments; [actionIndex] selects which fragment's action runs.
 */
class FragmentClickListener(val targetFragment: Fragment, val actionIndex: Int) :
    View.OnClickListener {
    /**
     * Callers must pair each index with the matching fragment type, because every branch casts
     * with as, and a mismatch throws ClassCastException on the first click, not when the listener
     * is built.
     */
    override fun onClick(v: View) {
        when (actionIndex) {
            0 -> {
                val fragment: ActivityLogFragment = targetFragment as ActivityLogFragment
                // When mainActivity is null the safe call skips navigation entirely, so the tap
                // does nothing.
                fragment.mainActivity?.replaceFragmentAnimated(
                    R.id.frameLayout,
                    ActivityLogFragment(),
                    true
                )
            }

            1 -> {
                val fragment: ChangeBGFragment = targetFragment as ChangeBGFragment
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                fragment.requireActivity().onBackPressed()
            }

            2 -> {
                val fragment: ChangePasswordFragment = targetFragment as ChangePasswordFragment

                val email: String = fragment.binding.etEmail.text.toString()
                if (!TextUtils.isEmpty(fragment.action) && Patterns.EMAIL_ADDRESS.matcher(
                        email
                    ).matches()
                ) {
                    GeneralHelper.hideKeyboard(fragment.requireActivity(), fragment.requireView())

                    // The button is disabled and shows progress before the request starts, so
                    // repeated taps cannot send a second request while one is pending.
                    fragment.binding.btnReset.let {
                        it.isEnabled = false
                        it.showProgress(ChangePasswordFragment.ProgressSetup(fragment))
                    }

                    // The match ignores case, so "resetpassword" also sends a reset; any other
                    // non-empty action value sends a verification email instead.
                    if (fragment.action.equals("ResetPassword", ignoreCase = true)) {
                        // The request runs on the io scheduler and results arrive on the main
                        // thread, so the handlers can touch views; addTo ties the subscription to
                        // rxDispose.
                        ExchangeApi.service
                                .resetPassword(ResetPassword(email))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        { response ->
                                            ChangePasswordFragment.handleResponse(fragment,
                                                response
                                            )
                                        },
                                        { ChangePasswordFragment.ErrorListener(fragment)(it) }
                                ).addTo(fragment.rxDispose)
                    } else {
                        // Both branches use the same response and error handlers, so the screen
                        // reacts the same way whichever email was sent.
                        ExchangeApi.service.resendVerificationEmail(
                            ResendEmailVerification(email)
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ response ->
                                ChangePasswordFragment.handleResponse(fragment,
                                    response
                                )
                            }, { ChangePasswordFragment.ErrorListener(fragment)(it) })
                            .addTo(fragment.rxDispose)
                    }
                }
            }

            3 -> {
                val fragment: CryptoActionFragment = targetFragment as CryptoActionFragment
                // helper!! throws NullPointerException if the helper is not set; the empty error
                // consumer means a failed permission request is silently dropped.
                val disposable = fragment.helper!!
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe({ CryptoActionFragment.SaveQrCodeListener(fragment)(it) }, { })
                // Storing the disposable in rxDispose lets the fragment cancel the pending
                // permission result when that container is cleared.
                val disables = fragment.rxDispose
                disables.add(disposable)
            }

            4 -> {
                val fragment: CryptoBuyMarketFragment = targetFragment as CryptoBuyMarketFragment
                // A price format of 0 writes the tapped price into etSecond; any other value
                // writes it into etFirst.
                if (SharedPrefs.getPriceFormat() == 0) {
                    fragment.binding.etSecond.setText(fragment.formattedPrice)
                } else {
                    fragment.binding.etFirst.setText(fragment.formattedPrice)
                }
            }

            5 -> {
                val fragment: CryptoFragment = targetFragment as CryptoFragment
                // Opens the deposit flow for the account the fragment currently has selected.
                fragment.mainActivity?.showWalletTransaction(
                    TransferMode.DEPOSIT,
                    fragment.accountPosition
                )
            }

            6 -> {
                val fragment: EnableTwoFaFragment = targetFragment as EnableTwoFaFragment
                fragment.binding.btnSubmit.let {
                    it.isEnabled = false
                    it.showProgress { }
                }

                // The typed 2FA code is sent as entered, with no emptiness check, and the success
                // value is cast to Auth2FA before it reaches the result handler.
                AlphaPointClient.fetchByCode(fragment.binding.et2fa.text.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            TwoFaAuthResultHandler(fragment)(it as Auth2FA)
                        },
                        {
                            TwoFaAuthErrorHandler(fragment)(it as Throwable)
                        }
                    ).addTo(fragment.rxDispose)
            }

            7 -> {
                val fragment: FreedomMallConsentFragment = targetFragment as FreedomMallConsentFragment
                // The tap is logged with an empty property map before the screen is popped.
                Analytics.tracker.logEvent(
                    EventType.TAP,
                    "Tapped Disagree with Consent on Freedom Mall Consent Page",
                    mapOf()
                )
                fragment.mainActivity?.popUpFragment()
                // The bottom bar is made visible after the pop, so it shows on the screen that is
                // returned to.
                fragment.mainActivity?.setVisibilityBtmBar(View.VISIBLE)
            }

            8 -> {
                val fragment: LevelFragment = targetFragment as LevelFragment
                handleBtzClaimClick(fragment)
            }

            9 -> {
                val fragment: MerchantTransferSuccess = targetFragment as MerchantTransferSuccess
                // If no callback is set, the tap has no effect.
                fragment.callback?.onFinished()
            }

            10 -> {
                val fragment: OnboardLanguageFragment = targetFragment as OnboardLanguageFragment
                Analytics.tracker.logEvent(
                    EventType.TAP,
                    "Tapped Back on Language Screen",
                    mapOf()
                )
                // The event is logged first, then the language screen is popped.
                fragment.mainActivity?.popUpFragment()
            }

            // Passing the inverse of the current isAscending flips the direction on each tap, for
            // example ascending, then descending, then ascending again.
            11 -> {
                (targetFragment as PairingsFragment).sortBy(Sort.CHANGE, !(targetFragment as PairingsFragment).isAscending)
            }

            12 -> {
                val fragment: ProfileFragment = targetFragment as ProfileFragment
                // The referral screen opens only when a stored user exists; otherwise the tap does
                // nothing.
                if (SharedPrefUtil.getObderenUser() != null) {
                    fragment.mainActivity?.replaceFragment(ReferralFragment(), "ReferralFragment")
                }
            }

            13 -> {
                val fragment: ReferralFragment = targetFragment as ReferralFragment
                fragment.mainActivity?.popUpAllFragment()
            }

            14 -> {
                val fragment: SecurityFragment = targetFragment as SecurityFragment
                // The switch state at the moment of the click decides whether this is an enable or
                // a disable request.
                fragment.enabledFeatures = if (fragment.binding.menuFingerPrint.isSwitchEnable) {
                    fragment.biometricsEnableKey
                } else {
                    fragment.biometricsDisableKey
                }
                // enabledFeatures was just set to one of the two keys, so one branch below always
                // sets the title; if the keys are equal ignoring case, the enable text wins.
                var title = ""

                if (fragment.enabledFeatures.equals(fragment.biometricsEnableKey, ignoreCase = true)) {
                    title =
                        fragment.getString(R.string.would_you_like_to_use_touch_id_to_access_your_obderen_account)
                } else if (fragment.enabledFeatures.equals(fragment.biometricsDisableKey, ignoreCase = true)) {
                    title = fragment.getString(R.string.disable_biometrics)
                }
                // Device credentials are disallowed, so the prompt offers only biometrics plus the
                // fallback negative button, which the builder requires in this mode.
                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(fragment.getString(R.string.app_name))
                    .setNegativeButtonText(fragment.getString(R.string.biometrics_fallback))
                    .setSubtitle(title)
                    .setDeviceCredentialAllowed(false)
                    .build()
                // Any exception from authenticate is logged under the SecurityFragment tag and
                // swallowed; a null prompt is skipped with nothing shown.
                try {
                    if (fragment.biometricPrompt != null) {
                        fragment.biometricPrompt?.authenticate(promptInfo)
                    }
                } catch (e: Exception) {
                    AppEventsUtility.logException(e, "SecurityFragment")
                }
            }

            15 -> {
                val fragment: StakeSuccessFragment = targetFragment as StakeSuccessFragment
                fragment.mainActivity?.onBackPressed()
            }

            16 -> {
                val fragment: StakingListFragment = targetFragment as StakingListFragment
                fragment.mainActivity?.onBackPressed()
            }

            17 -> {
                val fragment: SupportFragment = targetFragment as SupportFragment
                // startActivity throws ActivityNotFoundException if no installed app can handle
                // the ACTION_VIEW link.
                fragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://social.example/company/example-exchange")
                    )
                )
            }

            18 -> {
                val fragment: WithdrawFiatFragment = targetFragment as WithdrawFiatFragment
                // The refresh event is published before popping, so subscribers can reload fiat
                // balances for the screen that reappears.
                RxBus.publish(FiatWalletRefreshEvent())
                fragment.mainActivity?.popUpFragment()
            }

            else -> {
                // Every index not matched above lands here, so this branch depends on the fragment
                // being a WithdrawSummaryFragment.
                val fragment: WithdrawSummaryFragment = targetFragment as WithdrawSummaryFragment
                // The fragment's view must exist and contain backResult, or !! throws;
                // performClick reuses that button's own back handling.
                val imageButton: ImageView = (fragment.view?.findViewById<ImageView>(R.id.backResult))!!
                imageButton.performClick()
            }
        }
    }

    /**
     * Shows nothing unless the fragment reports isReady and userInfo has a non-null pendingBtz.
     */
    private fun handleBtzClaimClick(fragment: LevelFragment) {
        if (fragment.isReady()) {
            fragment.userInfo?.pendingBtz?.let { pendingBtz ->
                val reward = if (!fragment.isGlLocale) {
                    DialogDetailDescription(
                        label = fragment.resources.getString(R.string.card),
                        value = fragment.formatBalance(
                            pendingBtz.rewardFreedomCard ?: 0.toBigDecimal()
                        )
                    )
                } else {
                    null
                }
                // Rows come in a fixed order: five component rows, the optional card row, then the
                // bold total, which is read from pendingBtz.total rather than summed here.
                val dialogDetailList: List<DialogDetailDescription?> = listOf(
                    DialogDetailDescription(
                        label = fragment.resources.getString(R.string.claim_accumulation_rate),
                        value = fragment.formatBalance(pendingBtz.accumulation)
                    ),
                    DialogDetailDescription(
                        label = fragment.resources.getString(R.string.claim_referral),
                        value = fragment.formatBalance(pendingBtz.referral)
                    ),
                    DialogDetailDescription(
                        label = fragment.resources.getString(R.string.claim_btz_discount),
                        value = fragment.formatBalance(pendingBtz.cashback)
                    ),
                    DialogDetailDescription(
                        label = fragment.resources.getString(R.string.claim_rewards),
                        value = fragment.formatBalance(pendingBtz.sharingBtz)
                    ),
                    DialogDetailDescription(
                        label = fragment.resources.getString(R.string.claim_reward_kyc),
                        value = fragment.formatBalance(pendingBtz.rewardKyc)
                    ),
                    reward,
                    DialogDetailDescription(
                        label = fragment.resources.getString(R.string.claim_total),
                        value = fragment.formatBalance(pendingBtz.total),
                        isBold = true
                    )
                )
                // The dialog is shown through childFragmentManager with a null tag, so it belongs
                // to the LevelFragment, and the empty description leaves only the title and detail
                // rows.
                ConfirmDetailListDialog(
                    title = fragment.resources.getString(R.string.claim_header),
                    description = "",
                    detailList = dialogDetailList.filterNotNull()
                ).show(fragment.childFragmentManager, null)
            }
        }
    }
}
