/*
 * Full-screen dialog that offers two ways to save the withdrawal passed in as external: as a new
 * address with two names, or as a wallet. It saves nothing itself, because both paths call the
 * parent fragment through SaveAddressCallback. The form check asks AddressListViewModel whether
 * the address name is free.
 */
package app.addressbook

import android.os.Bundle
import android.view.View
import addresses.AddressListViewModel
import app.transfer.WithdrawSuccessData
import app.ui.util.applyFullScreenDialogLayout
import app.ui.util.argument
import app.ui.widget.onDebouncedClickListener as setDebouncedClick
import com.obderen.android.utils.extensions.viewBinding
import com.obderen.android.databinding.DialogSaveAddressBinding
import com.obderen.android.gl.R
import dialog.BaseDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class SaveAddressDialog : BaseDialogFragment(R.layout.dialog_save_address) {
    private val binding by viewBinding(DialogSaveAddressBinding::bind)
    private val viewModel: AddressListViewModel by viewModel()
    /**
     * Resolved lazily, so the parent is cast only on the first button press. Under a parent that
     * does not implement SaveAddressCallback, that press throws ClassCastException.
     */
    private val parentCallback by lazy { parentFragment as SaveAddressCallback }

    // Read from the fragment arguments under the property name
    var external by argument<WithdrawSuccessData>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyFullScreenDialogLayout()


        binding.txtClose.setDebouncedClick(1500L) {
            dismiss()
        }
        binding.btnSaveNewAddress.setDebouncedClick(1500L) {
            // Unlike the wallet path, the dialog stays open here. The walletName text goes in as
            // namAddress and the addressName text as addressLabel.
            parentCallback.onSaveAddress(
                external,
                binding.walletName.text.orEmpty(),
                binding.addressName.text.orEmpty()
            )
        }
        binding.saveWallet.setDebouncedClick(1500L) {
            dismiss()
            parentCallback.onSaveWallet(external)
        }

        // An edit to either field reruns the whole check, so the button state always reflects both
        // fields.
        binding.addressName.onTextChanged = { validateForm() }
        binding.walletName.onTextChanged = { validateForm() }

        viewModel.loadAddresses()
    }

    private fun validateForm() {
        // The locals are named crosswise: walletName holds the addressName field and contactName
        // holds the walletName field.
        val walletName = binding.addressName.text.orEmpty().trim()
        val contactName = binding.walletName.text.orEmpty().trim()
        var isFormValid = contactName.isNotEmpty() && walletName.isNotEmpty()
        // Only a non-blank address name is looked up. For example, "Home" already in use marks the
        // field and disables the button even when both fields are filled.
        if (walletName.isNotEmpty() && !viewModel.isAddressNameFree(walletName)) {
            binding.addressName.setError(getString(R.string.address_name_already_exists))
            isFormValid = false
        }
        if (!binding.addressName.isValid()) {
            isFormValid = false
        }
        if (!binding.walletName.isValid()) {
            isFormValid = false
        }
        // Errors are cleared only when every check passes, so a duplicate-name error stays until
        // the name is changed to a free one.
        if (isFormValid) {
            binding.walletName.clearError()
            binding.addressName.clearError()
        }
        binding.btnSaveNewAddress.isEnabled = isFormValid
    }

    interface SaveAddressCallback {
        fun onSaveAddress(external: WithdrawSuccessData, namAddress: String, addressLabel: String)
        fun onSaveWallet(external: WithdrawSuccessData)
    }

}
