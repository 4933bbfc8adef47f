package com.obderen.android.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.model.AccountPosition
import app.adapters.CryptoWalletsAdapter
import app.convert.ConvertSmallBalancesFragment
import app.model2.AccountPositions
import app.viewstate.ConversionSuccess
import utils.MiscUtils
import app.asset.credit.AssetViewModel
import app.client.RxBus
import app.event.SwitchTradingModeEvent
import app.position.state.OrderSummary
import app.ui.widget.setVisible
import app.viewstate.TransferViewModel
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.databinding.FragmentCryptoWalletsBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.replaceFragmentAnimated
import com.obderen.android.utils.extensions.viewBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import org.koin.androidx.viewmodel.ext.android.viewModel
import trading.TradingMode
import wallets.WalletsTabFragment
import java.math.BigDecimal

/**
 * Used by the wallets tab's crypto page and the actions, watchers and listeners that take it. Lists
 * the account's crypto wallets from the asset store's last spot snapshot, with a search, two sort
 * toggles, "hide small balances" and the deposit, withdraw, transfer, portfolio and convert
 * actions; a tap on a wallet opens its coin.
 */
class CryptoWalletsViewFragment : BaseFragment(R.layout.fragment_crypto_wallets),
    CryptoWalletsAdapter.WalletClickListener {

    companion object {
        /** Page of this fragment in the wallets tab's pager. */
        const val DEFAULT_INDEX = 1
        const val DEFAULT_FLAG = 0

        /**
         * Sorts the shown wallets by mode: COIN by symbol, VOLUME by amount, PRICE by value at the
         * last traded price, CHANGE by the 24 h price change; the direction is the toggle of that
         * mode's button.
         */
        @JvmStatic
        fun applySort(fragment: CryptoWalletsViewFragment, mode: Sort) {
            val descending =
                if (mode == fragment.futuresSortMode) fragment.futuresSortDescending else fragment.spotSortDescending
            fragment.currentSort = mode
            fragment.currentSortDescending = descending
            fragment.refreshWalletList()
        }
    }

    val binding by viewBinding(FragmentCryptoWalletsBinding::bind)
    val walletViewModel: AssetViewModel by viewModel()
    val transferViewModel: TransferViewModel by viewModel()

    /** The crypto wallets of the last snapshot (every allowed crypto position). */
    var wallets = ArrayList<AccountPosition>()
    var searchQuery = ""
    var spotSortMode = Sort.COIN
    var futuresSortMode = Sort.VOLUME
    var spotSortDescending = false
    var futuresSortDescending = true
    private var currentSort = Sort.COIN
    private var currentSortDescending = false

    /** The spot snapshot the convert action reads. */
    val spotAssetData: OrderSummary get() = walletViewModel.state.cryptoData

    fun getParentWalletsTab(): WalletsTabFragment? = parentFragment as? WalletsTabFragment

    fun getHideIcon(): Int = R.drawable.ic_pass_hide

    fun getShowIcon(): Int = R.drawable.ic_pass_show

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.add(binding.clRoot)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = CryptoWalletsAdapter(ArrayList(), requireContext(), this)
        binding.hideSmallCheck.isChecked = SharedPrefUtil.getBooleanOrDefault("hideSmallBalances", false)
        binding.hideSmallCheck.setOnCheckedChangeListener { _, checked -> SetHideSmallBalancesAction(this)(checked) }
        binding.searchInput.addTextChangedListener(SearchTextWatcher(this))
        binding.spotSortButton.setOnClickListener { ToggleSpotSortDirection(this)() }
        binding.futuresSortButton.setOnClickListener { ToggleFuturesSortDirection(this)() }
        binding.convertButton.setOnClickListener { OpenSpotAssetsAction(this)() }
        binding.depositButton.setOnClickListener { DepositAction(this)() }
        binding.withdrawButton.setOnClickListener { WithdrawAction(this)() }
        binding.transferButton.setOnClickListener { TransferAction(this)() }
        binding.portfolioButton.setOnClickListener { OpenPortfolioAction(this)() }
        binding.swipe.setOnRefreshListener {
            binding.swipe.isRefreshing = false
            RefreshWalletsAction(this)()
        }
        walletViewModel.cryptoLiveData.observe(viewLifecycleOwner) { refreshWalletList() }
        // The convert action's answer (the account's small balances): the convert screen lists them.
        // An answer already held before this view was created has been shown and is not reopened.
        val heldState = transferViewModel.state.value
        transferViewModel.state.observe(viewLifecycleOwner) { state ->
            if (state is ConversionSuccess && state !== heldState) {
                binding.convertButton.isEnabled = true
                val json = MiscUtils.GsonInstance.toJson(AccountPositions(ArrayList(state.items), spotAssetData.historyOrders))
                mainActivity?.replaceFragmentAnimated(R.id.frameLayout, ConvertSmallBalancesFragment(json), true)
            }
        }
        RxBus.listen(SwitchTradingModeEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { TradingModeChangedAction(this)(it) }
            .addTo(rxDispose)
        refreshWalletList()
    }

    override fun onResume() {
        super.onResume()
        onUpdateData()
    }

    /** Reloads the spot snapshot; the list follows when it arrives. */
    fun onUpdateData() {
        walletViewModel.initApis()
        walletViewModel.fetchSpotAssets()
    }

    /** A switch between live and simulated trading shows the other account's wallets. */
    fun onTradingModeChanged(mode: TradingMode) {
        wallets = ArrayList()
        refreshWalletList()
        onUpdateData()
    }

    /**
     * Rebuilds the list from the snapshot: with "hide small balances" only the positions at or
     * above the small-balance threshold, then the search query, then the current sort.
     */
    fun refreshWalletList() {
        if (view == null) return
        val data = walletViewModel.state.cryptoData
        val hideSmall = binding.hideSmallCheck.isChecked
        // filledOrders holds every allowed crypto position, cancelledOrders those that are not
        // below the threshold.
        wallets = ArrayList(if (hideSmall) data.cancelledOrders else data.filledOrders)
        val query = searchQuery.lowercase()
        val shown = if (query.isBlank()) wallets else wallets.filter { it.productSymbol.lowercase().contains(query) }
        val items = buildWalletItems(shown)
        (binding.recyclerView.adapter as? CryptoWalletsAdapter)?.updateWallets(items)
        binding.emptySmallBalance.setVisible(hideSmall && items.isEmpty() && data.filledOrders.isNotEmpty())
        binding.emptyResult.setVisible(items.isEmpty() && binding.emptySmallBalance.visibility == View.GONE)
    }

    /** The given wallets in the current sort order, as a new list for the adapter. */
    fun buildWalletItems(list: List<AccountPosition>): ArrayList<AccountPosition> {
        val comparator: Comparator<AccountPosition> = when (currentSort) {
            Sort.COIN -> compareBy { it.productSymbol }
            Sort.VOLUME -> compareBy { it.amount ?: BigDecimal.ZERO }
            Sort.PRICE -> compareBy { (it.amount ?: BigDecimal.ZERO).multiply(lastPrice(it)) }
            Sort.CHANGE -> compareBy { change(it) }
        }
        return ArrayList(list.sortedWith(if (currentSortDescending) comparator.reversed() else comparator))
    }

    private fun lastPrice(position: AccountPosition): BigDecimal {
        val instrument = com.obderen.android.core.data.SharedPrefs.getInstrument(position.productSymbol) ?: return BigDecimal.ZERO
        return SharedPrefUtil.getLevel1Update(instrument.instrumentId)?.lastTradedPx ?: BigDecimal.ZERO
    }

    private fun change(position: AccountPosition): Double {
        val instrument = com.obderen.android.core.data.SharedPrefs.getInstrument(position.productSymbol) ?: return 0.0
        return SharedPrefUtil.getLevel1Update(instrument.instrumentId)?.rolling24HrPxChange?.toDouble() ?: 0.0
    }

    override fun onWalletClick(wallet: AccountPosition) {
        mainActivity?.replaceFragmentAnimated(R.id.frameLayout, CryptoFragment(wallet, false), true)
    }
}
