/*
 * Shows a full-screen confirmation for a futures order. The order's OrderParams are read from the
 * fragment's arguments through OrderParamsDelegate. The caller must assign item before the view is
 * created. onViewCreated reads item to fill the header, quantity, leverage, entry price, cost and
 * current time, then wires cancel and confirm to click handlers.
 */
package app.futures.dialogs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.obderen.android.utils.extensions.viewBinding
import app.ui.util.applyFullScreenDialogLayout
import app.util.put
import com.obderen.android.databinding.DialogConfirmPositionBinding
import com.obderen.android.gl.R
import order.OrderParams
import app.adapters.ClickHandler2
import app.dispatch4.ClickForwarder
import com.obderen.android.utils.GeneralHelper
import dialog.BaseDialogFragment
import kotlin.reflect.KProperty

class ConfirmPositionDialog : BaseDialogFragment(R.layout.dialog_confirm_position) {

    val binding by viewBinding(DialogConfirmPositionBinding::bind)

    /**
     * The cast runs on first access, so the dialog must be a child of a fragment implementing
     * FutureDialogInterface or that access throws ClassCastException.
     */
    val dialogHost by lazy { parentFragment as FutureDialogInterface }
    /**
     * Stored in the arguments Bundle under the key "item"; reading it before any assignment
     * throws.
     */
    var item by OrderParamsDelegate(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyFullScreenDialogLayout()

        // Reads the order once so the lines below do not repeat the Bundle lookup and cast.
        val item = item

        if (item.isLong) {
            binding.txtHeader.text = getString(R.string.futures_order_confirmation_long)
        } else {
            binding.txtHeader.text = getString(R.string.review_your_short_order)
        }

        // Market types 3 and 4 are shown at the mark price
        val displayEntryPrice = if (item.marketType == 4 || item.marketType == 3) {
            getString(R.string.futures_mark_price)
        } else {
            // Any other market type, for example 1, puts item.displayEntryPrice and "USDT" into
            // the last_pair_price_fiat string.
            getString(R.string.last_pair_price_fiat, item.displayEntryPrice, "USDT")
        }

        binding.amount.text = item.displayQty
        binding.leverage.text = item.displayLeverage
        binding.entryPrice.text = displayEntryPrice
        // The timestamp is taken when the view is created, not when the order was built.
        binding.date.text = GeneralHelper.formatDateTime(System.currentTimeMillis())
        binding.totalCost.text = item.displayCost

        binding.cancel.setOnClickListener(ClickForwarder(this, 7))
        // The confirm handler receives the same order instance that the fields above display.
        binding.confirm.setOnClickListener(ClickHandler2(this, item, 3))

        binding.chkDontShow.setOnCheckedChangeListener { isChecked ->
            OrderConfirmToggleLambda.INSTANCE.invoke(isChecked)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** Stores the order in the fragment's arguments under the property's name. */
    class OrderParamsDelegate(private val fragment: Fragment) {

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
            // Creates and attaches an arguments Bundle if the fragment has none, so the first
            // assignment works on a fresh fragment.
            val arguments = fragment.arguments ?: Bundle().also { fragment.arguments = it }
            arguments.put(property.name, value)
        }

        operator fun getValue(thisRef: Any, property: KProperty<*>): OrderParams {
            // A null arguments Bundle, a missing key or a value that is not OrderParams all end in
            // an exception from this cast.
            return fragment.arguments?.get(property.name) as OrderParams
        }
    }

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
