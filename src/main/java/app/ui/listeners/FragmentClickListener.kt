/*
 * Dispatches a click to one of many screens. The constructor pairs a target object with an integer
 * index, and onClick picks a branch by that index, casts target to the type that branch expects
 * and runs that screen's action. Most branches navigate by popping, replacing or pushing a
 * fragment, dismiss a dialog, or forward the tap to another view. A few also log an analytics
 * event or reset screen state. The index and the target's type must agree, because each cast is
 * unchecked and a mismatch throws ClassCastException at tap time. Any index outside 0 to 25 falls
 * to the WithdrawSummaryFragment branch.
 */
package app.ui.listeners

import android.app.Dialog
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf

import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.ui.ActivityLogFragment
import com.obderen.android.ui.AddBankAccountFragment
import com.obderen.android.ui.ChangePasswordFragment
import com.obderen.android.ui.CheckQrFragment
import com.obderen.android.ui.ClaimBTZFragment
import com.obderen.android.ui.CryptoBuyLimitFragment
import com.obderen.android.ui.CryptoBuyStopFragment
import com.obderen.android.ui.EnableTwoFaFragment
import com.obderen.android.ui.FiatWalletsFragment
import com.obderen.android.ui.FragmentPassCode
import com.obderen.android.ui.LanguageCountryFragment
import com.obderen.android.ui.LevelFragment
import com.obderen.android.ui.Market2Fragment
import com.obderen.android.ui.OnboardCountryCallback
import com.obderen.android.ui.OnboardCountryFragment
import com.obderen.android.ui.PairingsFragment
import com.obderen.android.ui.PortfolioFragment
import com.obderen.android.ui.SecurityFragment
import com.obderen.android.ui.Sort
import com.obderen.android.ui.SpotFragment
import com.obderen.android.ui.StakeConfirmFragment
import com.obderen.android.ui.SupportFragment
import com.obderen.android.ui.TabOrderFragment
import com.obderen.android.ui.USDFActivityLogFragment
import com.obderen.android.ui.USDFWalletsFragment
import com.obderen.android.ui.WebKYCFragment
import com.obderen.android.ui.WebViewFragment
import com.obderen.android.ui.WithdrawFiatFragment
import com.obderen.android.ui.WithdrawSummaryFragment
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.replaceFragmentAnimated
import app.client.RxBus
import dialog.DialogClickListener
import dialog.BackPressClickListener
import dialog.DialogHelper
import app.event.FiatWalletRefreshEvent
import app.model2.ClaimApiRequest
import app.model2.MyBankAccounts
import app.network2.ApiClient
import app.transfer.TransferMode
import app.bankaccount.ManageBankAccountFragment
import app.model2.Country
import analytics.Analytics
import analytics.EventType

/**
 * One instance serves one button, and the same class is shared across screens, so index alone
 * selects the behavior and target carries no usable type until it is cast.
 */
