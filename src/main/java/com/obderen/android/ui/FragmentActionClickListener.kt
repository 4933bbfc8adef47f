/*
 * Routes one click handler across many screens: each instance is bound to one fragment and an
 * integer action id, and onClick casts that fragment to the screen type the id expects before
 * running that screen's action. The actions range from local view updates and preference writes to
 * navigation, clipboard and share intents. Two of them make RxJava network calls that run on the
 * io scheduler, deliver on the main thread and add their subscription to a disposable container
 * owned by the view model or fragment. The id and fragment type must agree, since a mismatched
 * pair fails the cast with ClassCastException. Any id outside 0 to 17 falls to the fiat withdrawal
 * action.
 */
package com.obderen.android.ui

import addresses.ClearLoadingTask as ViewModelAction
import analytics.Analytics as AnalyticsTracker
import analytics.EventType
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.obderen.android.BaseActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.replaceFragmentAnimated
import com.obderen.android.utils.extensions.handleException
import com.obderen.android.utils.extensions.showError
import com.obderen.android.utils.extensions.showErrorResource
import com.google.gson.GsonBuilder
import app.deposit.DepositCountdown as AddressCountDownTimer
import app.deposit.ErrorMapper as AddressErrorHandler
import app.deposit.EmptyListHandler as AddressSuccessHandler
import app.deposit.ProgressTask as CountdownStartTask
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import app.menu.MenuItem
import app.network2.ApiClient as DepositApiClient
import app.network2.ExchangeApi as WithdrawApiClient
import app.api.model.CreateWithdrawTicketCrypto
import app.api.model.TemplateFormFiatWithdraw
import app.events.AppEventHelper as ScreenTracker
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * Keeps no state beyond the fragment and id, so one instance can serve repeated taps, and each tap
 * re-reads the fragment's current fields.
 */
