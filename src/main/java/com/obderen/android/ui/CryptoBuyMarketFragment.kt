/*
 * Shows a market buy or sell order form for the selected instrument and opens a confirmation
 * dialog before the order is placed. onViewCreated reads the instrument, side and Level 1 quote
 * from shared preferences, wires the input fields, and subscribes debounced amount changes, a 500
 * ms ticker and websocket error events to handler objects built from this fragment. Those handlers
 * and updatePriceDisplay write back into the public fields quantity, amount, tradeAmount and
 * tradeCurrency. refreshBalances and updateSubmitState turn that state into balance, fee and total
 * labels. Every subscription goes into rxDisposable, which must be created in onViewCreated before
 * onResume adds the wallet fetch.
 */
package com.obderen.android.ui

import io.reactivex.rxjava3.kotlin.addTo
import analytics.Analytics
import analytics.EventType
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obderen.android.utils.extensions.viewBinding
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.ScreenCryptoTypeMarketBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.showToast
import app.event.WsErrorEvent
import app.client.CoinIconLoader
import app.client.CurrencyAlias
import app.client.RxBus
import app.client.FormatUtilsKt.currentLocale
import app.events2.AppEventsUtility as ErrorLogger
import com.jakewharton.rxbinding4.view.clicks
import com.obderen.android.ui.MarketOrderFeeRequestHandler as OrderFeeRequestAction
import com.obderen.android.ui.Level1UpdateHandler as PeriodicUpdateAction
import com.obderen.android.ui.DismissAndNotifyHandler as WsErrorEventAction
import com.obderen.android.ui.CoinAmountWatcher as QuoteAmountTextWatcher
import com.obderen.android.ui.FiatAmountWatcher as BaseAmountTextWatcher
import com.obderen.android.ui.PlaceOrderClickHandler as ConfirmOrderAction
import app.account.model.AccountPosition
import app.account.model.Instrument
import app.account.model.Level1UpdateEvent
import app.account.model.OrderFeeResponse
import app.account.model.Product
import app.network2.AlphaPointClient
import app.ui.widget.setTextViewColor as setTextColorRes
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * One form serves both sides. SharedPrefs.buySellType 0 selects buy and any other value selects
 * sell, and nearly every method branches on it again rather than caching it. The code treats
 * quantity as product1 (base) units and amount as product2 (quote) units, as the net text in
 * updatePriceDisplay shows.
 */
class CryptoBuyMarketFragment : BaseFragment() {

    /**
     * The binding is resolved from the view that onCreateView inflates, so it is valid only
     * between onViewCreated and onDestroyView.
     */
    val binding by viewBinding(ScreenCryptoTypeMarketBinding::bind)

    /**
     * Assigned at the start of onViewCreated. onResume, the buy/sell click handler and the
     * dialog's confirm button all add to it, so it must exist before any of them run.
     */
    lateinit var rxDisposable: io.reactivex.rxjava3.disposables.CompositeDisposable

    /**
     * Starts at zero in onViewCreated. updatePriceDisplay later replaces it with the order fee, so
     * it holds a fee and not a trade size.
     */
    var tradeAmount: BigDecimal? = null

    var tradingPair: Instrument? = null
    var formattedPrice: String = ""
    var selectedAsset: Product? = null

    /**
     * Set by refreshBalances to the hold of the matching account position and shown in the hold
     * label.
     */
    var availableQty: BigDecimal? = null
    /**
     * The spendable balance of selectedAsset, which is amount minus hold. In mock trade mode the
     * remaining credit is added to it. It is null until a matching position is found.
     */
    var positionCost: BigDecimal? = null
    /**
     * The best offer when buying and the best bid when selling, taken once in onViewCreated.
     * updateSubmitState multiplies it by quantity for the buy total.
     */
    var rate: BigDecimal = BigDecimal.valueOf(0)
    var quantity: BigDecimal = BigDecimal.valueOf(0)
    var amount: BigDecimal = BigDecimal.valueOf(0)
    /**
     * Holds the amount that passed the minimum check when the confirmation dialog opened.
     */
    var minAmount: BigDecimal = BigDecimal.valueOf(0)
    /**
     * The Level 1 quote for the selected instrument. The lookup uses -1 as the id when no
     * instrument is selected.
     */
    var balance: Level1UpdateEvent? = null
    /**
     * Exactly one of currencyCode and currencySymbol is non-empty after onViewCreated. Both feed
     * the transaction cost line of the confirmation dialog.
     */
    var currencyCode: String? = null
    var currencySymbol: String? = null

