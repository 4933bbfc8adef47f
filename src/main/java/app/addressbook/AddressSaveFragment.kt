/*
 * Shows the details of a withdrawal record (contact name, coin, network, address and an optional
 * destination tag) and lets the user save it under a name. The arguments supply the AddressBook
 * and WithdrawSuccessData that fill the read-only detail list. The name field's validity and the
 * view model's loading flag together decide whether the save button is enabled. A click hands off
 * to WalletSaveAction, and the view model's events come back through WalletAddStateHandler.
 */
package app.addressbook

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import addresses.AddressListViewModel
import app.model.DialogDetailDescription
import app.trade.ui.ActivityDetailsAdapter
import app.transfer.WithdrawSuccessData
import app.ui.util.argument
import app.ui.widget.onDebouncedClickListener as setDebouncedClick
import com.obderen.android.utils.extensions.viewBinding
import app.wallet.models.AddressBook
import com.obderen.android.MainActivity
import com.obderen.android.databinding.FragmentAddressSaveBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddressSaveFragment : Fragment(R.layout.fragment_address_save) {

    val binding by viewBinding(FragmentAddressSaveBinding::bind)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        GeneralHelper.applyThemeBackground(binding.root)
        // Recomputes the enable rule on each edit, but without the loading check that
        // onViewLoading adds.
        binding.walletName.onTextChanged = {
            binding.btnSave.isEnabled = binding.walletName.isValid() && binding.walletName.text.orEmpty().isNotEmpty()
        }

        // The same 1500L interval is passed to the debounced click helper for every button in this
        // package.
        binding.btnSave.setDebouncedClick(1500L) {
            WalletSaveAction(this).invoke()
        }

        // onViewLoading reads the current value itself rather than the emitted one, and it does
        // nothing while that value is still null.
        viewModel.loading.observe(viewLifecycleOwner) { onViewLoading() }
        // The save's result: success opens the wallets, a taken name marks the name field.
        viewModel.events.observe(viewLifecycleOwner) { WalletAddStateHandler(this).invoke(it) }
        val list = listOf(
            DialogDetailDescription(label = resources.getString(R.string.contact_name), value = addressBook.name, isBoldValue = true),
            DialogDetailDescription(label = resources.getString(R.string.coin), value = external.cryptoSymbol, detailIcon = external.cryptoSymbol, isBoldValue = true),
            DialogDetailDescription(label = resources.getString(R.string.network), value = external.network, isBoldValue = true),
            DialogDetailDescription(label = resources.getString(R.string.address), value = external.sentTo, isBoldValue = true),
            if (external.destinationTag.trim().isNotEmpty()) DialogDetailDescription(label = resources.getString(R.string.destination_tag), value = external.destinationTag, isBoldValue = true) else null,
        ).filterNotNull()

        binding.rvDetails.layoutManager = LinearLayoutManager(binding.rvDetails.context)
        // The adapter receives a new mutable copy made by toMutableList, so changes the adapter
        // makes do not reach list.
        binding.rvDetails.adapter = ActivityDetailsAdapter(list.toMutableList())
        viewModel.loadAddresses()
    }

    private fun onViewLoading() {
        val loading = viewModel.loading.value ?: return
        // The button is enabled only when no load is running and the name is valid and nonempty. A
        // true loading value disables it whatever the name holds.
        binding.btnSave.isEnabled = !loading && binding.walletName.isValid() && binding.walletName.text.orEmpty().isNotEmpty()
    }

    // Read from the fragment arguments under the property names
    var external by argument<WithdrawSuccessData>()
    /**
     * Supplies only the contact name row of the detail list.
     */
    var addressBook by argument<AddressBook>()
    val viewModel: AddressListViewModel by viewModel()
    /**
     * Casts the host activity on first access, so a host of another type throws ClassCastException
     * at that point.
     */
    val mainActivity: MainActivity by lazy { activity as MainActivity }

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
