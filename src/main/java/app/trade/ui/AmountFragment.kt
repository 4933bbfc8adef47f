package app.trade.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.model.AccountPosition
import app.account.model.Product
import app.adapters.CryptoSpinnerAdapter
import app.adapters.SwitchClickListener
import app.events2.AppEventsUtility
import app.transfer.model.TransferSuccessData
import app.ui.util.argument
import app.viewstate.TransferViewModel
import com.obderen.android.BaseActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.presentation.AccountPositionsViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import com.obderen.android.databinding.FragmentTransferAmountBinding
import com.obderen.android.gl.R
import com.obderen.android.ui.BaseFragment
import com.obderen.android.ui.TransferSuccessFragment
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.replaceFragmentWithSlide
import com.obderen.android.utils.extensions.viewBinding
import com.skydoves.balloon.Balloon
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// The screen that moves an amount of one coin from one of the user's wallets (MarketType) to
// another. The wallet pickers are balloons,
// the coin picker a ListPopupWindow; the listener classes beside this file act on its fields.
class AmountFragment : BaseFragment(), CryptoSpinnerAdapter.WalletSelectListener {

    /** Which side of the transfer the caller opens the screen on. */
    enum class Selection { FROM, TO }

    /** Told once a transfer went through. */
    fun interface SuccessCallback {
        fun onSuccess()
    }

    fun interface SuccessListener : SuccessCallback

    /** One wallet row of a wallet picker; a tap hands its wallet to callback. */
    class AmountViewHolder(
        view: TextView,
        @JvmField val callback: (MarketType) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind(wallet: MarketType) {
            (itemView as TextView).text = wallet.label
            itemView.setOnClickListener(SwitchClickListener(this, wallet, 4))
        }
    }

    @JvmField val showSpotArg: ReadWriteProperty<androidx.fragment.app.Fragment, Boolean?> = argument()
    @JvmField val initialMarketArg: ReadWriteProperty<androidx.fragment.app.Fragment, MarketType?> = argument()
    @JvmField val initialSecondaryMarketArg: ReadWriteProperty<androidx.fragment.app.Fragment, MarketType?> = argument()

    var showSpot: Boolean? by showSpotArg
    var initialMarket: MarketType? by initialMarketArg
    var initialSecondaryMarket: MarketType? by initialSecondaryMarketArg

    @JvmField var selection: Selection? = null
    @JvmField var successCallback: SuccessCallback? = null
    @JvmField var handler: BaseActivity? = null

    lateinit var walletFrom: MarketType
    lateinit var walletTo: MarketType
    lateinit var walletSpinnerFrom: Balloon
    lateinit var walletSpinnerTo: Balloon
    lateinit var listPopupWindow: ListPopupWindow

    @JvmField var isPopupShowing = false
    @JvmField var pickerTouched = false
    @JvmField var isUpdating = false
    @JvmField var isBusy = false

    @JvmField var selectedProduct: Product? = null
    @JvmField var position: AccountPosition? = null
    @JvmField var amountValue: String = ""
    @JvmField var fromAmount: String = ""
    @JvmField var toAmount: String = ""
    @JvmField var priceRate = 1.0
    @JvmField var futuresAccountId = 0
    @JvmField val primaryAccounts = ArrayList<AccountPosition>()
    @JvmField val secondaryAccounts = ArrayList<AccountPosition>()

    val product: Product? get() = selectedProduct
    val amountText: String get() = amountValue

    /** The chosen coin's balance less what is on hold. */
    val availableAmount: Double
        get() = position?.let { (it.amount?.toDouble() ?: 0.0) - (it.hold?.toDouble() ?: 0.0) } ?: 0.0

