/*
 * Shows a full-screen confirmation that lists the stablecoins about to be converted, with their
 * summed amount in USDF, and tells the parent fragment when the user confirms. The coin list is
 * kept in the fragment's arguments through the private argument delegate at the bottom of the
 * file. The parent fragment must implement Parent. It is cast only on the first confirm click,
 * after the dialog has already dismissed itself.
 */
package app.trade.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.menu.StableCoinBalanceAdapter
import app.ui.util.applyFullScreenDialogLayout
import app.ui.widget.onDebouncedClickListener as setDebouncedClickListener
import app.ui.widget.toFixedString as fmt
import app.util.put as putAny
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.DialogConfirmConvertUsdfBinding
import com.obderen.android.gl.R
import app.convert.usdf.Stablecoin as USDFStablecoin
import kotlin.lazy as lazyInit
import com.obderen.android.utils.extensions.viewBinding
import dialog.BaseDialogFragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ConvertToUSDFConfirmationDialog : BaseDialogFragment(R.layout.dialog_confirm_convert_usdf) {

    private val binding by viewBinding(DialogConfirmConvertUsdfBinding::bind)
    /**
     * Stored under the key "list" and read back in onViewCreated, so it must be assigned before
     * the view is created.
     */
    private var list: List<USDFStablecoin> by argument()

    /**
     * Lazy, so a parent that does not implement Parent fails with a cast error only when confirm
     * is first clicked, not when the dialog opens.
     */
    private val parentListener by lazyInit { parentFragment as Parent }

    interface Parent {
        fun onConvertConfirmed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyFullScreenDialogLayout()

        binding.rvStableCoins.apply {
            adapter = StableCoinBalanceAdapter(list)
            layoutManager = LinearLayoutManager(context)
        }

        // Adds every coin's amount before formatting. For example, amounts 10.5 and 4.25 sum to
        // 14.75, which is then formatted to decimalPlaces digits and followed by "USDF".
        binding.totalAmount.text = "%s %s".format(
            list.sumOf { it.amount }.fmt(decimalPlaces),
            "USDF"
        )

        binding.cancel.setDebouncedClickListener(1500L) {
            dismiss()
        }

        binding.confirm.setDebouncedClickListener(1500L) {
            // Dismisses first, then notifies the parent.
            dismiss()
            parentListener.onConvertConfirmed()
        }
    }

    // Falls back to two decimal places when no USDF settings are stored
    private val decimalPlaces: Int = SharedPrefs.findAsset("USDF")?.decimalPlaces ?: 2
}

/** Keeps the property in the fragment's arguments, keyed by the property's name. */
private inline fun <reified T> Fragment.argument(): ReadWriteProperty<Any, T> =
    object : ReadWriteProperty<Any, T> {
        // Looks the value up by property name. When no arguments Bundle exists, it casts null to
        // T.
        override fun getValue(thisRef: Any, property: KProperty<*>): T =
            arguments?.get(property.name) as T

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            // Creates and attaches the arguments Bundle on the first write, so later writes and
            // reads use the same Bundle.
            val args = arguments ?: Bundle().also { arguments = it }
            args.putAny(property.name, value)
        }
    }
