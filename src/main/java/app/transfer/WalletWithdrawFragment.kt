/*
 * Runs a crypto withdrawal form. It reads the wallet data and account position from the fragment
 * arguments, fills the coin header, network and address fields, and checks the form again whenever
 * the amount or address changes. Amount edits go through syncCoinInputSize, AmountInputWatcher and
 * validateWithdrawal, which enables the withdraw button only when the amount, minimum, balance and
 * address checks pass. Address changes go through showAddress, which clears address validity and
 * starts a server-side validation. Confirm dialog choices come back to onConfirm, which either
 * builds a crypto ticket for the two-factor step or sends an internal transfer. The JvmField
 * fields are visible from Java, so the handler objects built with this fragment can share them.
 */
package app.transfer

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.View
import app.wallet.*
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import app.account.model.AccountPosition
import app.account.model.Instrument
import addresses.AddressListViewModel
import app.api.model.CreateWithdrawTicketCrypto
import app.api.model.SendWithEmailModel
import app.api.model.TemplateFormCrypto
import app.client.CoinIconLoader
import app.trade.ui.ActionType
import app.presenter.WalletViewModel
import app.product.ProductViewModel
import app.trade.ui.CryptoTransactionListWithTwoChoiceDialog as CryptoTransactionListDialog
import app.ui.adapters.TransactionType
import com.obderen.android.databinding.FragmentWalletWithdrawBinding
import com.obderen.android.utils.extensions.viewBinding
import app.ui.widget.afterTextChanged
import app.ui.widget.onDebouncedClickListener as debounceClick
import app.ui.widget.toDoubleOrZero as parseNumberOrZero
import app.ui.widget.pasteFromClipboard as setClickListener
import app.ui.widget.setEnabledAndVisible
import app.ui.widget.setVisible
import app.ui.dialog.showDestinationTagWarning
import app.util.putBundleValue
import utils.MiscUtils
import app.viewstate.TransferViewModel
import app.viewstate.ErrorWithDetail
import app.viewstate.Loading
import app.viewstate.WithdrawSuccess
import com.obderen.android.utils.extensions.showSuccess
import app.wallet.models.AddressWallet
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.presentation.AccountPositionsViewModel
import com.obderen.android.ui.FragmentCheckGoogle2FA
import com.obderen.android.utils.GeneralHelper
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The confirm dialog's two choices come back to this class through onConfirm and onCancel.
 */