    val viewModel: TransferViewModel by viewModel()
    // The two wallets' positions (combinedSubject, filled by getAccountPositionsAll) and the pair they were loaded for.
    val positionsViewModel: AccountPositionsViewModel by viewModel()
    private var loadedWallets: Pair<MarketType, MarketType>? = null
    val binding by viewBinding(FragmentTransferAmountBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_transfer_amount, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handler = activity as? BaseActivity
        // A wallet given by the caller wins; else the spot wallet the caller asks for. The two
        // sides never start equal.
        walletFrom = initialMarket ?: if (showSpot == false) MarketType.GL_FUTURES else MarketType.GL
        walletTo = initialSecondaryMarket
            ?: if (walletFrom == MarketType.GL_FUTURES) MarketType.GL else MarketType.GL_FUTURES
        if (walletTo == walletFrom) walletTo = if (walletFrom == MarketType.GL) MarketType.TH else MarketType.GL

        walletSpinnerFrom = walletBalloon(WalletFromSelectHandler(this), BuyIconResetAction(this))
        walletSpinnerTo = walletBalloon(WalletToSelectHandler(this), SellIconResetAction(this))
        listPopupWindow = ListPopupWindow(requireContext()).apply {
            setAdapter(CryptoSpinnerAdapter(requireContext(), primaryAccounts, this@AmountFragment))
            setOnDismissListener { isPopupShowing = false }
        }

        binding.btnBack.setOnClickListener { mainActivity?.popUpFragment() }
        binding.walletFromSelector.setOnClickListener(WalletPickerClickListener(this, 0))
        binding.walletToSelector.setOnClickListener(WalletPickerClickListener(this, 0))
        binding.coinSelector.setOnClickListener(WalletPickerClickListener(this, 1))
        binding.transferIcon.setOnClickListener {
            val from = walletFrom
            walletFrom = walletTo
            walletTo = from
            updateWalletSelection(false)
        }
        binding.btnMax.setOnClickListener {
            binding.txtCoin1.setText(GeneralHelper.formatAmount(availableAmount, selectedProduct?.getDecimalPlaces() ?: 2))
        }
        binding.txtCoin1.doAfterTextChanged { it?.let { text -> AmountInputHandler(this).invoke(text) } }
        binding.btnSubmit.setOnClickListener {
            handleAmountClick(it)
        }

        val results = ResultHandler(this)
        viewModel.state.observe(viewLifecycleOwner) { results.invoke(it) }
        viewModel.completed.observe(viewLifecycleOwner) { LoadingStateHandler(this).invoke(it) }
        positionsViewModel.combinedSubject.observeOn(AndroidSchedulers.mainThread())
            .subscribe { OrderListsUpdateHandler(this).invoke(it) }.addTo(rxDispose)
        positionsViewModel.errorSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { AccountPositionsAllErrorHandler(this).invoke(it) }.addTo(rxDispose)
        updateWalletSelection(false)
    }

