/*
 * Screen for moving USDF out of or into the wallet. The `transaction` argument chooses withdraw or
 * deposit, and the user picks an EXTERNAL transfer over a network or an INTERNAL transfer to a
 * recipient address. Choosing EXTERNAL asks walletViewModel for the networks of the current
 * account position: NetworksLoaded fills `networks`, picks a default destination wallet and starts
 * fee fetching, and each FeeLoaded patches one fee in place. selectedWallet is the shared hub:
 * onCoinSelected and selectCurrentWallet write it, and its observer refilters the networks shown.
 * Next is enabled by updateNextButton. It opens withdraw or deposit screens on MainActivity, or
 * for INTERNAL asks transferViewModel to look up the recipient, whose reply either continues to
 * withdraw or marks the address field.
 */
package com.obderen.android.ui

import app.ui.adapters.NetworkAdapter
import app.ui.adapters.TransactionType
import app.ui.adapters.TransactionTypeAdapter
import android.os.Bundle
import android.view.View
import app.wallet.*
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.asset.credit.AssetViewModel
import app.client.CoinIconLoader
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefs
import app.account.model.AccountPosition
import com.obderen.android.databinding.FragmentWalletUsdfTransactionBinding
import app.ui.binding.ItemsListBinding
import com.obderen.android.gl.R
import app.transfer.WalletData
import app.transfer.TransferMode as WalletTransaction
import com.skydoves.balloon.Balloon
import compat.resolveColor
import com.obderen.android.utils.extensions.viewBinding
import app.model2.AccountProvider
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presenter.FeeLoaded
import app.presenter.NetworksLoaded
import app.presenter.WalletViewModel
import selection.showCoinSelector
import app.trade.ui.SelectCoinDialog2
import util.getContextColor
import app.viewstate.AccountIdState
import app.viewstate.TransferViewModel
import app.viewstate.WithdrawEvent
import app.ui.widget.isValidEmail
import app.ui.widget.setButtonTextColor
import app.ui.widget.onDebouncedClickListener as setDebouncedClickListener
import app.ui.widget.onDebouncedChangedListener as setDebouncedTextChangedListener
import widget.setPasteClickListener
import app.ui.widget.setVisible

class USDFTransactionFragment : Fragment(R.layout.fragment_wallet_usdf_transaction), SelectCoinDialog2.ParentListener {

    private val binding by viewBinding(FragmentWalletUsdfTransactionBinding::bind)
    /**
     * The cast is not checked until first use, so the fragment must be hosted by MainActivity or
     * the first navigation or fee call fails.
     */
    private val mainActivity: MainActivity by lazy { activity as MainActivity }

    /**
     * Stored under the key "transaction". It must be set before the view is created, because
     * onViewCreated reads titleRes from it at once.
     */
    private val transaction by TransactionArgumentDelegate(this)

    /**
     * Nullable: when no position is set, networks are never requested and updateNextButton keeps
     * Next disabled.
     */
    private val currentAccountPosition by AccountPositionArgumentDelegate(this)

    private val walletViewModel: WalletViewModel by viewModel()
    private val transferViewModel: TransferViewModel by viewModel()
    private val assetViewModel: AssetViewModel by viewModel()

    /**
     * Destination coin. Every write first compares with the current value, because the observer
     * calls onCoinSelected, and an unguarded setValue there would re-enter the observer without
     * end.
     */
    private val selectedWallet = MutableLiveData<AccountPosition?>(null)

    private var transactionType = TransactionType.EXTERNAL
    /**
     * Set only when a USDF position exists in SharedPrefs; INTERNAL mode shows it when it is set.
     */
    private lateinit var usdfWallet: AccountPosition
    private var selectedNetwork: AccountProvider? = null
    /**
     * Subset of `networks` whose destinationProductId equals the selected wallet's productId; this
     * is the list the user sees.
     */
    private var filteredNetworks = ArrayList<AccountProvider>()
    /**
     * All providers from the latest NetworksLoaded, replaced in place on each load so fee updates
     * can find them by id.
     */
    private var networks = ArrayList<AccountProvider>()
    /**
     * Assigned by reloadNetworks, which the NetworksLoaded branch calls in the same pass that
     * starts fee fetching, so FeeLoaded finds it set.
     */
    private lateinit var networkAdapter: NetworkAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment instance can outlive its view; onDestroyView sets this flag so that late
        // callbacks, such as a debounced text change, skip updateNextButton.
        isDestroyed = false
        // Case-insensitive match, so "usdf" also counts; if no position matches, usdfWallet stays
        // uninitialized.
        SharedPrefs.getAccountPositions().firstOrNull {
            it.productSymbol.equals("USDF", true)
        }?.let { usdfWallet = it }

        walletViewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is NetworksLoaded -> {
                    // A new load clears the chosen network, since the old provider may not be in
                    // the new list.
                    selectedNetwork = null
                    binding.containerNetwork.setVisible(false)
                    networks.clear()
                    networks.addAll(state.networks)

                    // Only with a current position: shows the network area and fetches fees for
                    // every loaded network, not just the filtered ones.
                    currentAccountPosition?.let {
                        binding.containerNetwork.setVisible(true)
                        binding.containerEmptyNetwork.setVisible(state.networks.isEmpty())
                        walletViewModel.fetchWithdrawFees(networks, it, mainActivity)
                    }

                    // Picks a default destination only when none is chosen yet, so a user's choice
                    // survives reloads.
                    if (networks.isNotEmpty() && selectedWallet.value == null) {
                        selectCurrentWallet()
                    }
                    // Refilters here as well, because when the wallet was already set the
                    // selectedWallet observer does not fire for the new networks.
                    selectedWallet.value?.let { wallet -> filteredNetworks = networks.filterTo(ArrayList()) { network -> network.destinationProductId == wallet.productId } }
                    reloadNetworks()
                    updateNextButton()
                }
                is FeeLoaded -> {
                    // filterTo copies references, so setting the fee on the provider in `networks`
                    // also changes the same object shown through filteredNetworks; the whole list
                    // is then redrawn.
                    networks.find { it.id == state.fee.providerId }?.fee = state.fee.fee
                    networkAdapter.notifyDataSetChanged()
                }
            }
        }

        transferViewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is WithdrawEvent -> {
                    // Uses a matching asset position when assetViewModel has one, otherwise the
                    // argument itself; the !! throws if no account position was passed.
                    val sourceWallet = assetViewModel.findSameProduct(currentAccountPosition!!) ?: currentAccountPosition!!
                    mainActivity.showWalletWithdraw(
                        WalletData(
                            transactionType, null,
                            state.address,
                            binding.addressInput.text.toString(), null, null, null, null, 242),
                        sourceWallet)
                }
                is AccountIdState -> {
                    // Shows the looked-up id inside the error text on the address field.
                    binding.addressInput.error = getString(R.string.invalid_obderen_user, state.id)
                }
            }
        }

        binding.transactionTitle.text = getString(transaction.titleRes)
        binding.transactionMessage.text = getString(transaction.labelRes)
        binding.toolbar.setDebouncedClickListener(1500L) { mainActivity.onBackPressed() }

        // USDF coin selection
        binding.pleaseSelect.setDebouncedClickListener(1500L) { showCoinSelector(this, selectedWallet.value, networks) }
        // Both the placeholder and the chosen-coin view open the same selector, passing the
        // current wallet and all loaded networks.
        binding.selectedCoinContainer.setDebouncedClickListener(1500L) { showCoinSelector(this, selectedWallet.value, networks) }
        // Revalidates the address at most once per 1000 ms of typing.
        binding.addressInput.setDebouncedTextChangedListener(1000L) { updateNextButton() }
        binding.addressPaste.setPasteClickListener { binding.addressInput.setText(it) }
        // Consume clicks on the dummy view
        binding.dummyView.setDebouncedClickListener(1500L) {}

        // Only WITHDRAW gets a type picker; under DEPOSIT transactionType stays EXTERNAL, because
        // nothing else in deposit mode changes it.
        when (transaction) {
            WalletTransaction.WITHDRAW -> {
                binding.emptyNetworkMessage.text = getString(R.string.withdrawal_is_temporary)
                binding.transactionTypeContainer.setDebouncedClickListener(1500L) {
                    // The popup and its list are rebuilt on every click.
                    val balloonBinding = ItemsListBinding.bind(View.inflate(context, R.layout.layout_spinner_items, null))
                    val root = balloonBinding.root
                    val context = requireContext()
                    val builder = Balloon.Builder(context)
                    builder.setLayout(root)
                    builder.l = false
                    builder.d(12)
                    builder.w = context.getContextColor(R.color.white)
                    builder.t = resolveColor(context, R.color.transparent)
                    builder.b(5)
                    builder.I = true
                    builder.i()
                    builder.O = true
                    builder.k()
                    builder.j()
                    builder.setLifecycleOwner(this@USDFTransactionFragment)
                    val balloon = builder.build()
                    balloon.w { binding.transactionArrow.setImageResource(R.drawable.ic_arrow_down) }
                    balloonBinding.itemsList.run {
                        layoutManager = LinearLayoutManager(context)
                        // Lists only the types not flagged `selected`. The flags live on the
                        // shared enum constants, so the handler sets both to keep exactly one
                        // true: with EXTERNAL selected only INTERNAL is offered, and picking it
                        // flips both flags.
                        adapter = TransactionTypeAdapter(TransactionType.values().filter { !it.selected }) { type ->
                            transactionType = type
                            val isExternal = TransactionType.EXTERNAL == type
                            TransactionType.EXTERNAL.selected = isExternal
                            TransactionType.INTERNAL.selected = !isExternal
                            updateTransactionUi()
                            balloon.o()
                        }
                    }
                    binding.transactionArrow.setImageResource(R.drawable.ic_check_green)
                    Balloon.y(balloon, binding.transactionTypeContainer)
                }

                // Withdraw Next: EXTERNAL opens the USDF withdraw screen with the chosen network
                // and does nothing while no wallet is selected; INTERNAL starts a recipient
                // lookup, and the next step comes through WithdrawEvent or AccountIdState.
                binding.next.setDebouncedClickListener(1500L) {
                    when (transactionType) {
                        TransactionType.EXTERNAL -> {
                            val sourceWallet = assetViewModel.findSameProduct(currentAccountPosition!!) ?: currentAccountPosition!!
                            selectedWallet.value?.let { mainActivity.showUSDFWithdraw(WalletData(transactionType, selectedNetwork, null, null, null, null, null, null, 252), sourceWallet, it) }
                        }
                        TransactionType.INTERNAL -> transferViewModel.lookupRecipient(binding.addressInput.text.toString())
                    }
                }
            }
            WalletTransaction.DEPOSIT -> {
                binding.emptyNetworkMessage.text = getString(R.string.deposit_is_temporary)
                binding.next.setDebouncedClickListener(1500L) {
                    when (transactionType) {
                        // Deposit passes the argument position directly, without the
                        // findSameProduct lookup used for withdrawals.
                        TransactionType.EXTERNAL -> mainActivity.showWalletDeposit(WalletData(transactionType, selectedNetwork, null, null, null, null, null, null, 252), currentAccountPosition!!)
                        TransactionType.INTERNAL -> transferViewModel.lookupRecipient(binding.addressInput.text.toString())
                    }
                }
            }
        }

        // Each new view starts in EXTERNAL, and the enum flags are reset because they keep their
        // values from earlier screens; updateTransactionUi then requests the networks.
        transactionType = TransactionType.EXTERNAL
        TransactionType.EXTERNAL.selected = true
        TransactionType.INTERNAL.selected = false
        updateTransactionUi()

        // Central reaction to a new destination coin. For example, switching from a wallet with
        // productId 5 to one with 7 drops a chosen network whose destinationProductId is 5, then
        // rebuilds the list and the button state.
        selectedWallet.observe(viewLifecycleOwner) { wallet ->
            wallet?.let {
                onCoinSelected(it)
                filteredNetworks = networks.filterTo(ArrayList()) { network -> network.destinationProductId == wallet.productId }
                if (filteredNetworks.none { it == selectedNetwork }) selectedNetwork = null
                reloadNetworks()
                updateNextButton()
            }
        }
    }

    /**
     * Chooses the stored position whose product matches the first network's destination. Callers
     * check that networks is non-empty, since first() throws on an empty list; when nothing
     * matches, the selection is left unchanged.
     */
    private fun selectCurrentWallet() {
        SharedPrefs.getAccountPositions()
            .find { it.productId == networks.first().destinationProductId }
            ?.let { if (selectedWallet.value != it) selectedWallet.setValue(it) }
    }

    /**
     * A descriptionRes of 0 means the type has no description, so the line is hidden.
     */
    private fun updateTransactionUi() {
        binding.transactionSelectedName.text = getString(transactionType.titleRes)
        binding.transactionIcon.setImageResource(transactionType.iconRes)
        binding.transactionArrow.setVisible(transaction == WalletTransaction.WITHDRAW)
        if (transactionType.descriptionRes != 0) {
            binding.transactionSelectedDescription.setVisible(true)
            binding.transactionSelectedDescription.text = getString(transactionType.descriptionRes)
        } else {
            binding.transactionSelectedDescription.setVisible(false)
        }

        when (transactionType) {
            TransactionType.EXTERNAL -> {
                binding.containerAddress.setVisible(false)
                // Every switch to EXTERNAL reloads the networks, and the result arrives later as
                // NetworksLoaded.
                currentAccountPosition?.let { walletViewModel.loadNetworksForTransaction(it.productId, transaction) }
                if (networks.isNotEmpty()) selectCurrentWallet()
                binding.selectedCoinArrow.visibility = View.VISIBLE
                binding.selectedCoinContainer.isEnabled = true
            }
            TransactionType.INTERNAL -> {
                binding.containerAddress.setVisible(true)
                binding.containerNetwork.setVisible(false)
                // Goes through onCoinSelected, so the selectedWallet observer also refilters
                // networks for the USDF product.
                if (::usdfWallet.isInitialized) onCoinSelected(usdfWallet)

                binding.selectedCoinArrow.visibility = View.INVISIBLE
                // In INTERNAL mode the coin is fixed, so the container no longer opens the
                // selector.
                binding.selectedCoinContainer.isEnabled = false
            }
        }
    }

    private fun reloadNetworks() {
        currentAccountPosition
        // A fresh adapter is built on each call, including from its own click callback, so the
        // highlighted row always comes from the selectedNetwork passed in.
        networkAdapter = NetworkAdapter(filteredNetworks, selectedNetwork, transaction) { network ->
            selectedNetwork = network
            reloadNetworks()
            updateNextButton()
        }
        binding.selectedCoinNetworks.run {
            layoutManager = LinearLayoutManager(context)
            adapter = networkAdapter
        }
    }

    private fun updateNextButton() {
        if (isDestroyed) return
        val enabled = when (transactionType) {
            // EXTERNAL needs a position, plus a chosen network whenever any were loaded; with
            // three networks and none chosen, Next is disabled.
            TransactionType.EXTERNAL -> currentAccountPosition != null && (networks.isEmpty() || selectedNetwork != null)
            TransactionType.INTERNAL -> {
                var valid = currentAccountPosition != null
                val text = binding.addressInput.text.toString()
                // The recipient must start with "@" or be a valid email: "@bob" passes, while
                // "bob" fails and gets an error; empty text fails without an error message.
                if (!text.startsWith("@", false) && !isValidEmail(text)) {
                    valid = false
                    if (text.isNotEmpty()) binding.addressInput.error = getString(R.string.invalid_obderen_id)
                }
                valid
            }
        }
        // The text colour follows the enabled state, so a disabled button also looks grey.
        if (enabled) {
            binding.next.setButtonTextColor(R.color.white)
        } else {
            binding.next.setButtonTextColor(R.color.gray_188)
        }
        binding.next.isEnabled = enabled
    }

    /**
     * Called by the coin selector dialog as well as internally. It updates the header views every
     * time, but writes selectedWallet only when the position differs.
     */
    override fun onCoinSelected(position: AccountPosition) {
        if (selectedWallet.value != position) selectedWallet.setValue(position)
        binding.pleaseSelect.visibility = View.INVISIBLE
        binding.selectedCoinContainer.visibility = View.VISIBLE
        binding.selectedCoinSymbol.text = position.productSymbol
        binding.selectedCoinName.text = coinName(position)
        CoinIconLoader.setSymbolIcon(binding.selectedCoinIcon, position.productSymbol)
    }

    private var isDestroyed = false

    override fun onDestroyView() {
        isDestroyed = true
        super.onDestroyView()
    }
}
