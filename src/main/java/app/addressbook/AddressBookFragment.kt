/*
 * Shows the user's saved addresses in a searchable list, with an extra description when opened in
 * select mode. The view model's events deliver the addresses, which fill a full list and a
 * filtered list. The adapter holds the filtered list. Search text rebuilds the filtered list by
 * name prefix, and updateViews then refreshes the adapter and the empty-state views. Launch values
 * such as coin, network and usage live in the fragment's arguments bundle through the argument
 * delegate.
 */
package app.addressbook

import app.addressbook.SelectionMode as AddressUsage
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.obderen.android.MainActivity
import app.model2.AccountProvider
import com.obderen.android.databinding.FragmentAddressBinding
import com.obderen.android.gl.R
import app.transfer.WithdrawSuccessData as WithdrawSuccessExternal
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.viewBinding
import app.ui.widget.gone
import app.ui.widget.invisible
import app.ui.widget.onDebouncedClickListener as onClickWithDebounce
import app.ui.widget.onDebouncedChangedListener as onTextChange
import app.ui.widget.setVisible
import app.ui.widget.visible
import app.util.putBundleValue as put
import addresses.AddressListViewModel
import addresses.AddressListEvent
import addresses.GenericErrorEvent
import com.obderen.android.utils.extensions.handleErrorMessage
import addresses.TransactionEvent
import app.wallet.models.AddressBook
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddressBookFragment : Fragment(R.layout.fragment_address)
{
    private val binding: FragmentAddressBinding by viewBinding(FragmentAddressBinding::bind)
    val mainActivity: MainActivity by lazy { activity as MainActivity }
    val viewModel: AddressListViewModel by viewModel()
    @JvmField var selectedAddress: AddressBook? = null
    private lateinit var addressBookAdapter: AddressAdapter
    /**
     * Set in onDestroyView so that a search callback arriving after the view is gone returns early
     * in filterAddresses instead of touching the binding.
     */
    private var isDestroyed = false
    /**
     * Holds every address from the latest AddressListEvent and is the source that filterAddresses
     * filters.
     */
    @JvmField val allAddresses = arrayListOf<AddressBook>()
    /**
     * The adapter holds this same list object, so it is changed in place with clear and add rather
     * than replaced; a new list would leave the adapter showing stale rows.
     */
    @JvmField val filteredAddresses = arrayListOf<AddressBook>()

    /**
     * Each delegated property is stored under its own property name as the bundle key, so renaming
     * a property changes which argument it reads.
     */
    var withdrawExternal by argument<WithdrawSuccessExternal?>()
    var coin by argument<String?>()
    var network by argument<AccountProvider?>()
    var usage by argument<AddressUsage>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        isDestroyed = false
        GeneralHelper.applyThemeBackground(binding.root)

        binding.edtSearch.onTextChange(500L) { text: String? -> filterAddresses(text ?: "") }

        binding.iconBack.onClickWithDebounce(1500L) { (activity as? MainActivity)?.onBackPressedOfApp() }

        binding.edtSearch.onTextChange(300L) { text: String? -> filterAddresses(text.orEmpty()) }

        // selectedNetwork falls back to an empty string when no network argument is set.
        addressBookAdapter = AddressAdapter(
            items = filteredAddresses,
            usage = usage,
            selectedNetwork = network?.name.orEmpty(),
            selectedCoin = coin,
            onItemClick = { address -> AddressSelectionHandler(this).invoke(address) }
        )

        binding.rvAddresses.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = addressBookAdapter
        }

        if (usage == AddressUsage.SELECT)
            binding.description.setVisible(true)

        observeAddressBookEvents()

        viewModel.loadAddresses()
    }

    private fun observeAddressBookEvents()
    {
        // Both observers are bound to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        viewModel.loading.observe(viewLifecycleOwner) { handleAddressLoading(it) }
        viewModel.events.observe(viewLifecycleOwner) { handleSelectionEvent(it) }
    }

    private fun handleSelectionEvent(event: TransactionEvent)
    {
        when (event) {
            is GenericErrorEvent -> mainActivity.handleErrorMessage(getString(R.string.server_error))
            is AddressListEvent -> {
                // Both lists are replaced by the event's addresses, so the filtered list starts as
                // the full list even if the search box already holds text.
                allAddresses.clear()
                filteredAddresses.clear()
                val addresses = event.addresses
                allAddresses.addAll(addresses)
                filteredAddresses.addAll(addresses)
                updateViews()
            }
        }
    }

    private fun handleAddressLoading(isLoading: Boolean)
    {
        // While loading, only the empty-result view is shown and the list, search box and
        // empty-search view are hidden.
        if (isLoading) {
            binding.emptyResult.visible()
            binding.rvAddresses.gone()
            binding.edtSearch.gone()
            binding.emptySearch.gone()
        }
        else {
            updateViews()
            // These calls run after updateViews and override the visibility it chose for
            // emptyResult and edtSearch.
            binding.emptyResult.invisible()
            binding.rvAddresses.visible()
            binding.edtSearch.visible()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateViews() = with(binding) {
        addressBookAdapter.notifyDataSetChanged()

        // True whenever the search box has any text. For example, with text "al" and no matches,
        // emptySearch shows. With no text and no addresses at all, emptyResult shows.
        val noSearchResult = edtSearch.text.toString().isNotEmpty()

        emptySearch.setVisible(noSearchResult && filteredAddresses.isEmpty())
        emptyResult.setVisible(!noSearchResult && allAddresses.isEmpty())
        edtSearch.setVisible(allAddresses.isNotEmpty())
    }

    fun filterAddresses(query: String)
    {
        if (isDestroyed) return

        filteredAddresses.clear()
        if (query.isNotEmpty()) {
            // A case-insensitive prefix match: "jo" matches "John" and "JOANNA" but not "Bojo".
            filteredAddresses += allAddresses.filter { it.name.startsWith(query, ignoreCase = true) }
        } else {
            // An empty query restores the full list.
            filteredAddresses += allAddresses
        }
        updateViews()
    }

    override fun onDestroyView()
    {
        isDestroyed = true
        super.onDestroyView()
    }
}

/** Backs a property with this fragment's arguments bundle, keyed by the property name. */
private inline fun <reified T> Fragment.argument(): ReadWriteProperty<Fragment, T> =
    object : ReadWriteProperty<Fragment, T> {
        // Yields null when there is no arguments bundle or no entry under the property name.
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
            this@argument.arguments?.get(property.name) as T

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
            // The first write creates a Bundle and attaches it as the fragment's arguments, and
            // later writes reuse it.
            val args = this@argument.arguments ?: Bundle().also { this@argument.arguments = it }
            args.put(property.name, value)
        }
    }