    var tradeCurrency: Product? = null

    // for view
    var confirmDialog: Dialog? = null
    /**
     * Set each time a confirmation dialog is built and read only while that dialog's views exist.
     */
    var dialogPriceText: TextView? = null
    var transactionCostText: TextView? = null
    var dateFormat: SimpleDateFormat? = null
    /**
     * Throws on first access if parentFragment is null or does not implement Parent.
     */
    val parentCallback by lazy { parentFragment as Parent }
    /**
     * Values pushed here are debounced in onViewCreated before the order fee handler runs, so
     * typing in bursts produces one fee request per pause.
     */
    val amountChangeSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<Boolean>()

    // number format
    val priceFormat = DecimalFormat("#,###.##")
    /**
     * Both patterns group thousands and keep at most two fraction digits, e.g. 1234.567 prints as
     * "1,234.57" with DecimalFormat's default HALF_EVEN rounding.
     */
    val amountFormat = DecimalFormat("#,###.##")

    companion object {
        const val ORDER_TYPE_LABEL = "Market"

        @JvmStatic
        @Suppress("CyclomaticComplexMethod")
        fun updatePriceDisplay(fragment: CryptoBuyMarketFragment, levelOneResponse: OrderFeeResponse) {
            if (SharedPrefUtil.getIntValue("SHARED_TRADE_TAB") == 0) {
                if (levelOneResponse.errorCode == 0) {
                    fragment.updateSubmitState(true)

                    fragment.tradingPair?.let {
                        // The fee is stored without trailing zeros, e.g. 0.00100000 becomes 0.001.
                        fragment.tradeAmount = levelOneResponse.orderFee.stripTrailingZeros()

                        // The fee's product comes from the response's productId. The force-unwraps
                        // below throw if SharedPrefs has no product with that id.
                        fragment.tradeCurrency = SharedPrefs.getProductById(levelOneResponse.productId)

                        fragment.binding.fee.text = fragment.resources.getString(
                            R.string.string_2,
                            GeneralHelper.formatDecimal(fragment.tradeAmount, fragment.tradeCurrency!!.decimalPlaces, false),
                            fragment.tradeCurrency!!.product
                        )

                        // the fee is taken from whichever side of the pair it is charged in
                        val decimalPlaces: Int = fragment.decimalPlaces
                        // When the fee is charged in product1, it comes off the base quantity,
                        // e.g. quantity 0.5 with fee 0.001 nets 0.499. Otherwise the quantity is
                        // left whole.
                        val availableQty = if (levelOneResponse.productId == fragment.tradingPair!!.product1) {
                            fragment.quantity.subtract(fragment.tradeAmount)
                        } else {
                            fragment.quantity
                        }
                        // When the fee is charged in product2, it comes off the quote amount
                        // instead, e.g. amount 1000 with fee 2.5 nets 997.5. A fee in a third
                        // product changes neither side.
                        val costQty = if (levelOneResponse.productId == fragment.tradingPair!!.product2) {
                            fragment.amount.subtract(fragment.tradeAmount)
                        } else {
                            fragment.amount
                        }

                        val formattedAvailableQty = GeneralHelper.formatDecimal(availableQty, GeneralHelper.getQuantityDecimals(fragment.tradingPair!!.instrumentId), false)
                        val formattedCostQty = GeneralHelper.formatDecimal(costQty, GeneralHelper.getPriceDecimals(fragment.tradingPair!!.instrumentId), false)

                        fragment.binding.net.text =
                            fragment.getString(R.string.txt_net_price, formattedAvailableQty, fragment.tradingPair!!.product1Symbol, formattedCostQty, fragment.tradingPair!!.product2Symbol)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Only cleared here. No other line in this class reads or sets it.
        isActive = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh container each time the view is created, since onDestroyView only clears the
        // previous one.
        rxDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable()

        // Timestamp format for the confirmation dialog, e.g. "05/03/24, 14:07:09", using the app's
        // current locale.
        dateFormat = SimpleDateFormat("dd/MM/yy, HH:mm:ss", currentLocale())

        val requestOrderFee = OrderFeeRequestAction(this)
        // debounce waits until 500 ms pass with no new value and then forwards only the last one.
        // Errors are swallowed, and an error would end the subscription.
        rxDisposable.add(
            amountChangeSubject.debounce(500, TimeUnit.MILLISECONDS).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ requestOrderFee(it) }, {}, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        )
        // The handler is called on the main thread every 500 ms with the tick count, starting at
        // 0, for as long as rxDisposable holds the subscription.
        val periodicUpdate = PeriodicUpdateAction(this)
        (io.reactivex.rxjava3.disposables.Disposable::addTo)(
            io.reactivex.rxjava3.core.Observable.interval(500, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ periodicUpdate(it) }, { }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION),
            rxDisposable
        )
        // ON_ERROR_MISSING sends any stream error to RxJavaPlugins' global error handler instead
        // of handling it here.
        val handleWsError = WsErrorEventAction(this)
        (io.reactivex.rxjava3.disposables.Disposable::addTo)(
            RxBus.listen(WsErrorEvent::class.java)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ event -> handleWsError(event) }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION),
            rxDisposable
        )

        tradingPair = SharedPrefs.selectedInstrument
        tradeAmount = BigDecimal.valueOf(0)
        balance = SharedPrefUtil.getLevel1Update(tradingPair?.instrumentId ?: -1)
        // Three cases pick the display style. The literal "THB" quote shows its code with no
        // symbol. A quote that mainActivity calls national shows a CurrencyAlias symbol, or the
        // raw symbol when no alias code matches, with no code. Any other quote shows its code.
        val isTHB = "THB" == tradingPair?.product2Symbol
        if (isTHB) {
            currencySymbol = ""
            currencyCode = tradingPair?.product2Symbol ?: ""
        } else {
            val isNationCurrency = mainActivity?.isNationalCurrency(tradingPair?.product2Symbol ?: "") ?: false
            if (isNationCurrency) {
                var symbol = tradingPair?.product2Symbol ?: ""
                val alias = CurrencyAlias.values().find {
                    symbol == it.code
                }
                currencySymbol = if (alias != null) {
                    alias.symbol
                } else {
                    symbol
                }
                currencyCode = ""
            } else {
                currencySymbol = ""
                currencyCode = tradingPair?.product2Symbol ?: ""
            }
        }

        // Each touch listener returns false, so the touch is not consumed and the field or block
        // still gets its normal touch handling after the focus styling.
        binding.etSecond.setOnTouchListener { _, _ ->
            focusInputField(true, false)
            false
        }
        binding.etFirst.setOnTouchListener { _, _ ->
            focusInputField(false, true)
            false
        }
        binding.llSecondBlock.setOnTouchListener { _, _ ->
            focusInputField(true, false)
            false
        }
        binding.llFirstBlock.setOnTouchListener { _, _ ->
            focusInputField(false, true)
            false
        }

        // The watchers are attached before focusInputField(false, false) below, so that call's
        // clearing of both fields already passes through them.
        binding.etSecond.addTextChangedListener(QuoteAmountTextWatcher(this@CryptoBuyMarketFragment))
        binding.etFirst.addTextChangedListener(BaseAmountTextWatcher(this@CryptoBuyMarketFragment))
        updateSubmitState(false)
        focusInputField(false, false)
        // For a buy, the balance shown is that of product2 (the currency spent), and the market
        // rate is the best offer. For a sell, both switch to product1 and the best bid.
        if (SharedPrefs.buySellType == 0) {
            selectedAsset = SharedPrefs.getProductById(tradingPair?.product2 ?: -1)
            // Called before rate is set. Its sell branch in mock trade mode reads balance.bestBid
            // directly, so it does not depend on rate.
            refreshBalances()

            binding.btnBuySell.text = resources.getString(R.string.buy)
            binding.throughText.setText(R.string.buy_through_percent)
            binding.fee.text =
                getString(R.string.string_2, GeneralHelper.formatDecimal(BigDecimal.ZERO, GeneralHelper.getPriceDecimals(tradingPair?.instrumentId ?: -1), false), tradingPair?.product1Symbol ?: "")
            binding.net.text = getString(
                R.string.string_2, GeneralHelper.formatDecimal(BigDecimal.ZERO, GeneralHelper.getQuantityDecimals(tradingPair?.instrumentId ?: -1), false),
                tradingPair!!.product1Symbol
            )
            balance?.let {
                rate = it.bestOffer ?: BigDecimal.valueOf(0)
            }
        } else {
            selectedAsset = SharedPrefs.getProductById(tradingPair?.product1 ?: -1)
            refreshBalances()
            binding.btnBuySell.text = resources.getString(R.string.sell)
            binding.fee.text = getString(
                R.string.string_2,
                GeneralHelper.formatDecimal(BigDecimal.ZERO, GeneralHelper.getPriceDecimals(tradingPair?.instrumentId ?: -1), false),
                tradingPair!!.product2Symbol
            )
            binding.net.text = getString(
                R.string.string_2,
                GeneralHelper.formatDecimal(BigDecimal.ZERO, GeneralHelper.getPriceDecimals(tradingPair?.instrumentId ?: -1), false),
                tradingPair!!.product2Symbol
            )
            binding.throughText.setText(R.string.sell_through_percent)
            balance?.let {
                rate = it.bestBid ?: BigDecimal.valueOf(0)
            }
        }

        // etFirst takes the quote (product2) amount and etSecond the base (product1) amount. A
        // percentage pick therefore fills etFirst when buying and etSecond when selling.
        binding.firstWrap.text = tradingPair?.product2Symbol ?: ""
        binding.etFirst.hint = "Enter ${tradingPair?.product2Symbol ?: ""} Amount"
        binding.secondWrap.text = tradingPair?.product1Symbol ?: ""
        binding.etSecond.hint = "Enter ${tradingPair?.product1Symbol ?: ""} Amount"

        // Does nothing while positionCost is null or not positive, so percentage picks have no
        // effect until refreshBalances finds a balance.
        binding.category.amountSelectedListener = { value: Double ->
            if ((positionCost ?: BigDecimal.ZERO) > BigDecimal(0)) {
                // The percentage goes through Double, then back to BigDecimal, e.g. positionCost
                // 1000 and value 0.25 give "250.0", which becomes "250" after stripTrailingZeros
                // and toPlainString.
                val calculatedQuantityValue = ((positionCost?.toDouble() ?: 0.0) * value).toString()
                val formattedCalculatedQuantity = BigDecimal(calculatedQuantityValue).stripTrailingZeros().toPlainString()
                if (SharedPrefs.buySellType == 0) {
                    binding.etFirst.setText(formattedCalculatedQuantity)
                } else {
                    binding.etSecond.setText(formattedCalculatedQuantity)
                }
            }
        }

        binding.changeBtn.setOnClickListener {
        }

        // This local shadows the tradeAmount field and is only the displayed market price. The
        // field keeps holding the fee.
        val tradeAmount: BigDecimal = if (SharedPrefs.buySellType == 0) {
            balance?.bestOffer ?: BigDecimal.valueOf(0)
        } else {
            balance?.bestBid ?: BigDecimal.valueOf(0)
        }

        // tradingPair!! throws when no instrument is selected. The exception is logged and the
        // market price label keeps its previous text.
        try {
            binding.marketPrice.text = getString(
                R.string.string_2,
                GeneralHelper.formatDecimal(tradeAmount, GeneralHelper.getPriceDecimals(tradingPair!!.instrumentId), false),
                tradingPair!!.product2Symbol
            )
        } catch (e: Exception) {
            ErrorLogger.logException(e, "CryptoBuyMarketFragment")
        }

        // debounce(300 ms) emits once after a burst of taps ends, so a double tap opens at most
        // one dialog. The whole handler is wrapped in try so a failure is logged instead of
        // reaching the empty onError and ending the subscription.
        rxDisposable
            .add(
                binding.btnBuySell.clicks()
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({
                        try {
                        Analytics.logEvent(
                            EventType.TAP,
                            if (SharedPrefs.buySellType == 0) "Tapped Market Buy Button in BuyAndSell" else "Tapped Market Sell Button in BuyAndSell",
                            emptyMap()
                        )

                        // A zero or negative amount does nothing. Otherwise the button is disabled
                        // before the checks, and no line in this handler re-enables it.
                        if (amount > BigDecimal.ZERO) {
                            setButtonEnabled(false)
                            // block trade action when wallet credit has remaining less than purchased amount
                            if (SharedPrefUtil.isTorveLioState() == true) {
                                // In mock trade mode a buy compares the available (positionCost, with
                                // the credit) with the quote amount and a sell with the base quantity. The order
                                // is refused when nothing is available or the relevant side is
                                // larger.
                                val availableCost = positionCost ?: BigDecimal.ZERO
                                // Example: a buy with positionCost 500 and amount 600 gives 500 <
                                // 600 and is refused. A sell with positionCost 0.3 and quantity
                                // 0.2 passes.
                                val differentiateWalletCredit = if (SharedPrefs.buySellType == 0) {
                                    availableCost < amount
                                } else {
                                    availableCost < quantity
                                }
                                if (availableCost <= BigDecimal.ZERO || differentiateWalletCredit) {
                                    val unavailableBalanceText = if (SharedPrefs.buySellType == 0) {
                                        getString(R.string.txt_unavailable_balance)
                                    } else {
                                        getString(R.string.txt_unavailable_balance_sell)
                                    }
                                    mainActivity?.showToast(unavailableBalanceText)
                                    return@subscribe
                                }
                            }

                            // block order preview when amount hasn't meet minimum amount
                            val minimumTradeWarning = buildMinimumTradeWarning(amount)
                            // An empty warning means the amount met the minimum, e.g. minimum 10
                            // with amount 10 passes and amount 9.5 shows the warning toast.
                            if (TextUtils.isEmpty(minimumTradeWarning)) {
                                // The confirm button checks the minimum again on this amount (minAmount).
                                minAmount = amount
                                GeneralHelper.hideKeyboard(requireActivity(), requireView())

                                val inflater: LayoutInflater = LayoutInflater.from(requireContext())
                                // Inflated with a null parent, so layout params come from the
                                // dialog content setup rather than a container.
                                val confirmView: View = inflater.inflate(R.layout.dialog_buy_sell, null)
                                confirmDialog = Dialog(mainActivity!!)
                                confirmDialog!!.setContentView(confirmView)

                                val btnConfirm = confirmView.findViewById<LinearLayout>(R.id.btn_confirm)
                                val btnCancel = confirmView.findViewById<Button>(R.id.btn_cancel)
                                val progressCircular = confirmView.findViewById<ProgressBar>(R.id.progressCircular)

                                dialogPriceText = confirmView.findViewById<TextView>(R.id.price)
                                val tvDate = confirmView.findViewById<TextView>(R.id.date_sendreceived)
                                tvDate.setText(dateFormat!!.format(Date()))

                                val sendReceivedType: TextView = confirmView.findViewById(R.id.order_side_icon)
                                sendReceivedType.setText(ORDER_TYPE_LABEL)

                                transactionCostText = confirmView.findViewById<TextView>(R.id.transaction_cost)
                                // Either the symbol or the code is empty, e.g. "$1,234.5" with an
                                // alias symbol, or "1,234.5THB" when the exact string resource
                                // places the code after the number.
                                transactionCostText?.text = resources.getString(
                                    R.string.last_pair_price_fiat_symbol,
                                    currencySymbol,
                                    priceFormat.format(amount),
                                    currencyCode
                                )

                                val tvFinalBtcTitle = confirmView.findViewById<TextView>(R.id.final_btc_title)
                                val tvFinalBtcQty = confirmView.findViewById<TextView>(R.id.final_btc_qty_title)

                                val tvDialogTradingPair = confirmView.findViewById<TextView>(R.id.dialog_title)
                                val ivLogo = confirmView.findViewById<ImageView>(R.id.logo_buy_sell)
                                CoinIconLoader.setSymbolIcon(ivLogo, tradingPair!!.product1Symbol)
                                val tvOrderType = confirmView.findViewById<TextView>(R.id.action_buy_sell)
                                val tvBtcOrder = confirmView.findViewById<TextView>(R.id.btc_type)
                                val dialogVIcon = confirmView.findViewById<View>(R.id.vIcon)
                                val lblConfirm = confirmView.findViewById<TextView>(R.id.lblConfirm)
                                val rlDialog = confirmView.findViewById<RelativeLayout>(R.id.rlDialog)
                                val relativeParam = rlDialog.layoutParams as RelativeLayout.LayoutParams
                                val screenSize = GeneralHelper.getScreenWidth(requireActivity())
                                // The dialog card is 80 percent of the screen width, e.g. 1080 px
                                // becomes 864 px.
                                relativeParam.width = (screenSize * 0.8).toInt()
                                rlDialog.layoutParams = relativeParam
                                val tvBtcBought = confirmView.findViewById<TextView>(R.id.btc_bought)
                                tvBtcBought.text =
                                    resources.getString(R.string.btc_value_with_symbol_crypto, quantity, tradingPair!!.product1Symbol)
                                val tvEstimateFee = confirmView.findViewById<TextView>(R.id.fee)
                                // Copies whatever fee text the form shows at this moment, so a fee
                                // response that arrives later does not update the open dialog.
                                tvEstimateFee.text = binding.fee.text

                                // BUY
                                if (SharedPrefs.buySellType == 0) {
                                    tvOrderType.text = resources.getString(R.string.buy)
                                    tvBtcOrder.text = resources.getString(R.string.btc_bought, tradingPair!!.product1Symbol)
                                    dialogVIcon.backgroundTintList =
                                        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white))
                                    lblConfirm.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                                } else {
                                    tvOrderType.text = resources.getString(R.string.sell)
                                    tvBtcOrder.text = resources.getString(R.string.btc_sold, tradingPair!!.product1Symbol)
                                    btnConfirm.setBackgroundResource(R.drawable.bg_filled_danger_bottom_right_radius8)
                                    lblConfirm.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                                }

                                tvFinalBtcTitle.text = resources.getString(R.string.final_btc_value, tradingPair!!.product1Symbol)
                                if (SharedPrefs.buySellType == 0) {
                                    tvFinalBtcQty.text = resources.getString(R.string.final_btc_quantity, tradingPair!!.product1Symbol)
                                } else {
                                    tvFinalBtcQty.text = resources.getString(R.string.final_btc_cost, tradingPair!!.product1Symbol)
                                }

                                tvDialogTradingPair.text = "${tradingPair!!.product1Symbol}/${tradingPair!!.product2Symbol}"

                                // Set Buy/Sell
                                if (SharedPrefs.buySellType == 0) {
                                    tvOrderType.text = resources.getString(R.string.buy)
                                    if (tradingPair != null) {
                                        tvBtcOrder.text = resources.getString(R.string.btc_bought, tradingPair!!.product1Symbol)
                                    }
                                } else {
                                    tvOrderType.text = resources.getString(R.string.sell)
                                    if (tradingPair != null) {
                                        tvBtcOrder.text = resources.getString(R.string.btc_sold, tradingPair!!.product1Symbol)
                                    }
                                    btnConfirm.setBackgroundResource(R.drawable.bg_filled_danger_bottom_right_radius8)
                                }

                                // The confirm handler gets the button and progress bar so it can
                                // drive them while the order is sent.
                                val confirmOrder = ConfirmOrderAction(this, btnConfirm, progressCircular)
                                // A confirm subscription is added each time a dialog is built and
                                // released when that dialog is dismissed.
                                val confirmClicks =
                                    btnConfirm.clicks()
                                        .debounce(300, TimeUnit.MILLISECONDS)
                                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe(
                                            { confirmOrder(it) },
                                            { },
                                            io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
                                        )
                                rxDisposable.add(confirmClicks)

                                btnCancel.setOnClickListener {
                                    confirmDialog?.dismiss()
                                }
                                // CompositeDisposable.remove disposes the subscription as it
                                // removes it, so a cancelled or dismissed dialog stops listening
                                // to its button.
                                confirmDialog!!.setOnDismissListener { rxDisposable.remove(confirmClicks) }

                                // The window is stretched to fill the screen behind a half-black
                                // background, and only when a window exists.
                                if (confirmDialog!!.window != null) {
                                    confirmDialog!!.show()
                                    val layoutParams = WindowManager.LayoutParams()
                                    layoutParams.copyFrom(confirmDialog!!.window!!.attributes)
                                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                                    confirmDialog!!.window!!.attributes = layoutParams
                                    confirmDialog!!.window!!.setBackgroundDrawableResource(R.color.half_black)
                                }
                                confirmDialog!!.show()
                            } else {
                                mainActivity?.showToast(minimumTradeWarning)
                            }
                        }
                        } catch (e: Exception) {
                            ErrorLogger.logException(e, "CryptoBuyMarketFragment")
                        }
                    }, { }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
            )

