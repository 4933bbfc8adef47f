/*
 * Runs a withdrawal screen for one coin position, sending either to an external address on a
 * network or to an internal recipient, with a stable coin shown beside it. onViewCreated registers
 * observers first and then sets up the views. Every amount edit, address change or wallet state
 * update goes through refreshWithdrawState, which recomputes the error text and whether the
 * withdraw button is enabled. Pressing withdraw opens a two-choice dialog whose onConfirm either
 * sends an internal transfer or builds an external ticket for the 2FA step. For external
 * withdrawals the withdraw click must run before confirming, because it fills the lateinit
 * withdrawExternal and externalData that onConfirm reads.
 */
package com.obderen.android.ui

import android.content.ClipboardManager
import android.os.Bundle
import android.os.Handler
import android.view.View

import app.wallet.*
import androidx.fragment.app.Fragment

import app.trade.ui.ActionType
import app.ui.widget.setClickOnce
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import app.account.model.AccountPosition
import app.account.model.Instrument
import com.obderen.android.databinding.FragmentWalletWithdrawUsdfBinding
import com.obderen.android.gl.R
import com.obderen.android.presentation.AccountPositionsViewModel
import app.transfer.WalletData
import app.transfer.WithdrawExternalData
import app.transfer.WithdrawSuccessData
import com.obderen.android.utils.GeneralHelper
import app.ui.util.argument
import app.trade.ui.CryptoTransactionListWithTwoChoiceDialog as CryptoTransactionListDialog
import app.ui.dialog.showDestinationTagWarning
import app.client.CoinIconLoader
import java.math.BigDecimal
import utils.MiscUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presenter.WalletViewModel
import app.product.ProductViewModel
import app.api.model.CreateWithdrawTicketCrypto
import app.api.model.SendWithEmailModel
import app.api.model.TemplateFormCrypto
import app.ui.adapters.TransactionType as WithdrawType
import com.obderen.android.utils.extensions.viewBinding
import app.ui.widget.EditableTextWatcher
import app.ui.widget.setButtonTextColor
import app.ui.widget.onDebouncedClickListener as setDebouncedOnClick
import app.ui.widget.setEnabledAndVisible
import app.ui.widget.setOnClick
import app.ui.widget.setVisible
import app.ui.widget.toDoubleOrZero as parseDouble
import app.viewstate.TransferViewModel

/**
 * Acts as the callback target of the two-choice dialog: onConfirm carries out the withdrawal and
 * onCancel does nothing.
 */
class USDFWithdrawFragment : Fragment(R.layout.fragment_wallet_withdraw_usdf), CryptoTransactionListDialog.DetailListTwoChoiceAction {

    /**
     * Assigned only in the internal branch of onConfirm, just before it is sent.
     */
    lateinit var withdrawalRequestInternal: SendWithEmailModel
    var coinSetting: Instrument? = null
    var initialized: Boolean = false
    /**
     * Gates the withdraw button. It starts false, loadUi sets it true for INTERNAL withdrawals
     * because the recipient arrives with the arguments, and setAddress sets it false on every new
     * address.
     */
    var isRecipientValid = false
    /**
     * Stays 0.0 unless an external network supplies withdrawMinimum, so with no network set any
     * non-negative amount passes the minimum check.
     */
    private var minimumAmount: Double = 0.0
    /**
     * Compared with the typed amount in refreshWithdrawState to choose between the
     * insufficient-balance and invalid-amount checks.
     */
    var balance: Double = 0.0
    /**
     * Both lateinit values are filled by the external withdraw click; reading them in onConfirm
     * before that click throws UninitializedPropertyAccessException.
     */
    lateinit var externalData: WithdrawSuccessData
    lateinit var withdrawExternal: WithdrawExternalData
    val binding by viewBinding(FragmentWalletWithdrawUsdfBinding::bind)
    val mainActivity by lazy { activity as MainActivity }
    private val walletViewModel: WalletViewModel by viewModel()
    private val withdrawViewModel: TransferViewModel by viewModel()
    private val tickerViewModel: ProductViewModel by viewModel()
    private val accountViewModel: AccountPositionsViewModel by viewModel()

    var multiplier = BigDecimal(1)
    val handler = Handler()
    /**
     * Refreshes the form when run; its pending callbacks are removed in onDestroyView.
     */
    val pendingRunnable = Runnable { refreshWithdrawState() }

