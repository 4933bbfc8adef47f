/*
 * Routes a single click listener to the screen that owns the clicked view. The integer action code
 * chooses a branch, and that branch casts target to the matching fragment or activity. Each branch
 * then runs that screen's behaviour inside its own scope. Two branches start network calls on the
 * io scheduler and handle the results on the main thread. A target whose type does not match its
 * action code fails with a ClassCastException when clicked, and every code outside 0 to 20 is
 * treated as a WithdrawSummaryFragment.
 */
package com.obderen.android.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Toast
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.showRefundSuccess
import com.google.gson.JsonObject
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.razir.progressbutton.showProgress
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import app.events2.AppEventsUtility
import app.onboarding.OnFetchErrorAction
import app.onboarding.OnSuccessAction
import app.menu.MenuItem
import app.network2.AlphaPointClient
import app.network2.ApiClient
import app.transfer.TransferMode

/**
 * The target and action pair is fixed at construction, so one instance serves exactly one screen
 * and one button.
 */
class ClickDispatcher(val target: Any, val action: Int) : View.OnClickListener {

    /**
     * Only action 6 passes the clicked view on, and every other branch ignores it.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> (target as ActivityLogFragment).run {
                mainActivity?.goToMenu(MenuItem.DEPOSIT)
            }
            // Both error cards are hidden first, so that after validation at most one of them is
            // visible.
            1 -> (target as AddBankAccountFragment).run {
                binding.cvBank.visibility = View.GONE
                binding.cvAccountNumber.visibility = View.GONE

                val accName = binding.txtAccountName.text.toString()
                val bankName = _selectedBank

                // Checks run in a fixed order of bank, then account number, then account name, and
                // only the first failure is reported.
                if (bankName.isNullOrBlank()) {
                    binding.cvBank.visibility = View.VISIBLE
                } else if (binding.etAccountNumber.text.toString().isBlank()) {
                    binding.cvAccountNumber.visibility = View.VISIBLE
                } else if (accName.isBlank()) {
                    // A blank account name gets a generic server error toast rather than a field
                    // error card.
                    Toast.makeText(
                        requireContext(),
                        R.string.server_error,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The button is disabled and shows a progress spinner so it cannot be pressed
                    // again while the request is pending.
                    binding.btnVerifyBankAccount.isEnabled = false
                    binding.btnVerifyBankAccount.showProgress { }

                    val model = viewModel
                    val accNo = binding.etAccountNumber.text.toString()
                    val bank = _selectedBank ?: ""

                    // Look up the id of the selected bank in the cached config
                    val bankId = SharedPrefs.config?.allBanks?.entries
                        ?.firstOrNull { it.value.code == bank }
                        ?.key

                    val userId = SharedPrefs.userId
                    val params = JsonObject()
                    params.addProperty("user_id", userId)
                    params.addProperty("acc_no", accNo)
                    params.addProperty("bank_id", bankId ?: "")
                    params.addProperty("acc_name", accName)

                    // The success and error results are handed to OnSuccessAction and
                    // OnFetchErrorAction, both built with the fragment's view model.
                    ApiClient.service.addBankAccount(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = { OnFetchErrorAction(model).invoke(it) },
                            onNext = { OnSuccessAction(model).invoke(it) }
                        )
                }
            }
            2 -> (target as BuySellTabsFragment).run {
                mainActivity?.setVisibilityBtmBar(View.VISIBLE)
                mainActivity?.popUpFragment()
            }
            3 -> (target as CheckQrFragment).run {
                // Android 13+ uses READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE
                val request = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    helper?.request("android.permission.READ_MEDIA_IMAGES")
                } else {
                    helper?.request("android.permission.READ_EXTERNAL_STORAGE")
                }
                // If helper is null, nothing is requested. The gallery-only image picker opens
                // only when the permission is granted, and its result arrives under request code
                // 2404.
                request?.subscribe { granted: Boolean ->
                    if (granted) ImagePicker.with(this).galleryOnly().start(2404)
                }
            }
            4 -> (target as CryptoActionFragment).run {
                mainActivity?.onBackPressed()
            }
            5 -> (target as CryptoFragment).run {
                mainActivity?.showWalletTransaction(TransferMode.WITHDRAW, accountPosition)
            }
            6 -> DeepPocketActivity.onViewClicked(target as DeepPocketActivity, view)
            // Any failure while copying, such as a missing clipboard service, is logged under the
            // fragment's name instead of being thrown.
            7 -> (target as EnableTwoFaFragment).run {
                try {
                    // The two-factor key shown in txtKey is placed on the system clipboard as
                    // plain text.
                    val clipboard =
                        requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip: ClipData =
                        ClipData.newPlainText("Copied Text", binding.txtKey.text.toString())
                    clipboard.setPrimaryClip(clip)
                    mainActivity?.showRefundSuccess(R.string.copied_address)
                } catch (e: Exception) {
                    AppEventsUtility.logException(e, "EnableTwoFaFragment")
                }
            }
            8 -> (target as FiatWalletsFragment).run {
                // Users who are not eligible get the KYC prompt, and the normal click action runs
                // only for eligible users.
                if (!isEligible) {
                    GeneralHelper.showKycPrompt(requireActivity())
                } else {
                    onEligibleClick()
                }
            }
            9 -> (target as FragmentCheckGoogle2FA).run {
                mainActivity?.onBackPressed()
            }
            10 -> (target as FreedomMallConsentFragment).run {
                mainActivity?.popUpFragment()
                mainActivity?.setVisibilityBtmBar(View.VISIBLE)
            }
            11 -> (target as LevelFragment).run {
                // The web view opens only when the stored user has a profile picture with a
                // non-null token id.
                SharedPrefUtil.obderenUser?.profilePicture?.run {
                    tokenId?.let {
                        // The page address is the marketplace base, then the smart contract
                        // address, a slash, and the token id.
                        val actionUrl =
                            StringBuilder().append("https://nft.marketplace.example/nft/")
                                .append(smartContractAddress)
                                .append("/")
                                .append(it)
                                .toString()
                        mainActivity!!.replaceFragment(
                            WebViewFragment.newInstance(
                                url = actionUrl,
                                isShowHeader = false,
                                title = getString(R.string.profile_picture)
                            ),
                            "WebViewFragment"
                        )
                    }
                }
            }
            12 -> (target as PairingsFragment).run {
                // Passing the negation of the current direction makes each click flip between
                // ascending and descending price order.
                sortBy(Sort.PRICE, !isAscending)
            }
            13 -> (target as ProfileFragment).run {
                copyUserId()
            }
            14 -> (target as ReferralFragment).run {
                mainActivity?.onBackPressed()
            }
            15 -> (target as SecurityFragment).run {
                mainActivity?.goToPassCode()
            }
            16 -> (target as SpotFragment).run {
                // Both constructor arguments are null, so the order screen opens with no
                // preselected values.
                mainActivity?.replaceFragment(
                    TabOrderFragment.newInstance(
                        null,
                        null
                    )
                )
            }
            17 -> (target as StakeConfirmFragment).run {
                mainActivity?.onBackPressed()
            }
            18 -> (target as SupportFragment).run {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://m.facebook.com/examplepage")))
            }
            19 -> (target as USDFActivityLogFragment).run {
                mainActivity!!.onBackPressed()
            }
            20 -> (target as WebViewFragment).run {
                // The JSON payload asks the page to navigate to the order page on its completed
                // tab.
                startPageNavigation("{\"page\":\"order\", \"tab\":\"completed\"}")
            }
            else -> (target as WithdrawSummaryFragment).run {
                // If there is no ticket or request code, the status lookup is sent with an empty
                // string.
                AlphaPointClient.getRequestStatus(ticket?.requestCode ?: "", null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // The existing subscription is disposed before CancelWithdrawHandler
                            // processes the returned status.
                            subscription?.dispose()
                            CancelWithdrawHandler(this)(it)
                        },
                        {
                            // A failed status lookup is reported with the generic server error
                            // string through the same success-style message.
                            mainActivity?.showRefundSuccess(R.string.server_error)
                        }
                    ).addTo(rxDispose)
            }
        }
    }
}
