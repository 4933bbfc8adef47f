/*
 * Runs the futures order-entry form. It collects stop price, limit price, amount and quantity
 * input into one shared OrderFormState, then shows an estimated cost and a maximum order amount.
 * Observers on the instrument, asset and trading view models feed the selected instrument,
 * available margin, leverage, mark price and best bid/ask into that state. The price-field
 * listeners, the reduce-only checkbox and the market-data observers each end by recomputing the
 * maximum through updateMaxAmount. Choosing a side or market type always goes through
 * updateMarketType, which clears the inputs and shows the price fields that type needs.
 */
package futures.ui

import app.events.AppEventHelper
import android.os.Bundle
import android.view.View
import app.wallet.formatAmount
import app.asset.credit.AssetViewModel
import app.tabs.VisibilityAwareFragment
import app.ui.util.UiHelpersKt
import com.obderen.android.databinding.FragmentFuturesTradeBinding
import com.obderen.android.databinding.LayoutFutureMarketTypeBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.checkKycVerified
import com.obderen.android.utils.extensions.handleErrorMessage as showErrorMessage
import com.obderen.android.utils.extensions.showSuccess as showSuccessMessage
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import app.util.AppHelpers
import app.ui.widget.parseNumberOrZero
import app.model2.OpenOrder
import app.trade.ui.MarketType as WalletType
import com.obderen.android.utils.extensions.viewBinding
import app.ui.widget.setTextViewColor as setTextColorRes
import app.ui.widget.setVisible
import app.ui.widget.toDoubleOrZero
import app.instrument.market.InstrumentViewModel
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import app.futures.dialogs.FuturesActionListener
import app.futures.dialogs.FutureDialogInterface
import app.dispatch4.ClickHandler2
import app.model2.Position2
import app.model2.InstrumentBinance
import order.OrderFormState
import order.OrderParams
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.future.trading.FutureTradingViewModel

/**
 * Implements the futures action listener and dialog host interfaces, but of their callbacks only
 * showOrderState and onCreateOrderConfirm do anything here.
 */
