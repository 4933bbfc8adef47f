/*
 * Shows the detail screen for one account position: its balance, an estimate in the selected fiat,
 * send, receive, transfer, buy and sell actions, a deposit check with a countdown, a child
 * transaction list and the trading pairs. The position and futures flag are written into the
 * fragment arguments by the secondary constructor and read back through delegates. onViewCreated
 * reads them, fills the views and registers observers on the instrument, level-one and deposit
 * view models. The deposit view model comes from MainActivity, so its per-coin timers are shared
 * beyond this fragment. The fiat estimate is refreshed from a cached level-one update when the
 * instrument arrives and from each live update after that.
 */
package com.obderen.android.ui

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.adapters.TradingPairAdapter
import alerts.showDepositProcessing
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.asset.credit.AssetViewModel
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.addChildFragment
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.databinding.FragmentCryptoBinding
import app.deposit.ErrorState as DepositCheckError
import app.deposit.EmptyState as DepositCheckResult
import app.deposit.ProgressState as DepositTimerState
import dialog.DialogHelper
import app.instrument.market.InstrumentViewModel
import app.account.model.AccountPosition
import app.account.model.Instrument
import app.account.model.Level1UpdateEvent
import app.trade.ui.MarketType
import app.trade.ui.TradeSide
import app.transfer.TransferMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.transaction.TransactionFilter
import app.transaction.TransactionListFragment
import com.obderen.android.utils.extensions.viewBinding
import app.ui.widget.setVisible
import app.ui.widget.toFixedString

class CryptoFragment() : BaseFragment(R.layout.fragment_crypto) {

    val binding by viewBinding(FragmentCryptoBinding::bind)
    /**
     * Lazy because the activity exists only once the fragment is attached; the cast fails if the
     * host is not MainActivity.
     */
    val depositViewModel by lazy { (activity as MainActivity).viewModelDeposit }
    private val cryptoViewModel: InstrumentViewModel by viewModel()
    private val transferViewModel: AssetViewModel by viewModel()
    var instrumentName: String? = null

    /**
     * Read from the arguments Bundle, so reading it before the secondary constructor has run
     * throws; only that constructor writes it.
     */
    var accountPosition: AccountPosition by AccountPositionArgument(this)
        private set

    var isFutures: Boolean by FuturesFlagArgument(this)
        private set

    var spotInstrument: Instrument? = null
    /**
     * Keeps the last instrument found by buyOrSell, so a later failed lookup reuses the earlier
     * one.
     */
    var tradingInstrument: Instrument? = null
    var selectedInstrument: Instrument? = null

    private val cachedViews = LinkedHashMap<Int, View>()

