/*
 * Builds a stop-order form for buying or selling the selected instrument: etFirst holds the amount
 * and etSecond the stop price. Text watchers parse both fields into quantity and price, keep
 * grossPrice equal to price times quantity, and re-evaluate the action button through isOrderValid
 * and updateActionButton, while toggleSubject feeds debounced fee requests whose replies land in
 * onOrderFeeReceived. Balances come from a wallet fetch in onResume, a 500 ms poll and websocket
 * error events, and each of these goes through updateBalances, which folds matching positions and,
 * with credit, the remaining credit into totalBalance. A debounced tap runs openConfirmDialog,
 * which checks the stop price, the minimum trade and the funds before it builds the confirmation
 * dialog. SharedPrefs.getBuySellType() of 1 takes the sell path and any other value the buy path,
 * and every subscription sits in rxDisposable, which is created in onViewCreated and cleared in
 * onDestroyView.
 */
package com.obderen.android.ui

import io.reactivex.rxjava3.kotlin.addTo
import analytics.Analytics
import analytics.EventType
import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.network2.AlphaPointClient
import app.account.model.Instrument
import app.account.model.Level1UpdateEvent
import app.account.model.OrderFeeResponse
import app.account.model.Product
import app.client.CoinIconLoader
import app.client.CurrencyAlias
import app.client.RxBus
import app.client.FormatUtilsKt.currentLocale
import app.event.WsErrorEvent
import app.events2.AppEventsUtility
import app.ui.widget.setTextViewColor
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.ScreenCryptoTypeStopBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.viewBinding
import com.jakewharton.rxbinding4.view.clicks
import dialog.DialogHelper
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class CryptoBuyStopFragment : BaseFragment() {

    companion object {
        private const val SIDE_LABEL = "Stop"
        /**
         * A one-element array holding the reference to the binding delegate property, force-cast
         * from KProperty<*> to KProperty<Any>.
         */
        @JvmField val bindingProperties: Array<kotlin.reflect.KProperty<Any>> = arrayOf<kotlin.reflect.KProperty<*>>(CryptoBuyStopFragment::binding) as Array<kotlin.reflect.KProperty<Any>>

        /**
         * Both quantity and price must be strictly positive. Only on the sell side with credit
         * must the quantity also fit the balance. For example, with totalBalance 0.5 and quantity
         * 0.6 this gives false, and with quantity 0.5 it gives true. onOrderFeeReceived recomputes
         * the same condition inline, so the two must change together.
         */
        internal fun isOrderValid(frag: CryptoBuyStopFragment): Boolean {
            var orderValid = frag.quantity > BigDecimal.valueOf(0) && frag.price > BigDecimal.valueOf(0)
            if (frag.hasCredit && SharedPrefs.getBuySellType() == 1) {
                orderValid = orderValid && (frag.totalBalance >= frag.quantity)
            }
            return orderValid
        }
    }

    /**
     * The binding is resolved through the viewBinding delegate and is valid only while the
     * fragment's view exists. Each of the getters below reads through it on every access, so they
     * must not be touched before onViewCreated or after onDestroyView.
     */
    val binding by viewBinding(ScreenCryptoTypeStopBinding::bind)
    // the layout's views by id, as kotlinx.android.synthetic gave them
    private val etFirst get() = binding.etFirst
    private val etSecond get() = binding.etSecond
    private val cbLowVolume get() = binding.cbLowVolume
    private val firstWrap get() = binding.firstWrap
    private val secondWrap get() = binding.secondWrap
    /**
     * Returns null whenever the fragment has no view.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    /**
     * Assigned at the top of onViewCreated. onResume and onDestroyView both use it, so they rely
     * on the view having been created first.
     */
    internal lateinit var rxDisposable: io.reactivex.rxjava3.disposables.CompositeDisposable
    private var selectedAccount: Product? = null
    private var dateFormat: SimpleDateFormat? = null
    internal var confirmDialog: Dialog? = null
    /**
     * Read once per view from SharedPrefUtil.isTorveLioState() == true, so a null state counts as
     * false. When set, it adds the remaining credit to totalBalance, shows "-" in place of the
     * sell balance, caps open orders at three and turns on the sufficient-funds check.
     */
    private var hasCredit = false
    /**
     * The cast runs on the first access to value and throws if the parent fragment is not a
     * CryptoBuyMarketFragment.Parent.
     */
    internal val parentCallback = lazy { parentFragment as CryptoBuyMarketFragment.Parent }

    /**
     * Kept equal to price × quantity by both price and amount watchers. For example, 20000 × 0.025
     * = 500.
     */
    internal var grossPrice = BigDecimal.valueOf(0)
    internal var quantity = BigDecimal.valueOf(0)
    internal var price = BigDecimal.valueOf(0)
    /**
     * Parsed from etSecond only inside calculateAmount. It is separate from price, which the
     * etSecond watcher sets.
     */
    private var priceSide = BigDecimal.valueOf(0)
    /**
     * The share of the balance picked through binding.category. On the buy side it is divided by
     * the stop price to give a coin quantity. fillAmountFields writes it into etFirst.
     */
    private var computedAmount: BigDecimal? = BigDecimal.valueOf(0)
    internal val toggleSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<Boolean>()
    /**
     * The matched position's amount minus its hold, plus the remaining credit when hasCredit is
     * set. updateBalances rebuilds it from zero on each non-empty run.
     */
    private var totalBalance = BigDecimal.valueOf(0)
    private var holdBalance = BigDecimal.valueOf(0)
    /**
     * The best offer at view creation, or 0. fillAmountFields uses it to prefill an empty
     * stop-price field.
     */
    @JvmField var defaultValue = BigDecimal.valueOf(0)
    private var displayAmount: String = ""
    /**
     * The best bid for a sell and the best offer for a buy. openConfirmDialog requires a buy stop
     * above it and a sell stop below it.
     */
    private var minimumPrice = BigDecimal.valueOf(0)
    private var feeAmount: BigDecimal? = null

    internal var baseCurrency: String? = null
    internal var quoteCurrency: String? = null
    private var settlementCurrency: String? = null
    @JvmField internal var productInfo: Instrument? = null
    internal var marketInfo: Level1UpdateEvent? = null
    private var isInitialized: Boolean = false
    internal var isTextUpdating = false
    internal var shouldRefreshFee = false
    /**
     * Calls the same fee handler object that the debounced toggleSubject subscription uses, but
     * directly, with true, and without the 500 ms delay.
     */
    internal fun refreshOrderFee() = CryptoBuyStopFragmentDisGetOrderFee1(this).invoke(true)
    /**
     * Only true shows the placeholder. false leaves the fee text as it is.
     */
    internal fun setFeeLoading(loading: Boolean) { if (loading) binding.fee.text = getString(R.string.no_data_field) }

    /**
     * The layout is inflated without attaching, because the fragment manager adds the returned
     * view to the container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstance: Bundle?
    ): View = inflater.inflate(
        R.layout.screen_crypto_type_stop,
        container,
        false
    )

    /**
     * The dialog is dismissed so it does not outlive the view. clear() disposes every subscription
     * made for this view and leaves the composite usable; onViewCreated replaces it with a new one
     * anyway.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        confirmDialog?.dismiss()
        rxDisposable.clear()
    }

    /**
     * Each resume fetches the wallets on the io scheduler, stores them as account positions and
     * then redraws the balances on the UI thread. If mainActivity is null, the positions are still
     * saved but the redraw is skipped. Errors are only printed. Each resume adds one more
     * subscription to rxDisposable.
     */
    override fun onResume() {
        super.onResume()
        (io.reactivex.rxjava3.disposables.Disposable::addTo)(
            AlphaPointClient.INSTANCE.getWallets(SharedPrefs.getAccountId()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe({ result ->
                    SharedPrefs.saveAccountPositions(result)
                    mainActivity?.runOnUiThread { updateBalances() }
                },
                    { throwable -> throwable.printStackTrace() },
                    io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
                ), rxDisposable
        )
    }

    /**
     * The price is prefilled from defaultValue only when the field is blank after trimming and
     * fillPrice is true. The amount is written unless it parses as zero: a computedAmount of 0
     * gives "0", which is 0.0, so etFirst keeps its text. Both setText calls fire the field
     * watchers, which update quantity, price and the button.
     */
    private fun fillAmountFields(fillPrice: Boolean) {
        val existingPriceValue: CharSequence = etSecond.text
        val trimmedCurrentPrice = existingPriceValue.trim().length
        if (trimmedCurrentPrice == 0 && fillPrice) {
            etSecond.setText(GeneralHelper.formatDecimal(defaultValue, GeneralHelper.getPriceDecimals(productInfo!!.instrumentId), false))
        }

        val amountString = computedAmount!!.toPlainString()
        if (amountString.toDoubleOrNull() != 0.0) {
            this.etFirst.setText(amountString)
        }
    }

    /**
     * When enabled, the buy side uses black text and the sell side white text. When disabled, both
     * sides use white_30.
     */
    fun setActionEnabled(enabled: Boolean) {
        binding.btnBuySell.isEnabled = enabled
        if (enabled) {
            if (SharedPrefs.getBuySellType() == 0) {
                binding.btnBuySell.setTextViewColor(R.color.black)
            } else {
                binding.btnBuySell.setTextViewColor(R.color.white)
            }
        } else {
            binding.btnBuySell.setTextViewColor(R.color.white_30)
        }
    }

    /**
     * A visible low-volume checkbox must also be checked before the button can be enabled. The
     * background is reset on every call, primary for buy and danger for sell.
     */
    internal fun updateActionButton(originalEnabled: Boolean) {
        var enabled = originalEnabled
        if (cbLowVolume.visibility == View.VISIBLE) {
            enabled = enabled && cbLowVolume.checked
        }

        if (SharedPrefs.getBuySellType() == 0) {
            binding.btnBuySell.setBackgroundResource(R.drawable.bg_filled_primary_radius4)
        } else {
            binding.btnBuySell.setBackgroundResource(R.drawable.bg_filled_danger_radius4)
        }
        setActionEnabled(enabled)
    }

    /**
     * Runs on every 500 ms tick, after each wallet fetch, on websocket errors and once during view
     * setup. With no positions at all, it only writes "0.00" followed by the currency with no
     * space: baseCurrency for a buy, product1Symbol for a sell. That path leaves totalBalance and
     * the hold label unchanged.
     */
    fun updateBalances() {
        var orderAmountValid = false
        val accountPositions = SharedPrefs.getAccountPositions()
        if (accountPositions.isEmpty()) {
            if (SharedPrefs.getBuySellType() == 0) {
                displayAmount = "0.00" + baseCurrency
                this.binding.availableBalance.text = displayAmount
            } else {
                displayAmount = "0.00" + productInfo!!.product1Symbol
                this.binding.availableBalance.text = displayAmount
            }
        } else {
            // selectedAccount is the product2 account for a buy and the product1 account for a
            // sell, as set in onViewCreated, so the balance is counted in the currency being
            // spent.
            val selectedAccountSymbol: String? = if (selectedAccount != null)selectedAccount!!.product else{null}

            // There is no break, so if several positions share the symbol the last one wins. With
            // no match, totalBalance is zero.
            totalBalance = BigDecimal.ZERO
            for (element in accountPositions) {
                val symbol = element.productSymbol
                if (symbol == selectedAccountSymbol) {
                    // The available amount excludes the hold. For example, an amount of 1.5 with a
                    // hold of 0.2 gives 1.3.
                    totalBalance = element.amount.subtract(element.hold)
                    holdBalance = element.hold ?: BigDecimal.ZERO
                }
            }

            // orderAmountValid is true when price is zero, or when price is nonzero but the price
            // field is empty. It only chooses "-" as the sell balance text when credit applies.
            if (price != BigDecimal.ZERO) {
                val priceText = etSecond.text
                orderAmountValid = priceText == null || priceText.isEmpty()
            } else {
                orderAmountValid = true
            }

            // A negative position is clamped to zero before credit is added. If price is not
            // positive, it is set to the best bid without writing etSecond, so isOrderValid sees
            // that price until the next price edit.
            if (hasCredit) {
                totalBalance = totalBalance.max(BigDecimal.ZERO)
                if (price <= BigDecimal.ZERO) {
                    price = if (marketInfo?.bestBid != null) marketInfo!!.bestBid!! else BigDecimal.ZERO
                }
                // On a buy, the remaining credit is already in the quote currency. On a sell, it
                // is turned into coin units at 4 decimals with HALF_DOWN: credit 1000 at price
                // 20000 gives 0.05. With no positive price, no credit is added.
                val remainingCredit: BigDecimal = if (SharedPrefs.getBuySellType() == 0) {
                    SharedPrefUtil.getRemainingCredit().max(BigDecimal.ZERO)
                } else {
                    if (price > BigDecimal.ZERO) {
                        SharedPrefUtil.getRemainingCredit().max(BigDecimal.ZERO).divide(price, 4, RoundingMode.HALF_DOWN)
                    } else {
                        BigDecimal.ZERO
                    }
                }
                totalBalance = totalBalance.add(remainingCredit)
            }

            // Buy balances show in product2, using that product's decimal places, or 2 when
            // SharedPrefs has no such product.
            if (SharedPrefs.getBuySellType() == 0) {
                displayAmount = GeneralHelper.formatDecimal(
                    totalBalance,
                    if (SharedPrefs.getProductBySymbol(productInfo!!.product2Symbol) != null) SharedPrefs.getProductBySymbol(productInfo!!.product2Symbol)!!.decimalPlaces else 2,
                    false
                )
                val balanceDisplay = GeneralHelper.formatDecimal(
                    holdBalance,
                    if (SharedPrefs.getProductBySymbol(productInfo!!.product2Symbol) != null) SharedPrefs.getProductBySymbol(productInfo!!.product2Symbol)!!.decimalPlaces else 2,
                    false
                )
                this.binding.availableBalance.text = resources.getString(R.string.string_2, displayAmount, productInfo!!.product2Symbol)
                this.binding.hold.text = resources.getString(R.string.string_2, balanceDisplay, productInfo!!.product2Symbol)
            } else {
                // Sell balances show in product1 with the same fallback of 2 decimals.
                displayAmount = GeneralHelper.formatDecimal(
                    totalBalance,
                    if (SharedPrefs.getProductBySymbol(productInfo?.product1Symbol) != null) {
                        SharedPrefs.getProductBySymbol(productInfo?.product1Symbol)!!.decimalPlaces
                    } else {
                        2
                    },
                    false
                )
                val balanceDisplay = GeneralHelper.formatDecimal(
                    holdBalance,
                    if (SharedPrefs.getProductBySymbol(productInfo!!.product1Symbol) != null) {
                        SharedPrefs.getProductBySymbol(productInfo!!.product1Symbol)!!.decimalPlaces
                    } else {
                        2
                    },
                    false
                )
                // With credit, the sell balance shows "-" in place of the number whenever
                // orderAmountValid holds.
                val balanceText = when {
                    hasCredit && orderAmountValid -> "-"
                    else -> displayAmount
                }
                this.binding.availableBalance.text = getString(R.string.string_2, balanceText, productInfo?.product1Symbol)
                this.binding.hold.text = getString(R.string.string_2, balanceDisplay, productInfo?.product1Symbol)
            }
        }
    }

    /**
     * The reply is ignored unless the SHARED_TRADE_TAB preference is 2 and errorCode is 0, so a
     * failed or unrelated reply leaves the fee and net labels unchanged.
     */
    fun onOrderFeeReceived(orderFee: OrderFeeResponse) {
        if (SharedPrefUtil.getIntValue("SHARED_TRADE_TAB") == 2 && orderFee.errorCode == 0) {
            val isValid = quantity > BigDecimal.valueOf(0) && price > BigDecimal.valueOf(0)
            // The same check as isOrderValid: on a sell with credit, the quantity must not exceed
            // totalBalance.
            updateActionButton(isValid && (!hasCredit || SharedPrefs.getBuySellType() != 1 || totalBalance >= quantity))

            feeAmount = orderFee.orderFee
            SharedPrefs.getProductById(orderFee.productId)

            if (price > BigDecimal.valueOf(0) && quantity > BigDecimal.valueOf(0)) {
                var totalQuantity: BigDecimal
                var totalPrice: BigDecimal
                // The side's decimals; the net's coin takes the quantity decimals and its quote the
                // price decimals (as the market form).
                val tempQuantity = if (SharedPrefs.getBuySellType() == 0) {
                    GeneralHelper.getQuantityDecimals(productInfo!!.instrumentId)
                } else {
                    GeneralHelper.getPriceDecimals(productInfo!!.instrumentId)
                }

                val orderFeeProductId = orderFee.productId
                val product1 = productInfo!!.product1
                // The fee comes off whichever side it is charged in. In product1 it reduces the
                // quantity: 0.5 minus a fee of 0.001 gives a net of 0.499. In product2 it reduces
                // grossPrice: 500 minus 0.5 gives 499.5.
                if (product1 != null && orderFeeProductId == product1) {
                    totalQuantity = quantity.subtract(feeAmount)
                } else {
                    totalQuantity = quantity
                }

                val product2 = productInfo!!.product2
                if (orderFeeProductId == product2) {
                    totalPrice = grossPrice.subtract(feeAmount)
                } else {
                    totalPrice = grossPrice
                }

                val netQuantity = GeneralHelper.formatDecimal(totalQuantity, GeneralHelper.getQuantityDecimals(productInfo!!.instrumentId), false)
                val netPrice = GeneralHelper.formatDecimal(totalPrice, GeneralHelper.getPriceDecimals(productInfo!!.instrumentId), false)

                binding.net.text=getString(R.string.txt_net_price, netQuantity, productInfo!!.product1Symbol, netPrice, productInfo!!.product2Symbol)

                // The fee is formatted with the decimals of the fee's own product and labelled
                // with that product's name. The !! throws if SharedPrefs does not know the product
                // id.
                binding.fee.text=resources.getString(R.string.string_2,
                        GeneralHelper.formatDecimal(feeAmount,
                                SharedPrefs.getProductById(orderFee.productId)!!.decimalPlaces,false),
                        SharedPrefs.getProductById(orderFee.productId)!!.product)
            } else {
                // With no positive price or quantity, both labels show the placeholder.
                this.binding.fee.text = requireContext().resources.getString(R.string.no_data_field)
                this.binding.net.text=requireContext().resources.getString(R.string.no_data_field)
            }
        }
    }

    /**
     * First parses etSecond into priceSide with the grouping separator removed, and an empty field
     * gives 0. On a parse failure, the exception is logged and priceSide keeps its previous value.
     * Then it takes the balance share chosen in binding.category and hands it to fillAmountFields.
     */
    fun calculateAmount(fillResults: Boolean) {
        try {
            val priceInput = binding.etSecond.text.toString()
            val priceWithoutCommas =
                priceInput.replace(GeneralHelper.groupingSeparator2, "", false)
            priceSide = if (priceWithoutCommas.isEmpty()) {
                BigDecimal(0)
            } else {
                BigDecimal(priceWithoutCommas)
            }
        } catch (e: Exception) {
            AppEventsUtility.logException(e, "CryptoBuyStopFragment")
        }

        try {
            // When the stop price is zero, a buy leaves computedAmount as the unconverted share of
            // the quote balance.
            val isPriceNonZero = priceSide.compareTo(BigDecimal.ZERO) != 0
            if (SharedPrefs.getBuySellType() == 0) {
                val amount = totalBalance.multiply(BigDecimal.valueOf(binding.category.amountToDivide))
                computedAmount = amount
                if (isPriceNonZero) {
                    // The quantity takes the instrument's quantity decimals and rounds half-down.
                    // For example, 1000 balance × 0.5 = 500.0, and ÷ 20000 = 0.025.
                    computedAmount =
                        amount.divide(priceSide, GeneralHelper.getQuantityDecimals(productInfo!!.instrumentId), RoundingMode.HALF_DOWN).stripTrailingZeros()
                }
                fillAmountFields(fillResults)
            } else {
                // A sell share is already in coin units, so there is no division. For example, a
                // balance of 2 × 0.25 gives 0.5.
                val amount = totalBalance.multiply(BigDecimal.valueOf(binding.category.amountToDivide))
                computedAmount = amount.stripTrailingZeros()
                fillAmountFields(fillResults)
            }
        } catch (e: Exception) {
            AppEventsUtility.logException(e, "CryptoBuyStopFragment")
        }
    }

    /**
     * The order matters here: rxDisposable must exist before any subscription is added.
     * productInfo must be loaded before it is dereferenced. The watchers are attached before both
     * fields are cleared, so the clears run through them and reset quantity, price and grossPrice
     * to zero.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.rxDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable()
        this.dateFormat = SimpleDateFormat("dd/MM/yy, HH:mm:ss", currentLocale())
        this.hasCredit = SharedPrefUtil.isTorveLioState() == true
        this.productInfo = SharedPrefs.getSelectedInstrument()
        // Debounced by 500 ms, so only the last push in a burst counts, and only a true value
        // re-evaluates the button.
        rxDisposable.add(
            toggleSubject.debounce(500, TimeUnit.MILLISECONDS).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ refreshValues ->
                    if (refreshValues) {
                        updateActionButton(isOrderValid(this))
                    }
                }, { throwable -> throwable.printStackTrace() }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION))
        // the fee is asked again for each edit that the watchers push (disGetOrderFee)
        rxDisposable.add(toggleSubject.debounce(500, TimeUnit.MILLISECONDS).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(CryptoBuyStopFragmentDisGetOrderFee1(this), CryptoBuyStopFragmentDisGetOrderFee2))


        // Level-1 market data for the instrument supplies bestBid and bestOffer for the defaults
        // and the minimum price.
        this.marketInfo = SharedPrefUtil.getLevel1Update(productInfo!!.instrumentId)
        this.binding.etFirst.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // An empty or unparsable amount becomes zero. For example, with a comma as the
                // grouping separator, "1,234.5" becomes 1234.5. grossPrice is then rebuilt from
                // the current price.
                quantity = s.toString().replace(GeneralHelper.groupingSeparator2, "")
                    .toBigDecimalOrNull() ?: BigDecimal.ZERO
                grossPrice = price.multiply(quantity)
                updateActionButton(isOrderValid(this@CryptoBuyStopFragment))
            }
        })
        this.binding.etSecond.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The price gets the same parsing as the amount, and grossPrice is recomputed from
                // the current quantity.
                price = s.toString().replace(GeneralHelper.groupingSeparator2, "")
                    .toBigDecimalOrNull() ?: BigDecimal.ZERO
                grossPrice = price.multiply(quantity)
                updateActionButton(isOrderValid(this@CryptoBuyStopFragment))
            }
        })
        // the amount and price watchers that write the total and push the fee request
        this.binding.etFirst.addTextChangedListener(CryptoBuyStopFragmentTextWatcher1(this))
        this.binding.etSecond.addTextChangedListener(CryptoBuyStopFragmentTextWatcher2(this))
        // Clearing both fields here fires every watcher attached above.
        this.feeAmount = BigDecimal.valueOf(0)
        this.etFirst!!.setText("")
        this.etSecond!!.setText("")
        // These two labels are replaced further down by the amount label carrying product1Symbol
        // and by the stop-price label.
        this.firstWrap.setText(resources.getString(R.string.buy_limit_order_amount))
        this.secondWrap.setText(resources.getString(R.string.buy_limit_order_limit_price,productInfo!!.product2Symbol))

        // The price default is the best offer on both sides, or 0 without market data.
        productInfo?.let { instrument ->
            marketInfo = SharedPrefUtil.getLevel1Update(instrument.instrumentId)
            marketInfo?.let { marketInfoNotNull ->
                defaultValue = marketInfoNotNull.bestOffer ?: BigDecimal.valueOf(0)
            }
        }
        if (productInfo != null) {
            // A sell draws on the product1 (coin) account, and a buy draws on the product2
            // account.
            if (SharedPrefs.getBuySellType() == 1) {
                selectedAccount = SharedPrefs.getProductById(
                    productInfo!!.product1!!
                )
                binding.btnBuySell.text = resources.getString(R.string.sell)
                binding.throughText.text = getString(R.string.sell_through_percent)
                // For a national quote currency other than "THB", the confirmation price shows the
                // first CurrencyAlias symbol whose code matches, and no settlement currency.
                // Otherwise, the product2 symbol is used as the settlement suffix.
                if (mainActivity!!.isNationalCurrency(productInfo!!.product2Symbol)
                    && "THB" != productInfo!!.product2Symbol) {
                    baseCurrency = ""

                    var quoteAlias = productInfo!!.product2Symbol
                    for (aNATIONAL_CURRENCY_ALIAS in CurrencyAlias.ALL) {
                        if (quoteAlias == aNATIONAL_CURRENCY_ALIAS.code) {
                            quoteAlias = aNATIONAL_CURRENCY_ALIAS.symbol
                            break
                        }
                    }
                    quoteCurrency = quoteAlias
                    settlementCurrency = ""
                } else {
                    baseCurrency = productInfo!!.product2Symbol
                    quoteCurrency =""
                    settlementCurrency = productInfo!!.product2Symbol
                }
            } else {
                selectedAccount = SharedPrefs.getProductById(
                    productInfo!!.product2
                )
                binding.btnBuySell.text =
                    resources.getString(R.string.buy)
                binding.throughText.text = getString(R.string.buy_through)
                if (mainActivity!!.isNationalCurrency(productInfo!!.product2Symbol)
                    && "THB" != productInfo!!.product2Symbol) {
                    baseCurrency = productInfo!!.product1Symbol

                    var quoteAlias = productInfo!!.product2Symbol
                    for (aNATIONAL_CURRENCY_ALIAS in CurrencyAlias.ALL) {
                        if (quoteAlias == aNATIONAL_CURRENCY_ALIAS.code) {
                            quoteAlias = aNATIONAL_CURRENCY_ALIAS.symbol
                            break
                        }
                    }
                    quoteCurrency = quoteAlias
                    settlementCurrency = ""
                } else {
                    // On a buy with a non-national quote, base is 1 when product1 is a national
                    // currency. That clears baseCurrency and otherwise keeps product1Symbol.
                    // mainActivity being null leaves base at 0.
                    var base = 0

                    if (mainActivity != null) {
                        base =
                            if (mainActivity!!.isNationalCurrency(productInfo!!.product1Symbol))
                                1
                            else
                                0
                    }

                    if (base != 0) {
                        baseCurrency = ""
                        quoteCurrency =""
                        settlementCurrency = productInfo!!.product2Symbol
                    } else {
                        baseCurrency = productInfo!!.product1Symbol
                        quoteCurrency =""
                        settlementCurrency = productInfo!!.product2Symbol
                    }
                }
            }
        }
        // Whatever the side, baseCurrency is set again here and overrides the values above: it is
        // empty for a "THB" or national quote and product2Symbol otherwise. Only the
        // empty-positions buy branch of updateBalances reads it.
        if (productInfo  != null) {
            if ("THB" == productInfo!!.product2Symbol) {
                baseCurrency = ""
            } else {
                if (mainActivity!!.isNationalCurrency(productInfo!!.product2Symbol)) {
                    baseCurrency = ""
                } else {
                    baseCurrency = productInfo!!.product2Symbol
                }
            }
        }
        updateBalances()

        firstWrap.text = resources.getString(
            R.string.buy_limit_order_amount,productInfo!!.product1Symbol
        )
        this.etFirst.hint = "Enter " + productInfo!!.product1Symbol + " Amount"
        this.secondWrap.text = resources.getString(R.string.buy_limit_order_stop_price,productInfo!!.product2Symbol)

        // Picking a balance share recomputes the amount and may prefill an empty price.
        binding.category.amountSelectedListener = { calculateAmount(true) }

        try {
            // Any exception here is logged, which leaves minimumPrice and the market price label
            // as they were.
            if (SharedPrefs.getBuySellType() == 1) {
                minimumPrice = marketInfo?.bestBid ?: BigDecimal.valueOf(0)
            } else {
                minimumPrice = marketInfo?.bestOffer ?: BigDecimal.valueOf(0)
            }

            this.binding.marketPrice.text = resources.getString(
                    R.string.string_2,
                    GeneralHelper.formatDecimal(minimumPrice, GeneralHelper.getPriceDecimals(productInfo!!.instrumentId), false),
                    productInfo!!.product2Symbol
                )
        } catch (e: Exception) {
            AppEventsUtility.logException(e, "CryptoBuyStopFragment")
        }
        // The checkbox shows only for instruments that GeneralHelper reports as low-volume
        // restricted, and toggling it re-evaluates the button.
        cbLowVolume.visibility =
            if (GeneralHelper.isLowVolumeRestricted(productInfo)) View.VISIBLE else View.GONE
        cbLowVolume.onCheckedChanged = { updateActionButton(isOrderValid(this)) }

        // The button starts disabled until a valid edit enables it.
        updateActionButton(false)

        // The 300 ms debounce emits only after the taps stop, so a burst of taps opens one dialog.
        rxDisposable.add(
            binding.btnBuySell.clicks()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ openConfirmDialog()
                }, { throwable -> throwable.printStackTrace() }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        )

        // Tapping the balance refills the amount. The RxBus subscription after this redraws the
        // balances on each WsErrorEvent, and its stream errors go to the missing-handler default.
        // The interval subscription redraws them every 500 ms on the scheduler from
        // GeneralHelper.getDispatcher until the view is destroyed.
        this.binding.availableBalance.setOnClickListener { calculateAmount(true) }
        (io.reactivex.rxjava3.disposables.Disposable::addTo)(RxBus.observe(WsErrorEvent::class.java).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ updateBalances() }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION), rxDisposable)

        (io.reactivex.rxjava3.disposables.Disposable::addTo)(io.reactivex.rxjava3.core.Observable.interval(500, TimeUnit.MILLISECONDS, GeneralHelper.getDispatcher(requireContext()))
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ updateBalances() }, { throwable -> throwable.printStackTrace() }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION), rxDisposable)
    }

    /**
     * Checks run in order: the credit open-order cap of three, an analytics tap event, a positive
     * grossPrice, the stop price against the market, the minimum trade size and, with credit, the
     * funds. Only when no error text remains does it build the dialog. A grossPrice of zero
     * returns without any message.
     */
    private fun openConfirmDialog() {
        if (hasCredit && SharedPrefs.getOpenOrders().size >= 3) {
            val message = getString(R.string.txt_cant_open_more_max_order)
            DialogHelper.showSimulatorAlert(requireContext(), message)
            return
        }
        var crypto=""
        if (SharedPrefs.getBuySellType() == 0) {
            crypto="Tapped Stop Buy Button in BuyAndSell"
        } else {
            crypto="Tapped Stop Sell Button in BuyAndSell"
        }
        Analytics.logEvent(EventType.TAP,crypto, emptyMap())
        if (grossPrice.compareTo(BigDecimal.ZERO) >= 1) {
            // A buy stop must be above the best offer and a sell stop below the best bid. For
            // example, a buy stop of 19500 with a best offer of 20000 gives the
            // buy_stop_minimum_price message.
            var minPriceError: String = if (SharedPrefs.getBuySellType() == 0) {
                if (price <= minimumPrice) getString(R.string.buy_stop_minimum_price) else ""
            } else {
                if (price >= minimumPrice) getString(R.string.sell_stop_minimum_price) else ""
            }

            // The button is disabled before the remaining checks. On the error paths it stays
            // disabled until a field edit, a checkbox change or a debounced toggle re-evaluates
            // it.
            setActionEnabled(false)
            val minTrade = GeneralHelper.getRate(productInfo?.product2Symbol)
            // A small order replaces any price error with the minimum trade warning. For example,
            // a grossPrice of 8 against a rate of 10 gives the warning.
            if (grossPrice < BigDecimal(minTrade)) {
                minPriceError = getString(R.string.minimum_trade_warning,minTrade,
                    productInfo?.product2Symbol)
            }
            // With credit, a buy needs totalBalance of at least price × quantity and a sell needs
            // at least quantity. Both also need a positive balance.
            if (hasCredit) {
                val isSufficientFund: Boolean = if (SharedPrefs.getBuySellType() == 0) totalBalance > BigDecimal(
                    0
                ) && (totalBalance >= price.multiply(
                    quantity
                )) else totalBalance > BigDecimal(0) && (totalBalance >= quantity)
                if (!isSufficientFund) {
                    val formatErrorMessage: String = if (SharedPrefs.getBuySellType() == 0) {
                        getString(R.string.txt_unavailable_balance)
                    } else {
                        getString(R.string.txt_unavailable_balance_sell)
                    }
                    DialogHelper.showSimulatorAlert(requireContext(), formatErrorMessage)
                    return
                }
            }
            if (TextUtils.isEmpty(minPriceError)) {
                GeneralHelper.hideKeyboard(requireActivity(), this.requireView())
                val inflater = LayoutInflater.from(this.context)
                val view = inflater.inflate(R.layout.dialog_buy_sell, null)
                // The dialog is built on mainActivity, which must be non-null here.
                confirmDialog = Dialog(mainActivity!!)
                confirmDialog!!.setContentView(view)

                val btnOkay = view.findViewById<LinearLayout>(R.id.btn_confirm)
                val cancelButton = view.findViewById<Button>(R.id.btn_cancel)
                val relativeLayout = view.findViewById<RelativeLayout>(R.id.rlDialog)
                val progressBar = view.findViewById<ProgressBar>(R.id.progressCircular)

                val params = relativeLayout.layoutParams as RelativeLayout.LayoutParams
                // The dialog card takes 80% of the screen width.
                params.width = (GeneralHelper.getScreenWidth(requireActivity()) * 0.8).toInt()
                relativeLayout.layoutParams = params

                val tvTargetAmt = view.findViewById<TextView>(R.id.price)
                val instrumentId = productInfo!!.instrumentId
                val tempPriceDecimals = GeneralHelper.getPriceDecimals(instrumentId)
                // The price line combines quoteCurrency and settlementCurrency as set up in
                // onViewCreated with the price at the instrument's price decimals and
                // product1Symbol.
                tvTargetAmt.text = resources.getString(R.string.price_value_fiat,quoteCurrency,
                    GeneralHelper.formatDecimal(price, tempPriceDecimals, false),
                    settlementCurrency,
                    productInfo!!.product1Symbol
                )

                // Stamped with the time the dialog opens, in the dd/MM/yy, HH:mm:ss pattern.
                view.findViewById<TextView>(R.id.date_sendreceived).text = dateFormat!!.format(Date())
                view.findViewById<TextView>(R.id.order_side_icon).text = SIDE_LABEL

                val tvTnxCost = view.findViewById<TextView>(R.id.transaction_cost)
                val vIcon = view.findViewById<View>(R.id.vIcon)
                val lbl = view.findViewById<TextView>(R.id.lblConfirm)

                // The cost is price × quantity at price decimals, followed directly by
                // product2Symbol with no space.
                tvTnxCost.text = GeneralHelper.formatDecimal(price.multiply(quantity), GeneralHelper.getPriceDecimals(productInfo!!.instrumentId),
                    false) + productInfo!!.product2Symbol

                if (productInfo != null) {
                    view.findViewById<TextView>(R.id.btc_bought).text = resources.getString(R.string.btc_value_with_symbol_crypto,quantity,
                        productInfo!!.product1Symbol)
                    // The dialog copies whatever fee text the form shows at that moment, including
                    // the placeholder.
                    view.findViewById<TextView>(R.id.fee).text = binding.fee.text
                }

                val tvFinalBtcTitle = view.findViewById<TextView>(R.id.final_btc_title)
                val tvFinalBtcQtyTitle = view.findViewById<TextView>(R.id.final_btc_qty_title)
                val tvDialogTitle = view.findViewById<TextView>(R.id.dialog_title)

                if (productInfo != null) {
                    tvFinalBtcTitle.text = resources.getString(R.string.final_btc_value,productInfo!!.product1Symbol)

                    if (SharedPrefs.getBuySellType() == 0) {
                        tvFinalBtcQtyTitle.text = resources.getString(R.string.final_btc_quantity,productInfo!!.product1Symbol)
                    } else {
                        tvFinalBtcQtyTitle.text = resources.getString(R.string.final_btc_cost,productInfo!!.product1Symbol)
                    }
                    tvDialogTitle.text = productInfo!!.product1Symbol + "/" + productInfo!!.product2Symbol
                }


                val ivLogo = view.findViewById<ImageView>(R.id.logo_buy_sell)
                val tvAction = view.findViewById<TextView>(R.id.action_buy_sell)
                val tvTitle = view.findViewById<TextView>(R.id.btc_type)
                CoinIconLoader.setSymbolIcon(ivLogo, productInfo!!.product1Symbol)
                // The buy side gets a white icon tint and black label text. The sell side gets
                // white label text and a danger-coloured confirm button.
                if (SharedPrefs.getBuySellType() == 0) {
                    tvAction.text = resources.getString(R.string.buy)
                    if (productInfo!=null) {
                        tvTitle.text = resources.getString(R.string.btc_bought,productInfo!!.product1Symbol)
                    }
                    vIcon.backgroundTintList = ColorStateList.valueOf(
                        androidx.core.content.ContextCompat.getColor(
                            requireContext(), R.color.white
                        )
                    )
                    lbl.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.black))
                } else {
                    lbl.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.white))
                    tvAction.text = resources.getString(R.string.sell)
                    if (productInfo!=null) {
                        tvTitle.text = resources.getString(R.string.btc_sold,productInfo!!.product1Symbol)
                    }
                    btnOkay.setBackgroundResource(R.drawable.bg_filled_danger_bottom_right_radius8)
                }


                // The confirm tap is debounced by 300 ms like the main button.
                val confirmDisposable = btnOkay.clicks()
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({
                        // A confirm tap swaps the button for the progress bar and places the
                        // stop order (StopPlaceOrderClickHandler sends it; nothing called it, so
                        // confirm sent no order).
                        btnOkay.visibility = View.INVISIBLE
                        progressBar.visibility = View.VISIBLE
                        StopPlaceOrderClickHandler(btnOkay, this, progressBar).invoke(Unit)
                    }, { throwable -> throwable.printStackTrace() }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
                // Registered twice with the same composite.
                (io.reactivex.rxjava3.disposables.Disposable::addTo)(confirmDisposable, rxDisposable)
                rxDisposable.add(confirmDisposable)
                cancelButton.setOnClickListener {
                    confirmDialog?.dismiss()
                }
                // remove() on the composite also disposes the confirm subscription, so a dismissed
                // dialog's button stops reacting.
                confirmDialog?.setOnDismissListener { rxDisposable.remove(confirmDisposable) }
                // The window is resized to fill the screen over a half-black background only after
                // the first show, because the attributes are copied from the live window.
                if (confirmDialog?.window != null) {
                    confirmDialog?.show()
                    val lp = WindowManager.LayoutParams()
                    lp.copyFrom(confirmDialog?.window?.attributes)
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT

                    confirmDialog?.window?.attributes = lp;
                    confirmDialog?.window?.setBackgroundDrawableResource(R.color.half_black);
                }
                confirmDialog?.show()
            } else {
                // Any price or minimum-trade error is shown through mainActivity, and no dialog is
                // built.
                mainActivity!!.showErrorDialog(false, minPriceError)
            }
        }
    }

}
