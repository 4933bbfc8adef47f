/*
 * Shows the USDF wallet screen: a header total that can be masked, a list of account positions
 * limited to the configured USD-F products, an embedded activity preview and a convert dialog.
 * Position and instrument data arrive as JSON on the RxBus and are written to SharedPrefs. Resume,
 * swipe-to-refresh, the position streams and the crypto LiveData all lead to refreshAll, which
 * reads SharedPrefs again and diffs the result into the adapter. The fragment shares the
 * showBalance flag, the walletState LiveData and activityFragment across these paths, and
 * activityFragment must be set in onViewCreated before any convert click.
 */
package com.obderen.android.ui

import app.account.model.AccountPosition
import adapters.ConvertClickListener
import app.adapters.StableCoinAdapter
import app.adapters.TransactionDiffCallback
import analytics.Analytics as AnalyticsHelper
import analytics.EventType
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.ScreenUsdfWalletBinding
import com.obderen.android.gl.R
import com.obderen.android.presentation.AccountPositionsViewModel
import app.convert.usdf.ConvertSmallBalancesFragment
import app.convert.usdf.Stablecoin
import dialog.DialogHelper
import app.event.GenericStringEvent
import com.obderen.android.utils.extensions.viewBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import app.events2.AppEventsUtility
import model.stream.CoreData
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.client.RxBus
import app.dispatch4.ActionRunnable
import app.position.state.OrderSummary
import utils.MiscUtils
import app.asset.credit.AssetViewModel
import java.util.ArrayList

