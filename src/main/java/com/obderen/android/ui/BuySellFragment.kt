/*
 * Lets the user enter a buy or sell amount for one instrument, keeps the two amount fields
 * converted into each other, and enables the action button only when the balance covers the
 * amount. onCreate fills productList for the second spinner from the mode argument. onViewCreated
 * wires both spinners, the amount fields, the percent buttons and the btz toggle. onResume starts
 * the debounced amount stream, the click stream, a 500 ms balance refresh and trading-mode
 * listeners. All of these share mutable state: amount1, amount2, coinCourse, balance and
 * selectedInstrument, which the conversion and validation methods read and write in place.
 */
package com.obderen.android.ui

import io.reactivex.rxjava3.kotlin.addTo
import app.account.model.Instrument
import app.account.model.Level1UpdateEvent
import app.adapters.SpinnerCoinAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import app.client.RxBus
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.presentation.AccountPositionsViewModel
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.utils.extensions.handleThrowable
import com.obderen.android.databinding.FragmentBuySellBinding
import app.trade.ui.BuySellConfirmDialog
import app.event.SwitchTradingModeEvent
import app.event.WsErrorEvent
import app.events2.AppEventsUtility
import app.network2.ConfigClient
import app.network2.GatewayClient
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.model2.ObderenUserResponse
import app.model2.LevelConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import trading.TradingMode
import com.obderen.android.utils.extensions.viewBinding
import androidx.core.widget.addTextChangedListener
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.checkedChanges

/**
 * Fragment for Buy and Sell instruments. There are 2 modes which can be used
 * Buy Mode: Instrument should belong to the same product type as the default product chosen by the user(Single quote instrument)
 * Sell Mode: All active accounts and related tradeable instruments will be shown in the Buy/Sell spinner.
 */
