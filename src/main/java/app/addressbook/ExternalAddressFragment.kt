/*
 * Shows a form for adding an external wallet address, for one coin and network, to an address
 * book, with all three passed in as fragment arguments. onViewCreated fills the header from those
 * arguments and the saved account positions, then wires the form fields, buttons and view-model
 * observers. Submitting, QR handling, search, loading and add events are handed to separate
 * handler classes, which reach this fragment's private members through the companion functions.
 * The Save button's state is recomputed after every text change from the enabled flag plus the
 * checks in position.
 */
package app.addressbook

import android.os.Bundle
import android.view.View
import app.wallet.*
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.core.data.SharedPrefUtil
import app.model2.AccountProvider
import app.wallet.models.AddressBook
import app.wallet.models.CreateAddressWalletRequest
import com.obderen.android.databinding.FragmentAddressNewExternalBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.viewBinding
import com.obderen.android.utils.extensions.handleErrorMessage
import addresses.AddressListViewModel
import app.ui.widget.onDebouncedClickListener as setDebouncedClickListener
import app.ui.widget.setVisible
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ExternalAddressFragment :
    Fragment(R.layout.fragment_address_new_external) {

    /** Bundle backed argument properties **/

    var coin: String? by ArgumentProperty<String>(this)
    /**
     * Like coin, this is read from and written to the fragment's arguments Bundle under the
     * property's own name.
     */
    var network: AccountProvider? by ArgumentProperty<AccountProvider>(this)
    var addressBook: AddressBook? by ArgumentProperty<AddressBook>(this)

    val binding by viewBinding(FragmentAddressNewExternalBinding::bind)
    private val mainActivity by lazy { activity as MainActivity }

    val viewModel: AddressListViewModel by viewModel()

    /**
     * repository holds the request that handleValidate builds; enabled is the base value that
     * position starts from when deciding whether Save is allowed.
     */
    @JvmField var repository: CreateAddressWalletRequest? = null
    @JvmField var enabled = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        GeneralHelper.applyThemeBackground(binding.root)
        binding.selectedCoinIcon.setImageResource(GeneralHelper.getCoinIconRes(coin ?: ""))
        binding.selectedCoinSymbol.text = coin
        // first throws NoSuchElementException if no saved position has a productSymbol equal to
        // coin, which includes the case where coin is null.
        val selectedPosition = SharedPrefs
            .accountPositions
            .first { it.productSymbol == coin }
        binding.selectedCoinName.text = coinName(selectedPosition)
        binding.selectedNetwork.text = network?.name

        binding.addressField.onTextChanged = {
            updateSaveButton()
        }

        binding.walletName.onTextChanged = {
            updateSaveButton()
        }

        binding.close.setDebouncedClickListener(1500L) {
            activity?.onBackPressed()
        }
        binding.addressField.onValueSubmitted = {
            SearchQueryHandler(this).invoke(it)
        }
        binding.addressField.onActionDone = {
            QrSendAction(this).invoke()
        }
        binding.btnSave.setDebouncedClickListener(1500L) {
            // SubmitAddressAction builds the request from the form and submits it.
            SubmitAddressAction(this).invoke()
        }

        // The tag field is shown only when hasDestinationTag is true; a null network hides it.
        binding.destinationTag.setVisible((network?.hasDestinationTag) ?: false)

        viewModel.loading.observe(viewLifecycleOwner) {
            when (it) {
                // Both false and a null value switch the loading state off.
                true -> LoadingToggleHandler(this).invoke(true)
                else -> LoadingToggleHandler(this).invoke(false)
            }
        }

        viewModel.events.observe(viewLifecycleOwner) {
            AddressAddStateHandler(this).invoke(it)
        }

    }

    /**
     * Missing user or address book ids fall back to 0. The tag is sent only for networks that use
     * one and is an empty string otherwise. Setting enabled and then refreshing lets Save turn on
     * once the field checks also pass.
     */
    private fun handleValidate(walletName: String, walletAddress: String) {
        repository = CreateAddressWalletRequest(
            SharedPrefUtil.getObderenUser()?.apUserId ?: 0, addressBook?.id ?: 0, walletName,
            network?.name ?: "",
            walletAddress,
            coin ?: "",
            if (network?.hasDestinationTag == true) binding.destinationTag.text ?: "" else ""
        )
        enabled = true
        updateSaveButton()
    }

    /**
     * Clearing enabled keeps Save disabled after the error message is shown, until a later
     * validation succeeds.
     */
    private fun handleError(error: Throwable?) {
        mainActivity.handleErrorMessage(error?.message)
        enabled = false
        updateSaveButton()
    }

    private fun handleSuccess() {
        mainActivity.toast(getString(R.string.created_wallet_success_message))
        activity?.onBackPressed()
    }

    /**
     * Starts from enabled and turns it off for a blank address, a blank wallet name, or a name
     * already used on this network and coin, compared without case. For example, typing " Main "
     * when the book already holds "main" for the same network and coin sets the error and returns
     * false.
     */
    private fun position(addressList: AddressBook?): Boolean {
        var isEnable = enabled
        if (binding.addressField.text.orEmpty().trim().isEmpty()) isEnable = false
        if (binding.walletName.text.orEmpty().trim().isNotEmpty()) {
            val walletName = binding.walletName.text.orEmpty().trim().toString()
            addressList?.addressBookWallets?.filter {
                it.network == (network?.name ?: "") && it.coin == (coin ?: "")
            }?.any {
                it.name.lowercase() == walletName.lowercase()
            }?.let {
                if (it) {
                    binding.walletName.setError(
                        getString(R.string.wallet_already_exists))
                    isEnable = false
                }
            }
        } else {
            isEnable = false
        }

        // An invalid wallet-name field forces false even when every check above passed.
        return if (binding.walletName.isValid()) isEnable else false
    }

    private fun updateSaveButton() {
        binding.btnSave.isEnabled = position(addressBook)
    }

    private fun setAddressAndTag(addressAndTag: String) {
        val normalized = normalizeAddress(addressAndTag)

        // The destination tag follows the address after "?dt="
        if (normalized.contains("?dt=")) {
            // For "abc?dt=42", the address becomes "abc" and the tag becomes "42". Any text after
            // a second "?dt=" is dropped.
            binding.addressField.text = normalized.split("?dt=")[0]
            binding.destinationTag.text = normalized.split("?dt=")[1]
        } else {
            binding.addressField.text = normalized
        }
    }

    /** Reads and writes a fragment argument stored under the property's name. */
    private class ArgumentProperty<T>(private val fragment: Fragment) : ReadWriteProperty<Any, T?> {

        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun getValue(thisRef: Any, property: KProperty<*>): T? =
            fragment.arguments?.get(property.name) as T?

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
            // When the fragment has no arguments yet, a new Bundle is created and attached so the
            // first write succeeds. putAll then adds or replaces only this key and keeps the other
            // arguments.
            var arguments = fragment.arguments
            if (arguments == null) {
                arguments = Bundle()
                fragment.arguments = arguments
            }
            arguments.putAll(bundleOf(property.name to value))
        }
    }

    companion object {
        // The fragment's handler classes (AddressAddStateHandler, LoadingToggleHandler ...) reach
        // its private members through these.
        @JvmStatic fun getMainActivity(fragment: ExternalAddressFragment) = fragment.mainActivity
        /**
         * Exposes the private refresh so the handler classes can re-evaluate Save after they
         * change the fields.
         */
        @JvmStatic fun updateSaveButton(fragment: ExternalAddressFragment) = fragment.updateSaveButton()
        @JvmStatic fun setAddressAndTag(fragment: ExternalAddressFragment, addressAndTag: String) =
            fragment.setAddressAndTag(addressAndTag)
    }

}
