package com.obderen.android.ui

import android.os.Bundle
import android.view.View
import app.asset.credit.AssetViewModel
import app.transfer.TransferMode
import app.ui.widget.toFixedString
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.FragmentFiatWalletsBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Used by the wallets tab's fiat page in the flavours without futures, and the listeners that take
 * it. Shows the fiat balance of the asset store's last spot snapshot and opens the fiat deposit;
 * eligibility is the user's KYC level.
 */
class FiatWalletsFragment : BaseFragment(R.layout.fragment_fiat_wallets) {

    companion object {
        const val UNSET = -1
        const val flags = 0
    }

    val binding by viewBinding(FragmentFiatWalletsBinding::bind)
    private val walletViewModel: AssetViewModel by viewModel()

    /** True while the page is shown (between onResume and onPause). */
    @JvmField
    var isActive = false

    /** Fiat deposits need a verified account (KYC level above 0; unknown counts as 1). */
    @JvmField
    var isEligible = true

    /** The host's action for the page's other button; FiatWalletsClickListener calls it (no host sets one yet). */
    var hostCallback: callbacks.HostCallback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.add(binding.clRoot)
        binding.depositButton.setOnClickListener {
            if (!isEligible) GeneralHelper.showKycPrompt(requireActivity()) else onEligibleClick()
        }
        walletViewModel.cryptoLiveData.observe(viewLifecycleOwner) { showBalance() }
        showBalance()
    }

    override fun onResume() {
        super.onResume()
        isActive = true
        isEligible = (SharedPrefs.getAccountInfo()?.verificationLevel ?: 1) > 0
        onUpdateData()
    }

    override fun onPause() {
        super.onPause()
        isActive = false
    }

    /** Reloads the spot snapshot; the balance follows when it arrives. */
    fun onUpdateData() {
        walletViewModel.initApis()
        walletViewModel.fetchSpotAssets()
    }

    /** Opens the deposit of the fiat wallet. */
    fun onEligibleClick() {
        mainActivity?.showWalletTransaction(TransferMode.DEPOSIT)
    }

    /** The wallets tab's deposit action on this page: the same path as the deposit button. */
    fun showDeposit() {
        if (!isEligible) GeneralHelper.showKycPrompt(requireActivity()) else onEligibleClick()
    }

    /** The wallets tab's withdraw action on this page. */
    fun showWithdraw() {
        if (!isEligible) GeneralHelper.showKycPrompt(requireActivity())
        else mainActivity?.showWalletTransaction(TransferMode.WITHDRAW)
    }

    private fun showBalance() {
        if (view == null) return
        val fiat = SharedPrefs.getFiatProduct()?.product.orEmpty()
        binding.fiatBalance.text = "${walletViewModel.state.cryptoData.maxPrice.toFixedString(2)} $fiat"
    }
}
