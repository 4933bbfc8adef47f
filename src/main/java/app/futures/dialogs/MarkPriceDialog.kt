/*
 * Shows a non-cancelable note explaining the mark price for one symbol. It fills a string resource
 * with the symbol and the mark price text currently shown by the parent order book fragment. The
 * symbol is read from the fragment arguments, so it must be set before the view is created. The
 * text is filled once at creation and again on each selectedFutures emission. Every refill
 * re-reads the parent's label rather than using the emitted value.
 */
package app.futures.dialogs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.instrument.market.InstrumentViewModel
import com.obderen.android.databinding.DialogMarkPriceBinding
import app.ui.util.applyFullScreenDialogLayout
import app.util.put
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.viewBinding
import dialog.BaseDialogFragment
import futures.ui.FuturesOrderbookFragment as FuturesOrderBookFragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.koin.androidx.viewmodel.ext.android.viewModel

class MarkPriceDialog : BaseDialogFragment(R.layout.dialog_mark_price) {

    val binding by viewBinding(DialogMarkPriceBinding::bind)

    /**
     * Evaluated on the first text fill, so a parent of any other type throws there.
     */
    private val orderBookHost: FuturesOrderBookFragment by lazy { parentFragment as FuturesOrderBookFragment }

    private val viewModel: InstrumentViewModel by viewModel()

    // Stored in the fragment arguments under the property name
    var symbol: String by object : ReadWriteProperty<Fragment, String> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): String =
            arguments?.get(property.name) as String

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String) {
            val bundle = arguments ?: Bundle().also { arguments = it }
            bundle.put(property.name, value)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so updates stop when the dialog's view is destroyed.
        viewModel.selectedFutures.observe(
            viewLifecycleOwner, Observer {
            binding.txtDescription.text = getString(R.string.futures_tooltip_markprice_description, symbol, orderBookHost.binding.txtMarkPrice.text.toString())
        })
        // Back presses and outside taps no longer dismiss, which leaves the OK button as the only
        // way out.
        isCancelable = false
        applyFullScreenDialogLayout()
        // Fills the text right away, without waiting for selectedFutures to emit.
        binding.txtDescription.text = getString(R.string.futures_tooltip_markprice_description, symbol, orderBookHost.binding.txtMarkPrice.text.toString())
        binding.btnOk.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
