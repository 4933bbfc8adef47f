/*
 * Shows one address book: its initial on a coloured badge, its name, and a list of its wallets,
 * plus actions to go back, add an address, edit, or start a withdrawal. The usage mode, coin,
 * network and book are kept in the fragment arguments, so they must be set before the view is
 * created. The wallets list is shared with the adapter. UiStateHandler receives events from the
 * view model and updates that list, and refreshWalletsView then redraws the rows and switches
 * between the list and the empty state.
 */
package app.addressbook

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import addresses.AddressListViewModel
import addresses.WalletsLoaded
import app.asset.credit.AssetViewModel
import app.presenter.WalletViewModel
import com.obderen.android.databinding.FragmentAddressDetailsBinding
import com.obderen.android.utils.extensions.viewBinding
import app.ui.widget.onDebouncedClickListener as setDebouncedClick
import app.ui.widget.setVisible
import app.util.putBundleValue as putExtra
import app.model2.AccountProvider
import app.ui.adapters.TransactionType
import app.transfer.WalletData
import app.wallet.models.AddressBook
import app.wallet.models.AddressWallet
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import kotlin.reflect.KProperty
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddressDetailsFragment : Fragment(R.layout.fragment_address_details) {

    val binding by viewBinding(FragmentAddressDetailsBinding::bind)

    /**
     * Reading this before it is set throws, because the getter casts to a non-null SelectionMode.
     */
    var usage by UsageDelegate()
    var coin: String? by CoinDelegate()
    var network: AccountProvider? by NetworkDelegate()
    val mainActivity by lazy { activity as MainActivity }
    var addressBook by AddressBookDelegate()
    /**
     * The adapter holds this same list, so change it in place and then call refreshWalletsView
     * rather than replacing it.
     */
    @JvmField val wallets = arrayListOf<AddressWallet>()
    private lateinit var addressWalletsAdapter: AddressAdapter2
    private val walletViewModel by viewModel<AddressListViewModel>()
    private val addressViewModel by viewModel<AssetViewModel>()
    private val withdrawViewModel by viewModel<WalletViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        GeneralHelper.applyThemeBackground(binding.root)
        // Each click builds a new action object bound to this fragment and runs it at once.
        binding.iconBack.setDebouncedClick(1500L) { PopBackAction(this).invoke() }
        binding.btnAddAddress.setDebouncedClick(1500L) { OpenAddFragmentAction(this).invoke() }
        binding.edit.setDebouncedClick(1500L) { OpenDetailFragmentAction(this).invoke() }
        // This throws if the book's name is empty, because first() needs at least one character.
        binding.initial.text = addressBook.name.first().toString().uppercase()
        // SRC_IN keeps the badge's shape and replaces its colour with the book's colour.
        binding.initialBg.setColorFilter(addressBook.assignedColor, PorterDuff.Mode.SRC_IN)
        // A missing network becomes an empty name. The two lambdas send wallet taps to
        // WalletSelectionHandler and withdraw taps to WithdrawSelectionHandler.
        addressWalletsAdapter = AddressAdapter2(
            usage,
            coin,
            network?.name ?: "",
            wallets,
            false,
            { WalletSelectionHandler(this).invoke(it) },
            { WithdrawSelectionHandler(this).invoke(it) }
        )
        binding.rvWallets.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = addressWalletsAdapter
        }
        binding.name.text = addressBook.name
        // The add-address row appears only in SELECT mode.
        binding.llAddAddress.setVisible(usage == SelectionMode.SELECT)
        val uiStateHandler = UiStateHandler(this)
        // Observing with viewLifecycleOwner stops the updates when the view is destroyed, while
        // the fragment itself can live on.
        walletViewModel.events.observe(viewLifecycleOwner) { uiStateHandler(it) }

        // Seeds the event stream with the book's wallets. The observer above receives them once
        // the view lifecycle is active.
        // A copy: the handler clears wallets, which is the book's own list once it has run.
        walletViewModel.events.value = WalletsLoaded(addressBook.addressBookWallets.toList())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun startWalletWithdraw(wallet: AddressWallet) {
        // If no product matches the wallet's coin, or it has no productId, nothing happens.
        val product = addressViewModel.findProductBySymbol(wallet.coin)
        product?.productId?.run {
            // This collects the providers of the cached product whose id equals productId. With no
            // cached response or no matching product, the list is empty.
            val eps = arrayListOf<AccountProvider>().also {
                it.addAll(
                    SharedPrefs.getProductsResponse()?.products?.firstOrNull { it.id == this }?.accountProviders
                        ?: arrayListOf()
                )
            }
            // ep is null when no provider's name equals the wallet's network, and it is passed on
            // as null.
            val ep = eps.find { it.name == wallet.network }
            // This changes the wallet object itself, so the adapter's row carries the book name
            // from now on.
            wallet.addressBookName = addressBook.name
            val data = WalletData(
                TransactionType.EXTERNAL,
                ep,
                null, null, wallet, null, null, null, 236
            )
            mainActivity.showWalletWithdraw(data, prd = product)
        }
    }

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
        /**
         * Call this after any change to wallets. It redraws every row, and exactly one of
         * externalWallet and emptyResult is visible afterwards.
         */
        @JvmStatic fun refreshWalletsView(fragment: AddressDetailsFragment) {
            fragment.addressWalletsAdapter.notifyDataSetChanged()
            fragment.binding.externalWallet.setVisible(fragment.wallets.isNotEmpty())
            fragment.binding.emptyResult.setVisible(fragment.wallets.isEmpty())
        }
    }

    // The delegates below keep their values in the fragment arguments, keyed by the property name.

    private class UsageDelegate {
        operator fun getValue(thisRef: Fragment, property: KProperty<*>): SelectionMode {
            // A missing key yields null, and the non-null cast then throws.
            return thisRef.arguments?.get(property.name) as SelectionMode
        }

        operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: SelectionMode) {
            (thisRef.arguments ?: Bundle().also { thisRef.arguments = it }).putExtra(
                property.name,
                value
            )
        }
    }

    private class CoinDelegate {
        operator fun getValue(thisRef: Fragment, property: KProperty<*>): String? {
            // A nullable cast, so a missing key reads as null.
            return thisRef.arguments?.get(property.name) as String?
        }

        operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: String?) {
            (thisRef.arguments ?: Bundle().also { thisRef.arguments = it }).putExtra(
                property.name,
                value
            )
        }
    }

    private class NetworkDelegate {
        operator fun getValue(thisRef: Fragment, property: KProperty<*>): AccountProvider? {
            // A missing key reads as null, and the adapter then receives an empty network name.
            return thisRef.arguments?.get(property.name) as AccountProvider?
        }

        operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: AccountProvider?) {
            (thisRef.arguments ?: Bundle().also { thisRef.arguments = it }).putExtra(
                property.name,
                value
            )
        }
    }

    private class AddressBookDelegate {
        operator fun getValue(thisRef: Fragment, property: KProperty<*>): AddressBook {
            // A missing book throws here, and onViewCreated reads this first.
            return thisRef.arguments?.get(property.name) as AddressBook
        }

        operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: AddressBook) {
            (thisRef.arguments ?: Bundle().also { thisRef.arguments = it }).putExtra(
                property.name,
                value
            )
        }
    }

}