class WalletWithdrawFragment : Fragment(R.layout.fragment_wallet_withdraw),
    CryptoTransactionListDialog.DetailListTwoChoiceAction {

    @JvmField var isCoinInputEdited: Boolean = false
    @JvmField var isFiatInputEdited: Boolean = false
    // Read and set by the screen's Java actions (WithdrawEventHandler, ConfirmTransferAction) too.
    @JvmField var isAddressValid: Boolean = false
    /**
     * Set when a wallet contact is passed in the arguments, and set back to null by showAddress
     * whenever a non-contact address is shown.
     */
    @JvmField var selectedContact: AddressWallet? = null
    /**
     * Assigned only in the TWO_FA branch of onConfirm, just before sendTransfer reads it. Reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var withdrawalRequestInternal: SendWithEmailModel
    /**
     * onConfirm's SUCCESS branch dereferences this with !!, so it must be set before the dialog
     * confirms with SUCCESS.
     */
    @JvmField var withdrawDraft: WithdrawExternalData? = null
    @JvmField var walletInfo: Instrument? = null
    /**
     * Set only for external withdrawals that have a network. Otherwise it stays 0.0, so the
     * minimum check never fails for a non-negative amount.
     */
    private var minimumAmount: Double = 0.0
    @JvmField var availableBalance: Double = 0.0
    @JvmField var address: String? = null
    /**
     * Serialized in onConfirm's SUCCESS branch, so it must be initialised before that branch runs.
     */
    lateinit var externalData: WithdrawSuccessData
    @JvmField var minimumBigDecimal: BigDecimal = BigDecimal(0)
    @JvmField var feeBigDecimal: BigDecimal = BigDecimal(0)
    @JvmField var totalBigDecimal: BigDecimal = BigDecimal(0)

    /**
     * Bound with the layout's bind function, so it can be used only while the fragment's view
     * exists.
     */
    val binding by viewBinding(FragmentWalletWithdrawBinding::bind)

    /**
     * Each Koin-provided view model is created lazily on first access and scoped to this fragment.
     */
    val walletViewModel: WalletViewModel by viewModel()
    val withdrawViewModel: TransferViewModel by viewModel()
    private val accountViewModel: ProductViewModel by viewModel()
    private val appViewModel: AccountPositionsViewModel by viewModel()
    private val tickerViewModel: AddressListViewModel by viewModel()

    /**
     * Computed once in onViewCreated from the product symbol and the selected fiat product.
     */
    @JvmField var isWhitelistedPair: Boolean = false

    /**
     * Cast once and then cached. It throws ClassCastException if the host activity is not
     * MainActivity, so it must not be read before the fragment is attached.
     */
    val mainActivity by lazy { activity as MainActivity }

    // Read from the fragment arguments under the property name
    val withdraw: WalletData by object : ReadWriteProperty<Any, WalletData> {
        // Reads the argument on every access with no caching. A missing argument makes the cast
        // throw instead of returning null.
        override fun getValue(thisRef: Any, property: KProperty<*>): WalletData =
            arguments?.get(property.name) as WalletData

        override fun setValue(thisRef: Any, property: KProperty<*>, value: WalletData) {
            val bundle = arguments ?: Bundle().also { arguments = it }
            bundle.putBundleValue(property.name, value)
        }
    }

    /**
     * Uses the same argument-backed mechanism as withdraw, keyed by the name "position".
     */
    val position: AccountPosition by object : ReadWriteProperty<Any, AccountPosition> {
        override fun getValue(thisRef: Any, property: KProperty<*>): AccountPosition =
            arguments?.get(property.name) as AccountPosition

        override fun setValue(thisRef: Any, property: KProperty<*>, value: AccountPosition) {
            val bundle = arguments ?: Bundle().also { arguments = it }
            bundle.putBundleValue(property.name, value)
        }
    }

    /**
     * Copies the text into coinInputTv, reads that view's pixel text size, and converts it to sp
     * for coinInput, rounding to the nearest whole sp. Example: 48 px at scaledDensity 3.0 gives
     * 16 + 0.5 = 16.5, which truncates to 16 sp.
     */
    fun syncCoinInputSize(editable: Editable) {
        binding.coinInputTv.text = editable.toString()
        val textSize = binding.coinInputTv.textSize
        binding.coinInput.setTextSize(
            (textSize / requireContext().resources.displayMetrics.scaledDensity + 0.5f).toInt().toFloat(),
        )
    }

    /**
     * isAddressValid is reset to false first. The validateWithdrawal call at the end therefore
     * keeps the button disabled until something marks the address valid again.
     */
    fun showAddress(address: String?, isContact: Boolean = false, addressWallet: AddressWallet? = null) {
        this.address = address
        isAddressValid = false

        binding.tapToPaste.setVisible(address.isNullOrEmpty())
        binding.clearAddress.setEnabledAndVisible(!address.isNullOrEmpty())
        binding.clearAddress.isEnabled = !address.isNullOrEmpty()
        binding.currentAddress.setVisible(!address.isNullOrEmpty())
        binding.currentAddress.text = address

        // A contact's destination tag is applied only when the network uses tags and the tag is
        // non-empty.
        addressWallet?.destinationTag?.let {
            if (withdraw.network?.hasDestinationTag == true) {
                if (it.isNotEmpty()) {
                    binding.containerDestinationTag.setEditText(it)
                }
            }
        }
        address?.let {
            // An address may carry its destination tag after "dt="
            it.split("dt=").toTypedArray().let { arrayAddress ->
                if (arrayAddress.size > 1) {
                    this.address = arrayAddress[0].replace("?", "")
                    binding.currentAddress.text = this.address
                    binding.containerDestinationTag.setEditText(arrayAddress[1])
                }
            }
            // Validates the displayed text, which has already had any tag stripped. A null address
            // skips validation.
            withdrawViewModel.validateAddress(binding.currentAddress.text.toString(), position, mainActivity)
        }
        // In contact mode the main line shows the contact's name. The raw address parameter, not
        // the stripped one, moves to currentWalletAddress.
        if (isContact) {
            binding.address.setText(R.string.contact_name)
            binding.currentAddress.text = addressWallet?.name
            binding.containerWalletAddress.setVisible(true)
            binding.currentWalletAddress.text = address
            binding.containerWalletName.setVisible(true)
            binding.containerWalletName.descText = addressWallet?.coin ?: "-"
        } else {
            selectedContact = null
            binding.containerWalletAddress.setVisible(false)
            binding.containerWalletName.setVisible(false)
            binding.address.setText(R.string.address)
        }

        validateWithdrawal()
    }

    /**
     * Commas are stripped before parsing, and unparsable text counts as 0.0. Example: "1,250.5"
     * parses as 1250.5. An empty or zero amount is always invalid.
     */
    fun validateWithdrawal() {
        val amount = binding.fiatInput.text.toString().replace(",", "").toDoubleOrNull() ?: 0.0
        val withdrawInput: Double = binding.coinInput.text.toString()
            .replace(",", "").toDoubleOrNull() ?: 0.0

        var isValid =
            binding.coinInput.text.toString().isNotEmpty() && withdrawInput != 0.0

        if (!isAddressValid) {
            isValid = false
        }

        // Example: with a minimum of 0.01 and an input of 0.005, the minimum error is shown and
        // the button is disabled.
        if (minimumAmount > withdrawInput) {
            binding.minimumAmount.text = minimumAmountText(position, minimumAmount, mainActivity)
            binding.containerMinimumError.setVisible(true)
            isValid = false
        } else {
            binding.containerMinimumError.setVisible(false)
        }

        val fee: BigDecimal = BigDecimal(GeneralHelper.parseNumber(binding.selectedCoinBalance.text.toString()))
        val tradable: BigDecimal = BigDecimal.valueOf(availableBalance)

        val enoughBalance: Boolean
        if (BigDecimal.valueOf(withdrawInput).compareTo(tradable) == 1) {
            binding.withdrawalError.setText(R.string.dialog_message_insufficient_balance)
            enoughBalance = (fee.compareTo(BigDecimal.valueOf(withdrawInput)) != -1)
        } else {
            binding.withdrawalError.setText(R.string.dialog_message_invalid_amount)
            enoughBalance = (BigDecimal.valueOf(withdrawInput) == BigDecimal.ZERO)
        }
        binding.withdrawalError.setVisible(!enoughBalance && binding.coinInput.text?.isNotEmpty() == true)

        if (!enoughBalance) {
            isValid = false
        }
        // This runs after the balance check, so an invalid-address message replaces any balance
        // message text whenever an address is shown but not yet validated.
        if (binding.currentAddress.text.isNotEmpty() && !isAddressValid) {
            binding.withdrawalError.setText(R.string.invalid_address)
            binding.withdrawalError.setVisible(true)
        }

        // The button's enabled state is the combined result of all the checks above.
        binding.btnWithdraw.isEnabled = isValid
    }

    /**
     * SUCCESS builds a crypto ticket and hands it to the two-factor screen. TWO_FA sends an
     * internal transfer directly. Other action types do nothing.
     */
    override fun onConfirm(actionType: ActionType) {
        when (actionType) {
            ActionType.SUCCESS -> {
                val withdrawRequest = withdrawDraft!!
                val depositTicket = SharedPrefs.getAccountId()
                val productId = position.productId

                val amount = withdrawRequest.amount
                val gson = MiscUtils.GsonInstance
                // Only networks that use destination tags pass the tag into the form. Every other
                // network passes null in that position.
                val templateForm = if (withdrawRequest.network?.hasDestinationTag == true) {
                    TemplateFormCrypto(
                        withdrawRequest.network!!.templateType,
                        withdrawRequest.network!!.id,
                        withdrawRequest.note,
                        withdrawRequest.recipient,
                        withdrawRequest.destinationTag,
                        withdrawRequest.amount,
                    )
                } else {
                    TemplateFormCrypto(
                        withdrawRequest.network?.templateType,
                        withdrawRequest.network?.id,
                        withdrawRequest.note,
                        withdrawRequest.recipient,
                        null,
                        withdrawRequest.amount,
                    )
                }
                // The template form is serialized to JSON and embedded as a string field of the
                // ticket. The ticket itself is then serialized again for proceedTo2FA.
                val requestForm = gson.toJson(templateForm)
                val data = CreateWithdrawTicketCrypto(
                    depositTicket, productId, amount, requestForm,
                    withdrawRequest.network?.templateType,
                    withdrawRequest.network?.id,
                )
                // externalData is saved to shared preferences under "external_data" before the
                // two-factor screen is opened.
                val map = HashMap<String, String>()
                map["external_data"] = gson.toJson(externalData)
                SharedPrefUtil.saveSendDataMap(map)
                mainActivity.proceedTo2FA(FragmentCheckGoogle2FA.FA, gson.toJson(data))
            }
            ActionType.TWO_FA -> {
                // The amount comes from the current coin input, and unparsable text becomes zero.
                // A missing or non-numeric recipient id becomes -1.
                val withdrawRequest = SendWithEmailModel(
                    SharedPrefs.getAccountId(),
                    position.productId,
                    BigDecimal.valueOf(
                        (binding.coinInput.text.toString().parseNumberOrZero()),
                    ),
                    binding.containerNotes.getEditTextNote(),
                    withdraw.recipient?.id?.toIntOrNull() ?: -1,
                )
                this.withdrawalRequestInternal = withdrawRequest
                // The button's progress indicator is shown before sending. The ErrorWithDetail
                // branch in onViewCreated hides it again.
                binding.btnWithdraw.showProgress {
                    progressColorRes = R.color.btz_color_white_alpha95
                    buttonTextRes = R.string.withdraw
                }
                withdrawViewModel.sendTransfer(withdrawalRequestInternal, mainActivity)
            }
            else -> {
            }
        }
    }

    override fun onCancel(actionType: ActionType) {
    }

    /**
     * Runs on every resume, not only on first creation, so the config and positions are refreshed
     * after returning from other screens.
     */
    override fun onResume() {
        super.onResume()
        accountViewModel.fetchFuturesConfig()
        appViewModel.inputs.updatePositions(SharedPrefs.getAccountId(), null, null)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null product symbol looks up the instrument under an empty symbol.
        walletInfo = SharedPrefs.getInstrumentBySymbol(position.productSymbol ?: "")

        // The coin/fiat pair is whitelisted when it appears in the helper's alias list
        val productSymbol = position.productSymbol
        val fiatSymbol = SharedPrefs.getSelectedProduct()?.product ?: ""
        // True only when some alias pair matches both the product symbol and the selected fiat
        // product exactly.
        isWhitelistedPair = GeneralHelper.symbolAliases.any {
            it.first == productSymbol && it.second == fiatSymbol
        }

        // Each event is handled by a newly created PaymentEventHandler.
        tickerViewModel.events.observe(viewLifecycleOwner) { PaymentEventHandler(this).invoke(it) }

        val walletViewModel = walletViewModel

        // A failed last-transfer lookup forwards its JSON and request form to sendTransferFail. A
        // successful OTP request fetches the withdrawal parameters. FeeEventHandler handles every
        // other state.
        walletViewModel.stateLiveData.observe(
            viewLifecycleOwner,
        ) {
            when (it) {
                is WalletViewModel.FAIL_GET_LAST_TRANSFER -> {
                    withdrawViewModel.sendTransferFail(it.json, it.requestForm, mainActivity)
                }
                is WalletViewModel.REQUEST_OTP_SUCCESS -> {
                    walletViewModel.getTransactionParamWithdraw(this, mainActivity, walletInfo)
                }
                else -> FeeEventHandler(this).invoke(it)
            }
        }
        // Success shows a message and navigates with the global transaction-transfer action. An
        // error clears both progress indicators. Loading shows the button's progress.
        // WithdrawEventHandler handles every other state.
        withdrawViewModel.state.observe(
            viewLifecycleOwner,
        ) {
            when (it) {
                is WithdrawSuccess -> {
                    mainActivity.showSuccess(getString(R.string.withdraw_success))
                    mainActivity.findNavController(R.id.nav_host_fragment).navigate(R.id.action_global_transaction_transfer)
                }
                is ErrorWithDetail -> {
                    binding.btnWithdraw.hideProgress(R.string.withdraw)
                    mainActivity.hideLoading()
                }
                is Loading -> {
                    binding.btnWithdraw.showProgress {
                        progressColor = Color.WHITE
                        buttonTextRes = R.string.withdraw
                    }
                }
                else -> WithdrawEventHandler(this).invoke(it)
            }
        }

        withdraw.network?.let {
            // The fee request is made only when the wallet data carries a network.
            walletViewModel.calculateWithdrawFee("10.0", it, position, false, requireContext())
        }

        // Each debounced listener ignores repeat taps within 1500 ms.
        binding.imgIconBack.debounceClick(1500L) {
            mainActivity.onBackPressed()
        }

        binding.imgScan.debounceClick(1500L) {
        }

        // The aliased helper is pasteFromClipboard. The pasted text is passed to
        // NonEmptyInputHandler.
        binding.tapToPaste.setClickListener {
            NonEmptyInputHandler(this).invoke(it)
        }

        // Passing null hides the address, shows the paste hint, marks the address invalid and runs
        // validation again.
        binding.clearAddress.debounceClick(1500L) {
            showAddress(null)
        }

        binding.fiatInput.afterTextChanged {
        }

        // The order is size sync, then the estimate, then validation, so the button state reflects
        // the latest amount.
        binding.coinInput.afterTextChanged { editable ->
            syncCoinInputSize(editable)
            AmountInputWatcher(this).invoke(editable) // the estimate under the amount: the amount at the last price
            validateWithdrawal()
        }

        binding.max.debounceClick(1500L) {
            SetAvailableBalanceAction(this).invoke()
        }
        binding.imgAddressBook.debounceClick(1500L) {
            OpenContactListAction(this).invoke()
        }
        binding.btnWithdraw.debounceClick(1500L) {
            ConfirmTransferAction(this).invoke()
        }

        // Tapping the icon on the destination tag field shows the warning again.
        binding.containerDestinationTag.setIconClickListener {
            showDestinationTagWarning(this)
        }

        binding.selectedCoinContainer.visibility = View.VISIBLE
        binding.selectedCoinSymbol.text = position.productSymbol
        binding.selectedCoinCurrency.text = position.productSymbol
        binding.selectedCoinName.text = coinName(position)
        // This calls an availableBalance helper with the position. It is not the field of the same
        // name.
        binding.selectedCoinBalance.text = availableBalance(position)
        CoinIconLoader.setSymbolIcon(binding.selectedCoinIcon, position.productSymbol)
        binding.fiatName.text = SharedPrefs.getSelectedProduct()?.product
        binding.coinName.text = position.productSymbol
        // The network row and the address book button appear only for external withdrawals.
        binding.containerNetwork.setVisible(withdraw.type == TransactionType.EXTERNAL)
        binding.imgAddressBook.setVisible(withdraw.type == TransactionType.EXTERNAL)
        binding.containerNetwork.descText = withdraw.network?.name ?: "-"

        val activity = requireActivity()
        val tickerInfo = SharedPrefs.getInstrumentBySymbol(position.productSymbol)
        // When the instrument is known, level-1 updates are subscribed after a 500 ms timer on the
        // dispatcher. The subscription is added to the view model's disposables, and errors are
        // ignored. Any cached last traded price is posted at once.
        tickerInfo?.let { instrument ->
            Observable.timer(500, TimeUnit.MILLISECONDS, GeneralHelper.getDispatcher(activity))
                .subscribe(
                    {
                        walletViewModel.subscribeLevel1UpdateEvents(mutableListOf(instrument)) // Real time data update
                    },
                    { },
                ).addTo(walletViewModel.disposables)
            SharedPrefUtil.getLevel1Update(instrument.instrumentId)?.let { lastTradedPx ->
                walletViewModel.postAmount(lastTradedPx.lastTradedPx)
            }
        } ?: run {
            // With no instrument, an amount of 1 is posted only for this one region code and
            // symbol pair.
            if (SharedPrefUtil.getRegionCode() == "gl" && position.productSymbol == "USDT") {
                walletViewModel.postAmount(BigDecimal(1))
            }
        }

        // EXTERNAL sets the minimum, the network and tag warnings, and any prefilled address.
        // INTERNAL marks the address valid without a server check and shows the recipient's user
        // tag.
        when (withdraw.type) {
            TransactionType.EXTERNAL -> {
                withdraw.network?.let { network ->
                    minimumAmount = network.depositMinimum ?: 0.0
                    binding.networkWarning.setVisible(true)
                    binding.networkWarning.setWarning(
                        networkWarning(network, mainActivity),
                    )
                }
                withdraw.network?.let { network ->
                    if (network.hasDestinationTag == true) {
                        showDestinationTagWarning(this)
                        binding.containerDestinationTag.setVisible(true)
                        withdraw.destinationTag?.let {
                            binding.containerDestinationTag.setEditText(it)
                        }
                    }
                }

                withdraw.address?.let {
                    showAddress(it, false)
                }
            }
            TransactionType.INTERNAL -> {
                isAddressValid = true
                binding.imgScan.setEnabledAndVisible(false)
                binding.tapToPaste.setVisible(false)
                binding.address.text = getString(R.string.recipients_obderen_id)
                binding.currentAddress.setVisible(true)
                binding.currentAddress.text = withdraw.recipient?.userTag
            }
        }
        // This runs after the type branch, so a passed contact replaces any prefilled address.
        // Through showAddress it also resets isAddressValid to false, even for INTERNAL transfers.
        withdraw.wallet?.let {
            this.selectedContact = it
            showAddress(it.address, true, it)
        }
    }

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
