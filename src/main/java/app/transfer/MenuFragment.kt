/*
 * Shows the wallet overview: a header with the total balance and a mask toggle, and a list of
 * wallet rows that open each wallet. loadWallets reads the view model's current crypto, staking
 * and futures state and writes formatted balances into the shared WalletType enum entries. It also
 * computes the header total and builds the adapter. LiveData callbacks registered in onViewCreated
 * later patch single balances and redraw the list, while the total asset stream updates only the
 * header. The binding is built by hand in onCreateView and must exist before onViewCreated calls
 * loadWallets.
 */
package app.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.asset.credit.AssetViewModel
import app.events2.AppEventsUtility
import app.dispatch4.FunctionObserverA
import app.dispatch4.FunctionObserverC
import app.dispatch4.FunctionObserverD
import app.events.AppEventHelper
import analytics.EventType
import app.dispatch4.ObserverAdapter
import app.dispatch4.ObserverForwarder
import app.position.state.AccountState
import app.position.state.OrderSummary
import app.position.state.PriceState
import app.ui.adapters.WalletAdapter
import app.ui.adapters.WalletType
import app.ui.binding.RefreshListBinding
import app.ui.widget.toFixedString
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.module.future.ui.customview.ObderenWalletAmountView
import com.obderen.android.ui.BaseFragment
import com.obderen.android.utils.GeneralHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal

class MenuFragment : BaseFragment(R.layout.fragment_wallet) {
    companion object {
        const val INITIAL_INDEX = 0
    }

    private val viewCache = LinkedHashMap<Int, View>()
    private lateinit var binding: RefreshListBinding
    private lateinit var adapterWallet: WalletAdapter
    /**
     * Maps each listed wallet type to its position counted from one; cleared and rebuilt on every
     * loadWallets call.
     */
    private lateinit var positions: HashMap<WalletType, Int>
    /**
     * Starts as the selected product name in loadWallets, then is overwritten by each crypto
     * update's symbol.
     */
    private var unit = ""

    private val viewModel: AssetViewModel by viewModel()

    /**
     * Kotlin lazy resolves this once, on first access; if mainActivity or any link in the chain is
     * null at that moment, null is cached and later accesses never retry.
     */
    private val homeProvider = lazy {
        mainActivity?.home?.adapter?.findSecondaryTabContent()
    }

    init {
        this.positions = HashMap<WalletType, Int>()
    }

    private fun loadWallets() {
        // lock or unlock the card wallet depending on the region
        when (SharedPrefUtil.getRegionCode()) {
            "gl" -> WalletType.CARD.locked = true
            "th" -> {
                val layer = SharedPrefs.getProductConfig()
                // Locks only when both checks are explicitly false; with no product config both
                // sides compare null to false, giving false, so the card stays unlocked. A missing
                // user id is checked as -1.
                WalletType.CARD.locked = (layer?.toggles?.freedomCardEnabled == false) && (SharedPrefs.getProductConfig()?.whitelistFreedomCard?.containsApUserId((SharedPrefUtil.obderenUser?.apUserId ?: -1)) == false)
            }
        }
        // update wallets
        val cryptoState = viewModel.state.cryptoData
        val earnState = viewModel.state.stakingData
        val futureState = viewModel.state.futureData
        // The crypto row shows minPrice plus avgPrice, e.g. 10.5 + 2.25 gives "12.75".
        val cryptoBalance = cryptoState.minPrice.add(cryptoState.avgPrice).toFixedString(2)
        WalletType.CRYPTO.balance = cryptoBalance
        WalletType.FIAT.balance = cryptoState.maxPrice.toFixedString(2)
        WalletType.USDF.balance = cryptoState.avgPrice.toFixedString(2)
        WalletType.EARN.balance = earnState.minValue.toFixedString(2)
        WalletType.FUTURES.balance = futureState.marginD.toFixedString(2)
        // Example: a crypto total of 100 and earn 20 give 120; futures margin 5 makes 125, but a
        // margin of -5 or 0 is skipped and the total stays 120.
        var total = BigDecimal(0).add(AppEventsUtility.totalAmount(cryptoState))
        total = total.add(earnState.minValue)
        if (futureState.marginD > BigDecimal.ZERO) {
            total = total.add(futureState.marginD)
        }
        updateTotal(total, cryptoState.symbol)

        // Each filter keeps USDF, FIAT or FUTURES only when its boolean resource is true; with no
        // context the comparison is null == true, so that type is removed. drop(1) then removes
        // the first remaining value in enum order.
        val wallets = WalletType.values()
                        .filter {(context?.resources?.getBoolean(R.bool.has_usdf)==true && it == WalletType.USDF) ||  it != WalletType.USDF }
                        .filter {(context?.resources?.getBoolean(R.bool.has_fiat)==true && it == WalletType.FIAT) ||  it != WalletType.FIAT }
                        .filter {(context?.resources?.getBoolean(R.bool.has_futures)==true && it == WalletType.FUTURES) ||  it != WalletType.FUTURES }
                        .drop(1)
                        .toTypedArray()

        positions.clear()
        // E.g. a filtered list [A, B, C] gives A→1, B→2, C→3.
        wallets.forEachIndexed { index, walletType ->
            positions[walletType] = index+1
        }
        unit = SharedPrefs.getSelectedProduct()?.product ?: ""

        // The adapter recomputes the same filtered list rather than reusing wallets, and receives
        // the inverse of the show-balance preference.
        adapterWallet = WalletAdapter(
            requireContext(),
            WalletType.values()
                .filter {(context?.resources?.getBoolean(R.bool.has_usdf)==true && it == WalletType.USDF) ||  it != WalletType.USDF }
                .filter {(context?.resources?.getBoolean(R.bool.has_fiat)==true && it == WalletType.FIAT) ||  it != WalletType.FIAT }
                .filter {(context?.resources?.getBoolean(R.bool.has_futures)==true && it == WalletType.FUTURES) ||  it != WalletType.FUTURES }
                .drop(1)
                .toTypedArray(),
                !SharedPrefUtil.getShowBalCrypto(),
            unit,
            { walletType
                ->
                if(walletType.locked.not()) {
                    // Navigation happens only for unlocked wallets, while a CARD tap is logged
                    // even when locked.
                    homeProvider.value?.navigateToWallet(walletType, null, null)
                }
                if(walletType == WalletType.CARD) {
                    GeneralHelper.logAppsFlyerEvent(
                        requireContext(),
                        "Tapped Freedom Card",
                    )
                }
            }
        )
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = adapterWallet
        }
        // Tapping the amount view's mask asks the home content to refresh wallets; nothing happens
        // if homeProvider resolved to null.
        binding.walletAmountView.maskClickListener = { homeProvider.value?.refreshWallets() }

