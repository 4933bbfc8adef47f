/*
 * Lets the user set take-profit and stop-loss trigger prices for an open futures position and
 * previews the estimated PnL of each while typing. The position is kept in the fragment arguments
 * through PositionArgumentDelegate, so a recreated dialog reads it back. onViewCreated derives the
 * decimal places from the symbol info, fills the labels, and attaches watchers that call
 * updatePnlText on every edit. Live data from the view model refreshes the last-price label and
 * the cached future price. Confirm dismisses and hands both typed prices to the parent fragment
 * cast as FuturesActionListener, so the dialog must be shown as a child of such a fragment.
 */
package app.futures.dialogs

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.wallet.formatAmount
import androidx.fragment.app.Fragment
import app.instrument.market.InstrumentViewModel
import app.ui.util.applyFullScreenDialogLayout
import app.ui.widget.linkify as linkifyText
import app.ui.widget.parseNumberOrZero
import app.ui.widget.setBackgroundTint
import app.ui.widget.setMaxLength
import app.ui.widget.setTextViewColor
import app.util.findSymbolInfoById
import app.util.getPriceFilterDecimals
import app.util.getPricePrecision
import app.util.putBundleValue
import app.util.roundDouble
import com.obderen.android.utils.extensions.viewBinding
import app.model2.Position2 as PositionInfo
import com.obderen.android.databinding.DialogAdjustTpSlBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import dialog.BaseDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.abs
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The no-arg constructor is the one the framework uses on recreation; the position then comes back
 * from the arguments rather than from a constructor call.
 */
class AdjustTpSlDialog() : BaseDialogFragment(R.layout.dialog_adjust_tp_sl) {

    /**
     * Decimal places for displayed prices, replaced by the symbol's price precision in
     * onViewCreated; exposed as a plain field for Java callers.
     */
    @JvmField var decForPrice = 2
    /**
     * Decimals from the symbol's price filter, used to limit the input fields and to format the
     * prefilled take-profit and stop-loss values.
     */
    private var decForPnl = 2
    /**
     * Refreshed from the view model on each futuresLiveData emission and once directly in
     * onViewCreated.
     */
    private var currentPrice = 0.0
    /**
     * Reading this before the secondary constructor has stored a position fails the cast in the
     * delegate's getValue.
     */
    private var item by PositionArgumentDelegate(this)

    val binding by viewBinding(DialogAdjustTpSlBinding::bind)
    private val callback by lazy { parentFragment as FutureDialogInterface }
    private val viewModel: InstrumentViewModel by viewModel()

