/*
 * Reacts to a TransferFundEvent for FragmentCheckGoogle2FA. On success it flags activities for
 * refresh, posts a FiatWalletRefreshEvent, refreshes spot and pops the current fragment. It then
 * shows either a merchant success view or a transaction screen built from the saved send-data map.
 * Finally it reloads account positions, which AccountPositionsPoster republishes on RxBus. On
 * failure, code 102 clears the PIN field and asks for re-entry, and any other code shows the
 * event's own error message.
 */
package com.obderen.android.ui

import io.reactivex.rxjava3.schedulers.Schedulers
import app.api.model.TransactionDetails
import app.client.RxBus
import app.event.FiatWalletRefreshEvent
import app.event.TransferFundEvent
import app.model2.UserDetail
import app.navigation.startTransactionFragment
import app.network2.AlphaPointClient
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.handleErrorMessage
import com.poovam.pinedittextfield.SquarePinField
import json.GsonProvider

internal class FragmentCheckGoogle2FATransferHandler(val fragment: FragmentCheckGoogle2FA) : Function1<TransferFundEvent, Unit> {
    override fun invoke(event: TransferFundEvent) {
            // Success is read from transferError.result; true takes the success path.
            if (event.transferError.result) {
                SharedPrefUtil.setRefreshActivities(true)
                RxBus.bus.onNext(FiatWalletRefreshEvent())
                fragment.mainActivity?.refreshSpot()
                fragment.mainActivity?.popUpFragment()
                // Reads the keys "input", "input_value" and "recipient", the last holding
                // UserDetail JSON. Each is cast to String?, so an absent key gives null rather
                // than a cast failure.
                val map = SharedPrefUtil.getSendDataMap()
                val inputValue = map["input"] as String?
                val mainActivity: MainActivity? = fragment.mainActivity
                if (mainActivity != null && mainActivity.doingMerchantTransfer) {
                    fragment.mainActivity?.run {
                        GeneralHelper.showMerchantTransferSuccess(
                            this,
                            FragmentCheckGoogle2FATransferCallback(
                                fragment
                            )
                        )
                    }
                } else {
                    val gson = GsonProvider.gson
                    val recipient = gson.fromJson(
                        map["recipient"] as String?,
                        UserDetail::class.java
                    )
                    // With no detail in the event, no transaction screen opens, though the
                    // fragment has already been popped.
                    event.transferError.detail?.let { resultTicket ->
                        val transactionDetails = gson.fromJson(resultTicket, TransactionDetails::class.java)
                        transactionDetails.apply {
                            setInput(inputValue)
                            setInputValue(map["input_value"] as String?)
                            // The username gets an "@" prefix, so "user1" becomes "@user1".
                            setRecipientUsername("@" + recipient.username)
                            setRecipientName(recipient.name)
                        }
                        fragment.mainActivity?.clearFragments()
                        fragment.mainActivity?.run {
                            startTransactionFragment(transactionDetails)
                        }
                    }
                }
                (Disposable::addTo)(AlphaPointClient.getAccountPositions(
                        SharedPrefs.getAccountId()
                    ).subscribeOn(Schedulers.io())
                        .subscribe(AccountPositionsPoster, ErrorPrinter), fragment.rxDispose)
            } else {
                if (event.transferError.code == 102) {
                    (fragment.findCachedViewById(R.id.etTwoFa) as SquarePinField).setText("")
                    fragment.mainActivity?.handleErrorMessage("Please enter the code again")
                } else {
                    fragment.mainActivity?.handleErrorMessage(event.transferError.getErrorMessage())
                }
            }
    }
}