    /**
     * Storing both values in the arguments lets them be read back after the system recreates the
     * fragment through the no-argument constructor.
     */
    constructor(accountPosition: AccountPosition, isFutures: Boolean) : this() {
        this.accountPosition = accountPosition
        this.isFutures = isFutures
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        GeneralHelper.applyThemeBackground(binding.rootView)
        // Uses any cached level-one update for this instrument id, so an estimate shows before a
        // live update arrives.
        cryptoViewModel.instrument.observe(viewLifecycleOwner) {
            instrumentName = it.product1Symbol
            SharedPrefUtil.getLevel1Update(it.instrumentId)?.let { levelOneUpdate ->
                updateFiatEstimate(levelOneUpdate)
            }
        }
        cryptoViewModel.levelOneUpdate.observe(viewLifecycleOwner) {
            updateFiatEstimate(it)
        }

        depositViewModel.enabledState.observe(viewLifecycleOwner) {
            mainActivity?.showLoad(it)
        }

        // Deposit state is shared per coin through the activity's view model, so it may come from
        // a check started on an earlier visit.
        depositViewModel.uiState.observe(viewLifecycleOwner) { eventData ->
            when (eventData) {
                is DepositCheckResult -> {
                    // An empty result means no deposit was found; the dialog's confirm button and
                    // its email link both open a mail composer to the support address.
                    if (eventData.empty) {
                        val supportEmail = getString(R.string.support_email)
                        DialogHelper.INSTANCE.showTwoChoiceDialog(
                            requireContext(),
                            getString(R.string.deposit_hasn_t_arrived),
                            getString(R.string.if_you_haven_t_received_your_deposit),
                            getString(R.string.cancel_small),
                            getString(R.string.contact_support),
                            object : DialogHelper.DialogCallback { override fun onCancel() {}; override fun onConfirm() = contactSupport(supportEmail) },
                            supportEmail to View.OnClickListener { contactSupport(supportEmail) }
                        )
                    } else {
                        showDepositProcessing(
                            this,
                            getString(R.string.your_deposit_is_being_processed_2),
                            getString(R.string.you_can_check_your_transaction_record_shortly_2),
                            getString(R.string.ok_big)
                        )
                    }
                }
                is DepositCheckError -> {
                    // On error the check button is shown and enabled again so the user can retry.
                    binding.containerCheckDeposit.setVisible(true)
                    binding.containerCheckDeposit.isEnabled = true
                    mainActivity?.handleErrorMessage(eventData.message)
                }
                is DepositTimerState -> {
                    // While the countdown runs, the check button is disabled and the timer
                    // replaces the label; progress is truncated, so 42.7 becomes 42.
                    binding.containerCheckDeposit.isEnabled = !eventData.active
                    binding.checkMyTransaction.setVisible(!eventData.active)
                    binding.timerContainer.setVisible(eventData.active)
                    binding.timer.text = eventData.remainingText
                    binding.progress.progress = eventData.progress.toInt()
                }
            }
        }

        binding.toolbar.setBackClickListener { mainActivity?.popUpFragment() }
        binding.btnSend.setOnClickListener { sendCrypto() }
        binding.btnReceive.setOnClickListener { receiveCrypto() }
        binding.btnTransfer.setOnClickListener { transferCrypto() }
        binding.containerCheckDeposit.setOnClickListener { checkMyTransaction() }
        binding.btnBuy.setOnClickListener { buyOrSell(true) }
        binding.btnSell.setOnClickListener { buyOrSell(false) }

        // Uses the product's decimal places, or 2 when no product prefs are stored for this id.
        binding.txtCryptoCount.text = GeneralHelper.formatDecimal(
            accountPosition.amount,
            SharedPrefs.getProduct(accountPosition.productId)?.decimalPlaces ?: 2,
            false
        )
        binding.txtCryptoSymbol.text = accountPosition.productSymbol
        binding.toolbar.setProduct(accountPosition.productSymbol)

        // USDF cannot be traded outside the global platform
        binding.btnBuy.isEnabled = (accountPosition.hasProductPrefs()
                && (GeneralHelper.isGlFlavor() || accountPosition.productSymbol != "USDF"))

        // Sell follows buy, and both are dimmed to half opacity when disabled.
        binding.btnSell.isEnabled = binding.btnBuy.isEnabled

        if (!binding.btnBuy.isEnabled) {
            binding.btnBuy.alpha = 0.5f
            binding.btnSell.alpha = 0.5f
        } else {
            binding.btnBuy.alpha = 1f
            binding.btnSell.alpha = 1f
        }

        // Hidden when no product config is stored.
        binding.btnTransfer.setVisible(SharedPrefs.getProductConfig()?.enableTransfersRegion ?: false)

        // For futures the count shows the transfer view model's minPrice to two decimals;
        // updateFiatEstimate does nothing for futures, so this estimate text is not overwritten.
        if (isFutures) {
            val total = transferViewModel.state.cryptoData.minPrice
            binding.footerContainer.visibility = View.GONE
            binding.txtCryptoCount.text = total.toFixedString(2)
            binding.txtFiatEstimate.text = resources.getString(
                R.string.fiat_estimate_wallet,
                "",
                total.toFixedString(2),
                SharedPrefs.getSelectedFiat()?.product
                    ?: ""
            )
        }

        val coin = accountPosition.productSymbol
        // Points the shared deposit view model at this coin before checking for a running timer.
        depositViewModel.activeDepositId = coin
        // Reset the countdown when no timer is running for this coin
        if (!depositViewModel.timers.containsKey(coin)) {
            // Inactive state: the check button is enabled, the timer is hidden and it shows 0:00
            // with zero progress.
            depositViewModel.uiState.value = DepositTimerState(false, "0:00", 0f)
        }

        // The transaction list is filtered to futures or to this product id.
        addChildFragment(
            binding.cryptoTransactions.id,
            TransactionListFragment(
                if (isFutures) {
                    TransactionFilter.FUTURES
                } else {
                    TransactionFilter.PRODUCT
                }, accountPosition.productId
            )
        )

        SharedPrefs.setSelectedPosition(accountPosition)

        // The label and list are hidden when there are no pairs; tapping a pair sets it as the
        // activity's spot instrument.
        cryptoViewModel.tradingPairs.observe(viewLifecycleOwner) { trades ->
            binding.lblTradingPairs.setVisible(trades.isNotEmpty())
            binding.rvTradingPairs.setVisible(trades.isNotEmpty())
            binding.rvTradingPairs.adapter = TradingPairAdapter(requireContext(), trades) {
                mainActivity?.setSpotInstrument(it)
            }
        }

        // The position is read once into a local so the posted task uses that value.
        val position = accountPosition
        // Posted to the main thread instead of being run inline, so loading starts after
        // onViewCreated has returned.
        AndroidSchedulers.mainThread().scheduleDirect(Runnable { cryptoViewModel.loadInstruments(position) })

        SharedPrefs.getInstrument(position.productSymbol)?.let {
            mainActivity?.setSpotInstrument(it, false)
        }
    }