        // Clears any spinner left running from a pull-to-refresh, since loadWallets also runs
        // again when hideBalances changes.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * A null unit leaves the previously shown unit in place, which lets onAssetUpdated change only
     * the amount. The mask argument mirrors the show-balance preference directly.
     */
    fun updateTotal(total: BigDecimal, unit: String?) {
        binding.walletAmountView.setAmount(total)
        if (unit != null) {
            binding.walletAmountView.setUnit(unit)
        }
        if (!SharedPrefUtil.getShowBalCrypto()) {
            binding.walletAmountView.applyMask(false)
        } else {
            binding.walletAmountView.applyMask(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_wallet, container, false)
        val root = view as ConstraintLayout
        // Holds the id of the view being looked up, so the exception below names the first missing
        // one, checked in order swipe, wallet, wallets.
        var missingId = R.id.swipe
        val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipe)
        if (refreshLayout != null) {
            missingId = R.id.wallet
            val amountView = ViewBindings.findChildViewById<ObderenWalletAmountView>(view, R.id.wallet)
            if (amountView != null) {
                missingId = R.id.wallets
                val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.wallets)
                if (list != null) {
                    binding = RefreshListBinding(root, refreshLayout, amountView, list)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // LiveData delivers to observers only once the view lifecycle is started, which is after
        // this method returns, so loadWallets below has already set adapterWallet when these
        // callbacks first run.
        viewModel.stakingLiveData.observe(viewLifecycleOwner, FunctionObserverC(this::onAccountEarnUpdated, 11))
        viewModel.futureLiveData.observe(viewLifecycleOwner, ObserverAdapter(this::onAccountFuturesUpdated, 15))
        viewModel.cryptoLiveData.observe(viewLifecycleOwner, FunctionObserverD(this::onAccountCryptoUpdated, 18))
        viewModel.totalAssetLiveData.observe(viewLifecycleOwner, ObserverForwarder(this::onAssetUpdated, 14))
        // Each hideBalances change rebuilds the whole list and adapter; when the home content is
        // unavailable, this observer is never registered.
        homeProvider.value?.hideBalances?.observe(viewLifecycleOwner, FunctionObserverA({ x ->
            loadWallets()
        }, 15))
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The spinner is stopped and the pending flag cleared before the asset refresh, which
            // is skipped when the fragment has no main activity.
            binding.swipeRefreshLayout.isRefreshing = false
            SharedPrefs.setWalletRefreshPending(false)
            AppEventHelper.logFragmentEvent(this, EventType.TAP, "Refresh Wallet Overview")
            mainActivity?.refreshAllAssets()
        }

        // Runs last, after the refresh listener is set, and fills the list from the view model's
        // current state.
        loadWallets()
    }

    private fun onAccountEarnUpdated(
        it: PriceState,
    ) {
        // Updates only the EARN entry; the header total waits for the total asset stream.
        WalletType.EARN.balance = it.minValue.toFixedString(2)
        adapterWallet.notifyDataSetChanged()
    }

    private fun onAccountFuturesUpdated(
        it: AccountState,
    ) {
        WalletType.FUTURES.balance = it.marginD.toFixedString(2)
        adapterWallet.notifyDataSetChanged()
    }

    private fun onAccountCryptoUpdated(
        it: OrderSummary,
    ) {
        // Refreshes the three crypto-derived rows and the header unit, then redraws every row
        // because the balances live on shared enum entries.
        WalletType.CRYPTO.balance = "${it.minPrice.add(it.avgPrice).toFixedString(2)}"
        WalletType.FIAT.balance = it.maxPrice.toFixedString(2)
        WalletType.USDF.balance = it.avgPrice.toFixedString(2)
        unit = it.symbol
        binding.walletAmountView.setUnit(unit)
        adapterWallet.notifyDataSetChanged()
    }

    private fun onAssetUpdated(
        it: BigDecimal,
    ) {
        // Stops the spinner and passes a null unit so the unit from the last crypto update stays.
        binding.swipeRefreshLayout.isRefreshing = false
        updateTotal(it, null)
    }

    override fun clearState() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super so the view cache is emptied once the view is gone.
        clearState()
    }
}