class BuySellFragment : BaseFragment() {
    /**
     * Method which sets up the product spinner with items and listeners
     * @param spinner a spinner which will be used as UI component
     */
    internal fun setupProductSpinner(spinner: Spinner) {
        // Remembers the base symbol shown before the rebuild so that buy mode can reselect the
        // same row afterwards; it is empty when nothing was selected yet.
        val prevSelectedProduct = selectedInstrument?.product1Symbol ?: ""
        // Buy mode keeps every instrument that shares the selected instrument's quote symbol,
        // compared case-insensitively. Sell mode keeps only the selected instrument itself. In
        // both modes an instrument listed in disabledInstrumentsTrading is dropped, unless
        // isTorveLioState is true, which ignores that list.
        val instruments =
            SharedPrefs.getInstruments().filter {
                val disableTradeForInstrument =
                    if (SharedPrefUtil.isTorveLioState() == true) {
                        false
                    } else {
                        SharedPrefs.getProductConfig()?.disabledInstrumentsTrading?.contains(it.instrumentId) ?: false
                    }
                when {
                    isBuy == true && !disableTradeForInstrument ->
                        it.product2Symbol.equals(selectedInstrument?.product2Symbol, true)
                    !disableTradeForInstrument ->
                        it.instrumentId == selectedInstrument?.instrumentId
                    else -> false
                }
            }
        // Rewrites the symbols on the filtered instrument objects so the adapter can show
        // product1Symbol as each row's label. Buy keeps the base symbol and blanks the quote. Sell
        // moves the quote symbol into product1Symbol and blanks product2Symbol.
        instruments.forEach {
            if (isBuy == true) {
                it.product2Symbol = ""
            } else {
                it.product1Symbol = it.product2Symbol
                it.product2Symbol = ""
            }
        }
        // Because the symbols were rewritten, each row's product1Symbol is what the item listener
        // below reads as the base symbol.
        spinner.adapter = requireActivity().let { activity -> SpinnerCoinAdapter(activity, instruments) }
        // Buy reselects the row whose symbol matches prevSelectedProduct; indexOfFirst yields -1
        // when no row matches. Sell always starts at the first row.
        if (isBuy == true) {
            val selectedIndex =
                instruments.indexOfFirst { instrument ->
                    instrument.product1Symbol.equals(prevSelectedProduct, true)
                }
            spinner.setSelection(selectedIndex)
        } else {
            spinner.setSelection(0)
        }
        val spinnerListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    selectedView: View?,
                    pos: Int,
                    id: Long,
                ) {
                    // Any selection change clears the percent choice and both amount fields, so a
                    // value typed for the old instrument is never carried over to the new one.
                    binding.percentGroup.clearCheck()
                    binding.selectedSymbolText.text =
                        (spinner.selectedItem as? Instrument)?.product1Symbol
                    binding.etProduct1.setText("")
                    binding.etProduct2.setText("")
                    binding.amountHint.text = "0"
                    // The instrument is rebuilt from both spinners: the base is this spinner's row
                    // label and the quote is spinnerProduct2's row label. For example, BTC here
                    // and USDT there finds the BTC/USDT instrument in the stored list.
                    val quoteSymbol =
                        (binding.spinnerProduct2.selectedItem as? Instrument)?.product1Symbol.orEmpty()
                    val baseSymbol =
                        (binding.spinnerProduct1.selectedItem as? Instrument)?.product1Symbol.orEmpty()
                    val instrument =
                        SharedPrefs.getInstruments().find { instrument ->
                            instrument.product1Symbol.equals(baseSymbol, true) &&
                                instrument.product2Symbol.equals(quoteSymbol, true)
                        }
                    // When no stored instrument has that pair, selectedInstrument keeps its
                    // previous value.
                    if (instrument != null) {
                        applySelectedInstrument(instrument)
                    }
                    // The price shows a dash until a new price is known; the parent tabs fragment,
                    // if there is one, is told the current pair.
                    binding.priceText.text = "-"
                    (parentFragment as? BuySellTabsFragment)?.apply {
                        selectedInstrument?.let { setPairText(it) }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        spinner.onItemSelectedListener = spinnerListener
    }

    /**
     * Makes the instrument current for this fragment and for the activity, and recomputes
     * displaySymbol from its quote symbol.
     */
    internal fun applySelectedInstrument(instrument: Instrument) {
        selectedInstrument = instrument
        mainActivity?.setSpotInstrument(instrument, false)
        // productRow is shown only when GeneralHelper.isLowVolumeRestricted returns true for the
        // instrument.
        val isInstrumentVisible = GeneralHelper.isLowVolumeRestricted(instrument)
        displaySymbol = GeneralHelper.getRate(instrument.product2Symbol.orEmpty())
        binding.productRow.visibility = if (isInstrumentVisible) View.VISIBLE else View.GONE
    }

    /**
     * Latest level-1 quote; updateBalanceDisplay uses its bestBid to turn remaining credit into
     * base quantity when selling.
     */
    internal var bidQuote: Level1UpdateEvent? = null
    /** The order fee in the side's own product (zero when charged in the other one). */
    internal var orderFee: BigDecimal = BigDecimal.valueOf(0L)
    @JvmField internal var feeHelper: BuySellConfirmDialog? = null

    /**
     * Writes the fee text into btzDescription. The discount comes from the first level's
     * tradingFeeDiscount, plus 5 when the user has a badge with id 1. When btzPayment is on, the
     * discount is applied to the base rate. Missing user or level config data is fetched over the
     * network, and the method calls itself again once the response arrives.
     */
    internal fun updateFeeDisplay(btzPayment: Boolean) {
        val user = SharedPrefUtil.getObderenUsers()
        val badge =
            user?.badges?.let { badge ->
                badge.any { it.badgeId == 1 }
            }
        // Without a stored user or badge list, the badge bonus is left out for this pass. Gateway
        // info is fetched, saved, and the method reruns only while the fragment is still attached
        // with a view, so the callback never touches a destroyed binding.
        if (user == null || badge == null) {
            GatewayClient.fetchGatewayInfo().enqueue(
                object : Callback<ObderenUserResponse> {
                    override fun onFailure(
                        call: Call<ObderenUserResponse>,
                        t: Throwable,
                    ) {
                    }

                    override fun onResponse(
                        call: Call<ObderenUserResponse>,
                        response: Response<ObderenUserResponse>,
                    ) {
                        response.body()?.let {
                            SharedPrefUtil.saveObderenUsers(it)
                            if (isAdded && view != null) updateFeeDisplay(btzPayment)
                        }
                    }
                },
            )
        }
        val data = SharedPrefs.getLevelConfig()
        if (data != null) {
            // Worked example: a discount of 20 with the badge gives fee 25. A base fee of 0.25
            // with btzPayment becomes 0.25 - 25 * 0.25 / 100 = 0.1875. Without btzPayment the rate
            // stays 0.25.
            var fee = data.levelsInfo[0].tradingFeeDiscount?.toFloat() ?: 0F
            if (badge == true) { fee += 5F }
            var rate = data.baseFee ?: 0.25
            if (btzPayment) rate = (rate - (fee * rate / 100)) * 1000 / 1000
            // Both numbers are rounded down. The fee shows 0 to 3 decimals, so 25 prints as "25".
            // The rate shows 2 to 4 decimals, so 0.1875 stays "0.1875" and 0.25 prints as "0.25".
            val feeStr = DecimalFormat("#0.00").apply { roundingMode = RoundingMode.DOWN; minimumFractionDigits = 0; maximumFractionDigits = 3 }.format(fee.toDouble())
            val rateStr = DecimalFormat("#0.00").apply { roundingMode = RoundingMode.DOWN; minimumFractionDigits = 2; maximumFractionDigits = 4 }.format(rate)
            binding.btzDescription.text = String.format(resources.getText(R.string.btz_description).toString(), feeStr, rateStr)
        }
        // The level config is requested only when none is stored. A successful body is saved and
        // the method reruns. A null body or a failure goes to the activity's error handlers.
        data ?: ConfigClient.INSTANCE.levelConfig.enqueue(
            object : Callback<LevelConfig> {
                override fun onFailure(
                    call: Call<LevelConfig>,
                    e: Throwable,
                ) {
                    mainActivity?.handleThrowable(e)
                }

                override fun onResponse(
                    call: Call<LevelConfig>,
                    response: Response<LevelConfig>,
                ) {
                    val body = response.body()
                    if (body != null) {
                        SharedPrefs.saveLevelConfig(body)
                        if (isAdded && view != null) updateFeeDisplay(btzPayment)
                    } else {
                        mainActivity?.handleErrorMessage(null)
                    }
                }
            },
        )
    }

    /**
     * Recomputes balance for the product chosen in spinnerProduct2 and shows it in balanceText.
     * onResume also calls it every 500 ms, so it returns quietly when the fragment is detached,
     * the activity is finishing, there are no positions, or nothing is selected.
     */
    fun updateBalanceDisplay() {
        if (baseActivity == null || context == null) return
        if (baseActivity?.isFinishing == true) return

        val userPositions = SharedPrefs.getAccountPositions()

        // A selected position of -1 would index outside productList, so that case returns before
        // the loop.
        if (userPositions.isEmpty() ?: return || binding.spinnerProduct2.selectedItemPosition == -1) {
            return
        }
        for (position in userPositions ?: return) {
            val productSymbol =
                if (isBuy == true) {
                    productList[binding.spinnerProduct2.selectedItemPosition].product1Symbol
                } else {
                    productList[binding.spinnerProduct2.selectedItemPosition].product1Symbol
                }
            // Only the position whose symbol matches the chosen product changes the balance; the
            // available amount is the total minus the amount on hold.
            if (position.productSymbol == productSymbol) {
                balance = position.amount.subtract(position.hold)
                // In credit mode a negative own balance counts as zero before the credit is added.
                // Buy adds the remaining credit directly. Sell converts it into base units by
                // dividing by the best bid at 4 decimals with HALF_DOWN: a credit of 1000 at a bid
                // of 50000 adds 0.02. With no bid yet, no credit is added.
                if (useCredit) {
                    balance = balance.max(BigDecimal.ZERO)
                    var remainingCreditBalance: BigDecimal
                    if (isBuy == true) {
                        remainingCreditBalance =
                            SharedPrefUtil.getRemainingCredit().max(BigDecimal.ZERO)
                    } else {
                        bidPrice = bidQuote?.bestBid ?: BigDecimal.ZERO
                        remainingCreditBalance =
                            if (bidPrice <= BigDecimal.ZERO) {
                                BigDecimal.ZERO
                            } else {
                                SharedPrefUtil.getRemainingCredit()
                                    .max(BigDecimal.ZERO)
                                    .divide(
                                        bidPrice,
                                        4,
                                        RoundingMode.HALF_DOWN,
                                    )
                            }
                    }
                    balance = balance.add(remainingCreditBalance)
                }

                // Buy formats with the product's decimalPlaces, defaulting to 2. Sell uses the
                // instrument's quantityPrecision, defaulting to 0.
                val decimalPlaces =
                    if (isBuy == true) {
                        SharedPrefs.getProductBySymbol(productSymbol)?.decimalPlaces ?: 2
                    } else {
                        selectedInstrument?.quantityPrecision ?: 0
                    }
                binding.balanceText.text =
                    GeneralHelper.formatDecimal(balance, decimalPlaces, false)
            }
        }
    }

    /**
     * Method which recalculates the first amount field based on second amount
     */
    internal fun recalculateFirstAmount() {
        // While coinCourse is zero, no conversion is possible and the first field is left as it
        // is.
        if (coinCourse.compareTo(BigDecimal(0)) == 0) return

        // Buy divides the quote amount by the rate to get a quantity, rounded to the instrument's
        // quantity decimals. For example, 100 at a rate of 50000 with 6 decimals gives 0.002. A
        // result that formats as "0" clears the field, so the hint shows instead of a zero.
        if (isBuy == true) {
            val quantityDecimals =
                GeneralHelper.getQuantityDecimals((selectedInstrument?.instrumentId ?: -1))
            amount1 = amount2.divide(coinCourse, quantityDecimals, 3)
            val amount = amount1.stripTrailingZeros()
            formattedAmount1 = GeneralHelper.formatDecimal(amount, quantityDecimals, false)
            if (formattedAmount1 == "0") {
                binding.etProduct1.setText("")
            } else {
                binding.etProduct1.setText(formattedAmount1)
            }
        } else {
            // Sell multiplies the quantity in the second field by the rate and formats with the
            // decimals of the instrument's product2, defaulting to 2 when no product is found.
            amount1 = amount2.multiply(coinCourse)
            val amount = amount1.stripTrailingZeros()
            val decimalPlaces =
                SharedPrefs.getProductById(selectedInstrument?.product2 ?: 1)?.decimalPlaces
                    ?: 2
            formattedAmount1 = GeneralHelper.formatDecimal(amount, decimalPlaces, false)
            if (formattedAmount1 == "0") {
                binding.etProduct1.setText("")
            } else {
                binding.etProduct1.setText(formattedAmount1)
            }
        }
    }

    /**
     * Method which recalculates the second amount field based on first amount
     */
    internal fun recalculateSecondAmount() {
        // Mirror of recalculateFirstAmount. It fills etProduct2 from amount1, and unlike the first
        // method it writes "0" rather than clearing the field.
        if (coinCourse.compareTo(BigDecimal(0)) == 0) return

        // Buy: quantity times rate in quote decimals, so 0.002 at 50000 gives 100. Sell: amount
        // divided by rate, rounded to quantity decimals.
        if (isBuy == true) {
            val decimalPlaces =
                SharedPrefs.getProductBySymbol(selectedInstrument?.product2Symbol)?.decimalPlaces
                    ?: 2
            amount2 = amount1.multiply(coinCourse)
            formattedAmount2 = GeneralHelper.formatDecimal(amount2, decimalPlaces, false)
            binding.etProduct2.setText(formattedAmount2)
        } else {
            val quantityDecimals =
                GeneralHelper.getQuantityDecimals((selectedInstrument?.instrumentId ?: -1))
            amount2 = amount1.divide(coinCourse, quantityDecimals, 3)
            formattedAmount2 = GeneralHelper.formatDecimal(amount2, quantityDecimals, false)
            binding.etProduct2.setText(formattedAmount2)
        }
    }

    /**
     * Method checks mock trade state and enabled mock screen UI
     */
    internal fun handleLoadingState(state: TradingMode) {
        // Mock trading covers the screen with the progress overlay and asks the activity to pop
        // this fragment. Live hides the overlay.
        when (state) {
            TradingMode.MOCK_TRADING -> {
                binding.progressOverlay.visibility = View.VISIBLE
                mainActivity?.popUpFragment()
            }
            TradingMode.LIVE -> {
                binding.progressOverlay.visibility = View.GONE
            }
        }
    }

    val binding by viewBinding(FragmentBuySellBinding::bind)
    /**
     * Instrument the amounts refer to; it is set in onViewCreated and replaced on spinner changes.
     */
    @JvmField internal var selectedInstrument: Instrument? = null
    /**
     * Read once from the "extra_is_buy" argument. When it is null, the code takes the sell
     * branches, since most checks test == true.
     */
    @JvmField internal var isBuy: Boolean? = null
    /**
     * Rows of spinnerProduct2; each row's product1Symbol is the product whose balance is shown.
     */
    private val productList: ArrayList<Instrument> = ArrayList()
    /**
     * Conversion rate between the two fields. It starts at zero, and both recalculate methods do
     * nothing until it is nonzero.
     */
    @JvmField internal var coinCourse = BigDecimal(0)
    /**
     * Parsed value of etProduct2; it is compared with balance when enabling the action button.
     */
    @JvmField internal var amount2 = BigDecimal(0)
    /**
     * Parsed value of etProduct1.
     */
    @JvmField internal var amount1 = BigDecimal(0)
    private var formattedAmount2 = ""
    private var formattedAmount1 = ""
    private var quantity = BigDecimal(0)
    @JvmField internal var totalAmount = BigDecimal(0)
    internal var displaySymbol = GeneralHelper.getRate(SharedPrefs.getDefaultProduct()?.product ?: "")
    /**
     * Spendable amount for the chosen product, including credit when useCredit is true; the
     * percent and max buttons fill etProduct2 from it.
     */
    @JvmField internal var balance = BigDecimal(0)
    /**
     * Text from either amount field. onResume debounces it before storing it in pendingPrice.
     */
    internal val amountChanges = io.reactivex.rxjava3.subjects.PublishSubject.create<String>()
    /**
     * Holds subscriptions made in onViewCreated; they are cleared in onDestroyView, while
     * rxDispose holds the ones made in onResume.
     */
    private val viewDispose = io.reactivex.rxjava3.disposables.CompositeDisposable()
    @JvmField var bidPrice: BigDecimal = BigDecimal.ZERO
    /**
     * Set while one field's listener runs, so the setText in the recalculate methods does not
     * start the other field's listener and bounce edits back and forth.
     */
    internal var isUpdating: Boolean = false
    @JvmField var useCredit = false
    /**
     * Last amount text that passed the debounce; it is replayed whenever the view model publishes
     * account info.
     */
    internal var pendingPrice: String = ""
    internal val viewModel: AccountPositionsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isBuy = it.getBoolean("extra_is_buy")
        }
        // Credit is added to the balance only when isTorveLioState is true.
        useCredit = SharedPrefUtil.isTorveLioState() ?: false

