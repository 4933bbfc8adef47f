/*
 * Drives a screen where the user picks a coin and then either a network (EXTERNAL) or, for
 * withdrawals only, a typed recipient (INTERNAL), and hands that choice on. Choosing a coin asks
 * the network view model for networks. Its NetworksLoaded answer refills the list, adapter and
 * product tabs, and FeeLoaded answers fill in fees. Every input change ends in updateNextButton,
 * which enables Next only when the current source's requirements hold. Next opens the withdraw or
 * deposit screen, or starts a recipient lookup whose answer returns through the transfer view
 * model's state. Mode, coin and flags live in the fragment arguments, so they must be set before
 * the view is made and survive its recreation.
 */
package app.transfer

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.asset.credit.AssetViewModel
import app.wallet.coinName
import com.obderen.android.utils.extensions.viewBinding
import app.client.CoinIconLoader
import app.model2.AccountProvider
import app.presenter.WalletViewModel
import app.presenter.NetworksLoaded
import app.trade.ui.SelectCoinDialog
import app.ui.adapters.NetworkAdapter
import app.ui.adapters.TransactionType
import com.obderen.android.databinding.FragmentWalletTransactionBinding
import app.ui.widget.onDebouncedChangedListener as addDebouncedTextListener
import app.ui.widget.isValidEmail
import app.ui.widget.onDebouncedClickListener as setDebouncedClick
import app.ui.widget.setVisible
import app.util.putBundleValue
import app.viewstate.ConversionState as TransferState
import app.viewstate.TransferViewModel
import app.account.model.AccountPosition
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.ui.custom.GeneralTabs
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.account.model.Product

/**
 * This fragment is the SelectCoinDialog's Parent, so a coin picked there arrives in
 * onCoinSelected.
 */
