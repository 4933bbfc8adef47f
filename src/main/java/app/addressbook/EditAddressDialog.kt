package app.addressbook

import android.os.Bundle
import android.view.View
import addresses.AddressListViewModel
import app.ui.util.applyFullScreenDialogLayout
import app.ui.widget.onDebouncedClickListener as setDebouncedClick
import app.util.put
import com.obderen.android.databinding.DialogEditAddressBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.viewBinding
import dialog.BaseDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Dialog fragment for editing wallet address name.
 * 
 * Features:
 * - Text input for address name
 * - Validation for empty names and duplicates
 * - Callback to update parent fragment
 */
class EditAddressDialog : BaseDialogFragment(R.layout.dialog_edit_address) {

    /**
     * Interface for communicating edit results back to parent fragment.
     */
    interface OnSaveListener {
        /**
         * Called when the address name is saved.
         * @param name The new address name
         */
        fun onSave(name: String)
    }

    // Backed by the fragment arguments, keyed by the property name
    var currentName: String by object : ReadWriteProperty<Any, String> {
        // Reads the argument keyed "currentName"; the cast throws if it was never set or is not a
        // String.
        override fun getValue(thisRef: Any, property: KProperty<*>): String =
            arguments?.get(property.name) as String

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
            // The first write creates the arguments bundle, so it must happen before the
            // fragment's state is saved.
            val args = arguments ?: Bundle().also { arguments = it }
            args.put(property.name, value)
        }
    }
    private val binding: DialogEditAddressBinding by viewBinding(DialogEditAddressBinding::bind)
    /**
     * The cast is lazy, so a parent that is null or lacks OnSaveListener only fails on the first
     * save.
     */
    private val parentListener by lazy { parentFragment as OnSaveListener }
    private val viewModel: AddressListViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyFullScreenDialogLayout()
        binding.cancel.setDebouncedClick(1500L) {
            dismiss()
        }
        binding.saveNewAddress.setDebouncedClick(1500L) {
            dismiss()
            // The raw text is passed on as typed, without the trim used by validation.
            parentListener.onSave(binding.addressName.text.orEmpty())
        }
        // Recomputed on every edit; only non-blank text can enable saving.
        binding.addressName.onTextChanged = { _ ->
            var enabled = binding.addressName.text.orEmpty().trim().isNotEmpty()
            
            if (binding.addressName.text.orEmpty().trim().isNotEmpty() &&
                !viewModel.isAddressNameFree(binding.addressName.text.orEmpty().trim())) {
                binding.addressName.setError(getString(R.string.address_name_already_exists))
                enabled = false
            }
            
            if (!binding.addressName.isValid()) {
                // A failing isValid check disables saving even when the other checks pass.
                enabled = false
            }

            if (enabled) {
                // The error is cleared only when saving is enabled, so any error that disabled it
                // stays visible.
                binding.addressName.clearError()
            }
            
            binding.saveNewAddress.setEnabled(enabled)
        }
        binding.addressName.text = currentName
        binding.addressName.requestFocus()
        viewModel.loadAddresses()
    }
}