        // Buy uses a fixed list of three quote products whose order depends on the region code.
        // Outside "th", the first entry is USDS when isTorveLioState is true and USDT otherwise.
        if (isBuy == true) {
            if (SharedPrefUtil.getRegionCode() == "th") {
                productList.add(Instrument("THB"))
                productList.add(Instrument("BTC"))
                productList.add(Instrument("USDT"))
            } else {
                if (SharedPrefUtil.isTorveLioState() == true) {
                    productList.add(Instrument("USDS"))
                } else {
                    productList.add(Instrument("USDT"))
                }
                productList.add(Instrument("BTC"))
                productList.add(Instrument("THB"))
            }
        } else {
            // Sell lists the account's own products. The method returns early, leaving productList
            // empty, when there are no positions, no product config, or no product list for the
            // country code.
            val accountPosition = SharedPrefs.getAccountPositions()
            if (accountPosition.isEmpty() ?: return) return
            val productConfig = SharedPrefs.getProductConfig()
            var countryCode =
                if (SharedPrefUtil.isTorveLioState() == true) {
                    "fm"
                } else {
                    SharedPrefUtil.getRegionCode()
                }
            productConfig ?: return
            // This local productList holds the allowed product ids and shadows the field; rows are
            // added through this.productList.
            val productList = productConfig.locationProduct?.get(countryCode) ?: return
            for (data in accountPosition) {
                val productDetail = SharedPrefs.getProductById(data.productId)
                val defaultProduct = SharedPrefs.getDefaultProduct()
                val instrument =
                    SharedPrefs.getInstrumentBySymbol(
                        data.productSymbol,
                    )
                val instrumentId = instrument?.instrumentId ?: -1
                var instrumentCanTrade = true
                // A position is listed only when its product id appears in the location list, a
                // default product exists, its type is "CryptoCurrency", and a tradeable instrument
                // exists for its symbol. A disabled instrument counts as tradeable only when
                // isTorveLioState is true, and a missing instrument never does.
                for (id in productList) {
                    if (defaultProduct != null && id == data.productId) {
                        instrumentCanTrade =
                            if (instrumentId != -1) {
                                if (
                                    SharedPrefs.getProductConfig()?.disabledInstrumentsTrading?.contains(instrumentId) == true
                                ) {
                                    (SharedPrefUtil.isTorveLioState() == true)
                                } else {
                                    true
                                }
                            } else {
                                false
                            }
                        if (TextUtils.equals(
                                productDetail?.productType,
                                "CryptoCurrency",
                            ) && instrumentCanTrade
                        ) {
                            this.productList.add(Instrument(data.productSymbol))
                        }
                        // The inner search stops at the first matching id, so each position is
                        // added at most once.
                        break
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_buy_sell, container, false)

    override fun onPause() {
        super.onPause()
        SharedPrefUtil.setInstActive(null)
        // Clearing in onPause keeps each onResume from stacking another copy of its subscriptions.
        rxDispose.clear()
    }

    override fun onDestroyView() {
        viewDispose.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        SharedPrefUtil.setInstActive(
            selectedInstrument?.instrumentId,
        )
        // Balance and the fee text are refreshed on every resume, because the stored positions and
        // btz flag can change while the fragment is away.
        updateBalanceDisplay()
        binding.swBtz.isChecked = SharedPrefs.getAccountInfo()?.isBtzOn == true
        updateFeeDisplay(binding.swBtz.isChecked)
        // After 500 ms with no new amount text, the text is kept in pendingPrice and the button
        // state is checked again.
        rxDispose.add(
            amountChanges
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ newAmount ->
                    pendingPrice = newAmount
                    updateActionButtonState()
                }, { throwable ->
                    AppEventsUtility.logException(
                        throwable,
                        this.javaClass.simpleName,
                    )
                }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION),
        )
        // Clicks within 300 ms of each other collapse into one, so a double tap starts a single
        // action.
        rxDispose.add(
            binding.btnAction.clicks().debounce(300, TimeUnit.MILLISECONDS).observeOn(
                io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread(),
            ).subscribe({
                ActionButtonClickAction(this).invoke(Unit)
            }, { throwable ->
                throwable.printStackTrace()
            }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION),
        )
        (io.reactivex.rxjava3.disposables.Disposable::addTo)(
            io.reactivex.rxjava3.core.Observable.interval(500, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    // Polls the stored positions every 500 ms on the main thread while resumed.
                    updateBalanceDisplay()
                }, { throwable ->
                    AppEventsUtility.logException(
                        throwable,
                        this.javaClass.simpleName,
                    )
                }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION),
            rxDispose,
        )
        (io.reactivex.rxjava3.disposables.Disposable::addTo)(
            RxBus
                .listen(SwitchTradingModeEvent::class.java)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    handleLoadingState(event.tradingMode)
                }, { throwable ->
                    AppEventsUtility.logException(throwable, this.javaClass.simpleName)
                }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION),
            rxDispose,
        )
        (io.reactivex.rxjava3.disposables.Disposable::addTo)(
            RxBus
                .listen(SwitchTradingModeEvent::class.java)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    handleLoadingState(event.tradingMode)
                }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION),
            rxDispose,
        )
    }

    /**
     * Setup order matters. selectedInstrument must exist before the button styles and default
     * spinner rows are chosen. spinnerProduct2 is filled before setupProductSpinner, whose
     * listener reads spinnerProduct2's selected row.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to the instrument found for "BTC" when the last instrument's quote does not
        // match the default product, case-insensitively; a missing last instrument also falls
        // back.
        selectedInstrument = SharedPrefs.getLastInstrument()
        if (!selectedInstrument?.product2Symbol.equals(SharedPrefs.getDefaultProduct()?.product, true)
        ) {
            selectedInstrument = SharedPrefs.getInstrumentBySymbol("BTC")
        }
        displaySymbol = GeneralHelper.getRate(selectedInstrument?.product2Symbol ?: "")
        if (isBuy == true) {
            binding.btnAction.setText(R.string.buy)
            binding.btnAction.setBackgroundResource(R.drawable.btn_select_pane_green_lr)
            binding.btnAction.setTextColor(
                androidx.core.content.ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.btn_txt_color_selector,
                ),
            )
        } else {
            binding.btnAction.setText(R.string.sell)
            binding.btnAction.setBackgroundResource(R.drawable.bg_btn_selector_red)
            binding.btnAction.setTextColor(
                androidx.core.content.ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.btn_txt_color_selector_white,
                ),
            )
            binding.receiveLabel.setText(R.string.you_will_receive)
            binding.selectedSymbolText.visibility = View.INVISIBLE
        }
        val spinnerCoin2 = binding.spinnerProduct2
        val spinnerAdapter =
            SpinnerCoinAdapter(requireActivity(), productList)

        // The default row of spinnerProduct2 is matched on the quote symbol in buy mode and on the
        // base symbol in sell mode.
        val defaultProduct =
            if (isBuy == true) {
                selectedInstrument?.product2Symbol.orEmpty()
            } else {
                selectedInstrument?.product1Symbol.orEmpty()
            }

        val defaultIndex =
            productList.indexOfFirst {
                it.product1Symbol.equals(defaultProduct, true)
            }

        spinnerCoin2.adapter = spinnerAdapter

        spinnerCoin2.setSelection(defaultIndex)

        spinnerCoin2.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    selectedView: View?,
                    pos: Int,
                    id: Long,
                ) {
                    updateBalanceDisplay()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        val spinnerCoin1 = binding.spinnerProduct1
        setupProductSpinner(spinnerCoin1)
        // Each button's tag holds its percent. For example, a tag of 25 with a balance of 200
        // writes "50" into etProduct2, whose listener then fills the first field. A tag that does
        // not parse does nothing.
        binding.percentGroup.setOnCheckedChangeListener { group, checkedId ->
            // Each percentage button carries its percent value as tag
            val percent = group.findViewById<View>(checkedId)?.tag?.toString()?.toBigDecimalOrNull()
            if (percent != null) {
                binding.etProduct2.setText(
                    balance.multiply(percent).divide(BigDecimal(100)).stripTrailingZeros().toPlainString())
            }
        }

        // Typing in either field parses it, with commas removed and unparsable text read as zero,
        // converts the other field, checks the button, and pushes the text to amountChanges.
        val etCoin2 = binding.etProduct2
        etCoin2.addTextChangedListener(
            afterTextChanged = { text ->
                if (!isUpdating) {
                    isUpdating = true
                    amount2 = text.toString().replace(",", "").toBigDecimalOrNull() ?: BigDecimal(0)
                    recalculateFirstAmount()
                    updateActionButtonState()
                    amountChanges.onNext(text.toString())
                    isUpdating = false
                }
            },
        )
        binding.etProduct1.addTextChangedListener(
            afterTextChanged = { text ->
                if (!isUpdating) {
                    isUpdating = true
                    amount1 = text.toString().replace(",", "").toBigDecimalOrNull() ?: BigDecimal(0)
                    recalculateSecondAmount()
                    updateActionButtonState()
                    amountChanges.onNext(text.toString())
                    isUpdating = false
                }
            },
        )
        // The toggle starts from the stored account flag; later changes update the fee text after
        // 250 ms without further changes.
        val btzToggle = binding.swBtz
        btzToggle.isChecked = SharedPrefs.getAccountInfo()?.isBtzOn == true
        updateFeeDisplay(binding.swBtz.isChecked)
        io.reactivex.rxjava3.core.Observable.wrap(
            btzToggle.checkedChanges()
                .debounce(250, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()),
        ).subscribe({ isActive ->
            updateFeeDisplay(isActive)
        }, { throwable ->
            AppEventsUtility.logException(
                throwable,
                this.javaClass.simpleName,
            )
        }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION).addTo(viewDispose)

        // The second spinner can be changed only when selling; with isBuy null it stays disabled,
        // while the buy and sell rows both stay hidden.
        binding.spinnerProduct2.isEnabled = isBuy == false
        binding.sellOnlyRow.visibility = if (isBuy == false) View.VISIBLE else View.GONE
        binding.buyOnlyRow.visibility = if (isBuy == true) View.VISIBLE else View.GONE
        (io.reactivex.rxjava3.disposables.Disposable::addTo)(
            viewModel.accountInfoSubject
                .hide()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // A new account-info emission replays the last amount, so the button state
                        // is checked again against the fresh data after the debounce.
                        amountChanges.onNext(pendingPrice)
                    },
                    { throwable ->
                        AppEventsUtility.logException(
                            throwable,
                            this.javaClass.simpleName,
                        )
                    },
                    io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION,
                ),
            viewDispose,
        )

        (io.reactivex.rxjava3.disposables.Disposable::addTo)(
            viewModel.errorSubject.hide()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { _: Throwable ->
                        // Errors are only drained here, nothing is shown
                    },
                    { throwable ->
                        AppEventsUtility.logException(
                            throwable,
                            this.javaClass.simpleName,
                        )
                    },
                    io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION,
                ),
            viewDispose,
        )

        // Changing productRow's checked state checks the action button again.
        binding.productRow.setOnCheckedChangeListener { _, _ ->
            updateActionButtonState()
        }

        // In isTorveLioState the mock-trading path runs at once, showing the overlay and popping
        // the fragment.
        if (SharedPrefUtil.isTorveLioState() == true) {
            handleLoadingState(TradingMode.MOCK_TRADING)
        }
        // Max fills etProduct2 with the whole balance in plain notation, with no trailing zeros.
        binding.btnMax.setOnClickListener {
            binding.etProduct2.setText(balance.stripTrailingZeros().toPlainString())
        }
        binding.btnInfo.setOnClickListener {
            binding.btzDescription.visibility =
                if (binding.btzDescription.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    /**
     * The price decimals apply to the first field when buying and to the second when selling;
     * every other case uses the quantity decimals.
     */
    internal fun getDecimalsForSide(isFirstInput: Boolean): Int =
        if ((isFirstInput && isBuy == true) || (!isFirstInput && isBuy != true)) {
            GeneralHelper.getPriceDecimals(selectedInstrument?.instrumentId ?: -1)
        } else {
            GeneralHelper.getQuantityDecimals(selectedInstrument?.instrumentId ?: -1)
        }

    /**
     * The button is enabled only when both amounts are above zero and amount2 does not exceed
     * balance. A balance of 100 allows 100 but not 100.01. totalAmount is recomputed on each call
     * from whichever amount the side treats as quantity.
     */
    fun updateActionButtonState() {
        totalAmount =
            if (isBuy == true) {
                amount1.multiply(coinCourse)
            } else {
                amount2.multiply(coinCourse).stripTrailingZeros()
            }
        val isBalanceEnough = balance.subtract(amount2).compareTo(BigDecimal.valueOf(0L)) >= 0

        binding.btnAction.isEnabled =
            isBalanceEnough &&
            amount2.compareTo(BigDecimal.valueOf(0L)) == 1 &&
            amount1.compareTo(BigDecimal.valueOf(0L)) == 1
    }

    companion object
}