    var feeAmount = BigDecimal(0)
    var balanceAmount = BigDecimal(0)

    /**
     * These three values come from the fragment arguments: the wallet target, the coin being
     * withdrawn and the stable coin shown next to it.
     */
    val withdraw: WalletData by argument()
    val position: AccountPosition by argument()
    private val stableCoin: AccountPosition by argument()

    /**
     * The branch depends on the enum ordinal, so reordering ActionType's constants changes which
     * path a confirmation takes.
     */
    override fun onConfirm(action: ActionType) {
        // 1: internal transfer, 2: external withdrawal
        when (action.ordinal) {
            1 -> {
                withdrawalRequestInternal = SendWithEmailModel(
                    SharedPrefs.getAccountId(),
                    position.productId,
                    BigDecimal.valueOf(
                        binding.coinInput.text.toString().parseDouble()
                    ),
                    binding.recipientNote.text.toString(),
                    withdraw.recipient?.id?.toIntOrNull() ?: -1
                )
                binding.withdraw.setClickOnce { }
                withdrawViewModel.sendTransfer(withdrawalRequestInternal, mainActivity)
            }

            2 -> {
                // Shadows the withdraw argument with the external data captured at click time.
                val withdraw = withdrawExternal
                val ticket = CreateWithdrawTicketCrypto(
                    SharedPrefs.getAccountId(),
                    position.productId,
                    withdraw.amount,
                    MiscUtils.GsonInstance.toJson(createTemplate(withdraw)),
                    withdraw.network?.templateType,
                    withdraw.network?.id
                )
                val meta = hashMapOf(
                    "external_data" to MiscUtils.GsonInstance.toJson(externalData)
                )
                // The success data is saved under "external_data" before the 2FA step starts, so
                // it is already stored when that step runs.
                SharedPrefUtil.saveSendDataMap(meta)
                mainActivity.proceedTo2FA(
                    FragmentCheckGoogle2FA.WITHDRAW_EXTERNAL,
                    MiscUtils.GsonInstance.toJson(ticket)
                )
            }
        }
    }

    /**
     * The destination tag goes into the template only when the network declares one. Otherwise
     * null is sent even if the tag field holds text. In the first branch network is known to be
     * non-null because hasDestinationTag was true.
     */
    private fun createTemplate(withdraw: WithdrawExternalData): TemplateFormCrypto =
        if (withdraw.network?.hasDestinationTag == true) {
            TemplateFormCrypto(
                withdraw.network.templateType,
                withdraw.network.id,
                withdraw.note,
                withdraw.recipient,
                withdraw.destinationTag,
                withdraw.amount,
            )
        } else {
            TemplateFormCrypto(
                withdraw.network?.templateType,
                withdraw.network?.id,
                withdraw.note,
                withdraw.recipient,
                null,
                withdraw.amount,
            )
        }

    override fun onCancel(action: ActionType) {}

    override fun onDestroyView() {
        // Removing callbacks before the view is torn down keeps pendingRunnable from calling
        // refreshWithdrawState, which reads binding, on a destroyed view.
        handler.removeCallbacks(pendingRunnable)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the config and account info are fetched again whenever the
        // screen returns to the foreground.
        tickerViewModel.fetchFuturesConfig()
        accountViewModel.inputs.getAccountInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // coinSetting is looked up before loadUi so it is ready when the views are set up.
        coinSetting = SharedPrefs.getInstrumentSetting(position.productSymbol)
        loadData()
        loadUi()
    }

    private fun loadData() {
        // Wallet state changes only re-run the form check; the observers are bound to the view
        // lifecycle, so they stop with the view.
        walletViewModel.stateLiveData.observe(viewLifecycleOwner) { refreshWithdrawState() }
        withdrawViewModel.state.observe(viewLifecycleOwner, WithdrawStateHandler(this))
    }