    /**
     * For a position of 0.5 with lastTradedPx 30000 the balance is 15000 and the text shows
     * 15000.00; on the non-GL flavor BTZ is converted by convertBtzToThb and the price is not
     * used.
     */
    private fun updateFiatEstimate(updateEvent: Level1UpdateEvent) {
        if (!isFutures) {
            // Stablecoins are valued at par
            val lastTradedPrice = if (GeneralHelper.isGlFlavor() &&
                accountPosition.productSymbol == "USDT") {
                1.toBigDecimal()
            } else if (SharedPrefUtil.isTorveLioState() == true &&
                accountPosition.productSymbol == "USDS") {
                1.toBigDecimal()
            } else {
                updateEvent.lastTradedPx
            }

            val balance = if (!GeneralHelper.isGlFlavor()
                && accountPosition.productSymbol == "BTZ") {
                GeneralHelper.convertBtzToThb(accountPosition.amount)
            } else {
                accountPosition.amount.multiply(lastTradedPrice)
            }

            val estimatedFiat = balance.toFixedString(2)
            binding.txtFiatEstimate.text = resources.getString(
                R.string.fiat_estimate_wallet,
                "",
                estimatedFiat,
                SharedPrefs.getSelectedFiat()?.product ?: ""
            )
        }
    }

    /**
     * Does nothing when no instrument has ever been found for this position.
     */
    private fun buyOrSell(isBuy: Boolean) {
        cryptoViewModel.getInstrumentByProduct(accountPosition)?.let { instrument ->
            tradingInstrument = instrument
        }
        val instrument = tradingInstrument ?: return
        mainActivity?.goToSpotTrading(if (isBuy) TradeSide.BUY else TradeSide.SELL, instrument)
    }

    private fun sendCrypto() {
        // Send and receive open the same wallet screen, in withdraw or deposit mode respectively.
        mainActivity?.showWalletTransaction(TransferMode.WITHDRAW, accountPosition, true)
    }

    private fun receiveCrypto() {
        mainActivity?.showWalletTransaction(TransferMode.DEPOSIT, accountPosition, true)
    }

    private fun transferCrypto() {
        // Always opens the transfer screen for the GL market type, whichever coin is shown.
        mainActivity?.showTransfer(MarketType.GL)
    }

    private fun checkMyTransaction() {
        // The result arrives through the uiState observer registered in onViewCreated.
        depositViewModel.checkDeposit(accountPosition.productSymbol)
    }

    private fun contactSupport(email: String) {
        // ACTION_SENDTO with a mailto URI asks the system for an email app addressed to the given
        // email.
        startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
    }

    override fun clearState() {
        cachedViews.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cachedViews.clear()
    }
}