class FragmentActionClickListener(
    val fragment: Fragment,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // view is unused. It's just to complaint the OnClickListener signature
        val eventType = EventType.TAP
        // The branch depends only on actionId, not on the clicked view; some branches leave
        // onClick early with return.
        when (actionId) {
            0 -> {
                val adsFragment = (fragment as AdsFragment)
                // The counter is incremented before it is assigned, so each tap moves the pager
                // one item forward: from page 2 the counter becomes 3 and the pager shows item 3.
                adsFragment.currentPage++
                adsFragment.binding.ads.currentItem = adsFragment.currentPage
            }
            1 -> {
                val changeBgFragment = (fragment as ChangeBGFragment)
                // The preference is written first, and only then does the fragment refresh its
                // checkmarks.
                SharedPrefUtil.putString("bg", "Blue")
                changeBgFragment.updateCheckmarks()
            }
            2 -> {
                // Copy
                val cryptoActionFragment = (fragment as CryptoActionFragment)
                // Nothing is copied when mainActivity is null; the text is read from the
                // destination-tag view at the moment of the tap.
                cryptoActionFragment.mainActivity?.apply {
                    GeneralHelper.copyToClipboard(
                        this,
                        cryptoActionFragment.requireView().findViewById<TextView>(R.id.txtDestinationTag).text.toString(),
                        cryptoActionFragment.getString(R.string.copied_destination_tag)
                    )
                }
            }
            3 -> {
                val cryptoBuyLimitFragment = (fragment as CryptoBuyLimitFragment)
                // An orderSide of 0 fills etSecond with the market price, and any other value
                // fills etFirst. toPlainString keeps the text free of exponent notation, so 1E+3
                // is written as "1000".
                when (SharedPrefs.orderSide) {
                    0 -> (cryptoBuyLimitFragment.findCachedViewById(R.id.etSecond) as EditText).setText(cryptoBuyLimitFragment.marketPrice.toPlainString())
                    else -> (cryptoBuyLimitFragment.findCachedViewById(R.id.etFirst) as EditText).setText(cryptoBuyLimitFragment.marketPrice.toPlainString())
                }
            }
            4 -> {
                val cryptoBuyMarketFragment = (fragment as CryptoBuyMarketFragment)
                // confirmDialog must be non-null here or the !! throws; the button is enabled
                // again after the dismiss.
                cryptoBuyMarketFragment.confirmDialog!!.dismiss()
                cryptoBuyMarketFragment.setButtonEnabled(true)
            }
            5 -> {
                val cryptoFragment = (fragment as CryptoFragment)
                // The container is disabled at the tap, and nothing in this branch enables it
                // again.
                cryptoFragment.binding.containerCheckDeposit.isEnabled = false

                val depositViewModel = cryptoFragment.depositViewModel
                val coin = cryptoFragment.accountPosition.productSymbol
                // Start a 25-second countdown for this coin
                val toMillis = TimeUnit.SECONDS.toMillis(25L)
                // scheduleDirect queues the task on the main thread instead of running it inline.
                AndroidSchedulers.mainThread().scheduleDirect(CountdownStartTask(depositViewModel, 25L, toMillis, 0))
                val timer: CountDownTimer = AddressCountDownTimer(toMillis, depositViewModel, coin)
                // timers is keyed by coin, so a second tap for the same coin replaces the stored
                // timer; this branch does not cancel the earlier one.
                depositViewModel.timers.put(coin, timer)
                timer.start()
                val request = DepositApiClient.apiService.checkDeposit(coin, SharedPrefs.accountId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // enabledState is posted true as soon as the request is subscribed; postValue may
                // be called off the main thread.
                val onSubscribe = { _: Any -> depositViewModel.enabledState.postValue(true) }
                // doFinally runs after success, after error, or on disposal, so this task runs
                // whichever way the request ends.
                val onFinally = ViewModelAction(depositViewModel, 1)
                (
                    request.doOnSubscribe(onSubscribe).doFinally(onFinally).subscribeBy(
                        AddressErrorHandler(depositViewModel),
                        onNext = AddressSuccessHandler(depositViewModel)
                    )
                ).addTo(
                    depositViewModel.disposables
                )
            }
            6 -> {
                val earnFragment = (fragment as EarnFragment)
                // The tap is logged before navigation, and the log is written even when
                // mainActivity is null.
                ScreenTracker.logFragmentEvent(earnFragment, eventType, "Tapped New Earn Button")
                earnFragment.mainActivity?.apply {
                    replaceFragmentAnimated(R.id.frameLayout, StakingListFragment(), true)
                }
            }
            7 -> {
                val checkGoogle2FAFragment = (fragment as FragmentCheckGoogle2FA)
                checkGoogle2FAFragment.toggleSubject.onNext(true)
            }
            8 -> {
                val freedomTopupSuccessFragment = (fragment as FreedomTopupSuccessFragment)
                (freedomTopupSuccessFragment.mainActivity as BaseActivity?)?.popUpFragment()
            }
            9 -> {
                val languageFragment = (fragment as LanguageFragment)
                languageFragment.requireActivity().onBackPressed()
            }
            10 -> {
                val privacyFragment = (fragment as PrivacyFragment)
                // Unlike action 8, the !! here throws when mainActivity is null.
                privacyFragment.mainActivity!!.popUpFragment()
            }
            11 -> {
                val profileFragment = (fragment as ProfileFragment)
                (profileFragment.mainActivity as BaseActivity?)?.replaceFragment(SettingFragment(), "SettingFragment")
            }
            12 -> {
                val referralFragment = (fragment as ReferralFragment)
                val clipboard = referralFragment.mainActivity?.getSystemService(Context.CLIPBOARD_SERVICE)
                // The as? cast yields null when the service is missing or is not a
                // ClipboardManager; the copy is then skipped, but the share chooser still opens.
                val clipboardManager = (clipboard as? ClipboardManager)
                val clipData = ClipData.newPlainText(referralFragment.getString(R.string.share_referral), referralFragment.referralLink)
                // A failure in either the clipboard write or the chooser start goes to
                // handleException with the screen tag, and the click does not crash.
                try {
                    clipboardManager?.primaryClip = clipData
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_TEXT, referralFragment.referralLink)
                    referralFragment.startActivity(Intent.createChooser(shareIntent, referralFragment.getString(R.string.share_referral)))
                } catch (e: Exception) {
                    referralFragment.mainActivity?.handleException(e, "ReferralFragment")
                }
            }
            13 -> {
                val securityFragment = (fragment as SecurityFragment)
                // The switch state is read after the tap and stored under "isAutoLocked".
                val isAutoLocked = securityFragment.binding.menuAutoLock.isSwitchEnable
                SharedPrefUtil.putBoolean("isAutoLocked", isAutoLocked)
            }
            14 -> {
                // Next
                val sendCryptoExternalFragment = (fragment as SendCryptoExternalFragment)

                // Any non-blank errorMessage blocks the flow and is shown to the user.
                if (sendCryptoExternalFragment.errorMessage.isNotBlank()) {
                    sendCryptoExternalFragment.mainActivity?.showError(sendCryptoExternalFragment.errorMessage)
                } else {
                    val userAccount = SharedPrefs.accountInfo
                    // With no account, or with verification level 0, the tap does nothing and
                    // shows no message.
                    if (userAccount != null && userAccount.verificationLevel != 0) {
                        // The balance is saved before the address checks, so it is stored even
                        // when those checks fail.
                        SharedPrefs.saveAvailableBalance(sendCryptoExternalFragment.availableBalance)

                        // A missing network looks up the saved address under id -1.
                        val address = SharedPrefUtil.getSavedAddress(sendCryptoExternalFragment.selectedNetwork?.id ?: -1)
                        // isShown is true only when the view and all of its ancestors are visible.
                        // A hidden field or a blank saved address leads to the invalid_address
                        // error.
                        if ((sendCryptoExternalFragment.findCachedViewById(R.id.txtAddress) as TextView).isShown &&
                            !address.isNullOrBlank()
                        ) {
                            // This preference is written even when the networks list turns out to
                            // be empty.
                            SharedPrefUtil.putInt("SHARED_TYPE_CRYPTO_ACTION", CryptoActionFragment.REQUEST_CODE)
                            val fragment = CryptoActionFragment()

                            if (sendCryptoExternalFragment.networks.isEmpty()) {
                                sendCryptoExternalFragment.mainActivity?.showError("No network type.")
                            } else {
                                // The destination-tag flag is false whenever no network is
                                // selected or that network lacks a tag.
                                fragment.arguments = bundleOf(
                                    "state" to CryptoActionFragment.REQUEST_CODE,
                                    CryptoActionFragment.NETWORK_TYPE_KEY to (sendCryptoExternalFragment.selectedNetwork?.network ?: ""),
                                    CryptoActionFragment.ADDRESS_KEY to address,
                                    CryptoActionFragment.SUPPORTS_DEST_TAG_KEY to (sendCryptoExternalFragment.selectedNetwork?.hasDestinationTag == true)
                                )

                                // The current screen is popped first, then CryptoActionFragment is
                                // pushed in its place.
                                sendCryptoExternalFragment.mainActivity?.popUpFragment()
                                sendCryptoExternalFragment.mainActivity?.replaceFragment(fragment, "CryptoActionFragment")
                            }
                        } else {
                            sendCryptoExternalFragment.mainActivity?.showErrorResource(R.string.invalid_address)
                        }
                    }
                }
            }
            15 -> {
                val stakeConfirmFragment = (fragment as StakeConfirmFragment)
                AnalyticsTracker.instance.logEvent(eventType, "Tapped Max Amount in Details", emptyMap())

                val maxAmount = stakeConfirmFragment.remainingStake
                // A null or zero stake falls through to the fallback; compareTo ignores scale, so
                // 0.00 also counts as zero.
                if (maxAmount != null && maxAmount.compareTo(BigDecimal.ZERO) != 0) {
                    val available = stakeConfirmFragment.netBalance1
                    // The stake is used only when the available balance is strictly greater, with
                    // a null balance read as 0. With an available balance of 10 and a stake of 4,
                    // the field gets 4. With 4 and 4, it falls to txtMaximum.
                    if ((available ?: BigDecimal(0)).compareTo(stakeConfirmFragment.remainingStake!!) > 0) {
                        stakeConfirmFragment.binding.etCoin1.setText(
                            GeneralHelper.formatDecimal(stakeConfirmFragment.remainingStake, stakeConfirmFragment.coin1?.decimalPlaces ?: 0, false))
                        return
                    }
                }
                stakeConfirmFragment.binding.etCoin1.setText(stakeConfirmFragment.binding.txtMaximum.text)
            }
            16 -> {
                val supportFragment = (fragment as SupportFragment)
                // ACTION_VIEW hands the help page to whatever external app handles the link.
                supportFragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://helpdesk.example/en/support/home")
                    )
                )
            }
            17 -> {
                val usdfActivityLogFragment = (fragment as USDFActivityLogFragment)
                (usdfActivityLogFragment.mainActivity)?.goToMenu(MenuItem.DEPOSIT)
            }
            else -> {
                // Next
                val withdrawFiatFragment = (fragment as WithdrawFiatFragment)
                // Only amountToWithdrawText has its commas removed; the fee and remaining balance
                // keep theirs.
                val amountText =
                    withdrawFiatFragment.binding.etAmount.text.toString()
                val amountToWithdrawText =
                    withdrawFiatFragment.binding.amountToWithdraw.text.toString().replace(",", "", false)
                val feeText =
                    withdrawFiatFragment.binding.fee.text.toString()
                val remainingBalanceText = withdrawFiatFragment.binding.remainingBalance.text.toString()

                // Error check Amount
                if (amountText.trim().isEmpty()) {
                    withdrawFiatFragment.mainActivity?.showError(null)
                    return
                }

                if ("-" == remainingBalanceText.substring(0, 1)) {
                    withdrawFiatFragment.mainActivity?.showError(null)
                    return
                }

                if ("-" == amountToWithdrawText.substring(0, 1)) {
                    withdrawFiatFragment.mainActivity?.showError(null)
                    return
                }

                // A leading "0" is refused, so a value such as "0.50 USD" stops here.
                if ("0" == amountToWithdrawText.substring(0, 1)) {
                    withdrawFiatFragment.mainActivity?.showError(null)
                    return
                }

                if (withdrawFiatFragment.selectedBankAccount == null) {
                    withdrawFiatFragment.mainActivity?.showError(null)
                    return
                }

                val accountInfo = SharedPrefs.accountInfo
                // Either !! throws if the config or its bank map is missing; the map is keyed by
                // the bank id as a string.
                val bankList = SharedPrefs.getConfigResponse()!!.allBanks!!
                val selectedBank = bankList[withdrawFiatFragment.selectedBankAccount!!.bankId.toString()]
                val template = TemplateFormFiatWithdraw(amountText.replace(",", "", false).toDouble(), withdrawFiatFragment.selectedBankAccount!!.bankId!!, "",
                    selectedBank?.name ?: "", withdrawFiatFragment.selectedBankAccount!!.accName, withdrawFiatFragment.selectedBankAccount!!.accNo,
                    withdrawFiatFragment.selectedBankAccount!!.verify!!, "")
                val gson = GsonBuilder().create()
                // The template travels inside the ticket as a JSON string.
                val jsonTemplate = gson.toJson(template, TemplateFormFiatWithdraw::class.java)

                // Both amounts must parse as numbers once the currency is stripped
                val withdrawAmount = amountToWithdrawText.replace(withdrawFiatFragment.currency, "", false).trim()
                // The parsed value is discarded; only its exception matters. With currency "USD",
                // "1000.00 USD" becomes "1000.00" and parses.
                BigDecimal(withdrawAmount)
                val feeAmount = feeText.replace(withdrawFiatFragment.currency, "", false).trim()
                BigDecimal(feeAmount)
                // -1 stands in when no account info is stored.
                val accId = accountInfo?.accountId ?: -1
                // selectedAccount must be set, or the !! throws before any request is made.
                val productId = withdrawFiatFragment.selectedAccount!!.productId
                // The amount as the template has it: the field's text without its grouping commas ("5,000" was refused).
                val ticket = CreateWithdrawTicketCrypto(1, accId, productId, amountText.replace(",", "", false), jsonTemplate, "Custom", null)
                // The same ticket goes to one of two endpoints, chosen by the helper's flag.
                val withdrawSingle = (if (GeneralHelper.useAlternateWithdrawApi()) {
                    WithdrawApiClient.service.createFiatWithdrawTicket(ticket)
                } else {
                    WithdrawApiClient.service.createWithdrawTicket(ticket)
                }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                val onSuccess = CreateWithdrawTicketResponse(withdrawFiatFragment)
                val onError = CreateWithdrawTicketError(withdrawFiatFragment)
                // The subscription is added to the fragment's rxDispose and ends when that
                // container is cleared.
                withdrawSingle.subscribeBy(onError, onNext = onSuccess).addTo(withdrawFiatFragment.rxDispose)
            }
        }
    }
}