    private fun loadUi() {
        binding.title.visibility = View.VISIBLE
        binding.withDrawFromLabel.text = position.productSymbol
        binding.withDrawToLabel.text = position.productSymbol
        binding.availableBalanceTitle.text = coinName(position)
        binding.availableBalanceAmount.text = availableBalance(position)
        CoinIconLoader.setSymbolIcon(binding.selectedCoinIcon, position.productSymbol)

        binding.obderenUsd.visibility = View.VISIBLE
        binding.withDrawObderenUsdLabel.text = stableCoin.productSymbol
        binding.obderenUsdAvailableBalanceTitle.text = coinName(stableCoin)
        CoinIconLoader.setSymbolIcon(binding.selectedStableCoinIcon, stableCoin.productSymbol)

        binding.convertFromSymbol.text = position.productSymbol
        binding.convertToSymbol.text = stableCoin.productSymbol

        // The network row appears only for EXTERNAL withdrawals.
        binding.containerNetwork.setVisible(withdraw.type == WithdrawType.EXTERNAL)
        binding.withdrawNetwork.text = withdraw.network?.name

        binding.cancel.setDebouncedOnClick(1500L) {
            mainActivity.onBackPressed()
        }
        binding.scan.setDebouncedOnClick(1500L) {
            mainActivity.scanQrCode { setAddress(it) }
        }
        binding.tapToPaste.setOnClick {
            val clipboard = requireContext().getSystemService(ClipboardManager::class.java)
            // An empty or missing clipboard yields null, and setAddress(null) clears the address
            // instead of pasting.
            val clip = clipboard?.primaryClip?.takeIf { it.itemCount > 0 }
            setAddress(clip?.getItemAt(0)?.text?.toString())
        }
        binding.clearAddress.setDebouncedOnClick(1500L) {
            setAddress(null)
        }
        // Edits in either amount field re-check the form.
        binding.fiatInput.addTextChangedListener(EditableTextWatcher {
            refreshWithdrawState()
        })
        binding.coinInput.addTextChangedListener(EditableTextWatcher {
            refreshWithdrawState()
        })
        binding.max.setDebouncedOnClick(1500L) {
            // Copies the displayed available balance into the amount field, and the text watcher
            // then triggers refreshWithdrawState.
            binding.coinInput.setText(GeneralHelper.normalizeNumber(binding.availableBalanceAmount.text.toString()))
        }

        when (withdraw.type) {
            WithdrawType.EXTERNAL -> {
                val network = withdraw.network
                if (network != null) {
                    // A network without withdrawMinimum leaves the minimum at 0.0.
                    minimumAmount = network.withdrawMinimum ?: 0.0
                    binding.networkWarning.setVisible(true)
                    binding.networkWarning.setWarning(networkWarning(network, mainActivity))
                }
                if (withdraw.network?.hasDestinationTag == true) {
                    // Tagged networks show a warning and reveal the destination tag field that
                    // createTemplate later reads.
                    showDestinationTagWarning(this)
                    binding.containerDestinationTag.setVisible(true)
                }
                binding.withdraw.setDebouncedOnClick(1500L) {
                    // The amount is stored with commas removed (for example "1,250.5" becomes
                    // "1250.5"), while the display strings keep the text as typed along with the
                    // symbol.
                    withdrawExternal = WithdrawExternalData(
                        binding.recipientNote.text.toString(),
                        binding.coinInput.text.toString().replace(",", ""),
                        "${binding.coinInput.text} ${position.productSymbol}",
                        binding.fiatInput.text.toString(),
                        "${binding.coinInput.text} ${position.productSymbol}",
                        binding.currentAddress.text.toString(),
                        withdraw.network,
                        binding.fee.text.toString(),
                        binding.destinationTag.text.toString()
                    )
                    externalData = WithdrawSuccessData(
                        binding.currentAddress.text.toString(),
                        withdraw.network?.name ?: "",
                        binding.fiatInput.text.toString(),
                        stableCoin.productSymbol,
                        binding.coinInput.text.toString(),
                        position.productSymbol,
                        java.text.DateFormat.getDateTimeInstance().format(java.util.Date()),
                        binding.fee.text.toString(),
                        binding.recipientNote.text.toString(),
                        binding.destinationTag.text.toString(),
                        withdraw.wallet
                    )
                    CryptoTransactionListDialog().show(childFragmentManager, null)
                }
            }

            WithdrawType.INTERNAL -> {
                // The recipient is fixed by the arguments, so scanning and pasting are turned off
                // and the preset display name is shown instead.
                isRecipientValid = true
                binding.scan.setEnabledAndVisible(false)
                binding.tapToPaste.setVisible(false)
                binding.recipientLabel.text = getString(R.string.recipients_obderen_id)
                binding.currentAddress.setVisible(true)
                binding.currentAddress.text = withdraw.recipientDisplay
                binding.withdraw.setDebouncedOnClick(1500L) {
                    CryptoTransactionListDialog().show(childFragmentManager, null)
                }
            }
        }
    }