class WalletTransactionFragment : Fragment(R.layout.fragment_wallet_transaction),
    SelectCoinDialog.Parent {

    val binding by viewBinding(FragmentWalletTransactionBinding::bind)

    /**
     * Cast once on first use, so the host must be a MainActivity; back, withdraw, deposit and fee
     * fetching all go through it.
     */
    val mainActivity by lazy { activity as MainActivity }

    /**
     * Source of NetworksLoaded and FeeLoaded states; its loads are started by updateTransactionUi
     * and onCoinSelected.
     */
    private val networkViewModel by viewModel<WalletViewModel>()
    /**
     * Its state carries the answer to the recipient lookup that setTransactionData starts for
     * INTERNAL transfers.
     */
    val walletViewModel by viewModel<TransferViewModel>()
    val transactionViewModel by viewModel<AssetViewModel>()

    /**
     * Holds the list from the last NetworksLoaded answer; updateNetworkList replaces it in place
     * and the tabs group it by id.
     */
    @JvmField val networks: ArrayList<AccountProvider> = ArrayList()
    /**
     * Cleared whenever the list is replaced and set by a tap in the adapter; EXTERNAL's Next needs
     * it non-null.
     */
    @JvmField var selectedNetwork: AccountProvider? = null
    /**
     * Product of the last chosen tab, used to reopen that tab when the tabs are rebuilt.
     */
    var selectedAccount: Product? = null
    /**
     * Created anew by each setupNetworkAdapter call; the fee observer checks isInitialized because
     * a fee may arrive before any adapter exists.
     */
    lateinit var networkAdapter: NetworkAdapter

    /**
     * Read with a non-null cast, so it must be put in the arguments before onViewCreated; reading
     * it while unset fails with a cast exception.
     */
    var transaction: TransferMode by TransactionDelegate()

    /**
     * Kept in the arguments, so a recreated view shows the same coin again through onCoinSelected.
     */
    var currentAccountPosition: AccountPosition? by AccountPositionDelegate()

    var fromDashboard: Boolean? by FromDashboardDelegate()

    /**
     * Only an explicit false hides the coin arrow; null and true both show it.
     */
    var enableCoinSelection: Boolean? by EnableCoinSelectionDelegate()

    /**
     * Lets debounced listeners and observers that fire after onDestroyView return before touching
     * the binding.
     */
    var viewDestroyed = false

    /**
     * A plain field, so it survives view recreation; it is toggled only by the type row.
     */
    @JvmField var addressSource: TransactionType = TransactionType.EXTERNAL

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewDestroyed = false // a view made again (back from the next screen) takes Next again
        // Both observers are bound to the view lifecycle, so they stop with the view and are added
        // again for the next one.
        networkViewModel.stateLiveData.observe(viewLifecycleOwner) {
            if (it is NetworksLoaded) updateState(it.networks)
            // A network's estimated fee (as NetworkSelectionHandler does): stored on it, the list redrawn.
            if (it is app.presenter.FeeLoaded) {
                // Only the first network with a matching id gets the fee, even when several share
                // that id.
                networks.firstOrNull { n -> n.id == it.fee.providerId }?.fee = it.fee.fee
                if (::networkAdapter.isInitialized) networkAdapter.notifyDataSetChanged()
            }
        }
        walletViewModel.state.observe(viewLifecycleOwner, ::updateStateTransaction)
        with(binding) {
            // The numbers are the debounce windows in milliseconds handed to the listeners: 1500
            // for taps, 1000 for typing.
            imgIconBack.setDebouncedClick(1500L, ::onClickBack)
            pleaseSelect.setDebouncedClick(1500L, ::selectCoin)
            selectedCoinContainer.setDebouncedClick(1500L, ::selectCoin)
            addressInput.addDebouncedTextListener(1000L, ::onSearchQueryChange)
            // Paste is not debounced, but its setText still goes through the text listener, so the
            // button check follows.
            addressPaste.setOnClickListener { onPasteAddress() }
            btnNext.setDebouncedClick(1500L, ::btnNextMethod)
            transactionTitle.text = getString(transaction.titleRes)
            transactionMessage.text = getString(transaction.labelRes)
            when (transaction) {
                TransferMode.DEPOSIT -> {
                    transactionSelectedDescription.text =
                        getString(R.string.txt_receive_crypto_outside)
                    emptyNetworkMessage.text = getString(R.string.deposit_is_temporary)
                }

                TransferMode.WITHDRAW -> {
                    transactionSelectedDescription.text = getString(R.string.send_your_coin)
                    emptyNetworkMessage.text = getString(R.string.withdrawal_is_temporary)
                    // The type row is made clickable only for withdrawals, so a deposit always
                    // stays EXTERNAL.
                    transactionTypeContainer.setDebouncedClick(1500L, ::onSelectTransactionType)
                }
            }
        }
        // The selected flags live on the enum constants themselves, so every user of
        // TransactionType shares them; each new view sets them back to EXTERNAL.
        TransactionType.EXTERNAL.selected = true
        TransactionType.INTERNAL.selected = false
        // Runs before the stored coin is reapplied, so with no coin yet only labels and containers
        // change.
        updateTransactionUi()
        // A coin already in the arguments is reapplied as if it had just been picked.
        if (currentAccountPosition != null) {
            onCoinSelected(currentAccountPosition!!)
        }
        binding.selectedCoinArrow.visibility =
            if (enableCoinSelection == false) View.GONE else View.VISIBLE
    }

    private fun onClickBack() {
        mainActivity.onBackPressed()
    }

    private fun selectCoin() {
        SelectCoinDialog().show(childFragmentManager, null)
    }

    private fun onSearchQueryChange(text: String) {
        if (viewDestroyed) return // the one-second check may run after the view is gone
        // Disabled before recomputing; updateNextButton then sets the final state from the new
        // text.
        binding.btnNext.isEnabled = false
        updateNextButton()
    }

    private fun onPasteAddress() {
        val clipboard =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Only the first clip item's text is pasted; an empty clipboard leaves the field as it
        // was.
        if (clipboard.hasPrimaryClip()) {
            val clipData = clipboard.primaryClip
            val item = clipData?.getItemAt(0)?.text
            binding.addressInput.setText(item)
        }
    }

    private fun onSelectTransactionType() {
        // Flips between the two sources, then refreshes the labels, containers and Next to match.
        addressSource = if (addressSource == TransactionType.EXTERNAL) {
            TransactionType.INTERNAL
        } else {
            TransactionType.EXTERNAL
        }
        updateTransactionUi()
        updateNextButton()
    }

    private fun btnNextMethod() {
        // Next does nothing until a coin is chosen.
        val position = currentAccountPosition ?: return
        when (addressSource) {
            TransactionType.EXTERNAL -> {
                // External transfers carry no typed address; the network picked in the list goes
                // along instead.
                transactionViewModel.setTransactionData(
                    position,
                    "",
                    selectedNetwork,
                    transaction,
                    TransactionType.EXTERNAL
                )
            }

            TransactionType.INTERNAL -> {
                val text = binding.addressInput.text.toString()
                // Anything that is neither an e-mail nor contains "@" is treated as an ID
                val tempAddress = if (text.contains("@") || isValidEmail(text)) {
                    text
                } else {
                    "$${text}"
                }
                // No network is passed; the lookup answer arrives later through
                // walletViewModel.state.
                transactionViewModel.setTransactionData(
                    position,
                    tempAddress,
                    null,
                    transaction,
                    TransactionType.INTERNAL
                )
            }
        }
    }

    /**
     * Next's hand-over (as ActionButtonClick does): EXTERNAL opens the withdraw screen
     * (from the same product's position when there is one) or the deposit screen for the chosen
     * network; INTERNAL looks the recipient up, and WithdrawEventHandler2 opens the withdraw screen
     * with the answer.
     */
    private fun AssetViewModel.setTransactionData(
        position: AccountPosition, address: String, network: AccountProvider?,
        transaction: TransferMode, type: TransactionType
    ) {
        // The address is used only for this lookup; nothing navigates until its answer returns.
        if (type == TransactionType.INTERNAL) {
            walletViewModel.lookupRecipient(address)
            return
        }
        // Only the source and network are filled in; the other nullable fields stay null.
        val data = WalletData(type, network, null, null, null, null, null, null, 252)
        when (transaction) {
            TransferMode.WITHDRAW -> mainActivity.showWalletWithdraw(data, findSameProduct(position) ?: position)
            TransferMode.DEPOSIT -> mainActivity.showWalletDeposit(data, position)
        }
    }

    override fun onDestroyView() {
        // Set as the view goes away; onViewCreated clears it again for the next view.
        viewDestroyed = true
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Recomputed every time the screen resumes, for example on coming back from the next
        // screen.
        updateNextButton()
    }

    /**
     * Shows the message with the danger border; updateNextButton removes both only when the
     * INTERNAL input passes every check.
     */
    fun showAddressError(message: String) {
        binding.txtAddressError.text = message
        binding.txtAddressError.setVisible(true)
        binding.clInputAddress.setBackgroundResource(R.drawable.bg_filled_tertiary_border_danger_radius4)
    }

    /**
     * The one place that decides whether Next is enabled; it runs after every input, list,
     * selection or state change.
     */
    fun updateNextButton() {
        if (viewDestroyed) {
            return
        }

        var isAllSet = when (addressSource) {
            TransactionType.EXTERNAL -> {
                // Needs a coin, a non-empty list and a selected network; a coin whose list is
                // empty keeps Next disabled.
                networks.isNotEmpty() && currentAccountPosition != null && selectedNetwork != null
            }

            TransactionType.INTERNAL -> {
                var isAdd = currentAccountPosition != null
                val text = binding.addressInput.text.toString()
                // Text counts only if it has an "@" or is a valid e-mail. Otherwise Next stays
                // off, and an error shows unless the field is empty, so a blank field shows no
                // error.
                if (!text.contains("@") && !isValidEmail(text)) {
                    if (text.isNotEmpty()) {
                        showAddressError(getString(R.string.invalid_obderen_id))
                    }
                    isAdd = false
                }
                // The address box is hidden in the region-and-coin case of updateTransactionUi,
                // which keeps INTERNAL blocked there.
                if (!binding.containerAddress.isVisible) {
                    isAdd = false
                }

                // The error and its border are cleared only when everything passes, so an old
                // error stays while the coin is still missing.
                if (isAdd) {
                    binding.txtAddressError.setVisible(false)
                    binding.clInputAddress.setBackgroundResource(R.drawable.bg_filled_tertiary_color_radius4)
                }
                isAdd
            }
        }
        this.binding.btnNext.isEnabled = isAllSet
    }

    private fun updateState(networks: List<AccountProvider>) {
        updateNetworkList(networks)
    }

    private fun updateStateTransaction(state: TransferState) {
        updateNextButton()
        // The recipient lookup's answer (INTERNAL): the withdraw screen, or the address error
        // (after the button check, which hides the error for any e-mail-like text).
        WithdrawEventHandler2(this).invoke(state)
    }

    fun updateTransactionUi() {
        // Name and icon come from the current source's own resources.
        binding.transactionSelectedName.setText(getString(addressSource.titleRes))
        binding.transactionIcon.setImageResource(addressSource.iconRes)
        // The arrow shows only for WITHDRAW, the only mode whose type row is clickable.
        binding.transactionArrow.setVisible(transaction == TransferMode.WITHDRAW)
        // A zero descriptionRes means the source has no description, so the line is hidden.
        if (addressSource.descriptionRes != 0) {
            binding.transactionSelectedDescription.setVisible(true)
            binding.transactionSelectedDescription.setText(
                if (transaction == TransferMode.WITHDRAW) getString(R.string.send_your_coin) else getString(
                    R.string.txt_receive_crypto_outside
                )
            )
        } else binding.transactionSelectedDescription.setVisible(false)

        // For this region code and symbol the address box is hidden and the list emptied, so
        // neither source can enable Next: EXTERNAL lacks networks and INTERNAL lacks a visible
        // address box.
        if (SharedPrefUtil.getRegionCode() == "th" && currentAccountPosition?.productSymbol == "USDF") {
            binding.containerAddress.setVisible(false)
            updateNetworkList(emptyList())
        } else {
            when (addressSource) {
                TransactionType.EXTERNAL -> {
                    binding.containerAddress.setVisible(false)
                    // Networks are requested only once a coin exists; the answer comes back as
                    // NetworksLoaded in the observer.
                    currentAccountPosition?.let {
                        networkViewModel.loadNetworksForTransaction(
                            it.productId,
                            transaction
                        )
                    }
                }

                TransactionType.INTERNAL -> {
                    binding.containerAddress.setVisible(true)
                    // INTERNAL needs no network, so the network container is hidden.
                    binding.containerNetwork.setVisible(false)
                }
            }
        }
    }

    fun updateNetworkList(networks: List<AccountProvider>) {
        // The old choice is dropped with every new list, so Next waits for a fresh pick.
        selectedNetwork = null
        binding.containerNetwork.setVisible(false)
        this.networks.clear()
        this.networks.addAll(networks)
        // Without a coin the network container stays hidden and no fees are fetched.
        currentAccountPosition?.let {
            binding.containerNetwork.setVisible(true)
            // The empty message shows when the new list has no networks for this coin and mode.
            binding.containerEmptyNetwork.setVisible(networks.isEmpty())
            // Fees are requested for the stored list, and each answer comes back as FeeLoaded.
            networkViewModel.fetchWithdrawFees(this.networks, it, mainActivity)
        }

        setupNetworkTabs()
        updateNextButton()
    }

    override fun onCoinSelected(position: AccountPosition) {
        // Stored first, so the region check below and every later read see the new coin.
        currentAccountPosition = position

        binding.pleaseSelect.visibility = View.INVISIBLE
        binding.selectedCoinContainer.visibility = View.VISIBLE
        binding.selectedCoinSymbol.text = position.productSymbol
        binding.selectedCoinName.text = coinName(position)
        CoinIconLoader.setSymbolIcon(binding.selectedCoinIcon, position.productSymbol)

        if (SharedPrefUtil.getRegionCode() == "th" && currentAccountPosition?.productSymbol == "USDF") {
            binding.containerAddress.setVisible(false)
            updateNetworkList(emptyList())
            updateNextButton()
        } else {
            when (addressSource) {
                TransactionType.EXTERNAL -> {
                    // EXTERNAL waits for NetworksLoaded, whose updateNetworkList also rechecks the
                    // button.
                    networkViewModel.loadNetworksForTransaction(position.productId, transaction)
                }

                TransactionType.INTERNAL -> {
                    binding.containerAddress.setVisible(true)
                    // INTERNAL needs no list load, so the empty-network message is hidden and the
                    // button is checked at once.
                    binding.containerEmptyNetwork.setVisible(false)
                    updateNextButton()
                }
            }
        }

    }

    /**
     * Builds a fresh adapter and layout manager each time and passes the current selectedNetwork
     * in as the chosen item.
     */
    private fun setupNetworkAdapter(
        networks: List<AccountProvider>,
    ) {
        val notificationItem = selectedNetwork
        val adapter = NetworkAdapter(
            networks,
            notificationItem,
            transaction
        ) {
            // A tap stores the choice, rebuilds tabs and adapter so the choice shows, and rechecks
            // the button.
            selectedNetwork = it
            setupNetworkTabs()
            updateNextButton()
        }
        networkAdapter = adapter
        binding.rvCoinNetworks.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = networkAdapter
        }
    }

    private fun setupNetworkTabs() {
        setupNetworkAdapter(networks)
        // Tabs appear only with two or more id groups; for example ids [1, 1, 2] give group 1 with
        // two networks and group 2 with one, so two tabs if both products are found.
        val data = networks.groupBy { it.id }
        if (data.size > 1) {
            val tabs = data.mapNotNull {
                // Groups with a null id or with no stored product get no tab.
                if (it.key == null) return@mapNotNull null
                val product = SharedPrefs.findProduct(it.key!!) ?: return@mapNotNull null
                GeneralTabs.GeneralTab(
                    id = product.productId,
                    label = product.product
                )
            }
            // If no group maps to a product, the tabs are hidden and the adapter keeps the full
            // list.
            if (tabs.isEmpty()) {
                binding.selectionDestinationProduct.setVisibility(View.GONE)
                return
            }
            binding.selectionDestinationProduct.setVisibility(View.VISIBLE)
            with(binding.selectionDestinationProduct) {
                this.tabs.clear()
                this.tabs.addAll(tabs)
                rebuildTabs()
                // Choosing a tab shows only that group's networks and remembers its product for
                // the next rebuild.
                onTabSelected = {
                    setupNetworkAdapter(data[it.id] ?: arrayListOf())
                    selectedAccount = SharedPrefs.findProduct(it.id)
                }
                // Reopens the remembered product's tab if it is still there; otherwise the first
                // tab opens.
                setInitialTab(selectedAccount?.let { account ->
                    tabs.find { it.id == account.productId }
                } ?: tabs.first())
            }
        } else {
            // One group or none needs no tabs; the adapter already shows the whole list.
            binding.selectionDestinationProduct.setVisibility(View.GONE)
        }
    }

    /**
     * Keeps the mode in the arguments under the property's name and creates the Bundle if there is
     * none yet.
     */
    private class TransactionDelegate :
        ReadWriteProperty<WalletTransactionFragment, TransferMode> {

        override fun setValue(
            thisRef: WalletTransactionFragment,
            property: KProperty<*>,
            value: TransferMode,
        ) {
            val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
            arguments.putBundleValue(property.name, value)
        }

        override fun getValue(
            thisRef: WalletTransactionFragment,
            property: KProperty<*>,
        ): TransferMode =
            thisRef.arguments?.get(property.name) as TransferMode
    }

    /**
     * Keeps the coin position in the arguments the same way; an absent key reads as null.
     */
    private class AccountPositionDelegate :
        ReadWriteProperty<WalletTransactionFragment, AccountPosition?> {

        override fun setValue(
            thisRef: WalletTransactionFragment,
            property: KProperty<*>,
            value: AccountPosition?,
        ) {
            val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
            arguments.putBundleValue(property.name, value)
        }

        override fun getValue(
            thisRef: WalletTransactionFragment,
            property: KProperty<*>,
        ): AccountPosition? =
            thisRef.arguments?.get(property.name) as AccountPosition?
    }

    /**
     * Keeps this flag in the arguments the same way; an absent key reads as null.
     */
    private class FromDashboardDelegate :
        ReadWriteProperty<WalletTransactionFragment, Boolean?> {

        override fun getValue(thisRef: WalletTransactionFragment, property: KProperty<*>): Boolean? {
            return thisRef.arguments?.get(property.name) as Boolean?
        }

        override fun setValue(
            thisRef: WalletTransactionFragment,
            property: KProperty<*>,
            value: Boolean?,
        ) {
            val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
            arguments.putBundleValue(property.name, value)
        }

    }

    /**
     * Keeps the coin-arrow flag in the arguments, read back as null when absent.
     */
    private class EnableCoinSelectionDelegate :
        ReadWriteProperty<WalletTransactionFragment, Boolean?> {

        override fun getValue(thisRef: WalletTransactionFragment, property: KProperty<*>): Boolean? {
            return thisRef.arguments?.get(property.name) as Boolean?
        }

        override fun setValue(
            thisRef: WalletTransactionFragment,
            property: KProperty<*>,
            value: Boolean?,
        ) {
            val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
            arguments.putBundleValue(property.name, value)
        }

    }

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
