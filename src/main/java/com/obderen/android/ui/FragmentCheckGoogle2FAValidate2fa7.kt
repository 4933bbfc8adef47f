/*
 * Handles the result of a transfer confirmed with a two-factor code. On success it flags
 * activities and fiat wallets for refresh, reloads spot and closes one screen. It then shows
 * either the merchant transfer dialog or a transaction screen built from the server detail and the
 * saved send data, and fetches account positions in the background. On failure, error code 102
 * asks for the code again.
 */
package com.obderen.android.ui

import app.client.RxBus
import app.navigation.startTransactionFragment
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.utils.extensions.showInfo
import com.poovam.pinedittextfield.SquarePinField
import app.event.FiatWalletRefreshEvent
import json.GsonProvider
import app.model2.TransferError
import app.model2.UserDetail
import app.network2.AlphaPointClient
import io.reactivex.rxjava3.kotlin.addTo
import app.api.model.TransactionDetails

class FragmentCheckGoogle2FAValidate2fa7(private val fragment: FragmentCheckGoogle2FA) : (TransferError) -> Unit {

    override fun invoke(it: TransferError) {
        // The result is nullable, and null is treated as failure.
        if (it.result == true) {
            SharedPrefUtil.setRefreshActivities(true)
            RxBus.post(
                FiatWalletRefreshEvent()
            )
            fragment.mainActivity?.refreshSpot()
            fragment.mainActivity?.popUpFragment()
            val data =
                SharedPrefUtil.sendDataMap
            val input: String? =
                data["input"]
            // The doingMerchantTransfer flag selects the merchant dialog, whose finish callback is
            // 7_1_1.
            if (fragment.mainActivity?.doingMerchantTransfer == true) {
                fragment.mainActivity?.let { context ->
                    GeneralHelper.showMerchantTransfer(context, FragmentCheckGoogle2FAValidate2fa7_1_1(fragment))
                }
            } else {
                val detais =
                    GsonProvider.gson.fromJson(
                        data["recipient"], UserDetail::class.java
                    )
                val detail = it.detail
                // Without detail, no transaction screen opens, but the positions request below
                // still runs.
                if (detail != null) {
                    val transactionDetails =
                        GsonProvider.gson.fromJson(
                            detail, TransactionDetails::class.java
                        )
                    // The server detail is merged with the saved values. For example, username
                    // "sam" becomes recipientUsername "@sam".
                    transactionDetails.input = input
                    transactionDetails.inputValue = data["input_value"]
                    transactionDetails.recipientUsername = "@${detais.username}"
                    transactionDetails.recipientName = detais.name
                    fragment.mainActivity?.clearFragments()
                    fragment.mainActivity?.let { context ->
                        context.startTransactionFragment(
                            transactionDetails)
                    }
                }
            }
            // There is no observeOn here, so 7_3 and 7_4 run on an io thread. This request runs
            // for both merchant and normal transfers.
            AlphaPointClient.getAccountPositions(SharedPrefs.accountId)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(
                    FragmentCheckGoogle2FAValidate2fa7_3,
                    FragmentCheckGoogle2FAValidate2fa7_4,
                    io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
                )
                .addTo(fragment.rxDispose)
        } else {
            // Unlike the withdrawal handler, code 102 here leaves the fragment mode unchanged.
            if (it.code == 102) {
                (fragment.findCachedViewById(R.id.etTwoFa) as SquarePinField).setText("")
                fragment.mainActivity?.showInfo("Please enter the code again")
            } else {
                // Every other failure shows the text from getErrorMessage.
                fragment.mainActivity?.handleErrorMessage(it.getErrorMessage())
            }
        }
    }
}