    fun refreshWithdrawState() {

        val fiatAmount = binding.fiatInput.text.toString().replace(",", "").toDoubleOrNull() ?: 0.0
        var isEnabled: Boolean

        // Commas are stripped before parsing, so "1,250.5" gives 1250.5, and text that still will
        // not parse counts as 0.0, which keeps the button disabled.
        val amount = binding.coinInput.text.toString().replace(",", "").toDoubleOrNull() ?: 0.0
        isEnabled = binding.coinInput.text.isNotEmpty() && amount != 0.0
        isEnabled = isEnabled && isRecipientValid

        // Example: with a network minimum of 10 and an amount of 5, the minimum error is shown and
        // the button is disabled.
        if (minimumAmount > amount) {
            binding.minimumAmountTextView.text = minimumAmountText(position, minimumAmount, mainActivity)
            binding.containerMinimumError.setVisible(true)
            isEnabled = false
        } else {
            binding.containerMinimumError.setVisible(false)
        }

        // BigDecimal(String) throws NumberFormatException if the normalized balance text is not a
        // number.
        val actualAmount = BigDecimal(GeneralHelper.normalizeNumber(binding.availableBalanceAmount.text.toString()))
        val currentBalance = BigDecimal.valueOf(balance)
        val isAmountValid: Boolean
        // compareTo returns 1 when the amount is above balance. Example: balance 0, displayed
        // balance 12.5 and amount 10 give a valid amount, while amount 20 makes it invalid with
        // the insufficient-balance message.
        if (BigDecimal.valueOf(amount).compareTo(currentBalance) == 1) {
            binding.withdrawalError.setText(R.string.dialog_message_insufficient_balance)
            isAmountValid = actualAmount.compareTo(BigDecimal.valueOf(amount)) != -1
        } else {
            binding.withdrawalError.setText(R.string.dialog_message_invalid_amount)
            isAmountValid = BigDecimal.valueOf(amount) == BigDecimal.ZERO
        }
        // The amount error shows only once something has been typed, so an empty field shows no
        // message.
        binding.withdrawalError.setVisible(!isAmountValid && binding.coinInput.text.isNotEmpty())
        if (!isAmountValid) {
            isEnabled = false
        }

        // This runs after the amount check, so a filled but unvalidated address replaces any
        // amount message with the invalid-address text.
        if (binding.currentAddress.text.isNotEmpty() && !isRecipientValid) {
            binding.withdrawalError.setText(R.string.invalid_address)
            binding.withdrawalError.setVisible(true)
        }

        if (isEnabled) {
            binding.withdraw.setButtonTextColor(R.color.white)
        } else {
            binding.withdraw.setButtonTextColor(R.color.gray_188)
        }
        // The text colour and the enabled flag are set from the same value so that they always
        // agree.
        binding.withdraw.isEnabled = isEnabled
    }

    fun setAddress(text: String?) {
        // a new address has to be validated again
        isRecipientValid = false
        // Null or empty text shows the paste option and hides the address and clear controls; any
        // other text does the opposite.
        binding.tapToPaste.setVisible(text.isNullOrEmpty())
        binding.clearAddress.setEnabledAndVisible(!text.isNullOrEmpty())
        binding.clearAddress.isEnabled = !text.isNullOrEmpty()
        binding.currentAddress.setVisible(!text.isNullOrEmpty())
        binding.currentAddress.text = text

        if (text != null) {
            // the address may carry a destination tag after "dt="
            val split = text.split("dt=").toTypedArray()
            // Example: "rABC?dt=123" becomes the address "rABC" and the tag "123". Text after a
            // second "dt=" is dropped.
            if (split.size > 1) {
                binding.currentAddress.text = split[0].replace("?", "")
                binding.destinationTag.setText(split[1])
            }
            // Only the cleaned address is validated. Null input skips validation, so
            // isRecipientValid stays false.
            withdrawViewModel.validateAddress(binding.currentAddress.text.toString(), position, mainActivity)
        }
        // Re-checks the form at once, so the button is disabled as soon as the recipient becomes
        // invalid.
        refreshWithdrawState()
    }
}