    constructor(
        position: PositionInfo
    ) : this() {
        // Goes through the delegate, so the position lands in the arguments bundle under the key
        // "item".
        this.item = position
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Precisions are resolved first because every label and watcher below formats with them.
        val symbolInfo = findSymbolInfoById(item)
        decForPrice = getPricePrecision(symbolInfo)
        decForPnl = getPriceFilterDecimals(symbolInfo)

        isCancelable = false
        applyFullScreenDialogLayout()

        viewModel.futuresLiveData.observe(viewLifecycleOwner) {
            currentPrice = viewModel.getFuturePrice(item.symbol)
        }
        viewModel.spotInstrumentsLiveData.observe(viewLifecycleOwner) {
            binding.lastPrice.text =
                "${viewModel.getInstrumentPrice(item.symbol).formatAmount(decForPrice)} USDT"
        }

        binding.close.setOnClickListener {
            dismiss()
        }
        // get last fetched currentPrice
        currentPrice = viewModel.getFuturePrice(item.symbol)
        // A positive amount is a long and gives "BUY"; zero, negative or unparsable amounts give
        // "SELL".
        val orderSide = if (item.positionAmt.parseNumberOrZero() > 0) "BUY" else "SELL"
        // Entry Position Tag
        if (item.positionAmt.parseNumberOrZero() > 0) {
            binding.txtPosition.setText(R.string.futures_long)
            binding.txtPosition.setBackgroundTint(R.color.btz_color_primary)
            binding.txtPosition.setTextViewColor(R.color.black)
        } else {
            binding.txtPosition.setText(R.string.futures_short)
            binding.txtPosition.setBackgroundTint(R.color.btz_color_danger)
            binding.txtPosition.setTextViewColor(R.color.white)
        }
        binding.txtHeader.text = item.symbol
        binding.entryPrice.text =
            "${
                item.entryPrice.parseNumberOrZero()
                    .formatAmount(decForPrice)
            } USDT"
        binding.lastPrice.text =
            "${viewModel.getInstrumentPrice(item.symbol).formatAmount(decForPrice)} USDT"
        binding.edtTakeProfit.setMaxLength(decForPnl)
        binding.edtStopLoss.setMaxLength(decForPnl)
        // The hint names the base coin, e.g. symbol "BTCUSDT" gives "BTC"; a symbol without that
        // suffix is used unchanged.
        binding.edtTakeProfit.hint = getString(
            R.string.hint_enter_price_coin,
            item.symbol.removeSuffix("USDT")
        )
        binding.edtStopLoss.hint = getString(
            R.string.hint_enter_price_coin,
            item.symbol.removeSuffix("USDT")
        )
        binding.cancel.setOnClickListener { dismiss() }
        // Empty fields parse to 0, so an untouched side is sent as 0.
        binding.confirm.setOnClickListener {
            dismiss()
            (parentFragment as FuturesActionListener).updateEstimate(item.tpOrder, item.slOrder, item.symbol, orderSide,
                binding.edtTakeProfit.text.toString().parseNumberOrZero(), binding.edtStopLoss.text.toString().parseNumberOrZero())
        }
        // Placeholders shown until a price is typed; updatePnlText writes the same text whenever
        // the PnL is zero.
        binding.lblEstTPPNL.text = getString(R.string.futures_tp_description, "-", "- USDT")
        binding.lblEstSLPNL.text = getString(R.string.futures_sl_desc, "-", "- USDT")
        binding.lblEstTPPNL.linkifyText("- USDT", R.color.btz_color_primary)
        binding.lblEstSLPNL.linkifyText("- USDT", R.color.orange)
        // Watchers are attached before the prefill below, so setting existing take-profit or
        // stop-loss values immediately produces a PnL preview.
        binding.edtTakeProfit.addTextChangedListener(
            takeProfitWatcher(decForPrice)
        )
        binding.edtStopLoss.addTextChangedListener(
            stopLossWatcher(decForPrice)
        )
        // Existing take-profit value from the position, if any, is formatted with decForPnl
        // places.
        item.takeProfitWhole?.let {
            val number = it
            binding.edtTakeProfit.setText(GeneralHelper.formatAmount(number.toDouble(), decForPnl))
        }
        item.stopLossWhole?.let {
            val number = it
            binding.edtStopLoss.setText(GeneralHelper.formatAmount(number.toDouble(), decForPnl))
        }
    }

    private fun takeProfitWatcher(decFoPrice: Int): TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            updatePnlText(
                this@AdjustTpSlDialog,
                binding.lblEstTPPNL,
                binding.edtTakeProfit,
                item.entryPrice.parseNumberOrZero(),
                item.positionAmt.parseNumberOrZero(),
                decFoPrice,
                true
            )
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    private fun stopLossWatcher(decFoPrice: Int): TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            updatePnlText(
                this@AdjustTpSlDialog,
                binding.lblEstSLPNL,
                binding.edtStopLoss,
                item.entryPrice.parseNumberOrZero(),
                item.positionAmt.parseNumberOrZero(),
                decFoPrice,
                false
            )
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()

        /**
         * Shows the estimated PnL for the trigger price typed into [priceView] in [descView].
         */
        @JvmStatic
        fun updatePnlText(
            dialog: AdjustTpSlDialog,
            descView: TextView,
            priceView: EditText,
            initialInvestment: Double,
            amount: Double,
            decFoPrice: Int,
            isTakeProfit: Boolean
        ) {
            val changePrice = priceView.text.toString().parseNumberOrZero()
            // Price move in the position's favour: a long gains when the trigger is above entry, a
            // short when below, e.g. short entry 30000, trigger 27000 gives 3000.
            val price = if (amount > 0) changePrice - initialInvestment
            else initialInvestment - changePrice
            // Notional at the entry price, e.g. amount -0.5 at 30000 gives 15000,
            // rounded to decFoPrice places.
            val qty = roundDouble(abs(amount) * initialInvestment, decFoPrice)
            // An empty or unparsable field parses to 0 and is shown as "-". Example: long 0.5,
            // entry 30000, trigger 33000 gives 15000 / 30000 * 3000 = 1500.
            val pnl = if (changePrice == 0.0) 0.0
            else qty / initialInvestment * price

            // Zero covers an empty field as well as a trigger equal to the entry price; both show
            // "-" in the description.
            if (pnl == 0.0) {
                // PnL: 0 USDT
                var pnlString = "-"
                if (isTakeProfit) {
                    descView.text = dialog.getString(
                        R.string.futures_tp_description,
                        pnlString,
                        "$pnlString USDT"
                    )
                    descView.linkifyText("$pnlString USDT", R.color.btz_color_primary)
                } else {
                    descView.text = dialog.getString(
                        R.string.futures_sl_desc,
                        pnlString,
                        "$pnlString USDT"
                    )
                    descView.linkifyText("$pnlString USDT", R.color.orange)
                }
            } else {
                // PnL: non-zero
                var priceStr = dialog.binding.edtTakeProfit.text.toString()
                // The non-zero branch reads both raw field texts from the dialog's binding, not
                // from priceView; an empty field is shown as "-".
                if (priceStr.isEmpty())
                    priceStr = "-"
                var priceTrigger = dialog.binding.edtStopLoss.text.toString()
                if (priceTrigger.isEmpty())
                    priceTrigger = "-"

                // PnL is always shown with 2 decimals, independent of decFoPrice.
                val pnlString = "${GeneralHelper.formatAmount(pnl, 2)} USDT"
                if (isTakeProfit) {
                    descView.text = dialog.getString(
                        R.string.futures_tp_description,
                        priceStr,
                        pnlString
                    )
                } else {
                    descView.text = dialog.getString(
                        R.string.futures_sl_desc,
                        priceTrigger,
                        pnlString
                    )
                }
                // Positive PnL is highlighted in the primary colour, negative in orange, e.g. a
                // long stop loss below entry yields a loss and turns orange.
                if (pnl > 0.0) {
                    descView.linkifyText(pnlString, R.color.btz_color_primary)
                } else {
                    descView.linkifyText(pnlString, R.color.orange)
                }
            }
        }
    }

    /**
     * Keeps the position in the fragment arguments under the property's name.
     * */
    private class PositionArgumentDelegate(private val fragment: Fragment) :
        ReadWriteProperty<Any, PositionInfo> {
        /**
         * Looks up the argument by the property's name; missing arguments or a missing key make
         * the cast throw.
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): PositionInfo {
            return fragment.arguments?.get(property.name) as PositionInfo
        }

        /**
         * Creates and attaches an arguments bundle when the fragment has none yet, then stores the
         * position under the property's name.
         */
        override fun setValue(thisRef: Any, property: KProperty<*>, value: PositionInfo) {
            (fragment.arguments ?: Bundle().also { fragment.arguments = it })
                .putBundleValue(property.name, value)
        }
    }
}
