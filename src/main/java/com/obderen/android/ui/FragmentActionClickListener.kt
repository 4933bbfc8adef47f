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
 * One listener serves many screens, chosen by actionId. Each branch casts fragment to its own
 * type, so pairing an id with the wrong fragment throws ClassCastException. Any id above 17 takes
 * the WithdrawFiatFragment path.
 */
class FragmentActionClickListener(
    val fragment: Fragment,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // view is unused. It's just to complaint the OnClickListener signature
        val eventType = EventType.TAP
        when (actionId) {
            0 -> {
                val b1 = (fragment as AdsFragment)
                // The page index is advanced first, then the pager is moved to it.
                b1.currentPage++
                b1.binding.ads.currentItem = b1.currentPage
            }
            1 -> {
                val b1 = (fragment as ChangeBGFragment)
                // The choice is stored before the checkmarks are refreshed.
                SharedPrefUtil.putString("bg", "Blue")
                b1.updateCheckmarks()
            }
            2 -> {
                // Copy
                val b1 = (fragment as CryptoActionFragment)
                b1.mainActivity?.apply {
                    GeneralHelper.copyToClipboard(
                        this,
                        b1.requireView().findViewById<TextView>(R.id.txtDestinationTag).text.toString(),
                        b1.getString(R.string.copied_destination_tag)
                    )
                }
            }
            3 -> {
                val b1 = (fragment as CryptoBuyLimitFragment)
                // A stored value of 0 puts the best price into the second field. Any other value
                // puts it into the first.
                when (SharedPrefs.orderSide) {
                    0 -> (b1.findCachedViewById(R.id.etSecond) as EditText).setText(b1.marketPrice.toPlainString())
                    else -> (b1.findCachedViewById(R.id.etFirst) as EditText).setText(b1.marketPrice.toPlainString())
                }
            }
            4 -> {
                val b1 = (fragment as CryptoBuyMarketFragment)
                // confirmDialog must already exist. The button is enabled again once the dialog
                // closes.
                b1.confirmDialog!!.dismiss()
                b1.setButtonEnabled(true)
            }
            5 -> {
                val b1 = (fragment as CryptoFragment)
                // The button stays disabled while the 25-second countdown (25,000 ms) runs.
                b1.binding.containerCheckDeposit.isEnabled = false

                val depositViewModel = b1.depositViewModel
                val coin = b1.accountPosition.productSymbol
                // Start a 25-second countdown for this coin
                val toMillis = TimeUnit.SECONDS.toMillis(25L)
                AndroidSchedulers.mainThread().scheduleDirect(CountdownStartTask(depositViewModel, 25L, toMillis, 0))
                val timer: CountDownTimer = AddressCountDownTimer(toMillis, depositViewModel, coin)
                // The timer is stored under the coin symbol before it starts.
                depositViewModel.timers.put(coin, timer)
                timer.start()
                val request = DepositApiClient.apiService.checkDeposit(coin, SharedPrefs.accountId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                val onSubscribe = { _: Any -> depositViewModel.enabledState.postValue(true) }
                val onFinally = ViewModelAction(depositViewModel, 1)
                // The request's subscription is added to depositViewModel.disposables, so it lives
                // with the view model rather than the fragment.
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
                val b1 = (fragment as EarnFragment)
                ScreenTracker.logFragmentEvent(b1, eventType, "Tapped New Earn Button")
                b1.mainActivity?.apply {
                    replaceFragmentAnimated(R.id.frameLayout, StakingListFragment(), true)
                }
            }
            7 -> {
                val b1 = (fragment as FragmentCheckGoogle2FA)
                b1.toggleSubject.onNext(true)
            }
            8 -> {
                val b1 = (fragment as FreedomTopupSuccessFragment)
                (b1.mainActivity as BaseActivity?)?.popUpFragment()
            }
            9 -> {
                val b1 = (fragment as LanguageFragment)
                b1.requireActivity().onBackPressed()
            }
            10 -> {
                val b1 = (fragment as PrivacyFragment)
                b1.mainActivity!!.popUpFragment()
            }
            11 -> {
                val b1 = (fragment as ProfileFragment)
                (b1.mainActivity as BaseActivity?)?.replaceFragment(SettingFragment(), "SettingFragment")
            }
            12 -> {
                val b1 = (fragment as ReferralFragment)
                val clipboard = b1.mainActivity?.getSystemService(Context.CLIPBOARD_SERVICE)
                val clipboardManager = (clipboard as? ClipboardManager)
                val clipData = ClipData.newPlainText(b1.getString(R.string.share_referral), b1.referralLink)
                // Copy and share share one try block, so a failure in either is reported through
                // handleException. If the clipboard service is missing, the copy is skipped and
                // sharing still runs.
                try {
                    clipboardManager?.primaryClip = clipData
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_TEXT, b1.referralLink)
                    b1.startActivity(Intent.createChooser(shareIntent, b1.getString(R.string.share_referral)))
                } catch (e: Exception) {
                    b1.mainActivity?.handleException(e, "ReferralFragment")
                }
            }
            13 -> {
                val b1 = (fragment as SecurityFragment)
                val isAutoLocked = b1.binding.menuAutoLock.isSwitchEnable
                SharedPrefUtil.putBoolean("isAutoLocked", isAutoLocked)
            }
            14 -> {
                // Next
                val b1 = (fragment as SendCryptoExternalFragment)

                if (b1.errorMessage.isNotBlank()) {
                    b1.mainActivity?.showError(b1.errorMessage)
                } else {
                    val userAccount = SharedPrefs.accountInfo
                    // With no stored account, or status 0, the click does nothing and shows no
                    // message.
                    if (userAccount != null && userAccount.verificationLevel != 0) {
                        SharedPrefs.saveAvailableBalance(b1.availableBalance)

                        // A missing feeAmount looks up the saved address under product id -1.
                        val address = SharedPrefUtil.getSavedAddress(b1.selectedNetwork?.id ?: -1)
                        // The saved address is used only while the address text view is shown.
                        // Otherwise the invalid-address error is shown.
                        if ((b1.findCachedViewById(R.id.txtAddress) as TextView).isShown &&
                            !address.isNullOrBlank()
                        ) {
                            SharedPrefUtil.putInt("SHARED_TYPE_CRYPTO_ACTION", CryptoActionFragment.REQUEST_CODE)
                            val fragment = CryptoActionFragment()

                            // SHARED_TYPE_CRYPTO_ACTION has already been stored even when this
                            // branch stops with an error.
                            if (b1.networks.isEmpty()) {
                                b1.mainActivity?.showError("No network type.")
                            } else {
                                fragment.arguments = bundleOf(
                                    "state" to CryptoActionFragment.REQUEST_CODE,
                                    CryptoActionFragment.NETWORK_TYPE_KEY to (b1.selectedNetwork?.network ?: ""),
                                    CryptoActionFragment.ADDRESS_KEY to address,
                                    CryptoActionFragment.SUPPORTS_DEST_TAG_KEY to (b1.selectedNetwork?.hasDestinationTag == true)
                                )

                                b1.mainActivity?.popUpFragment()
                                b1.mainActivity?.replaceFragment(fragment, "CryptoActionFragment")
                            }
                        } else {
                            b1.mainActivity?.showErrorResource(R.string.invalid_address)
                        }
                    }
                }
            }
            15 -> {
                val b1 = (fragment as StakeConfirmFragment)
                AnalyticsTracker.instance.logEvent(eventType, "Tapped Max Amount in Details", emptyMap())

                val maxAmount = b1.remainingStake
                // A max of zero skips the cap and copies the available text. When available (null
                // counts as 0) exceeds the max, the formatted max is shown instead and the click
                // returns early.
                if (maxAmount != null && maxAmount.compareTo(BigDecimal.ZERO) != 0) {
                    val available = b1.netBalance1
                    if ((available ?: BigDecimal(0)).compareTo(b1.remainingStake!!) > 0) {
                        b1.binding.etCoin1.setText(
                            GeneralHelper.formatDecimal(b1.remainingStake, b1.coin1?.decimalPlaces ?: 0, false))
                        return
                    }
                }
                b1.binding.etCoin1.setText(b1.binding.txtMaximum.text)
            }
            16 -> {
                val b1 = (fragment as SupportFragment)
                b1.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://helpdesk.example/en/support/home")
                    )
                )
            }
            17 -> {
                val b1 = (fragment as USDFActivityLogFragment)
                (b1.mainActivity)?.goToMenu(MenuItem.DEPOSIT)
            }
            else -> {
                // Next
                val b1 = (fragment as WithdrawFiatFragment)
                val account =
                    b1.binding.etAmount.text.toString()
                // Thousands separators are stripped first, so "1,250.00" becomes "1250.00" before
                // the sign and zero checks.
                val amount =
                    b1.binding.amountToWithdraw.text.toString().replace(",", "", false)
                val bankAddress =
                    b1.binding.fee.text.toString()
                val switField = b1.binding.remainingBalance.text.toString()

                // Error check Amount
                if (account.trim().isEmpty()) {
                    b1.mainActivity?.showError(null)
                    return
                }

                // A leading minus sign on the remaining balance rejects the request before
                // anything is sent.
                if ("-" == switField.substring(0, 1)) {
                    b1.mainActivity?.showError(null)
                    return
                }

                if ("-" == amount.substring(0, 1)) {
                    b1.mainActivity?.showError(null)
                    return
                }

                // This checks only the first character, so "0.50" is rejected as well as "0".
                if ("0" == amount.substring(0, 1)) {
                    b1.mainActivity?.showError(null)
                    return
                }

                if (b1.selectedBankAccount == null) {
                    b1.mainActivity?.showError(null)
                    return
                }

                val account1 = SharedPrefs.accountInfo
                val bankList = SharedPrefs.getConfigResponse()!!.allBanks!!
                val selectedBank = bankList[b1.selectedBankAccount!!.bankId.toString()]
                val template = TemplateFormFiatWithdraw(account.replace(",", "", false).toDouble(), b1.selectedBankAccount!!.bankId!!, "",
                    selectedBank?.name ?: "", b1.selectedBankAccount!!.accName, b1.selectedBankAccount!!.accNo,
                    b1.selectedBankAccount!!.verify!!, "")
                val gson = GsonBuilder().create()
                val jsonTemplate = gson.toJson(template, TemplateFormFiatWithdraw::class.java)

                // Both amounts must parse as numbers once the currency is stripped
                val fee = amount.replace(b1.currency, "", false).trim()
                BigDecimal(fee)
                val amtSend = bankAddress.replace(b1.currency, "", false).trim()
                BigDecimal(amtSend)
                // Without a stored user account, -1 is sent as the account id.
                val accId = account1?.accountId ?: -1
                val ans = b1.selectedAccount!!.productId
                // The amount as the template has it: the field's text without its grouping commas ("5,000" was refused).
                val ticket = CreateWithdrawTicketCrypto(1, accId, ans, account.replace(",", "", false), jsonTemplate, "Custom", null)
                // The same ticket goes to whichever endpoint the helper selects.
                val withdrawSingle = (if (GeneralHelper.useAlternateWithdrawApi()) {
                    WithdrawApiClient.service.createFiatWithdrawTicket(ticket)
                } else {
                    WithdrawApiClient.service.createWithdrawTicket(ticket)
                }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                val onSuccess = CreateWithdrawTicketResponse(b1)
                val onError = CreateWithdrawTicketError(b1)
                // The request is held by the fragment's compositeDisposable, not by a view model.
                withdrawSingle.subscribeBy(onError, onNext = onSuccess).addTo(b1.rxDispose)
            }
        }
    }
}