class FuturesTradeFragment :
    VisibilityAwareFragment(R.layout.fragment_futures_trade),
    FuturesActionListener,
    FutureDialogInterface {

    /**
     * Resolved on first use, not at construction; the cast throws if the fragment is not hosted by
     * a FuturesFragment. Its quantityPrecision and pricePrecision drive the rounding below.
     */
    val parentCallback: FuturesFragment by lazy { parentFragment as FuturesFragment }
    val binding by viewBinding(FragmentFuturesTradeBinding::bind)
    /**
     * Koin view models scoped to this fragment: futuresViewModel supplies instrument, mark and
     * best-price data, tradeViewModel positions and order placement, and futuresDataViewModel the
     * balance shown as available.
     */
    val futuresViewModel: InstrumentViewModel by viewModel()
    private val tradeViewModel: FutureTradingViewModel by viewModel()
    val futuresDataViewModel: AssetViewModel by viewModel()

    /**
     * Single mutable state read by every calculation below; listeners and observers write into it,
     * so each field holds whatever the last event set.
     */
    @JvmField var tradeState = OrderFormState()
    @JvmField var marketType = MarketType.LIMIT
    @JvmField var side = Side.BUY

    @JvmField var symbolName = ""
    /**
     * Last result of updateMaxAmount, in quote currency; it stays 0.0 until updateMaxAmount first
     * runs.
     */
    @JvmField var maxAmount = 0.0
    /**
     * Lets the spot-instruments observer prefill the default limit price only once, and only while
     * the limit field still reads 0.0.
     */
    private var firstLoad = true
    /**
     * Null until the first instrument arrives; until then the price lookup gets a null symbol and
     * the cost label a null quote asset.
     */
    @JvmField var selectedInstrument: InstrumentBinance? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each price edit goes straight into the state and refreshes the maximum, because the
        // limit and stop prices feed the sizing formulas in updateMaxAmount.
        binding.fieldStopPrice.amountChangedListener = {
            tradeState.stopPrice = it
            updateMaxAmount()
        }
        binding.fieldLimitPrice.amountChangedListener = {
            tradeState.limitPrice = it
            updateMaxAmount()
        }
        // The form's own handlers: a typed amount sets the quantity at the selected price, the
        // buttons step the quantity by the lot size, a percentage takes that share of the max.
        val amountTyped = AmountPercentLambda2(this)
        binding.fieldAmount.amountChangedListener = { amountTyped.invoke(it) }
        binding.fieldAmount.setOnAddClicked(IncrementAmountLambda(this))
        binding.fieldAmount.setOnSubtractClicked(DecrementAmountLambda(this))
        binding.amountPercentage.amountSelectedListener = AmountPercentLambda(this)
        val reduceOnly = ReduceOnlyLambda(this)

        binding.fieldQuantity.addTextChangedListener(QtyCoinTextWatcher(this))

        // Both checking and unchecking reduce-only recompute the maximum after the handler has
        // run.
        binding.chkReduce.onCheckedChanged = {
            reduceOnly.invoke(it); updateMaxAmount()
        }

        // Sets the display decimals and quote asset on all three amount fields and the base-asset
        // label, then calls updateSide, which resets the whole form for the new instrument.
        futuresViewModel.spotInstrumentLiveData.observe(viewLifecycleOwner) { instrument ->
            selectedInstrument = instrument
            val decimals = AppHelpers.findSymbolInfo(instrument)
            val baseAsset = instrument.toInstrument().product1Symbol
            val quoteAsset = instrument.toInstrument().product2Symbol
            binding.fieldStopPrice.setCurrency(decimals, quoteAsset)
            binding.fieldLimitPrice.setCurrency(decimals, quoteAsset)
            binding.fieldAmount.setCurrency(decimals, quoteAsset)
            symbolName = baseAsset
            binding.qtyCoin.text = "($symbolName)"
            updateSide(side)
        }

        // The balance is shown on the asset view and copied into the state as a Double, so the
        // maximum is recomputed against it.
        futuresDataViewModel.futureLiveData.observe(viewLifecycleOwner) {
            val futuresData = it
            binding.futureAsset.setAvailableBalance(futuresData.marginE)
            tradeState.availableBalance = futuresData.marginE.toDouble()
            updateMaxAmount()
        }

        // Each update re-sends the last values from the trading view model; the firstLoad guard
        // prefills the limit price at most once, and only for LIMIT and STOP_LIMIT.
        futuresViewModel.spotInstrumentsLiveData.observe(viewLifecycleOwner) {
            tradeViewModel.sendLastValues()
            if (binding.fieldLimitPrice.currentAmount == 0.0 && firstLoad) {
                firstLoad = false
                when (marketType) {
                    MarketType.LIMIT -> showLimitFields()
                    MarketType.STOP_LIMIT -> showStopLimitFields()
                    else -> {}
                }
            }
        }
        // Unparseable leverage falls back to 1 and an unparseable position amount to 0.0; the
        // amount is stored as its absolute size, so "-0.5" becomes 0.5.
        tradeViewModel.positions.observe(viewLifecycleOwner) { setting ->
            tradeState.leverage = setting.leverage.toIntOrNull() ?: 1
            tradeState.marginType = setting.marginType
            tradeState.positionAmount = setting.positionAmt.toDoubleOrNull()?.let { abs(it) } ?: 0.0
        }
        // Mark price and best bid/ask are rounded to the pair's price precision before each
        // recompute of the maximum.
        futuresViewModel.selectedFutures.observe(viewLifecycleOwner) { markPrice ->
            tradeState.markPrice = AppHelpers.roundDouble(markPrice.markPrice.parseNumberOrZero(), parentCallback.pricePrecision)
            updateMaxAmount()
        }
        futuresViewModel.selectedOrder.observe(viewLifecycleOwner) { bestPrice ->
            tradeState.askPrice = AppHelpers.roundDouble(bestPrice.bestAskPrice.parseNumberOrZero(), parentCallback.pricePrecision)
            tradeState.bidPrice = AppHelpers.roundDouble(bestPrice.bestBidPrice.parseNumberOrZero(), parentCallback.pricePrecision)
            updateMaxAmount()
        }
        binding.textMarketType.setOnClickListener {
            showMarketTypePopup()
        }
        binding.tabBuy.setOnClickListener {
            updateSide(Side.BUY)
        }
        binding.tabSell.setOnClickListener {
            updateSide(Side.SELL)
        }
        binding.btnPlace.setOnClickListener(ClickHandler2(this, 7))

        // The tap is logged and the transfer screen opens only when the KYC check passes,
        // targeting the futures wallet type.
        binding.futureAsset.onClickAction = {
            if (mainActivity.checkKycVerified()) {
                AppEventHelper.logTapEvent(this, "Tapped Futures transfer in trade page")
                mainActivity?.showTransfer(
                    product = WalletType.GL_FUTURES
                )
            }
        }

        tradeViewModel.errorMessage.observe(viewLifecycleOwner) {
            mainActivity?.showErrorMessage(it)
        }

        tradeViewModel.successMessage.observe(viewLifecycleOwner) {
            // After a successful order, the form resets the same way, keeping the current side and
            // market type.
            // placeOrder's success already reloads orders and positions in the view model.
            updateSide(side)
            mainActivity?.showSuccessMessage(it)
        }
    }

    /**
     * Rewrites the amount field as the stored quantity times the price for the current market
     * type, passing false where onQuantityChanged passes true.
     */
    fun updateAmountField() {
        binding.fieldAmount.setAmount(tradeState.quantity * getSelectedPrice(), false)
    }

    /**
     * Picks the price an amount converts at. For example, a quantity of 2 in STOP_MARKET with stop
     * price 300 maps to an amount of 600.
     */
    fun getSelectedPrice(): Double {
        return when (marketType) {
            MarketType.LIMIT, MarketType.STOP_LIMIT -> tradeState.limitPrice
            MarketType.STOP_MARKET -> tradeState.stopPrice
            MarketType.MARKET -> tradeState.markPrice
        }
    }

    /**
     * Stores the quantity rounded to the quantity precision and shows it as an estimate, or clears
     * the text for 0.0. The amount uses the value as passed, so 0.12345 at precision 3 stores
     * quantity 0.123 but amount 0.12345 times the selected price. The cost label is refreshed last
     * so it sees the new quantity.
     */
    fun onQuantityChanged(quantity: Double) {
        tradeState.quantity = AppHelpers.roundDouble(quantity, parentCallback.quantityPrecision)
        val price = tradeState.quantity.formatAmount(parentCallback.quantityPrecision)
        if (quantity == 0.0) {
            binding.fieldQuantity.setText(null)
        } else {
            binding.fieldQuantity.setText(getString(R.string.est_string, price))
        }

        val amount = quantity * getSelectedPrice()
        tradeState.amount = amount
        binding.fieldAmount.setAmount(amount, true)
        updateLastPairPrice()
    }

    /**
     * Restyles the place button and tabs from the side's resources, then reapplies the current
     * market type, which clears every input, so a side change always leaves an empty form.
     */
    fun updateSide(side: Side) {
        this.side = side
        binding.btnPlace.setBackgroundResource(this.side.backgroundRes)
        binding.btnPlace.setText(this.side.titleRes)
        binding.btnPlace.setTextColorRes(this.side.textColorRes)
        when (side) {
            Side.SELL -> {
                binding.tabBuy.applyUnselectedStyle()
                binding.tabSell.applySelectedStyle()
            }
            Side.BUY -> {
                binding.tabBuy.applySelectedStyle()
                binding.tabSell.applyUnselectedStyle()
            }
        }
        updateMarketType(marketType)
    }

    /**
     * Inputs are cleared and reduce-only unchecked before the new type is stored, so nothing
     * entered under the previous type carries over. LIMIT and STOP_LIMIT then prefill the limit
     * price; STOP_MARKET and MARKET show the market price row, with the stop field only for
     * STOP_MARKET.
     */
    fun updateMarketType(marketType: MarketType) {
        binding.fieldLimitPrice.setAmount(0.0, false)
        binding.fieldStopPrice.setAmount(0.0, false)
        binding.fieldAmount.setAmount(0.0, false)
        binding.fieldQuantity.setText("")
        binding.chkReduce.setCheck(false)
        this.marketType = marketType
        binding.textMarketType.setText(this.marketType.label)
        when (this.marketType) {
            MarketType.LIMIT -> showLimitFields()
            MarketType.STOP_LIMIT -> showStopLimitFields()
            MarketType.STOP_MARKET -> {
                binding.containerPriceMarket.setVisible(true)
                binding.fieldLimitPrice.setVisible(false)
                binding.fieldStopPrice.setVisible(true)
            }
            MarketType.MARKET -> {
                binding.containerPriceMarket.setVisible(true)
                binding.fieldLimitPrice.setVisible(false)
                binding.fieldStopPrice.setVisible(false)
            }
        }
    }

    /**
     * Shows only the limit price field and fills both it and the state with the view model's
     * current price for the selected symbol.
     */
    fun showLimitFields() {
        binding.containerPriceMarket.setVisible(false)
        binding.fieldLimitPrice.setVisible(true)
        binding.fieldStopPrice.setVisible(false)
        tradeState.limitPrice = futuresViewModel.getInstrumentPrice(selectedInstrument?.symbol)
        binding.fieldLimitPrice.setAmount(tradeState.limitPrice, false)
    }

    /**
     * Same as showLimitFields but with the stop price field visible too; the stop price itself is
     * not prefilled.
     */
    fun showStopLimitFields() {
        binding.containerPriceMarket.setVisible(false)
        binding.fieldLimitPrice.setVisible(true)
        binding.fieldStopPrice.setVisible(true)
        tradeState.limitPrice = futuresViewModel.getInstrumentPrice(selectedInstrument?.symbol)
        binding.fieldLimitPrice.setAmount(tradeState.limitPrice, false)
    }

    /**
     * Computes the estimated cost in the quote asset and writes it into the asset view's second
     * line. It reads only the shared state, so quantity, prices and leverage must be updated
     * before calling it.
     */
    fun updateLastPairPrice() {
        val assetView = binding.futureAsset
        val state = tradeState
        val type = marketType
        val isBuy = side == Side.BUY
        val precision = parentCallback.quantityPrecision
        val quantity = state.quantity
        val limitPrice = state.limitPrice
        val leverage = state.leverage
        val markPrice = state.markPrice
        val askPrice = state.askPrice
        val bidPrice = state.bidPrice
        // Estimated cost of the order for the selected market type and side
        val cost = when (type) {
            // A limit worse than the mark adds that gap per unit on top of quantity × limit /
            // leverage. Buying 2 at limit 110 with mark 100 and leverage 10 gives 10 × 2 + 2 × 110
            // / 10 = 42.00. Selling flips the sign, so selling 2 at 90 gives 10 × 2 + 18 = 38.00.
            MarketType.LIMIT, MarketType.STOP_LIMIT -> if (isBuy) {
                GeneralHelper.formatAmount(
                    abs(min(markPrice - limitPrice, 0.0)) * quantity + quantity * limitPrice / leverage, 2
                )
            } else {
                GeneralHelper.formatAmount(
                    abs(min((markPrice - limitPrice) * -1, 0.0)) * quantity + quantity * limitPrice / leverage, 2
                )
            }
            // The quantity comes from the entered amount divided by the stop price, formatted to
            // the quantity precision and parsed back. If that text does not parse, the unrounded
            // quotient is kept. The cost then prices this quantity at the ask times 1.0005 for a
            // buy or at the bid for a sell, not at the stop price.
            MarketType.STOP_MARKET -> {
                val amount = state.amount
                val stopPrice = state.stopPrice
                var stopQuantity = amount / stopPrice
                val roundedQuantity = GeneralHelper.formatAmount(stopQuantity, precision)
                    .replace(",", "")
                    .toDoubleOrNull()
                if (roundedQuantity != null) {
                    stopQuantity = roundedQuantity
                }
                if (isBuy) {
                    val buyPrice = askPrice * 1.0005
                    GeneralHelper.formatAmount(
                        abs(min(0.0, markPrice - buyPrice)) * stopQuantity + buyPrice * stopQuantity / leverage, 2
                    )
                } else {
                    GeneralHelper.formatAmount(
                        abs(min(0.0, (markPrice - bidPrice) * -1)) * stopQuantity + bidPrice * stopQuantity / leverage, 2
                    )
                }
            }
            // Market cost is the notional at the mark price over leverage. A buy adds any amount
            // by which the ask times 1.0005 exceeds the mark; a sell adds any amount by which the
            // bid falls below the mark.
            MarketType.MARKET -> if (isBuy) {
                GeneralHelper.formatAmount(
                    abs(min(markPrice - askPrice * 1.0005, 0.0)) * quantity + quantity * markPrice / leverage, 2
                )
            } else {
                GeneralHelper.formatAmount(
                    abs(min((markPrice - bidPrice) * -1, 0.0)) * quantity + quantity * markPrice / leverage, 2
                )
            }
        }
        // Grouping commas are stripped so the cost parses ("1,290.00"); an unparseable one shows as 0.
        val costValue = cost.replace(",", "").toDoubleOrNull() ?: 0.0
        val quoteAsset = selectedInstrument?.toInstrument()?.product2Symbol
        assetView.binding.second.text = assetView.context.getString(
            R.string.last_pair_price_fiat,
            costValue.formatAmount(2),
            quoteAsset
        )
    }

    /**
     * Computes the largest order amount, in quote currency, that the available balance covers at
     * the current leverage for the current type and side, then shows it on the asset view.
     * Quantity precision comes from the instrument's symbol info, or 2 when none is found.
     */
    fun updateMaxAmount() {
        val state = tradeState
        val type = marketType
        val isBuy = side == Side.BUY
        val decimals = AppHelpers.findSymbolInfo(selectedInstrument)
        val precision = if (decimals != null) AppHelpers.getQuantityPrecision(decimals) else 2
        if (decimals != null) {
            AppHelpers.getPricePrecision(decimals)
        }
        val leverage = state.leverage
        // The balance is first rounded to 2 decimals by formatting and parsing back.
        val balance = GeneralHelper.formatAmount(state.availableBalance, 2).toDoubleOrZero()
        val limitPrice = state.limitPrice
        val markPrice = state.markPrice
        val bidPrice = state.bidPrice
        val askPrice = state.askPrice
        val stopPrice = state.stopPrice
        // Largest order amount the available balance covers at the current leverage
        val maxValue = when (type) {
            // Buy: quantity = balance × leverage / (max((limit − mark) × leverage, 0) + limit),
            // then amount = quantity × limit. With balance 100, leverage 10, limit 110 and mark
            // 100: 1000 / 210 ≈ 4.7619, or 4.76 at precision 2, giving 523.6. Sell divides by the
            // higher of limit and mark plus a penalty when the limit is below the mark: limit 90,
            // mark 100 gives 1000 / 200 = 5, so 450.
            MarketType.LIMIT, MarketType.STOP_LIMIT -> {
                val maxQuantity = if (isBuy) {
                    GeneralHelper.formatAmount(
                        balance * leverage / (max((limitPrice - markPrice) * leverage, 0.0) + limitPrice),
                        precision
                    ).toDoubleOrZero()
                } else {
                    val highestPrice = max(limitPrice, markPrice)
                    GeneralHelper.formatAmount(
                        leverage * balance / (max((limitPrice - markPrice) * (leverage * -1), 0.0) + highestPrice),
                        precision
                    ).toDoubleOrZero()
                }
                maxQuantity * limitPrice
            }
            // Sizes a buy against the ask times 1.0005 and a sell against the higher of bid and
            // mark, with no penalty term on the sell side; the quantity is then converted back to
            // an amount at the stop price.
            MarketType.STOP_MARKET -> {
                val maxQuantity = if (isBuy) {
                    val buyPrice = askPrice * 1.0005
                    GeneralHelper.formatAmount(
                        balance * leverage / (max((buyPrice - markPrice) * leverage, 0.0) + buyPrice),
                        precision
                    ).toDoubleOrZero()
                } else {
                    GeneralHelper.formatAmount(
                        leverage * balance / max(bidPrice, markPrice),
                        precision
                    ).toDoubleOrZero()
                }
                maxQuantity * stopPrice
            }
            // Uses the same structure against the ask or bid and scales the quantity by (1 −
            // leverage × 0.0004), so leverage 10 keeps 99.6% of it; the amount is quantity × mark
            // price.
            MarketType.MARKET -> {
                val maxQuantity = if (isBuy) {
                    val buyPrice = askPrice * 1.0005
                    GeneralHelper.formatAmount(
                        (1 - leverage * 0.0004) *
                            (balance * leverage / (max((buyPrice - markPrice) * leverage, 0.0) + buyPrice)),
                        precision
                    ).toDoubleOrZero()
                } else {
                    val highestPrice = max(bidPrice, markPrice)
                    GeneralHelper.formatAmount(
                        (1 - leverage * 0.0004) *
                            (balance * leverage / (max((bidPrice - markPrice) * (leverage * -1), 0.0) + highestPrice)),
                        precision
                    ).toDoubleOrZero()
                }
                maxQuantity * markPrice
            }
        }
        maxAmount = maxValue
        binding.futureAsset.setMax(maxAmount)
    }

    /**
     * These listener callbacks are left empty in this fragment.
     */
    override fun clearForm() {}

    override fun setLeverage(symbol: String, position: Int) {}

    override fun updateEstimate(
        position: OpenOrder?,
        updatedPosition: OpenOrder?,
        symbol: String,
        side: String?,
        price: Double,
        quantity: Double
    ) {
    }

    /**
     * Places the order through the trading view model; the outcome comes back through the
     * errorMessage and successMessage observers set up in onViewCreated.
     */
    override fun showOrderState(orderParams: OrderParams) {
        tradeViewModel.placeOrder(orderParams)
    }

    // The order confirmation is shown on this fragment's child fragment manager, so this fragment is its
    // host; its Confirm (app.adapters.ClickHandler2 case 3) places through showOrderState.
    override fun onCreateOrderConfirm(order: OrderParams) = showOrderState(order)

    override fun changeLeverage(leverage: Triple<String, Int, Int>) {}

    override fun closePosition(position: Position2, side: String, amount: Double, size: Double, qtyPrecision: Int) {}

    override fun confirmCloseOrderWithoutPrompting() {}

    /**
     * Hides the keyboard, then opens a dropdown under the market-type anchor listing the four
     * types, with the current one in bold.
     */
    private fun showMarketTypePopup() {
        GeneralHelper.hideKeyboard(requireContext(), binding.root)
        val layout = LayoutFutureMarketTypeBinding.bind(
            View.inflate(
                context,
                R.layout.layout_future_market_type,
                null
            )
        )

        when (marketType) {
            MarketType.LIMIT -> layout.limit.setTextAppearance(R.style.BtzTextStyle_TextDefault_Bold)
            MarketType.STOP_LIMIT -> layout.stopLimit.setTextAppearance(R.style.BtzTextStyle_TextDefault_Bold)
            MarketType.STOP_MARKET -> layout.stopMarket.setTextAppearance(R.style.BtzTextStyle_TextDefault_Bold)
            MarketType.MARKET -> layout.market.setTextAppearance(R.style.BtzTextStyle_TextDefault_Bold)
        }

        // Sized to the anchor's current width, with no padding, margins or visible arrow. Tying it
        // to this fragment's lifecycle lets Balloon dismiss it with the fragment; touches outside
        // it or on it also dismiss it.
        val balloon = Balloon.Builder(requireContext())
            .setLayout(layout.root)
            .setFocusable(false)
            .setPaddingLeft(0)
            .setPaddingTop(0)
            .setPaddingRight(0)
            .setPaddingBottom(0)
            .setArrowSize(0)
            .setMarginRight(0)
            .setMarginLeft(0)
            .setMarginTop(0)
            .setMarginBottom(0)
            .setWidth(binding.marketTypeAnchor.width)
            .setBackgroundColor(UiHelpersKt.getContextColor(requireContext(), R.color.white))
            .setArrowColor(UiHelpersKt.getContextColor(requireContext(), R.color.transparent))
            .setCornerRadius(1f)
            .setDismissWhenTouchOutside(true)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setDismissWhenClicked(true)
            .setBalloonAnimation(BalloonAnimation.CIRCULAR)
            .setLifecycleOwner(this)
            .setIsVisibleArrow(false)
            .build()

        // Click listeners are attached after showing. Each option dismisses the popup and calls
        // updateMarketType, which resets the form even when the same type is picked again.
        balloon.showAlignBottom(binding.marketTypeAnchor)

        layout.limit.setOnClickListener {
            balloon.dismiss()
            updateMarketType(MarketType.LIMIT)
        }
        layout.market.setOnClickListener {
            balloon.dismiss()
            updateMarketType(MarketType.MARKET)
        }
        layout.stopMarket.setOnClickListener {
            balloon.dismiss()
            updateMarketType(MarketType.STOP_MARKET)
        }
        layout.stopLimit.setOnClickListener {
            balloon.dismiss()
            updateMarketType(MarketType.STOP_LIMIT)
        }
    }


    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()

        /** The market-type tap (ClickDispatcher2 kind 3): the private popup, reached as the lambda's accessor was. */
        @JvmStatic fun onViewClick(fragment: FuturesTradeFragment) = fragment.showMarketTypePopup()
    }
}
