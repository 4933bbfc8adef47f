/*
 * Reacts to each conversion state of the withdraw fragment by updating its views, refreshing its
 * withdraw state or moving on to a next step. A success flags and broadcasts a wallet refresh,
 * then shows a summary built from the form fields. ErrorWithDetail codes 102 and 199, and
 * ErrorWithCode 199, can save the form values and route into a two-factor screen; other errors are
 * shown as messages. Form values are read from the fragment's binding, so states must arrive while
 * that binding is available.
 */
package com.obderen.android.ui

import android.util.Log
import app.client.RxBus
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.handleErrorMessage
import app.event.FiatWalletRefreshEvent
import utils.MiscUtils
import app.viewstate.ConversionState
import app.viewstate.ErrorWithCode
import app.viewstate.ErrorWithDetail
import app.viewstate.Initial
import app.viewstate.LoadingDismissed
import app.viewstate.Loading
import app.viewstate.Notice
import app.viewstate.WithdrawSuccess
import com.github.razir.progressbutton.hideProgress

internal class WithdrawStateHandler(
    private val fragment: USDFWithdrawFragment,
) : ((ConversionState) -> Unit) {
    /**
     * Handles one state per call; Loading changes nothing, so the button's progress stays until
     * LoadingDismissed arrives.
     */
    override fun invoke(conversionState: ConversionState) {
        when (conversionState) {
            is Initial -> {
                // Sets the recipient flag before refreshing, so the refresh treats the recipient
                // as valid.
                fragment.isRecipientValid = true
                fragment.refreshWithdrawState()
            }
            is Notice -> {
                fragment.mainActivity.handleErrorMessage(conversionState.text)
                fragment.refreshWithdrawState()
            }
            is Loading -> {
                // Nothing to update while loading.
            }
            is LoadingDismissed -> {
                // Passes the button's current label back in, so the progress indicator is removed
                // and the text stays the same.
                fragment.binding.withdraw.hideProgress(fragment.binding.withdraw.text.toString())
            }
            is WithdrawSuccess -> {
                // The activities-refresh flag is set first, then a FiatWalletRefreshEvent is
                // pushed on RxBus and mainActivity.refreshSpot is called, all before the summary
                // dialog is built.
                SharedPrefUtil.setRefreshActivities(true)

                val refreshEvent = FiatWalletRefreshEvent()
                RxBus.bus.onNext(refreshEvent)
                fragment.mainActivity.refreshSpot()

                // The memo starts as the shown address. A tag line is added only when network is
                // non-null and hasDestinationTag is true, e.g. address abc with tag 42 gives abc,
                // a newline, then "tag: 42".
                var memo = fragment.binding.currentAddress.text.toString()
                if (fragment.withdraw.network?.hasDestinationTag == true) {
                    memo += "\ntag: ${fragment.binding.destinationTagInput.text}"
                }

                // The amount and fee lines pair each number with the coin name, e.g. coin input 10
                // and coin name X give "10 X".
                GeneralHelper.showWithdrawDetails(
                    fragment.mainActivity,
                    fragment.getString(R.string.withdraw_requested),
                    fragment.getString(R.string.please_check_your_email_now_to_approve_your_withdrawal),
                    "${fragment.binding.coinInput.text} ${fragment.binding.coinName.text}",
                    "${fragment.binding.fee.text} ${fragment.binding.coinName.text}",
                    memo,
                )
            }
            is ErrorWithDetail -> {
                // Code 102 goes straight to the external-send two-factor screen, 199 depends on
                // the stored two-factor preference, and any other code only shows a message.
                when (conversionState.code) {
                    102, 199 -> {
                        // Capacity 2 is only a sizing hint; the map grows to hold its three
                        // entries.
                        val parameterMap = HashMap<String, String>(2).apply {
                            this["email"] = fragment.binding.currentAddress.text.toString()
                            this["input"] = "${fragment.binding.coinInput.text} ${fragment.binding.coinName.text}"
                            this["input_value"] = "${fragment.binding.fiatInput.text} ${fragment.binding.fiatName.text}"
                        }

                        if (conversionState.code == 199) {
                            // A missing preferences instance counts as two-factor off, so the
                            // detail text is shown instead.
                            val is2FA = SharedPrefUtil.prefs?.getBoolean("twoFac_obderen", false) ?: false
                            if (is2FA) {
                                SharedPrefUtil.saveSendDataMap(parameterMap)
                                Log.d("2FA", "showing 2fa screen Send Crypto Ext:1087")
                                fragment.mainActivity.proceedTo2FA(
                                    FragmentCheckGoogle2FA.SEND_CRYPTO_EXTERNAL_TWO_FA,
                                    MiscUtils.GsonInstance.toJson(fragment.withdrawExternal),
                                )
                            } else {
                                fragment.mainActivity.handleErrorMessage(conversionState.detail)
                            }
                        } else {
                            // send crypto external
                            SharedPrefUtil.saveSendDataMap(parameterMap)
                            Log.d("2FA", "showing 2fa screen Send Crypto External:1070")
                            // Unlike code 199, this path skips the preference check and passes no
                            // request JSON.
                            fragment.mainActivity.proceedTo2FA(FragmentCheckGoogle2FA.SEND_CRYPTO_EXTERNAL)
                        }
                    }
                    else -> {
                        // Matching ignores case. A null message is read as empty here, so it never
                        // matches and is passed on unchanged.
                        if (conversionState.message.orEmpty().contains("requires 2fa", true)) {
                            fragment.mainActivity.handleErrorMessage(fragment.getString(R.string.activate_2fa))
                        } else {
                            fragment.mainActivity.handleErrorMessage(conversionState.message)
                        }
                    }
                }
            }
            is ErrorWithCode -> {
                // Only code 199 has a two-factor route here. The internal send also stores the
                // recipient as Gson JSON and passes withdrawalRequestInternal as JSON.
                if (conversionState.code == 199) {
                    val parameterMap = HashMap<String, String>(2).apply {
                        this["email"] = fragment.binding.currentAddress.text.toString()
                        this["input"] = "${fragment.binding.coinInput.text} ${fragment.binding.coinName.text}"
                        this["input_value"] = "${fragment.binding.fiatInput.text} ${fragment.binding.fiatName.text}"
                        this["recipient"] = MiscUtils.GsonInstance.toJson(fragment.withdraw.recipient)
                    }
                    SharedPrefUtil.saveSendDataMap(parameterMap)
                    Log.d("2FA", "showing 2fa screen Send Crypto:841")
                    fragment.mainActivity.proceedTo2FA(
                        FragmentCheckGoogle2FA.SEND_CRYPTO_INTERNAL,
                        MiscUtils.GsonInstance.toJson(fragment.withdrawalRequestInternal),
                    )
                } else {
                    fragment.mainActivity.handleErrorMessage(conversionState.message)
                }
            }
        }
    }
}
