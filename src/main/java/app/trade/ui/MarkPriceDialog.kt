/*
 * Shows a full-screen message dialog whose title, message text and button label come from the
 * fragment's arguments. Pressing the button only dismisses the dialog. The arguments are read and
 * written through the private argument delegate at the bottom of the file, keyed by property name.
 */
package app.trade.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.util.applyFullScreenDialogLayout
import app.ui.widget.onDebouncedClickListener as setDebouncedClickListener
import app.util.putBundleValue as putAny
import com.obderen.android.databinding.DialogMarkPriceBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.viewBinding
import dialog.BaseDialogFragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class MarkPriceDialog : BaseDialogFragment(R.layout.dialog_mark_price) {

    private val binding by viewBinding(DialogMarkPriceBinding::bind)
    /**
     * All three text values must be stored in the arguments before onViewCreated reads them.
     */
    private var title: String by argument()
    private var message: String by argument()
    private var confirm: String by argument()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyFullScreenDialogLayout()

        binding.title.text = title
        binding.message.text = message
        // The button's label is the confirm value rather than fixed text.
        binding.ok.text = confirm

        binding.ok.setDebouncedClickListener(1500L) {
            dismiss()
        }
    }
}

/** Keeps the property in the fragment's arguments, keyed by the property's name. */
private inline fun <reified T> Fragment.argument(): ReadWriteProperty<Any, T> =
    object : ReadWriteProperty<Any, T> {
        // Looks the value up by property name. When no arguments Bundle exists, it casts null to
        // T.
        override fun getValue(thisRef: Any, property: KProperty<*>): T =
            arguments?.get(property.name) as T

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            // Creates and attaches the arguments Bundle on the first write, so every later
            // property shares it.
            val args = arguments ?: Bundle().also { arguments = it }
            args.putAny(property.name, value)
        }
    }
