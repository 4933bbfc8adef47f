/*
 * Shows one address-book contact for editing and lets the user rename it, delete it or delete one
 * of its wallets. Its arguments (usage, coin, network, addressBook) live in the fragment's Bundle
 * through small property delegates, and onViewCreated reads them to fill the name, the initial
 * badge and the wallet list. Rename goes through EditAddressDialog, which calls back onSave, while
 * the delete and discard actions go through warning dialogs that call back onConfirm. Each network
 * call is held in viewModel.disposable and hooks its progress and outcome into the view model. The
 * fragment reacts to those results through viewModel.events, which it observes for the life of the
 * view.
 */
package app.addressbook

import app.addressbook.SelectionMode as AddressUsage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.fragment.app.createViewModelLazy
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import app.dispatch4.ActivityActionConsumer
import app.dispatch4.ActivityEventConsumer2
import app.dispatch4.FunctionObserverA
import app.dispatch4.SwitchConsumer
import app.network2.ApiClient
import app.codec.AppUtils
import app.trade.ui.ConfirmDialogType
import app.trade.ui.GenericWarningDialog
import app.ui.widget.onDebouncedClickListener as setDebouncedClickListener
import app.ui.widget.setVisible
import addresses.AddressListViewModel
import addresses.ClearFlagTask
import addresses.ClearLoadingTask
import addresses.ClearVisibilityTask
import addresses.FailureFalseEmitter
import addresses.FailureGuardEmitter
import addresses.FailureStatusEmitter
import addresses.FlagSetter
import addresses.ReadyFlagSetter
import addresses.ResultFlagSetter
import addresses.SuccessGuardEmitter
import addresses.SuccessStatusEmitter
import addresses.SuccessTrueEmitter
import app.util.putBundleValue
import com.obderen.android.MainActivity
import app.wallet.models.AddressBook
import app.wallet.models.AddressWallet
import com.obderen.android.databinding.FragmentAddressEditBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.viewBinding
import kotlin.reflect.KProperty

