/*
 * Shows a full-screen dialog that lets the user claim a pending BTZ balance to a chosen region
 * account. When the view is created, it subscribes to the presenter's balance, request and
 * response streams on the main thread, and each subscription goes into a bag that is cleared when
 * the view is destroyed. Each resume asks for a wallet refresh, whose result sets the shown amount
 * and enables confirm. Confirm disables itself and starts the claim. A response emission reports
 * the formatted amount to the listener and dismisses the dialog, while a request emission
 * re-enables the button and forwards the error.
 */
package com.obderen.android.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ListPopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import app.activities.ClaimPresenter
import app.adapters.RegionAdapter
import app.model2.LevelConfig
import app.model2.ObderenUserResponse as UserResponse
import app.ui.util.applyFullScreenDialogLayout
import com.obderen.android.utils.extensions.viewBinding
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.FragmentClaimBtzBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import dialog.BaseDialogFragment
import io.reactivex.rxjava3.kotlin.addTo
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as UiSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable as SubscriptionBag

class ClaimBTZFragment(private val listener: Listener) : BaseDialogFragment(R.layout.fragment_claim_btz) {

    val binding by viewBinding(FragmentClaimBtzBinding::bind)
    val viewModel: ClaimPresenter by viewModel()

    /**
     * Holds the two region codes "th" and "gl", ordered so that the stored region comes first.
     */
    private val languages = ArrayList<String>()
    private val disposables = SubscriptionBag()
    private var selectedWallet: UserResponse? = null
    /**
     * Starts at 0 and is set from the stored selected account at the end of onViewCreated; it
     * becomes -1 when a tapped region has no account with a matching code prefix.
     */
    var selectedAccountId: Int = 0
    private lateinit var accountListAdapter: RegionAdapter
    /**
     * Formatted amount that is shown in the dialog and later passed to onClaimed; it stays empty
     * if no wallet with pending BTZ has arrived.
     */
    private var claimAmount: String = ""

    interface Listener{
        fun onClaimed(amount: String)
        fun onError(throwable: Throwable)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title bar is removed here, right after the dialog is built, because requestFeature
        // must run before any content is added to the window.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing rather than disposing keeps the bag usable, so subscriptions can be added again
        // if the view is recreated.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the fragment resumes, so the claimable amount is reloaded whenever the
        // dialog returns to the foreground.
        viewModel.inputs.refreshWallet(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyFullScreenDialogLayout()

        binding.cancel.setOnClickListener {
            dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            // Disabled so that repeated taps cannot start a second claim until a request emission
            // re-enables it.
            binding.btnConfirm.isEnabled = false
            viewModel.createTxRequestAndClaimBtz()
        }
        // Results are moved to the main thread because every handler touches views.
        viewModel.outputs.balances.observeOn(UiSchedulers.mainThread())
            .subscribe({ wallet -> onWalletSuccess(wallet) }, { throwable: Throwable -> throwable.printStackTrace() }).addTo(disposables)
        // Each value from txRequest is handled as a Throwable: it re-enables confirm and goes to
        // listener.onError, while a stream failure is only printed.
        viewModel.outputs.txRequest.observeOn(UiSchedulers.mainThread())
            .subscribe({ throwable: Throwable ->
                binding.btnConfirm.isEnabled = true
                listener.onError(throwable)
            }, { throwable: Throwable ->
                throwable.printStackTrace()
            }).addTo(disposables)
        viewModel.outputs.txResponse.observeOn(UiSchedulers.mainThread())
            .subscribe({
                onClaimSuccess()
            }, { throwable: Throwable ->
                throwable.printStackTrace()
            }).addTo(disposables)

        languages.add("th")
        languages.add("gl")
        val listPopUpWindow = ListPopupWindow(requireContext())
        listPopUpWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT

        // Keep the current region at the top of the list
        val languageCode = languages.first()
        // Example: if the stored region is "gl", "th" does not match, so the list becomes [gl,
        // th]; a stored "TH" matches because case is ignored, and the order is kept.
        if (!languageCode.equals(SharedPrefUtil.getRegionCode(), ignoreCase = true)) {
            languages.reverse()
        }

        accountListAdapter = RegionAdapter(languages)
        { languageCode ->
            if (activity != null || view != null || context != null) {
                accountListAdapter.selected = languageCode
                if (languageCode.equals("th", true)) {
                    // Picks the first account whose accountCode, before its first underscore, is
                    // "th" (such as "th_main"); a null code maps to "" and never matches.
                    val accountInfo = SharedPrefs.getAccounts().firstOrNull { (it.accountCode?.split("_")?.getOrNull(0) ?: "") == "th" }
                    selectedAccountId = accountInfo?.accountId ?: -1
                    accountListAdapter.submitList(languages, languageCode)
                } else {
                    val accountInfo = SharedPrefs.getAccounts().firstOrNull { (it.accountCode?.split("_")?.getOrNull(0) ?: "") == "gl" }
                    selectedAccountId = accountInfo?.accountId ?: -1
                }
                accountListAdapter.submitList(languages, languageCode)
            }
        }
        binding.rvAccounts.run {
            layoutManager = LinearLayoutManager(context)
            adapter = accountListAdapter
        }
        // Shows "0" until onWalletSuccess writes the formatted pending amount.
        binding.btzClaimAmount.text = "0"
        // This runs after the adapter is set up, so the claim targets the stored account until a
        // region is tapped.
        selectedAccountId = SharedPrefs.getSelectedAccountId()
    }

    private fun onWalletSuccess(pair: Pair<UserResponse?, LevelConfig?>) {
        selectedWallet = pair.first
        // The user part of the pair is asserted non-null; the amount and button change only when
        // pendingBtz is present, otherwise the previous state stays.
        if (pair.first!!.pendingBtz != null) {
            // A null total becomes 0.0, so a zero or missing total leaves confirm disabled; the
            // decimal places come from the product looked up by the default precision id, or 0 if
            // that product is not found.
            val btzAmount = selectedWallet!!.pendingBtz!!.total?.toDouble() ?: 0.0
            claimAmount =
                GeneralHelper.formatAmount(
                    btzAmount,
                    SharedPrefs.getProductById(GeneralHelper.defaultPrecision)?.decimalPlaces ?: 0
                )
            binding.btzClaimAmount.setText(claimAmount)
            binding.btnConfirm.isEnabled = btzAmount > 0.0
        }
    }

    private fun onClaimSuccess() {
        // The listener is told before dismissal, using the amount last formatted by
        // onWalletSuccess.
        listener.onClaimed(claimAmount)
        dismiss()
    }
}