class USDFWalletsFragment :
    BaseFragment(R.layout.screen_usdf_wallet) {
    val binding by viewBinding(ScreenUsdfWalletBinding::bind)

    val walletViewModel: AssetViewModel by viewModel()
    val presentationViewModel: AccountPositionsViewModel by viewModel()
    /**
     * Kotlin lazy runs this only once, on first access, and keeps the result even when it is null,
     * so a home that is missing at that moment stays missing for the life of the fragment.
     */
    private val homeLazy = lazy { mainActivity?.home?.adapter?.findSecondaryTabContent() }
    private var showBalance = true
    /**
     * Starts as null and is set back to null every time the convert dialog asks for balances; the
     * same instance is handed out each time.
     */
    private val walletState = MutableLiveData<OrderSummary>(null)

    /**
     * A position is kept only if its productId is in the usdfProducts list of the futures config;
     * if the config or that list is null, the elvis gives false and the result is empty.
     */
    fun getFilteredWallets(): List<AccountPosition> {
        val productConfig = SharedPrefs.getFuturesConfig()

        return SharedPrefs.getAccountPositions().filter { wallet ->
            productConfig?.usdfProducts?.contains(wallet.productId) ?: false
        }
    }

    fun refreshAll() {
        updateWalletHeader()
        updateAdapter()
    }

    /**
     * Does nothing unless the RecyclerView adapter is a StableCoinAdapter.
     */
    fun updateAdapter() {
        val adapter = binding.rvStableCoins.adapter as? StableCoinAdapter
        adapter?.apply {
            val newList = getFilteredWallets()
            // The diff must be computed against the old coins before they are replaced on the next
            // line, so that dispatchUpdatesTo sends only the row changes.
            val result = DiffUtil.calculateDiff(TransactionDiffCallback(this.coins, newList as ArrayList<AccountPosition>))
            this.coins = (newList as ArrayList<AccountPosition>)
            result.dispatchUpdatesTo(this)
        }
    }

    /**
     * Also stops the swipe spinner, because every refresh path ends here.
     */
    fun updateWalletHeader() {
        binding.swipeUsdf.isRefreshing = false

        val c = presentationViewModelState
        binding.wallet.setUnit(getString(R.string.usdf))
        binding.wallet.setAmount(c.avgPrice)
        binding.wallet.applyMask(showBalance)
    }

    /**
     * This is a getter, so each read fetches walletViewModel's current cryptoData instead of a
     * snapshot.
     */
    private val presentationViewModelState: OrderSummary
        get() = walletViewModel.state.cryptoData

    override fun onResume() {
        super.onResume()
        refreshAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        views.add(binding.flRoot)
        // Loaded before the first header draw at the end of onViewCreated, so the saved mask
        // setting applies at once.
        showBalance = SharedPrefUtil.getShowBalCrypto()
        binding.imgBack.setOnClickListener { requireActivity().onBackPressed() }
        binding.wallet.apply {
            this.infoClickListener = {
                DialogHelper.showDetailDialog(requireContext(), "", getString(R.string.usdf_info), getString(R.string.close))
            }
            this.maskClickListener = {
                homeLazy.value?.let { ActionRunnable(it, 1).run() }
            }
        }
        binding.btnWithdraw.setOnClickListener(app.ui.listeners.FragmentClickListener(this, 23)) // the USD-F withdraw (kind 23, built by nothing)
        binding.swipeUsdf.setOnRefreshListener { refreshAll() }
        val rxBus = RxBus
        // Stores account positions or instruments pushed through the bus
        rxBus.listen(GenericStringEvent::class.java)
            .subscribe { t: GenericStringEvent ->
                try {
                    // The functionName picks the handler; names other than the two below are
                    // ignored. Parse errors are caught and logged inside the handler, so one bad
                    // event does not end the subscription. Saving does not redraw the screen; a
                    // later refresh shows the data.
                    val accountPositions: CoreData = MiscUtils.GsonInstance.fromJson(t.data, CoreData::class.java)
                    if (TextUtils.equals(accountPositions.functionName, "GetAccountPositions")) {
                        SharedPrefs.saveAccountPositions(SharedPrefs.parsePositions(accountPositions.payload))
                    } else if (TextUtils.equals(accountPositions.functionName, "GetInstruments")) {
                        SharedPrefs.saveInstruments(MiscUtils.GsonInstance.fromJson(accountPositions.payload, Array<app.account.model.Instrument>::class.java).toList())
                    }
                } catch (e: java.lang.Exception) {
                    AppEventsUtility.logException(e, this.javaClass.simpleName)
                }
            }
            .addTo(rxDispose)
        // Work is started on the io scheduler and results come back on the main thread, because
        // refreshAll touches views.
        presentationViewModel.outputs.positionsStream()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                refreshAll()
            }
            .addTo(rxDispose)
        presentationViewModel.outputs.cachedPositionsStream()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                refreshAll()
            }
            .addTo(rxDispose)
        presentationViewModel.outputs.errorStream()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { }
            .addTo(rxDispose)

        // The spot balances, not the settlement balance, which only the simulator sets; so the page
        // shows new balances after a refresh or a conversion.
        walletViewModel.cryptoLiveData.observe(viewLifecycleOwner) {
            updateWalletHeader()
            updateAdapter()
            refreshAll()
        }

        // Runs only if home could be resolved. On each change it reapplies the header mask, saves
        // the flag under "showBalCrypto", rebinds every row so the list follows the mask, and
        // clears the activity's cachedCryptoData.
        homeLazy.value?.hideBalances?.observe(viewLifecycleOwner) {
            showBalance = it
            binding.wallet.applyMask(showBalance)
            SharedPrefUtil.putBoolean("showBalCrypto", showBalance)
            binding.rvStableCoins.adapter?.notifyDataSetChanged()
            mainActivity?.let { mainActivity ->
                if (mainActivity.cachedCryptoData != null) {
                    mainActivity.cachedCryptoData = null
                }
            }
        }

        binding.rvStableCoins.apply {
            this.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            this.adapter = StableCoinAdapter(object : ConvertClickListener {
                override fun onConvertClick() {
                    AnalyticsHelper.instance.logEvent(EventType.TAP, "Tapped USDF Convert in USDF Page", mapOf<String, Any>())
                    // Each filtered position becomes a Stablecoin with its amount as a Double and
                    // the flag false, and the list is passed to the dialog as JSON.
                    val data = MiscUtils.GsonInstance.toJson(getFilteredWallets().map { Stablecoin(it.productId, it.amount.toDouble(), false) })
                    val convertFragment = ConvertSmallBalancesFragment().apply {
                        this.data = data
                        this.listener =
                            object : ConvertSmallBalancesFragment.BalanceSource {
                                override fun getBalances(): MutableLiveData<OrderSummary> {
                                    // Resets the shared state to null before the spot refresh, and
                                    // returns the same LiveData each time; the activity preview
                                    // reloads with the conversion.
                                    walletState.setValue(null)
                                    // Asks the activity to reload spot data, then reloads the
                                    // preview fragment's activities so the conversion appears
                                    // there.
                                    this@USDFWalletsFragment.mainActivity?.refreshSpot()
                                    activityFragment.loadActivities(true)
                                    return walletState
                                }
                            }
                    }
                    convertFragment.show(childFragmentManager, null)
                }
            })
        }
        // The id of the first position whose symbol is "USDF"; it is null if there is none, and
        // that null is passed on in the preview arguments.
        val usdfId = SharedPrefs.getAccountPositions().firstOrNull {
            it.productSymbol == "USDF"
        }?.productId

        // Each call to onViewCreated replaces whatever is in the container with a new preview
        // fragment under the same tag.
        childFragmentManager.commit {
            activityFragment = USDFActivityLogFragment().apply {
                this.arguments = bundleOf(
                    ActivityLogFragment.EXTRA_PREVIEW to true,
                    ActivityLogFragment.EXTRA_PRODUCT_ID to usdfId
                )
            }
            replace(R.id.fl_usdf_activity, activityFragment, "ActivityLogFragment_preview_usdf")
        }

        updateWalletHeader()
    }

    /**
     * Assigned inside the commit block in onViewCreated. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activityFragment: USDFActivityLogFragment
}