class FragmentClickListener(val target: Any, val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only branches 10 and 13 log an event, and both use this tap type.
        val eventType = EventType.TAP
        when (index) {
            0 -> { //ActivityLogFragment
                (target as ActivityLogFragment).baseActivity?.run {
                    GeneralHelper.checkNfcAndPrompt(this)
                }
            }
            1 -> {
                (target as AddBankAccountFragment).run {

                    // Dismisses first, then asks the parent to reload its accounts; the
                    // parentCallback cast throws unless the parent implements
                    // AddBankAccountFragment.Parent.
                    dismissAllowingStateLoss()
                    (parentCallback as AddBankAccountFragment.Parent).refreshAccounts()
                }
            }
            // Pops the whole fragment stack, not just the password screen.
            2 -> { //ChangePasswordFragment
                (target as ChangePasswordFragment).mainActivity?.popUpAllFragment()

            }
            3 -> {
                (target as CheckQrFragment).run {
                    // Resets the stored QR result to an empty string before popping this screen.
                    SharedPrefs.setQrResult("")
                    mainActivity?.popUpFragment()
                }
            }
            4 -> {
                (target as ClaimBTZFragment).run {
                    // The confirm button is disabled before the claim starts, so further taps
                    // cannot start more claim requests while this one runs.
                    binding.btnConfirm.isEnabled = false
                    val claimHandler = viewModel.claimHandler
                    viewModel.createTxRequestAndClaimBtz()
                }
            }
            5 -> {
                (target as CryptoBuyLimitFragment).run {
                    // The !! throws NullPointerException if no confirm dialog exists when this is
                    // tapped.
                    confirmDialog!!.dismiss()
                }
            }
            // Same as branch 5, for the stop-order screen.
            6 -> {
                (target as CryptoBuyStopFragment).run {
                    confirmDialog!!.dismiss()
                }
            }
            7 -> {
                (target as EnableTwoFaFragment).run {
                    // Goes through the activity's back handling instead of popping a fragment
                    // directly.
                    baseActivity?.onBackPressed()
                }
            }
            8 -> { //FiatWalletsFragment
                (target as FiatWalletsFragment).run {
                    // Re-dispatches the tap to the fiat balance view, so that view's own click
                    // listener does the work.
                    binding.fiatBalance.performClick()
                }
            }
            9 -> {
                (target as FragmentPassCode).run {
                    // Each tap walks back one step: step 3 returns to 2 and forgets the first PIN
                    // entered, step 2 returns to 1, and any other step shows the bottom bar again
                    // and leaves the screen.
                    when (pinStep) {
                        2 -> {
                            pinStep = 1
                            binding.txtEnterPin.setText(R.string.please_enter_your_current_pin)
                        }
                        3 -> {
                            pinStep = 2
                            binding.txtEnterPin.setText(R.string.please_enter_your_pin)
                            // With firstPin cleared, the PIN has to be entered again from the
                            // start of step 2.
                            firstPin = null
                        }
                        else -> {
                            mainActivity?.setVisibilityBtmBar(View.VISIBLE)
                            mainActivity?.popUpFragment()
                        }
                    }
                }
            }
            10 -> {
                (target as LanguageCountryFragment).run {
                    Analytics.tracker.logEvent(
                        eventType,
                        "Opened Country Screen",
                        emptyMap()
                    )
                    mainActivity?.run {
                        // Opens the country picker with a back button and the stored onboard
                        // country preselected; its callback shows a loader and hands the chosen
                        // country to this fragment's view model.
                        replaceFragment(
                            OnboardCountryFragment.newInstance(
                                showBack = true, callback = object : OnboardCountryCallback {
                                    override fun onCountrySelected(country: Country) {
                                        showLoad(true)
                                        viewModel.submitCountry(country)
                                    }
                                },
                                selectedCountry = SharedPrefUtil.getOnboardCountry(),
                                countries = null
                            ), OnboardCountryFragment::class.java.simpleName
                        )
                    }
                }
            }
            11 -> {
                (target as LevelFragment).run {
                    // Opens a web view on a fixed address; the !! throws if the fragment has no
                    // main activity.
                    mainActivity!!.replaceFragment(
                        WebViewFragment.newInstance(
                            "https://leaderboard.example", true
                        ),
                        WebViewFragment::class.java.simpleName
                    )
                }
            }
            12 -> {
                (target as Market2Fragment).run {
                    // TabOrderFragment gets null for both arguments, as in branch 18.
                    mainActivity!!.replaceFragment(TabOrderFragment.newInstance(null, null), TabOrderFragment::class.java.simpleName)
                }
            }
            13 -> {
                (target as OnboardCountryFragment).run {
                    Analytics.tracker.logEvent(
                        eventType,
                        "Tapped Next on Country Screen",
                        emptyMap()
                    )
                    // Nothing happens while no country is selected; otherwise Next is disabled
                    // before the callback runs, so a second tap cannot submit the country again.
                    val country = selectedCountry.value
                    country?.run {
                        binding.btnConfirm.isEnabled = false
                        callback?.onCountrySelected(
                            this
                        )
                    }
                }
            }
            // Each tap sorts by coin and flips the direction relative to the current isAscending.
            14 -> {  //PairingsFragment
                (target as PairingsFragment).run { sortBy(Sort.COIN, !isAscending) }
            }
            15 -> { //PortfolioFragment
                (target as PortfolioFragment).run {
                    // Forwards the tap to the mask image, whose own listener handles it.
                    binding.imgMask.performClick()
                }
            }
            16 -> { //SecurityFragment
                (target as SecurityFragment).mainActivity?.replaceFragment(
                    ChangePasswordFragment(),
                    ChangePasswordFragment::class.java.simpleName
                )
            }
            // Here target is a plain Dialog, not a fragment.
            17 -> { //SendCryptoExternalFragment
                (target as Dialog).dismiss()
            }
            18 -> { //SpotFragment
                (target as SpotFragment).mainActivity?.replaceFragment(
                    TabOrderFragment.newInstance(null, null)
                )
            }
            19 -> {
                (target as StakeConfirmFragment).run {
                    // A missing or non-numeric totalCap becomes 0.0, a missing coin uses 2 decimal
                    // places and an empty product, so the amount text is always built.
                    val amount =
                        "${GeneralHelper.formatAmount(
                            selectedTerm?.totalCap?.toDoubleOrNull() ?: 0.0,
                            coin1?.decimalPlaces ?: 2
                        )} ${coin1?.product ?: ""}"
                    // days is null when no term is selected and is passed on as null; otherwise
                    // termInDays picks the plural form and fills it in.
                    val days = selectedTerm?.let {
                        resources.getQuantityString(
                            R.plurals.days,
                            it.termInDays,
                            it.termInDays
                        )
                    }
                    // Shows the instruction with an empty title, filled with the entered coin
                    // amount, the formatted cap and the day count.
                    DialogHelper.showDetailDialog(
                        requireContext(), "",
                        getString(R.string.stake_instruction, binding.etCoin1.text.toString(), amount, days),
                        getString(R.string.level_button_close)
                    )
                }
            }
            // Support clears the whole stack, while branch 21 pops only its own screen.
            20 -> {
                (target as SupportFragment).run {
                    mainActivity?.popUpAllFragment()
                }
            }
            21 -> {
                (target as TabOrderFragment).run {
                    mainActivity?.popUpFragment()
                }
            }
            22 -> {
                (target as USDFActivityLogFragment).run {
                        // productId is null when no account position has the symbol USDF, and the
                        // new screen then gets a null product id.
                        val productId =
                            SharedPrefs.getAccountPositions().find { it.productSymbol == "USDF" }?.productId
                        // Opens a new, non-preview USDF log instead of reusing this fragment.
                        val fragment = USDFActivityLogFragment().apply {
                            arguments = bundleOf(ActivityLogFragment.EXTRA_PREVIEW to false, ActivityLogFragment.EXTRA_PRODUCT_ID to productId)
                        }
                        mainActivity?.replaceFragmentAnimated(
                            R.id.frameLayout,
                            fragment,
                            true
                        )
                }
            }
            23 -> { //USDFWalletsFragment
                (target as USDFWalletsFragment).run {
                    // Opens a withdraw transfer for whatever product the view model finds for the
                    // symbol USDF.
                    mainActivity?.showWalletTransaction(
                        TransferMode.WITHDRAW,
                        walletViewModel.findProductBySymbol("USDF")
                    )
                }
            }
            // Asks for confirmation before quitting verification: the positive button goes through
            // DialogClickListener with index 0 and the negative through BackPressClickListener,
            // both bound to the activity.
            24 -> (target as WebKYCFragment).mainActivity?.run {
                val title = getString(R.string.quit_user_verification_process_question)
                val message = getString(R.string.quit_user_verification_process_message)
                val positiveListener = DialogClickListener(this, 0)
                val negativeListener = BackPressClickListener(this)
                AlertDialog.Builder(this)
                    .setMessage(message)
                    .setTitle(title)
                    .setPositiveButton(R.string.quit_user_verification_positive, positiveListener)
                    .setNegativeButton(R.string.quit_user_verification_negative, negativeListener)
                    .create()
                    .show()
            }
            25 -> { //WithdrawFiatFragment
                (target as WithdrawFiatFragment).run {
                    // Clears any error on the bank account field before moving to account
                    // management.
                    binding.bankAccount.error = null
                    mainActivity?.replaceFragmentAnimated(
                        R.id.frameLayout,
                        ManageBankAccountFragment().apply {
                            // this@run is the WithdrawFiatFragment; a plain this here would be the
                            // new ManageBankAccountFragment.
                            myBankAccounts = MyBankAccounts(this@run.bankAccounts)
                        },
                        true
                    )

                }
            }
            else -> {
                (target as WithdrawSummaryFragment).run {
                    // Pops the summary, then publishes a refresh event for fiat wallet
                    // subscribers; the !! throws if the activity is gone.
                    baseActivity!!.popUpFragment()
                    RxBus.publisher.onNext(FiatWalletRefreshEvent())
                }
            }
        }
    }
}
