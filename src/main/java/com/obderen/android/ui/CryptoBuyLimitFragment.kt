/*
 * A limit-order form for buying or selling the selected instrument. The user enters a base
 * quantity in etFirst and a quote limit price in etSecond, and text watchers keep cryptoAmount,
 * limitPrice and totalFiat in step. Each edit and a 500 ms timer push into feeRequestSubject,
 * whose throttled stream runs OrderFeeRequestHandler; fee answers arrive on RxBus in
 * handleOrderUpdate, which redraws fee, net and total and the submit button. Balances come from
 * stored account positions, with credit added when isLowVolumeEnabled is set. Every subscription
 * is kept in rxDisposable, which is created in onViewCreated and disposed in onDestroyView.
 */
package com.obderen.android.ui

import android.annotation.SuppressLint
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
import androidx.core.content.ContextCompat
import analytics.Analytics
import analytics.EventType
import app.client.CoinIconLoader
import app.client.CurrencyAlias
import app.client.FormatUtilsKt.currentLocale
import app.client.RxBus
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.ScreenCryptoTypeLimitBinding
import com.obderen.android.gl.R
import com.obderen.android.ui.custom.WarningMessage
import com.obderen.android.utils.GeneralHelper
import com.jakewharton.rxbinding4.view.clicks
import dialog.DialogHelper
import app.event.WsErrorEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import app.events2.AppEventsUtility
import app.account.model.Instrument
import app.account.model.Level1UpdateEvent
import app.account.model.OrderFeeResponse
import app.account.model.Product
import app.network2.AlphaPointClient
import com.obderen.android.utils.extensions.viewBinding
import app.ui.widget.setTextViewColor
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class CryptoBuyLimitFragment : BaseFragment() {
    /**
     * Bound with ScreenCryptoTypeLimitBinding::bind, so it and the getters below need the view
     * inflated in onCreateView and must not be touched after onDestroyView.
     */
    val binding by viewBinding(ScreenCryptoTypeLimitBinding::bind)
    // the layout's views by id, as kotlinx.android.synthetic gave them
    private val etFirst get() = binding.etFirst
    private val etSecond get() = binding.etSecond
    private val cbLowVolume get() = binding.cbLowVolume
    /**
     * Looks the id up on the current fragment view and returns null while the fragment has no
     * view.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)
    /**
     * Created in onViewCreated, so onResume and onDestroyView rely on the normal lifecycle order,
     * which runs onViewCreated first. It holds the timer, the fee stream, both bus listeners, the
     * submit clicks and each open dialog's confirm clicks.
     */
    internal lateinit var rxDisposable: CompositeDisposable
    /**
     * The latest confirmation dialog. onDestroyView clears its dismiss listener before dismissing
     * it, so the listener does not run against a destroyed view.
     */
    internal var confirmDialog: Dialog? = null
    /**
     * Resolved on first access by casting parentFragment; that access throws if there is no parent
     * fragment or it is of another type.
     */
    internal val parent: CryptoBuyMarketFragment.Parent by lazy { parentFragment as CryptoBuyMarketFragment.Parent }
    /**
     * Groups thousands and keeps at most two fraction digits; for example, 1234.567 is shown as
     * 1,234.57.
     */
    private val decimalFormat = DecimalFormat("#,###.##")
    /**
     * Always cryptoAmount times limitPrice, recomputed by both text watchers. For example, 0.5
     * times 20000 gives 10000.0. The submit check, the minimum-trade warning, the order total and
     * the net line all read it.
     */
    @JvmField internal var totalFiat: BigDecimal = BigDecimal.valueOf(0)
    internal var cryptoAmount: BigDecimal = BigDecimal.valueOf(0)
    internal var limitPrice: BigDecimal = BigDecimal.valueOf(0)
    /**
     * Emits only a signal that the fee should be asked for again. The Boolean value is never read,
     * and the stream throttles bursts to one request per 500 ms.
     */
    private val feeRequestSubject = PublishSubject.create<Boolean>()
    /**
     * The best bid on the sell side or the best offer on the buy side, taken from the stored
     * level-1 update; zero when there is none.
     */
    var marketPrice = BigDecimal(0)
    /**
     * The limit price as parsed by updateConvertedAmount, used there as the divisor that turns a
     * quote balance into a quantity.
     */
    private var inputAmount = BigDecimal(0)
    /**
     * Null until refreshBalances finds a position for account's product. It then holds the amount
     * minus the hold, plus credit in low-volume mode.
     */
    private var availableAmount: BigDecimal? = null
    private var lockedAmount: BigDecimal? = null
    /**
     * The quantity that updateFirstField writes into etFirst after a portion is picked in
     * binding.category.
     */
    private var convertedAmount: BigDecimal? = BigDecimal(0)
    private var feeAmount: BigDecimal? = null
    /**
     * The available-balance text last built by refreshBalances; tapping the balance copies it into
     * etFirst.
     */
    private var formattedAmount = ""
    @JvmField internal var instrument: Instrument? = null
    var tradeLimit: Level1UpdateEvent? = null
    private var account: Product? = null
    private var dateFormat: SimpleDateFormat? = null
    private var isSubmitted = false
    /**
     * Read once in onViewCreated. It gates the open-order cap, the balance check on submit, the
     * credit added to balances and the sell-side enable rule.
     */
    private var isLowVolumeEnabled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.screen_crypto_type_limit, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is cleared first because dismissing would otherwise run it, which touches
        // rxDisposable and the button of a view that is being destroyed.
        confirmDialog?.setOnDismissListener(null)
        confirmDialog?.dismiss()
        // Ends the timer, the fee and bus streams and all click streams together.
        rxDisposable.dispose()
    }

    override fun onResume() {
        super.onResume()

        // Each resume fetches the wallets on the io scheduler, then stores the positions and
        // redraws balances on the main thread. Errors are only printed, so the last stored
        // positions stay on screen.
        AlphaPointClient.INSTANCE.getWallets(SharedPrefs.getAccountId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    SharedPrefs.saveAccountPositions(it)
                    refreshBalances()
                },
                { it.printStackTrace() }
            ).addTo(rxDisposable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new composite is needed on each view creation: the previous one was disposed in
        // onDestroyView, and a disposed CompositeDisposable disposes anything added to it at once.
        rxDisposable = CompositeDisposable()
        // Dialog timestamp pattern with day, month and a two-digit year, plus 24-hour time, in the
        // app's current locale.
        dateFormat = SimpleDateFormat("dd/MM/yy, HH:mm:ss", currentLocale())
        // The == true comparison makes a null result count as off.
        isLowVolumeEnabled = SharedPrefUtil.isTorveLioState() == true
        // The rest of setup dereferences instrument with !!, so this screen expects a selected
        // instrument to be stored already.
        instrument = SharedPrefs.getSelectedInstrument()

        // Throttled order fee requests
        val disGetOrderFee = feeRequestSubject.throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A new handler is built for each request and given this fragment; it receives
                    // true as its argument.
                    OrderFeeRequestHandler(this).invoke(true)
                },
                {
                    it.printStackTrace()
                }
            )
        rxDisposable.add(disGetOrderFee)

        // Periodically request the order fee
        Observable.interval(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Each 500 ms tick only feeds the subject, so the fee is re-requested even
                    // when nothing is typed. When a tick and an edit fall in the same window,
                    // throttleFirst keeps only the earlier.
                    feeRequestSubject.onNext(true)
                },
                {
                    it.printStackTrace()
                }
            ).addTo(rxDisposable)

        // Fee answers may come from any thread, so they are moved to the main thread before
        // handleOrderUpdate touches views.
        RxBus.listen(OrderFeeResponse::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleOrderUpdate(it) }
            .addTo(rxDisposable)

        // Both the value and the error path re-run the submit check. An error that ends the stream
        // still leaves the button matching the current input.
        RxBus.listen(WsErrorEvent::class.java)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { updateSubmitButtonState(canSubmitOrder()) },
                { updateSubmitButtonState(canSubmitOrder()) }
            ).addTo(rxDisposable)

        binding.etFirst.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The locale's grouping separator is removed before parsing. With a comma
                // separator, "1,250.5" becomes 1250.5; empty or unparseable text gives zero, which
                // keeps the button disabled.
                val amountText = s.toString().replace(GeneralHelper.getGroupingSeparator(), "")
                cryptoAmount = amountText.toBigDecimalOrNull() ?: BigDecimal.ZERO
                // Uses the current limitPrice, so editing either field alone keeps totalFiat
                // correct.
                totalFiat = cryptoAmount.multiply(limitPrice)
                feeRequestSubject.onNext(true)
            }
        })

        binding.etSecond.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Same parsing as the quantity field. For example, price 20000 with quantity 0.5
                // makes totalFiat 10000.0, and the watcher then asks for a new fee.
                val priceText = s.toString().replace(GeneralHelper.getGroupingSeparator(), "")
                limitPrice = priceText.toBigDecimalOrNull() ?: BigDecimal.ZERO
                totalFiat = cryptoAmount.multiply(limitPrice)
                feeRequestSubject.onNext(true)
            }
        })
        // The watchers are already attached, so clearing both fields here also resets
        // cryptoAmount, limitPrice and totalFiat to zero and emits fee requests.
        feeAmount = BigDecimal.valueOf(0)
        etFirst.setText("")
        etSecond.setText("")

        instrument?.let {
            // The stored level-1 snapshot for this instrument supplies the best bid and best offer
            // used as marketPrice below.
            tradeLimit = SharedPrefUtil.getLevel1Update(it.instrumentId)
        }

        binding.firstWrap.text = resources.getString(
            R.string.buy_limit_order_amount,
            instrument?.product1Symbol
        )
        etFirst.hint = "Enter ${instrument!!.product1Symbol} Amount"

        // product2 is treated as the quote and product1 as the base. Both fall back to an empty
        // string when there is no instrument.
        val quoteSymbol = instrument?.product2Symbol ?: ""
        val baseSymbol = instrument?.product1Symbol ?: ""
        binding.secondWrap.text = resources
            .getString(
                R.string.buy_limit_order_limit_price,
                quoteSymbol
            )

        if (instrument != null) {
            // Side 1 is the sell side. Its balance is the base product, looked up by id, and its
            // market price is the best bid. The buy branch uses the quote product, looked up by
            // symbol, and the best offer.
            if (SharedPrefs.getOrderSide() == 1) {
                account = SharedPrefs.getProductDetail(instrument?.product1 ?: -1)
                marketPrice = tradeLimit?.bestBid ?: 0.toBigDecimal()
                binding.btnBuySell.text = resources.getString(R.string.sell)
                binding.throughText.text = getString(R.string.sell_through_percent)
                if (mainActivity!!.isNationalCurrency(quoteSymbol)) {
                    CurrencyAlias.ALL.firstOrNull { it.code == quoteSymbol }
                    CurrencyAlias.ALL.firstOrNull { it.code == quoteSymbol }
                }
            } else {
                account = SharedPrefs.getProductDetail(quoteSymbol)
                marketPrice = tradeLimit?.bestOffer ?: 0.toBigDecimal()
                binding.btnBuySell.text = resources.getString(R.string.buy)
                binding.throughText.text = getString(R.string.buy_through_percent)
                if (mainActivity!!.isNationalCurrency(quoteSymbol)) {
                    CurrencyAlias.ALL.firstOrNull { it.code == quoteSymbol }
                } else if (mainActivity!!.isNationalCurrency(baseSymbol)) {
                    CurrencyAlias.ALL.firstOrNull { it.code == baseSymbol }
                }
            }
        }

        if (instrument != null && "THB" != instrument!!.product2Symbol) {
            if (mainActivity!!.isNationalCurrency(quoteSymbol)) {
                CurrencyAlias.ALL.firstOrNull { it.code == quoteSymbol }
            }
        }
        // Runs after account is chosen above, because refreshBalances matches positions against
        // account.product.
        refreshBalances()

        // Picking a portion recomputes the quantity, and with true it may also prefill an empty
        // price field with the market price.
        binding.category.amountSelectedListener = { updateConvertedAmount(true) }

        // Any exception here, including a missing instrument, is logged through AppEventsUtility
        // instead of stopping the rest of setup.
        try {
            if (SharedPrefs.getOrderSide() == 0) {
                binding.throughText.setText(R.string.buy_through_percent)
            } else {
                binding.throughText.setText(R.string.sell_through_percent)
            }
            // Market price is shown with the instrument's price decimals followed by the quote
            // symbol.
            binding.marketPrice.text = "${GeneralHelper.formatDecimal(marketPrice, GeneralHelper.getPriceDecimals(instrument!!.instrumentId), false)} ${instrument!!.product2Symbol}"
        } catch (e: Exception) {
            AppEventsUtility.logException(e, "CryptoBuyLimitFragment")
        }

        // The checkbox appears only for instruments GeneralHelper marks as low-volume restricted.
        // While it is visible, updateSubmitButtonState also requires it to be checked.
        cbLowVolume.visibility = if (GeneralHelper.isLowVolumeRestricted(instrument)) View.VISIBLE else View.GONE
        cbLowVolume.onCheckedChanged = {
            updateSubmitButtonState(canSubmitOrder())
        }

        // The button starts disabled; a fee answer, a websocket error or the checkbox enables it
        // later.
        updateSubmitButtonState(false)
        // throttleFirst keeps the first tap in each 300 ms window, so a double tap opens only one
        // dialog.
        rxDisposable.add(
            binding.btnBuySell
                .clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // In low-volume mode, three or more stored open orders block a new one
                        // with an alert, and nothing else runs.
                        if (isLowVolumeEnabled && SharedPrefs.getOpenOrders().size >= 3) {
                            DialogHelper.showSimulatorAlert(requireContext(), getString(R.string.txt_cant_open_more_max_order))
                            return@subscribe
                        }
                        val selectedCrypto = if (SharedPrefs.getOrderSide() == 0) "Tapped Limit Buy Button in BuyAndSell"
                        else "Tapped Limit Sell Button in BuyAndSell"
                        Analytics.logEvent(EventType.TAP, selectedCrypto, emptyMap())
                        // compareTo returns -1, 0 or 1, so this branch runs only for a positive
                        // total; a zero total makes the tap do nothing beyond the analytics event.
                        if (totalFiat.compareTo(BigDecimal.ZERO) >= 1) {
                            // The button is disabled while the flow runs; the dialog's dismiss
                            // listener re-evaluates it later.
                            updateButtonColors(false)
                            // Empty when the total meets the minimum. It is a var because the
                            // market-price check in the dialog may replace it.
                            var warningMessage = getMinimumTradeWarning(totalFiat)
                            if (isLowVolumeEnabled) {
                                // A balance that was never resolved counts as zero. A buy needs
                                // price times quantity in quote units, and a sell needs the
                                // quantity in base units.
                                val balance = availableAmount ?: BigDecimal.ZERO
                                // For example, a buy with balance 1000, price 20000 and quantity
                                // 0.05 needs 1000.00 and passes because of >=. A sell with balance
                                // 0.04 and quantity 0.05 fails and shows the sell-side message.
                                val hasEnoughBalance = balance > BigDecimal.ZERO && if (SharedPrefs.getOrderSide() == 0) {
                                    balance >= limitPrice.multiply(cryptoAmount)
                                } else {
                                    balance >= cryptoAmount
                                }
                                if (!hasEnoughBalance) {
                                    val unavailableMessage = if (SharedPrefs.getOrderSide() == 0) {
                                        getString(R.string.txt_unavailable_balance)
                                    } else getString(R.string.txt_unavailable_balance_sell)
                                    mainActivity!!.showErrorDialog(false, unavailableMessage)
                                    return@subscribe
                                }
                            }

                            // Hide soft keyboard and show the confirm dialog if no other warning was found
                            if (TextUtils.isEmpty(warningMessage)) {
                                // The keyboard is hidden before the dialog covers the form.
                                GeneralHelper.hideKeyboard(requireActivity(), requireView())

                                val inflater = LayoutInflater.from(context)
                                val promptView = inflater.inflate(R.layout.dialog_buy_sell, null)

                                // A new dialog is built on each confirmed tap and replaces the
                                // stored reference.
                                confirmDialog = Dialog(mainActivity!!)
                                confirmDialog!!.setContentView(promptView)

                                val btnconfirm: LinearLayout = promptView.findViewById(R.id.btn_confirm)
                                val btncancel: Button = promptView.findViewById(R.id.btn_cancel)
                                val progressLoader: ProgressBar = promptView.findViewById(R.id.progressCircular)
                                val tvPrice: TextView = promptView.findViewById(R.id.price)
                                val txtLimitWarning: WarningMessage = promptView.findViewById(R.id.txtLimitWarning)

                                // First overview line
                                tvPrice.text = resources.getString(
                                    R.string.price_value_fiat,
                                    "",
                                    GeneralHelper.formatDecimal(limitPrice, GeneralHelper.getPriceDecimals(instrument!!.instrumentId), false),
                                    instrument!!.product2Symbol,
                                    instrument!!.product1Symbol
                                )

                                val tvOrderReceivedDate: TextView = promptView.findViewById(R.id.date_sendreceived)
                                // The timestamp is the moment the dialog opens.
                                tvOrderReceivedDate.text = dateFormat!!.format(Date())

                                val orderSide: TextView = promptView.findViewById(R.id.order_side_icon)
                                // The order type label comes from the companion constant.
                                orderSide.text = orderTypeLabel

                                // Second overview line
                                val totalCost: TextView = promptView.findViewById(R.id.transaction_cost)
                                // The cost is limitPrice times cryptoAmount, the same product as
                                // totalFiat, formatted with the price decimals and the quote
                                // symbol.
                                totalCost.text = getString(R.string.string_2, GeneralHelper.formatDecimal(limitPrice.multiply(cryptoAmount), GeneralHelper.getPriceDecimals(instrument!!.instrumentId), false), instrument!!.product2Symbol)

                                // Receive
                                if (instrument != null) {
                                    val tvCryptoBought: TextView = promptView.findViewById(R.id.btc_bought)
                                    // cryptoAmount is passed unformatted, so the string resource
                                    // receives the BigDecimal as parsed from the field.
                                    tvCryptoBought.text = resources.getString(
                                        R.string.btc_value_with_symbol_crypto,
                                        cryptoAmount,
                                        instrument!!.product1Symbol
                                    )

                                    val tvOrderReceivedFee: TextView = promptView.findViewById(R.id.fee)
                                    // Copies the fee text that handleOrderUpdate last drew on the
                                    // form, instead of requesting a new fee.
                                    tvOrderReceivedFee.text = binding.fee.text
                                }
                                val textView: TextView = promptView.findViewById(R.id.final_btc_title)
                                val textViewqty: TextView = promptView.findViewById(R.id.final_btc_qty_title)
                                val textinstrument: TextView = promptView.findViewById(R.id.dialog_title)
                                // If the instrument is there, set the text of the other tiles.
                                if (instrument != null) {
                                    textView.text = resources.getString(
                                        R.string.final_btc_value,
                                        instrument!!.product1Symbol
                                    )
                                    // The buy side titles the final line as a quantity and the
                                    // sell side as a cost, both in the base symbol.
                                    if (SharedPrefs.getOrderSide() == 0) {
                                        textViewqty.text = resources.getString(
                                            R.string.final_btc_quantity,
                                            instrument!!.product1Symbol
                                        )
                                    } else {
                                        textViewqty.text = resources.getString(
                                            R.string.final_btc_cost,
                                            instrument!!.product1Symbol
                                        )
                                    }
                                    textinstrument.text = instrument!!.product1Symbol + "/" + instrument!!.product2Symbol
                                }

                                val iconLogo: ImageView = promptView.findViewById(R.id.logo_buy_sell)
                                val actionBuySell: TextView = promptView.findViewById(R.id.action_buy_sell)
                                val cryptoType: TextView = promptView.findViewById(R.id.btc_type)
                                val viewIcon: View = promptView.findViewById(R.id.vIcon)
                                val btnLabel: TextView = promptView.findViewById(R.id.lblConfirm)
                                CoinIconLoader.setSymbolIcon(iconLogo, instrument!!.product1Symbol)

                                val rlDialog: RelativeLayout = promptView.findViewById(R.id.rlDialog)
                                val params = rlDialog.layoutParams as RelativeLayout.LayoutParams
                                // The dialog content is 80% of the screen width; for example, a
                                // 1080 px screen gives 864 px.
                                params.width = (GeneralHelper.getScreenWidth(requireActivity()) * 0.8).toInt()
                                rlDialog.layoutParams = params

                                if (SharedPrefs.getOrderSide() == 0) {
                                    actionBuySell.text = resources.getString(R.string.buy)
                                    if (instrument != null) {
                                        cryptoType.text = resources.getString(
                                            R.string.btc_bought,
                                            instrument!!.product1Symbol
                                        )
                                    }
                                    txtLimitWarning.setWarning(R.string.limit_price_warning_buy)
                                    // A buy priced above the market shows the warning banner and
                                    // re-checks the minimum at market value. For example, 0.01
                                    // times 20000 gives 200; if that is below the minimum,
                                    // confirming shows an error instead of submitting.
                                    if (limitPrice > marketPrice) {
                                        warningMessage = getMinimumTradeWarning(cryptoAmount.multiply(marketPrice))
                                        txtLimitWarning.visibility = View.VISIBLE
                                    } else {
                                        txtLimitWarning.visibility = View.GONE
                                    }
                                    viewIcon.backgroundTintList = ColorStateList.valueOf(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.white
                                        )
                                    )
                                    btnLabel.setTextColor(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.black
                                        )
                                    )
                                } else {
                                    actionBuySell.text = resources.getString(R.string.sell)
                                    btnLabel.setTextColor(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.white
                                        )
                                    )
                                    if (instrument != null) {
                                        cryptoType.text = resources.getString(
                                            R.string.btc_sold,
                                            instrument!!.product1Symbol
                                        )
                                        btnconfirm.setBackgroundResource(R.drawable.bg_filled_danger_bottom_right_radius8)
                                    }
                                    txtLimitWarning.setWarning(R.string.limit_price_warning_sell)
                                    // This mirrors the buy check: a sell priced below the market
                                    // shows the banner and re-checks the minimum with quantity
                                    // times marketPrice.
                                    if (limitPrice < marketPrice) {
                                        warningMessage = getMinimumTradeWarning(cryptoAmount.multiply(marketPrice))
                                        txtLimitWarning.visibility = View.VISIBLE
                                    } else {
                                        txtLimitWarning.visibility = View.GONE
                                    }
                                }

                                // warningMessage is read at click time, so the value set by the
                                // market-price checks above decides whether confirming submits or
                                // shows an error.
                                val confirmClicks = (
                                    btnconfirm.clicks()
                                        .throttleFirst(300, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                            {
                                                if (warningMessage.isEmpty()) {
                                                    // The button is disabled and the loader shown before
                                                    // submitting, so further taps cannot start a second
                                                    // submission.
                                                    btnconfirm.isEnabled = false
                                                    progressLoader.visibility = View.VISIBLE
                                                    // SubmitOrderHandler receives the warning in an
                                                    // ObjectRef holder, together with this fragment, the
                                                    // confirm button and the loader.
                                                    SubmitOrderHandler(kotlin.jvm.internal.Ref.ObjectRef<String>().also { it.element = warningMessage }, this, btnconfirm, progressLoader).invoke(Unit)
                                                } else {
                                                    confirmDialog?.dismiss()
                                                    mainActivity!!.showErrorDialog(false, warningMessage)
                                                }
                                            },
                                            {
                                                it.printStackTrace()
                                            }
                                        )
                                )

                                // The confirm stream is added so that destroying the view ends it,
                                // and removed on dismiss; CompositeDisposable.remove also disposes
                                // it, so each closed dialog's clicks stop.
                                rxDisposable.add(confirmClicks)

                                btncancel.setOnClickListener {
                                    confirmDialog!!.dismiss()
                                }
                                // Dismissal in any way, including cancel, confirm or error, ends
                                // this dialog's click stream and restores the submit button state
                                // disabled at the start of the flow.
                                confirmDialog!!.setOnDismissListener {
                                    rxDisposable.remove(confirmClicks)
                                    updateSubmitButtonState(canSubmitOrder())
                                }
                                // The dialog is shown first, then widened to fill the window over
                                // a half-black background, so the 80%-wide content sits on a
                                // dimmed screen.
                                if (confirmDialog!!.window != null) {
                                    confirmDialog!!.show()
                                    val lp = WindowManager.LayoutParams()

                                    lp.copyFrom(confirmDialog!!.window!!.attributes)
                                    lp.height = WindowManager.LayoutParams.MATCH_PARENT
                                    lp.width = WindowManager.LayoutParams.MATCH_PARENT
                                    confirmDialog!!.window!!.attributes = lp
                                    confirmDialog!!.window!!.setBackgroundDrawableResource(R.color.half_black)
                                }
                                confirmDialog!!.show()
                            } else {
                                // The minimum-trade warning is shown as an error, and no dialog
                                // opens.
                                mainActivity!!.showErrorDialog(false, warningMessage)
                            }
                        }
                    },
                    {
                        it.printStackTrace()
                    }
                )
        )

        // Copies the available balance text into the quantity field; the watcher strips grouping
        // separators, so cryptoAmount still parses.
        binding.availableBalance.setOnClickListener { etFirst.setText(formattedAmount) }
    }

    /**
     * A sell above market or a buy below market rests on the book and is labelled "Maker"; any
     * other case, including a price equal to market, is "Taker". For example, a buy at 19900
     * against 20000 is Maker.
     */
    internal fun resolveOrderRole(): String {
        return if ((SharedPrefs.getOrderSide() == 1 && limitPrice > marketPrice) ||
            (SharedPrefs.getOrderSide() == 0 && limitPrice < marketPrice)
        ) "Maker" else "Taker"
    }

    /**
     * Answers with a non-zero errorCode are ignored. Outside low-volume selling the button is
     * enabled without looking at the input, while the low-volume sell side also needs a positive
     * price and quantity and a balance covering the quantity.
     */
    internal fun handleOrderUpdate(orderDetails: OrderFeeResponse) {
        if (orderDetails.errorCode == 0) {
            val isOrderQuantityEntered = cryptoAmount > BigDecimal.ZERO && limitPrice > BigDecimal.ZERO
            val isEnabled = if (isLowVolumeEnabled && SharedPrefs.getOrderSide() == 1) {
                isOrderQuantityEntered && (availableAmount ?: BigDecimal.ZERO) >= cryptoAmount
            } else {
                true
            }
            updateSubmitButtonState(isEnabled)
            // Fee, net and total are redrawn only while the stored trade tab value is 1.
            if (SharedPrefUtil.getIntValue("SHARED_TRADE_TAB") == 1) {
                try {
                    // Stored so that updateNetPriceText can subtract it from the leg it is charged
                    // in.
                    feeAmount = orderDetails.orderFee
                    if (limitPrice > BigDecimal.ZERO && cryptoAmount > BigDecimal.ZERO) {
                        updateNetPriceText(orderDetails)
                        // the total in the quote, as the confirmation shows it
                        binding.orderTotal.text = getString(R.string.string_2, GeneralHelper.formatDecimal(totalFiat, GeneralHelper.getPriceDecimals(instrument!!.instrumentId), false), instrument!!.product2Symbol)
                        // The fee is formatted with the decimals of the product it is charged in
                        // and labelled with that product's name.
                        binding.fee.text = resources.getString(
                            R.string.string_2,
                            GeneralHelper.formatDecimal(
                                feeAmount,
                                SharedPrefs.getProductDetail(orderDetails.productId)!!.decimalPlaces,
                                false
                            ),
                            SharedPrefs.getProductDetail(orderDetails.productId)!!.product
                        )
                    } else {
                        // Without both a price and a quantity, fee, net and total all show the
                        // placeholder.
                        binding.fee.text =
                            requireContext().resources.getString(R.string.no_data_field)
                        binding.net.text =
                            requireContext().resources.getString(R.string.no_data_field)
                        binding.orderTotal.text = binding.net.text
                    }
                } catch (e: Exception) {
                    // Any failure in formatting, such as a missing product detail, is logged and
                    // leaves the previous texts on screen.
                    AppEventsUtility.logException(e, "CryptoBuyLimitFragment")
                }
            }
        }
    }

    /**
     * Needs a positive quantity and price. On the low-volume sell side the balance must also cover
     * the quantity; for example, 0.3 available against 0.5 entered returns false.
     */
    fun canSubmitOrder(): Boolean {
        val isOrderQuantityEntered = cryptoAmount > BigDecimal.ZERO && limitPrice > BigDecimal.ZERO
        return if (isLowVolumeEnabled && SharedPrefs.getOrderSide() == 1) {
            isOrderQuantityEntered && (availableAmount ?: BigDecimal.ZERO) >= cryptoAmount
        } else {
            isOrderQuantityEntered
        }
    }

    /**
     * The minimum is GeneralHelper's rate for the quote symbol. Only a total strictly below it
     * warns; for example, with a minimum of 10, a total of 9.5 warns and 10 passes.
     */
    fun getMinimumTradeWarning(totalFiat: BigDecimal): String {
        val minTradeValue = GeneralHelper.getRate(instrument?.product2Symbol)
        return if (totalFiat < BigDecimal(minTradeValue)) {
            getString(R.string.minimum_trade_warning, minTradeValue, instrument?.product2Symbol)
        } else {
            ""
        }
    }

    fun updateConvertedAmount(isConvertedFrom: Boolean) {
        // Get inputAmount
        try {
            // Reads the price field again. Text that BigDecimal cannot parse throws; the error is
            // logged, and inputAmount keeps its previous value.
            var inputAmountText = binding.etSecond.text.toString()
            inputAmountText = inputAmountText.replace(GeneralHelper.getGroupingSeparator(), "")
            inputAmount = if (inputAmountText.isEmpty()) BigDecimal(0) else BigDecimal(inputAmountText)
        } catch (e: Exception) {
            AppEventsUtility.logException(e, "CryptoBuyLimitFragment")
        }

        try {
            // compareTo is used so that a value such as 0.00 also counts as zero.
            val notZero = inputAmount.compareTo(BigDecimal.ZERO) != 0

            // A balance that was never found is treated as zero from here on.
            if (availableAmount == null) {
                availableAmount = BigDecimal.ZERO
            }

            // Update converted amount
            if (SharedPrefs.getOrderSide() == 0) {
                // On the buy side the quote balance is scaled by the chosen portion and then
                // divided by the price to give a base quantity.
                convertedAmount = availableAmount!!.multiply(BigDecimal.valueOf(binding.category.amountToDivide))
                // The result takes the instrument's quantity decimals and rounds HALF_DOWN. For
                // example, 1000 times factor 0.5 gives 500.0, and dividing by 20000 gives 0.025
                // with at least 3 quantity decimals. With a zero
                // price the division is skipped, so the unconverted quote amount is used.
                if (notZero) convertedAmount = convertedAmount!!.divide(inputAmount, GeneralHelper.getQuantityDecimals(instrument!!.instrumentId), RoundingMode.HALF_DOWN).stripTrailingZeros()

                updateFirstField(isConvertedFrom)
            } else {
                // On the sell side the base balance is only scaled. For example, 0.8 times a
                // factor of 0.25 gives 0.200, and stripTrailingZeros makes it 0.2.
                convertedAmount = availableAmount!!.multiply(BigDecimal.valueOf(binding.category.amountToDivide)).stripTrailingZeros()
                updateFirstField(isConvertedFrom)
            }
        } catch (e: Exception) {
            AppEventsUtility.logException(e, "CryptoBuyLimitFragment")
        }
    }

    /**
     * Scans the stored positions for the one whose symbol matches account.product; if several
     * match, the last one wins. Available is amount minus hold, so amount 1.5 with hold 0.2 gives
     * 1.3.
     */
    fun refreshBalances() {
        // Set balance
        val balances = SharedPrefs.getAccountPositions()
        // Reset first so that a position no longer in storage does not leave an old balance on
        // screen.
        availableAmount = null
        if (balances.isNotEmpty()) {
            balances.forEach { b ->
                if (b.productSymbol == account?.product) {
                    availableAmount = b.amount.subtract(b.hold)
                    lockedAmount = b.hold
                }
            }
        }

        // Captured before the low-volume branch may fill limitPrice from the best bid, so it
        // reflects what the user actually entered.
        val isInputEmpty = limitPrice == BigDecimal.ZERO || etSecond.text.isNullOrEmpty()
        if (isLowVolumeEnabled) {
            // Negative balances are clamped to zero. With no matching position, the value stays
            // null and no credit is added below.
            availableAmount = availableAmount?.max(BigDecimal.ZERO)
            if (limitPrice <= BigDecimal.ZERO) {
                limitPrice = tradeLimit?.bestBid ?: BigDecimal.ZERO
            }
            // Add credit to available balance
            val orderSideLimit = if (SharedPrefs.getOrderSide() == 0) {
                // Buy credit is already in quote units. Sell credit is divided by the price to
                // four decimals, rounding HALF_DOWN; for example, 500 at price 20000 gives 0.0250
                // base.
                SharedPrefUtil.getRemainingCredit().max(BigDecimal.ZERO)
            } else {
                if (limitPrice > BigDecimal.ZERO) {
                    SharedPrefUtil.getRemainingCredit().max(BigDecimal.ZERO).divide(limitPrice, 4, RoundingMode.HALF_DOWN)
                } else {
                    BigDecimal.ZERO
                }
            }
            availableAmount = availableAmount?.add(orderSideLimit)
        }
        if (SharedPrefs.getOrderSide() == 0) {
            // The buy side shows the quote balance and hold with the quote product's decimals, or
            // 2 when there is no detail.
            formattedAmount = GeneralHelper.formatDecimal(availableAmount, SharedPrefs.getProductDetail(instrument?.product2Symbol)?.decimalPlaces ?: 2, false)
            val formattedLockedAmount = GeneralHelper.formatDecimal(lockedAmount, SharedPrefs.getProductDetail(instrument!!.product2Symbol)?.decimalPlaces ?: 2, false)
            binding.availableBalance.text = getString(R.string.string_2, formattedAmount, instrument?.product2Symbol)
            binding.hold.text = getString(R.string.string_2, formattedLockedAmount, instrument?.product2Symbol)
        } else {
            formattedAmount = GeneralHelper.formatDecimal(availableAmount, SharedPrefs.getProductDetail(instrument?.product1Symbol)?.decimalPlaces ?: 2, false)
            val formattedLockedAmount = GeneralHelper.formatDecimal(lockedAmount, SharedPrefs.getProductDetail(instrument!!.product1Symbol)?.decimalPlaces ?: 2, false)
            // On the low-volume sell side, the balance shows "-" while no price was entered.
            val availableCredits = if (isLowVolumeEnabled && isInputEmpty) "-" else formattedAmount
            binding.availableBalance.text = getString(R.string.string_2, availableCredits, instrument?.product1Symbol)
            binding.hold.text = getString(R.string.string_2, formattedLockedAmount, instrument?.product1Symbol)
        }
    }

    // Shows a new market price from a level-1 update; Maker/Taker and the submit state follow it.
    fun updateMarketPrice() {
        val pair = instrument ?: return
        // Only reads marketPrice; whoever calls it sets that field first.
        binding.marketPrice.text = "${GeneralHelper.formatDecimal(marketPrice, GeneralHelper.getPriceDecimals(pair.instrumentId), false)} ${pair.product2Symbol}"
        updateSubmitButtonState(canSubmitOrder())
    }

    /**
     * When the checkbox is visible, the button is enabled only if the caller allows it and the box
     * is checked. The background follows the side on every call.
     */
    fun updateSubmitButtonState(isButtonEnabled: Boolean) {
        val isCheckBoxVisible = cbLowVolume.visibility == View.VISIBLE
        val buttonState = if (isCheckBoxVisible) {
            isButtonEnabled && cbLowVolume.checked
        } else {
            isButtonEnabled
        }

        if (SharedPrefs.getOrderSide() == 0) {
            binding.btnBuySell.setBackgroundResource(R.drawable.bg_filled_primary_radius4)
        } else {
            binding.btnBuySell.setBackgroundResource(R.drawable.bg_filled_danger_radius4)
        }

        updateButtonColors(buttonState)
    }

    /**
     * Enabled text is black on the buy side and white on the sell side; disabled text is white_30
     * on either side.
     */
    fun updateButtonColors(isEnabled: Boolean) {
        binding.btnBuySell.isEnabled = isEnabled
        if (isEnabled) {
            if (SharedPrefs.getOrderSide() == 0) {
                binding.btnBuySell.setTextViewColor(R.color.black)
            } else {
                binding.btnBuySell.setTextViewColor(R.color.white)
            }
        } else {
            binding.btnBuySell.setTextViewColor(R.color.white_30)
        }
    }

    fun updateNetPriceText(b: OrderFeeResponse) {
        // The side's decimals; the net's coin takes the quantity decimals and its quote the price decimals (as the market form).
        val decimal = if (SharedPrefs.getOrderSide() == 0) {
            GeneralHelper.getQuantityDecimals(instrument!!.instrumentId)
        } else {
            GeneralHelper.getPriceDecimals(instrument!!.instrumentId)
        }

        // The fee comes off the leg it is charged in. For example, a buy of 0.5 at 20000 with a
        // fee of 0.001 in the base shows a net of 0.499 base and 10000.0 quote.
        val updatedCryptoQuantity = if (b.productId != instrument!!.product1) cryptoAmount else cryptoAmount.subtract(feeAmount)
        val updatedTotalFiat = if (b.productId == instrument!!.product2) totalFiat.subtract(feeAmount) else totalFiat

        val cryptoQuantity = GeneralHelper.formatDecimal(updatedCryptoQuantity, GeneralHelper.getQuantityDecimals(instrument!!.instrumentId), false)
        val orderPrice = GeneralHelper.formatDecimal(updatedTotalFiat, GeneralHelper.getPriceDecimals(instrument!!.instrumentId), false)
        binding.net.text = getString(
            R.string.txt_net_price,
            cryptoQuantity,
            instrument!!.product1Symbol,
            orderPrice,
            instrument!!.product2Symbol
        )
    }

    fun updateFirstField(isConvertedFrom: Boolean) {
        // Prefill the limit price with the market price while it is still empty
        val orderValueInput = etSecond.text

        // Prefilling only happens for a portion pick. Setting the text fires the price watcher,
        // which updates limitPrice and totalFiat.
        if (orderValueInput.trim().isEmpty() && isConvertedFrom) {
            etSecond.setText(
                GeneralHelper.formatDecimal(
                    marketPrice,
                    GeneralHelper.getPriceDecimals(instrument!!.instrumentId),
                    false
                )
            )
        }
        // A result that is zero, such as "0" or "0E-8", leaves the quantity field as it is; any
        // other value, including one that does not parse, is written.
        val tempString = convertedAmount!!.toPlainString()
        if (tempString.toDoubleOrNull() != 0.0) {
            etFirst.setText(tempString)
        }
    }

    companion object {
        /**
         * Shown as the order type in the confirmation dialog.
         */
        val orderTypeLabel = "Limit"
    }
}
