/*
 * Lets the user choose how much of one futures position to close and shows its entry price,
 * leverage and live profit or loss at the mark price. The position lives in the fragment
 * arguments, so the framework can rebuild the dialog through the no-arg constructor and still read
 * it back. A text watcher and a percentage picker both write one captured amount, which the
 * confirm button hands to the parent dialog along with the side, full size and quantity precision.
 * updateRoe runs once at start and again on every selectedFutures change.
 */
package app.futures.dialogs

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.wallet.formatAmount
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import analytics.EventType
import app.events.AppEventHelper
import app.instrument.market.InstrumentViewModel
import app.ui.util.applyFullScreenDialogLayout
import com.obderen.android.utils.extensions.viewBinding
import app.ui.widget.formatWithDecimals
import app.ui.widget.parseNumberOrZero
import app.ui.widget.setMaxLength
import app.ui.widget.setTextViewColor
import app.util.findSymbolInfoById
import app.util.getPriceFilterDecimals
import app.util.getPricePrecision
import app.util.getQuantityPrecision
import app.util.setBundleValue
import app.model2.OpenOrder
import app.model2.Position2 as PositionInfo
import com.obderen.android.databinding.DialogClosePositionBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import dialog.BaseDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.abs
import kotlin.math.min
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ClosePositionDialog() : BaseDialogFragment(R.layout.dialog_close_position) {
    val binding by viewBinding(DialogClosePositionBinding::bind)

    // Stored in the fragment arguments under the property name
    private var item: PositionInfo by MarkDialogDelegate(this)
    @JvmField var tradeRows = ArrayList<OpenOrder>()
    @JvmField var pending = false

    /**
     * Lazily cast on first use, so the dialog must be added as a child of a fragment implementing
     * FutureDialogInterface.
     */
    val parentDialog: FutureDialogInterface by lazy { parentFragment as FutureDialogInterface }

    val viewModel: InstrumentViewModel by viewModel()

    /**
     * Writes the position into the arguments before the dialog is shown; reading item without this
     * throws, because the delegate casts a missing value to a non-null type.
     */
    constructor(position: PositionInfo): this() {
        this.item = position
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the cancel and confirm buttons close the dialog; back presses and outside taps do
        // not.
        isCancelable = false

        applyFullScreenDialogLayout()

        val position = item
        AppEventHelper.logFragmentEvent(this, EventType.TAP, "Tapped Futures Close Pos in Active Pos")

        val symbolInfo = position.findSymbolInfoById()

        // When no symbol info is found, all three precisions fall back to 2.
        val pricePrecision = if (symbolInfo != null) symbolInfo.getPricePrecision() else 2
        val priceFilterDecimals = if (symbolInfo != null) symbolInfo.getPriceFilterDecimals() else 2
        val qtyPrecision = if (symbolInfo != null) symbolInfo.getQuantityPrecision() else 2

        // The sign of positionAmt gives the direction, so the closable size is its absolute value;
        // for "-3", sizeValue is 3.
        val sizeValue = abs(position.positionAmt.parseNumberOrZero())
        var amount = 0.0
        // A positive amount yields "BUY" and the close-long label; zero or a negative amount
        // yields "SELL" and the close-short label.
        val closePosition = if (position.positionAmt.parseNumberOrZero() > 0.0) "BUY" else "SELL"
        binding.lblSize.text = "USDT"
        binding.edtSize.setMaxLength(qtyPrecision)
        // Typed amounts are clamped to the position size: typing 5 with a size of 3 stores 3,
        // although the field still shows 5.
        binding.edtSize.doAfterTextChanged { text ->
            amount = min(text.toString().parseNumberOrZero(), sizeValue)
        }

        // Fills the field with the full size, and the text watcher then sets amount to that size.
        binding.size.setOnClickListener {
            binding.edtSize.setText(abs(item.positionAmt.parseNumberOrZero()).toString())
        }

        // For 25 percent of size 4, amount becomes 1.0. Setting the text also fires the watcher,
        // so amount is then re-parsed from the formatted text and clamped.
        binding.amountPercentage.amountSelectedListener = { amountSelected ->
            amount = sizeValue * amountSelected.toDouble() / 100.0
            binding.edtSize.setText(amount.toString().formatWithDecimals(qtyPrecision))
        }

        (binding.amountPercentage.binding.thirdView as TextView).performClick()

        binding.txtCoin.text = getString(if (closePosition == "SELL") {
            R.string.futures_close_short
        } else {
            R.string.futures_close_long
        })

        binding.txtEntryPrice.text = "${position.entryPrice.formatWithDecimals(pricePrecision)} USDT"

        // A marginType other than these two leaves the leverage text unchanged.
        when (position.marginType) {
            "isolated" -> {
                val s = getString(R.string.leverage_isolated,
                    position.leverage.toInt()
                )
                binding.txtLeverage.text = s
            }
            "cross" -> {
                val s = getString(R.string.leverage_cross,
                    position.leverage.toInt()
                )
                binding.txtLeverage.text = s
            }
        }

        binding.confirm.setOnClickListener {
            parentDialog.closePosition(position, closePosition, amount, sizeValue, qtyPrecision)
            dismiss()
        }
        binding.cancel.setOnClickListener { dismiss() }

        // Bound to the view lifecycle, so updates stop when the view is destroyed. The direct call
        // after it fills the text even before any value arrives.
        viewModel.selectedFutures.observe(viewLifecycleOwner, {
            updateRoe()
        })
        updateRoe()
    }

    /**
     * Profit is (mark − entry) × signed size: entry 100, mark 110 and size −2 give −20, shown in
     * the danger colour. An unparsable entry price counts as 0.
     */
    private fun updateRoe() {
        val instId = item.symbol
        val markPrice = viewModel.getFuturePrice(instId)
        val postSize = item.positionAmt.parseNumberOrZero()
        val entryPrice = item.entryPrice.toDoubleOrNull() ?: 0.0
        val totalUsdt = (markPrice - entryPrice) * postSize

        val roe = if (totalUsdt < 0) {
            R.color.btz_color_danger
        } else {
            R.color.btz_color_primary
        }
        // The formatted amount may carry its own sign, so collapse doubled signs
        val s = "${if (totalUsdt < 0) "-" else "+"}${GeneralHelper.formatAmount(totalUsdt, 2)} USDT"
            .replace("+-", "+", false)
            .replace("--", "-", false)
        binding.txtROE.text = s
        binding.txtROE.setTextViewColor(roe)
        binding.txtMarkPrice.text = markPrice.formatAmount(item.findSymbolInfoById().getPriceFilterDecimals()) + " USDT"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Keys each value by the property name, so the item argument is stored under "item". setValue
     * creates the arguments Bundle if none exists.
     */
    private class MarkDialogDelegate(private val fragment: Fragment) : ReadWriteProperty<Fragment, PositionInfo> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): PositionInfo {
            return fragment.arguments?.get(property.name) as PositionInfo
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: PositionInfo) {
            val arguments = fragment.arguments ?: Bundle().also { fragment.arguments = it }
            arguments.setBundleValue(property.name, value)
        }
    }

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
