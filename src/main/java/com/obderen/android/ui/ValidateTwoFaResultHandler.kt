/*
 * Handles the Auth2FA response for a code-confirmed transfer. It first resets the submit button.
 * When authenticated, it marks activities for refresh, posts a wallet refresh event, refreshes
 * spot data and pops the fragment. It then shows either the merchant-transfer screen or the
 * withdrawal details dialog, and refetches account positions in the background. An unauthenticated
 * response shows a fixed message. Any exception in the flow is logged instead of propagating.
 */
package com.obderen.android.ui

import android.widget.Button
import app.account.model.Auth2FA
import app.client.RxBus
import app.event.FiatWalletRefreshEvent
import app.events2.AppEventsUtility
import com.github.razir.progressbutton.hideProgress
import app.network2.AlphaPointClient
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.handleErrorMessage
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class ValidateTwoFaResultHandler(private val fragment: FragmentCheckGoogle2FA) : (Auth2FA?) -> Unit {
    override fun invoke(it: Auth2FA?) {
        try {
            val btnSubmitStr =
                fragment.requireView().findViewById<Button>(R.id.btnSubmit)!!.text.toString()
            fragment.requireView().findViewById<Button>(R.id.btnSubmit)
                .hideProgress(btnSubmitStr)
            fragment.requireView().findViewById<Button>(R.id.btnSubmit)!!.isEnabled = true
            // A null response throws here and is caught by the handler below.
            if (it!!.authenticated) {
                SharedPrefUtil.setRefreshActivities(true)
                RxBus.post(FiatWalletRefreshEvent())

                fragment.mainActivity?.refreshSpot()
                val sendDataMap = SharedPrefUtil.getSendDataMap()
                val amt = sendDataMap.get("input") as String?
                fragment.mainActivity?.popUpFragment()

                // A null activity fails this check and falls to the else branch, where
                // mainActivity!! throws into the catch below.
                if (fragment.mainActivity?.doingMerchantTransfer == true) {
                    fragment.mainActivity?.let { activity ->
                        GeneralHelper.showMerchantTransfer(activity, ValidateTwoFaMerchantCallback(fragment))
                    }
                } else {
                    GeneralHelper.showWithdrawDetails(
                        fragment.mainActivity!!,
                        fragment.getString(R.string.withdraw_requested),
                        fragment.getString(R.string.please_check_your_email_now_to_approve_your_withdrawal),
                        amt ?: "",
                        "",
                        sendDataMap["email"] as String? ?: ""
                    )
                }
                // No observeOn, so AccountPositionsRefresher runs on the IO thread. Failures are
                // only printed by ErrorPrinter.
                AlphaPointClient.getAccountPositions(SharedPrefs.getUserId())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        AccountPositionsRefresher,
                        ErrorPrinter,
                        Functions.EMPTY_ACTION
                    )
                    .addTo(fragment.rxDispose)
            } else {
                fragment.mainActivity?.handleErrorMessage("The entered code is not correct")
            }
        } catch (e: java.lang.Exception) {
            // Catches everything thrown above, including a null response or missing view. It
            // records the exception tagged with the fragment's class name.
            AppEventsUtility.logException(e, fragment.javaClass.simpleName)
        }
    }
}