class AddressEditFragment
    : Fragment(R.layout.fragment_address_edit),
    GenericWarningDialog.WarningListener,
    EditAddressDialog.OnSaveListener {


    val binding by viewBinding(FragmentAddressEditBinding::bind)
    // The cast happens on first access and the result is cached, so a host activity that is not
    // MainActivity throws ClassCastException at that point.
    val mainActivity by lazy {
        activity as MainActivity
    }

    // Emptied in onDestroyView so its entries do not outlive the view.
    private val cache = mutableMapOf<Any, Any>()

    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val koinScope = getKoinScope()


    // The view model comes from this fragment's own viewModelStore, using a Koin factory bound to
    // the fragment's scope, so it is not shared with the activity or with sibling fragments.
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val viewModel: AddressListViewModel by createViewModelLazy(
        AddressListViewModel::class,
        { viewModelStore },
        { getViewModelFactory<AddressListViewModel>(this, null, null, null, koinScope) }
    )

    // Each of these four properties is stored in the arguments Bundle under its property name (for
    // example "usage"), so the values survive recreation. They must be set before the view is
    // created, because onViewCreated reads them.
    var usage by UsageArgDelegate(this)
    var coin by CoinArgDelegate(this)
    var network by NetworkArgDelegate(this)
    var addressBook by AddressBookArgDelegate(this)
    // The same list instance is passed to the adapter as its data, so changing it and then calling
    // refreshWallets updates the list on screen.
    @JvmField val wallets = arrayListOf<AddressWallet>()

    // Read only by the Confirm_Delete_Address branch; reading it before it has been assigned
    // throws UninitializedPropertyAccessException.
    lateinit var selectAddress: AddressWallet

    override fun onSave(contact: String) {
        // The comparison ignores case and surrounding spaces, so " home " against "Home" sends no
        // request, while "Home" against "Work" does.
        if (contact.trim().lowercase() != binding.name.text.toString().trim().lowercase()) {
            newName = contact.trim()
            val body = com.google.gson.JsonObject()
            body.addProperty("name", newName)
            // The request's subscription is kept by the view model
            val request = ApiClient.apiService.updateAddressBookContact(addressBook.id ?: 0, body)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            // doOnSubscribe runs when subscribeBy subscribes, and doFinally runs once after
            // completion, error or disposal, so the flag is always cleared again.
            viewModel.disposable = request
                .doOnSubscribe(SwitchConsumer(FlagSetter(viewModel), 13))
                .doFinally(ClearFlagTask(viewModel, 0))
                .subscribeBy(
                onError = FailureGuardEmitter(viewModel),
                onNext = SuccessGuardEmitter(viewModel)
            )
        }
    }

    // Only the three listed dialog types do anything; any other type is ignored.
    override fun onConfirm(warning: ConfirmDialogType) {
        when (warning) {
            ConfirmDialogType.Confirm_Delete_Contact -> {
                val request = ApiClient.apiService.deleteAddressBookContact(addressBook.id ?: 0)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                viewModel.disposable = request
                    .doOnSubscribe(ActivityEventConsumer2(ResultFlagSetter(viewModel), 20))
                    .doFinally(ClearVisibilityTask(viewModel, 0))
                    .subscribeBy(
                    onError = FailureFalseEmitter(viewModel),
                    onNext = SuccessTrueEmitter(viewModel)
                )
            }
            ConfirmDialogType.Confirm_Discard_Changes -> mainActivity.popUpFragment()
            ConfirmDialogType.Confirm_Delete_Address -> {
                // Both ids come from the wallet held in selectAddress; a null id is sent as 0.
                val request = ApiClient.apiService.deleteAddressBookWallet(
                    selectAddress.addressBookId ?: 0,
                    selectAddress.id ?: 0
                )
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                viewModel.disposable = request
                    .doOnSubscribe(ActivityActionConsumer(ReadyFlagSetter(viewModel), 20))
                    .doFinally(ClearLoadingTask(viewModel, 0))
                    .subscribeBy(
                    onError = FailureStatusEmitter(viewModel),
                    onNext = SuccessStatusEmitter(viewModel)
                )
            }
            else -> {}
        }
    }

    // Set only in onSave, just before the rename request; reading it before any rename throws.
    lateinit var newName: String
    private lateinit var addressWalletsAdapter: AddressAdapter2

    @SuppressLint("NotifyDataSetChanged")
    fun refreshWallets() {
        // Redraws the whole list and then shows either the wallet list or the empty placeholder,
        // never both, because the two visibility flags are opposite tests of the same list.
        addressWalletsAdapter.notifyDataSetChanged()
        binding.externalWallet.setVisible(wallets.isNotEmpty())
        binding.emptyResult.setVisible(wallets.isEmpty())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        GeneralHelper.applyThemeBackground(binding.root)

        // Because the callback is tied to viewLifecycleOwner, it is removed when the view is
        // destroyed and does not stack up across view recreations.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(this))

        // Each button ignores repeat taps within 1500 ms, so one tap cannot open two dialogs or
        // send two requests.
        binding.btnDeleteContact.setDebouncedClickListener(1500L) {
            val addressByName = addressBook.name
            // The dialog goes on the child fragment manager: it calls back onConfirm on its parent.
            AppUtils.showDefaultDialog(this@AddressEditFragment, ConfirmDialogType.Confirm_Delete_Contact)
        }

        binding.txtClose.setDebouncedClickListener(1500L) {
            // Pops the top transaction of the parent fragment manager directly, without going
            // through a confirm dialog.
            parentFragmentManager.popBackStack()
        }

        binding.editAddressName.setDebouncedClickListener(1500L) {
            // Shown on the child manager and prefilled with the name currently on screen, so the
            // dialog opens with the latest saved rename.
            EditAddressDialog().also {
                it.currentName = binding.name.text.toString() }
                .show(childFragmentManager, "EditAddressDialog")
        }

        (binding.initial)
            .text = addressBook.name.first().toString().uppercase()

        (binding.initialBg)
            .apply {
                // SRC_IN paints the contact's assigned colour through the shape's own alpha, so
                // the badge takes the colour but keeps its outline.
                setColorFilter(addressBook.assignedColor, PorterDuff.Mode.SRC_IN)
            }


        // The fragment instance, and with it this list, outlives its view, so the list is cleared
        // first; otherwise every recreated view would append the contact's wallets again.
        wallets.clear()
        wallets.addAll(addressBook.addressBookWallets)

        // The adapter receives coin as selectedAddress and network as selectedCoin, and the remove
        // control is on. Taps go to WalletSelectedHandler, and redirects are ignored.
        addressWalletsAdapter = AddressAdapter2(
            usage = usage,
            selectedAddress = coin,
            selectedCoin = network,
            data = wallets,
            showRemove = true,
            onSelect = { WalletSelectedHandler(this).invoke(it) },
            onRedirect =
                IgnoreResultLambda.INSTANCE as (AddressWallet) -> Unit
        )
        binding.rvWallets.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = addressWalletsAdapter
        }

        binding.name.setText(addressBook.name)

        // Must come after the adapter is assigned, because refreshWallets uses the lateinit
        // adapter.
        refreshWallets()

        // The observer stops with the view lifecycle, so ContactStateHandler never touches a
        // destroyed binding.
        viewModel.events.observe(viewLifecycleOwner, FunctionObserverA(ContactStateHandler(this), 9))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cache.clear()
    }

    // getValue casts the Bundle entry to a non-null type, so an absent key throws. setValue
    // creates the arguments Bundle on first write and stores the value under the property name.
    private class UsageArgDelegate(private val fragment: Fragment) {

        operator fun getValue(thisRef: Any, property: KProperty<*>): AddressUsage {
            return fragment.arguments?.get(property.name) as AddressUsage
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
            (fragment.arguments ?: Bundle().also {
                fragment.arguments = it
            }).putBundleValue(property.name, value)

        }
    }

    // Nullable getter: when the key is absent, the value is null rather than an exception.
    private class CoinArgDelegate(private val fragment: Fragment) {

        operator fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return fragment.arguments?.get(property.name) as String?
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
            (fragment.arguments ?: Bundle().also {
                fragment.arguments = it
            }).putBundleValue(property.name, value)

        }
    }

    private class NetworkArgDelegate(private val fragment: Fragment) {
        operator fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return fragment.arguments?.get(property.name) as String?
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
            (fragment.arguments ?: Bundle().also {
                fragment.arguments = it
            }).putBundleValue(property.name, value)

        }
    }

    // The AddressBook must be present in the arguments, or the cast in getValue throws.
    private class AddressBookArgDelegate(private val fragment: Fragment) {

        operator fun getValue(thisRef: Any, property: KProperty<*>): AddressBook {
            return fragment.arguments?.get(property.name) as AddressBook
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
            (fragment.arguments ?: Bundle().also {
                fragment.arguments = it
            }).putBundleValue(property.name, value)

        }
    }

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