    private fun walletBalloon(onPick: (MarketType) -> Unit, onDismiss: () -> Unit): Balloon {
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = object : RecyclerView.Adapter<AmountViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmountViewHolder {
                val row = TextView(parent.context)
                row.setPadding(32, 24, 32, 24)
                return AmountViewHolder(row, onPick)
            }

            override fun onBindViewHolder(holder: AmountViewHolder, position: Int) =
                holder.bind(MarketType.values()[position])

            override fun getItemCount() = MarketType.values().size
        }
        return Balloon.Builder(requireContext())
            .setLayout(list)
            .setWidthRatio(0.9f)
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnBalloonDismissListener(onDismiss)
            .build()
    }

    /** Opens the wallet picker of the side whose selector was tapped. */
    fun showPicker(view: View) {
        binding.transferIcon.visibility = View.INVISIBLE
        if (view.id == R.id.walletToSelector) {
            binding.arrowTo.scaleY = -1f
            walletSpinnerTo.showAlignBottom(view)
        } else {
            binding.arrowFrom.scaleY = -1f
            walletSpinnerFrom.showAlignBottom(view)
        }
    }

    /** Shows both wallets and the coin; with resetAmount the typed amount is cleared. */
    fun updateWalletSelection(resetAmount: Boolean) {
        if (view == null) return
        binding.txtWalletFrom.text = walletFrom.label
        binding.txtWalletTo.text = walletTo.label
        if (loadedWallets != walletFrom to walletTo) {
            loadedWallets = walletFrom to walletTo
            setLoading(true)
            positionsViewModel.inputs.getAccountPositionsAll(accountIdOf(walletFrom), accountIdOf(walletTo))
        }
        // The source wallet's own position of the coin (not the other side's balance); to or from
        // futures the coin is USDT, the futures wallet's asset (its coin list stays closed).
        val futures = walletFrom == MarketType.GL_FUTURES || walletTo == MarketType.GL_FUTURES
        position = if (futures) primaryAccounts.firstOrNull { it.productSymbol == "USDT" }
            else primaryAccounts.firstOrNull { it.productId == position?.productId } ?: primaryAccounts.firstOrNull()
        binding.txtCoin.text = position?.productSymbol ?: ""
        if (resetAmount) binding.txtCoin1.setText("")
        updateDisplay()
    }

    /** The user's account of a wallet: the futures account (type 5) or the spot one (type 1). */
    fun accountIdOf(wallet: MarketType): Int =
        if (wallet == MarketType.GL_FUTURES && futuresAccountId > 0) futuresAccountId
        else GeneralHelper.getObderenAccountIdOrNull(if (wallet == MarketType.GL_FUTURES) 5 else 1)

    fun refreshWalletViews(resetAmount: Boolean) = updateWalletSelection(resetAmount)

    override fun onWalletSelected(accountPosition: AccountPosition) = selectWallet(accountPosition)

    fun selectWallet(accountPosition: AccountPosition) {
        position = accountPosition
        updateWalletSelection(true)
    }

    /** The futures account to transfer to or from changed. */
    fun onFuturesAccountChanged(accountId: Int) {
        futuresAccountId = accountId
        loadedWallets = null
        updateWalletSelection(false)
    }

    /** Shows what is available, what the amount comes to, and whether it can be sent. */
    fun updateDisplay() {
        val decimals = selectedProduct?.getDecimalPlaces() ?: 2
        val amount = amountValue.toDoubleOrNull() ?: 0.0
        fromAmount = GeneralHelper.formatAmount(amount, decimals)
        toAmount = GeneralHelper.formatAmount(amount * priceRate, decimals)
        binding.tvAmount.text = "${GeneralHelper.formatAmount(availableAmount, decimals)} ${position?.productSymbol ?: ""}"
        val tooMuch = amount > availableAmount
        binding.txtError.visibility = if (tooMuch) View.VISIBLE else View.GONE
        if (tooMuch) binding.txtError.setText(R.string.transfer_amount_too_high)
        binding.btnSubmit.isEnabled = amount > 0 && !tooMuch && position != null
    }

    /** Sends the typed amount of the chosen coin from walletFrom to walletTo. */
    fun handleAmountClick(view: View) {
        val account = position ?: return
        val amount = amountValue.toDoubleOrNull() ?: 0.0
        if (isBusy || amount <= 0 || amount > availableAmount) return
        isBusy = true
        setLoading(true)
        viewModel.transferFutures(SharedPrefUtil.obderenUser?.result ?: 0, accountIdOf(walletFrom), accountIdOf(walletTo), account.productId, amount)
    }

    fun setLoading(loading: Boolean) = setLinearProgressVisible(loading)

    fun showLoading(loading: Boolean) = setLoading(loading)

    fun showError(message: String?) {
        setLoading(false)
        isBusy = false
        binding.txtError.visibility = View.VISIBLE
        binding.txtError.text = message ?: ""
    }

    fun showTransferSuccess(data: TransferSuccessData) {
        setLoading(false)
        val fragment = TransferSuccessFragment()
        fragment.arguments = bundleOf("transferData" to data)
        // The receipt takes the form's place (not kept under it: back on the form, its state's replay opened the receipt again).
        mainActivity?.popUpFragment()
        mainActivity?.replaceFragmentWithSlide(fragment, false)
    }

    fun logError(error: Throwable, origin: String) {
        setLoading(false)
        AppEventsUtility.logException(error, origin)
    }

    fun reportError(error: Throwable, origin: String) {
        logError(error, origin)
        showError(error.message)
    }

    companion object {
        // The delegated-property array that Java callers pass to the argument delegates, in the
        // order showSpot, initialMarket, initialSecondaryMarket.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf<KProperty<*>>(
            AmountFragment::showSpot, AmountFragment::initialMarket, AmountFragment::initialSecondaryMarket
        ) as Array<KProperty<Any>>

        @JvmField
        val propertyReferences: Array<KProperty<Any>> = delegatedProperties
    }
}