        binding.maxAmount.setOnClickListener {
        }

        binding.cbLowVolume.visibility = if (!GeneralHelper.isLowVolumeRestricted(tradingPair)) View.GONE else View.VISIBLE
        binding.cbLowVolume.onCheckedChanged = {
            updateSubmitState(quantity > BigDecimal.valueOf(0) && amount > BigDecimal.valueOf(0))
        }
    }

    var isActive = false
    var isPriceFocused = false
    var isAmountFocused = false

    override fun onResume() {
        // Each resume fetches wallets on the io scheduler, stores the positions and redraws
        // balances on the main thread. A failed fetch is ignored and the last stored positions
        // remain shown.
        super.onResume()
        (io.reactivex.rxjava3.disposables.Disposable::addTo)(
            AlphaPointClient.INSTANCE.getWallets(SharedPrefs.accountId)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    SharedPrefs.saveAccountPositions(it)
                    refreshBalances()
                }, { }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION),
            this.rxDisposable
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The open dialog is dismissed with the view so it does not outlive it. clear() disposes
        // every subscription, including the ticker and the wallet fetch.
        confirmDialog?.dismiss()
        confirmDialog = null
        rxDisposable.clear()
    }

    /**
     * Balance labels come from the stored account positions and the current side. In mock trade
     * mode the remaining credit is also counted as available.
     */
    fun refreshBalances() {
        // Handle Currency Balances
        if (SharedPrefs.accountPositions.size != 0) {
            // When several positions share the selected symbol, the last one wins. With no match,
            // positionCost and availableQty keep their previous values.
            for (currency in SharedPrefs.accountPositions) {
                val mock_asset = currency as AccountPosition
                if (mock_asset.productSymbol == selectedAsset?.product) {
                    positionCost = mock_asset.amount.subtract(mock_asset.hold)
                    availableQty = mock_asset.hold
                }
            }
        }

        if (SharedPrefUtil.isTorveLioState() == true) {
            // A negative balance is raised to zero first. A null positionCost stays null, so the
            // credit added below is then dropped too.
            positionCost = positionCost.let { avail ->
                avail?.max(BigDecimal.ZERO)
            }
            // This local rate shadows the field and leaves it unchanged. Buying adds the credit as
            // is. Selling converts it to base units at the best bid, e.g. credit 1000 at bid 25000
            // adds 0.0400, and adds nothing when there is no positive bid.
            val rate = if (SharedPrefs.buySellType == 0) {
                val mockPurchaseAmount = SharedPrefUtil.getRemainingCredit().max(BigDecimal.ZERO)
                mockPurchaseAmount
            } else {
                val convertRate = balance?.bestBid ?: BigDecimal.ZERO
                if (convertRate > BigDecimal.ZERO) {
                    val mockPurchaseAmount = SharedPrefUtil.getRemainingCredit().max(BigDecimal.ZERO)
                    mockPurchaseAmount.divide(convertRate, 4, RoundingMode.HALF_DOWN)
                } else {
                    BigDecimal.ZERO
                }
            }
            positionCost = positionCost?.add(rate)
        }

        // Both sides fill the same three labels. maxAmount and availableBalance show the spendable
        // amount and hold shows the held amount, using the product's decimal places or 2 when the
        // product is unknown.
        if (SharedPrefs.buySellType == 0) {
            val straightUpFiat = positionCost
            formattedPrice =
                GeneralHelper.formatDecimal(straightUpFiat, SharedPrefs.getProductBySymbol(tradingPair?.product2Symbol)?.decimalPlaces ?: 2, false)
            val costStr = GeneralHelper.formatDecimal(availableQty, SharedPrefs.getProductBySymbol(tradingPair!!.product2Symbol)?.decimalPlaces ?: 2, false)
            binding.maxAmount.text = getString(R.string.string_2, formattedPrice, tradingPair?.product2Symbol)
            binding.availableBalance.text = getString(R.string.string_2, formattedPrice, tradingPair?.product2Symbol)
            binding.hold.text = getString(R.string.string_2, costStr, tradingPair?.product2Symbol)
        } else {
            val straightUp = positionCost
            formattedPrice = GeneralHelper.formatDecimal(straightUp, SharedPrefs.getProductBySymbol(tradingPair?.product1Symbol)?.decimalPlaces ?: 2, false)
            val costStr = GeneralHelper.formatDecimal(availableQty, SharedPrefs.getProductBySymbol(tradingPair!!.product1Symbol)?.decimalPlaces ?: 2, false)
            binding.maxAmount.text = getString(R.string.string_2, formattedPrice, tradingPair?.product1Symbol)
            binding.availableBalance.text = getString(R.string.string_2, formattedPrice, tradingPair?.product1Symbol)
            binding.hold.text = getString(R.string.string_2, costStr, tradingPair?.product1Symbol)
        }
    }

    /**
     * Buy totals use the instrument's quantity decimals and sell totals its price decimals.
     * Reading it throws when tradingPair is null.
     */
    val decimalPlaces: Int
        get() = if (SharedPrefs.buySellType == 0) {
            GeneralHelper.getQuantityDecimals(tradingPair!!.instrumentId)
        } else {
            GeneralHelper.getPriceDecimals(tradingPair!!.instrumentId)
        }

    /**
     * Redraws the order total and the submit button. The enabled argument is the caller's view of
     * whether the inputs are valid, and it is further gated by the low-volume checkbox.
     */
    fun updateSubmitState(enabled: Boolean) {
        // compareTo is used so that 0.00 also counts as zero, which equals() would not treat as
        // equal to 0.
        if (quantity.compareTo(BigDecimal.valueOf(0)) == 0) {
            binding.orderTotal.text = requireContext().resources.getString(R.string.no_data_field)
        } else {
            var valueToShow = amount
            if (SharedPrefs.buySellType == 0) {
                // For a buy the total is recomputed from the rate, e.g. quantity 0.002 at rate
                // 1,500,000 shows 3000. For a sell the entered amount is shown as is. Both are
                // labelled with the product2 symbol.
                valueToShow = quantity.multiply(rate)
            }
            val decimalPlaces = decimalPlaces

            binding.orderTotal.text = getString(
                R.string.string_2,
                GeneralHelper.formatDecimal(valueToShow, decimalPlaces, false),
                tradingPair!!.product2Symbol
            )
        }

        if (SharedPrefs.buySellType == 0) {
            binding.btnBuySell.setBackgroundResource(R.drawable.bg_filled_primary_radius4)
        } else {
            binding.btnBuySell.setBackgroundResource(R.drawable.bg_filled_danger_radius4)
        }

        var enabledAndAccepted = enabled
        // When the low-volume notice is shown, its box must be checked as well. A hidden notice
        // leaves enabled unchanged.
        if (binding.cbLowVolume.visibility == View.VISIBLE) {
            enabledAndAccepted = enabled && binding.cbLowVolume.checked
        }

        setButtonEnabled(enabledAndAccepted)
    }

    /**
     * Only changes the enabled state and text colour. The background stays as updateSubmitState
     * last set it.
     */
    fun setButtonEnabled(enabled: Boolean) {
        with(binding.btnBuySell) {
            this.isEnabled = enabled

            if (enabled) {
                if (SharedPrefs.buySellType == 0) {
                    setTextColorRes(R.color.black)
                } else {
                    setTextColorRes(R.color.white)
                }
            } else {
                setTextColorRes(R.color.white_30)
            }
        }
    }

    /**
     * The parameters shadow the fields of the same names, which this method leaves unchanged.
     * Exactly one true flag highlights and focuses that field and dims the other. Both false, or
     * both true, deselect both blocks and clear both fields, which fires their watchers.
     */
    fun focusInputField(isPriceFocused: Boolean, isAmountFocused: Boolean) {
        if (isPriceFocused && !isAmountFocused) {
            binding.etSecond.setTextColor(ContextCompat.getColor(requireContext(), R.color.btz_color_primary))
            binding.etSecond.isFocusable = true
            binding.etSecond.isFocusableInTouchMode = true
            binding.etSecond.requestFocus()
            // The cursor goes to the end of the existing text and the soft keyboard is requested
            // for the focused field.
            binding.etSecond.setSelection(binding.etSecond.text.length)
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding.etSecond, 0)
            binding.etFirst.setTextColor(ContextCompat.getColor(requireContext(), R.color.steel))
            binding.llSecondBlock.isSelected = true
            binding.llFirstBlock.isSelected = false
        } else if (!isPriceFocused && isAmountFocused) {
            binding.etFirst.setTextColor(ContextCompat.getColor(requireContext(), R.color.btz_color_primary))
            binding.etFirst.requestFocus()
            binding.etFirst.setSelection(binding.etFirst.text.length)
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding.etFirst, 0)
            binding.etSecond.setTextColor(ContextCompat.getColor(requireContext(), R.color.steel))
            binding.llSecondBlock.isSelected = false
            binding.llFirstBlock.isSelected = true
        } else {
            binding.llSecondBlock.isSelected = false
            binding.llFirstBlock.isSelected = false
            binding.etSecond.setText("")
            binding.etFirst.setText("")
            binding.etSecond.clearFocus()
            binding.etFirst.clearFocus()
        }
    }

    /**
     * Returns an empty string when the amount is at or above the quote currency's minimum from
     * GeneralHelper.getRate. Otherwise it returns the formatted warning.
     */
    fun buildMinimumTradeWarning(orderAmount: BigDecimal): String {
        var warningString = ""
        val minimumTradeAmount = GeneralHelper.getRate(tradingPair?.product2Symbol ?: "")
        // The minimum is converted through the BigDecimal constructor, which throws if the value
        // cannot be parsed.
        if (orderAmount < BigDecimal(minimumTradeAmount)) {
            warningString = getString(R.string.minimum_trade_warning, minimumTradeAmount, tradingPair?.product2Symbol ?: "")
        }

        return warningString
    }

    /**
     * Inflates the layout without attaching it; the viewBinding delegate binds to this view later.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.screen_crypto_type_market, container, false)
    }

    /**
     * Whatever parent fragment hosts this one must implement this interface for parentCallback to
     * resolve.
     */
    interface Parent {
        fun notifyParent()
    }
}
