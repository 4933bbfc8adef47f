/*
 * Hosts the futures trading screen: it adds header, trade-input, order and order-book child
 * fragments, exposes the selected market's precision settings as public fields, and wires toolbar
 * and dropdown callbacks to the activity. Market data flows from tradeViewModel's
 * spotInstrumentLiveData into updateMarketInfo, which refreshes the toolbar and precision fields
 * and then asks orderViewModel to resend its last values. Live view-model updates run only while
 * the fragment is visible, while bus events for orders, account and leverage are subscribed once
 * per created view and released in onDestroyView.
 */
package futures.ui

import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.os.Bundle
import android.view.View
import app.account.model.Instrument
import app.asset.credit.AssetViewModel
import app.client.RxBus
import app.event.FuturesLeverageUpdate
import app.event.FuturesUserAccountUpdate
import app.event.FuturesUserOrderUpdate
import app.future.trading.FutureTradingViewModel
import app.future.trading.IgnoreErrorAction
import app.future.trading.IgnoreIntAction
import app.future.trading.PrintStackTraceAction
import app.future.trading.ReloadBalanceAction
import app.future.trading.UpdateBalancesAction
import app.futures2.FuturesDropdownFragment
import app.futures2.FuturesLeaderboardFragment
import app.futures2.ItemListener
import app.util.findSymbolInfo
import app.util.getMarketLotDecimals
import app.util.getPriceFilterDecimals
import app.util.getPricePrecision
import app.util.getQuantityPrecision
import app.instrument.market.InstrumentViewModel
import app.model2.InstrumentBinance
import app.model2.Position2
import app.model2.SymbolInfo
import app.tabs.VisibilityAwareFragment
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.FragmentFutures2Binding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.addChildFragment
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.utils.extensions.showSuccess
import com.obderen.android.utils.extensions.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class FuturesFragment : VisibilityAwareFragment(R.layout.fragment_futures_2) {

    val binding: FragmentFutures2Binding by viewBinding(FragmentFutures2Binding::bind)
    /**
     * Assigned in setupChildFragments to the trade-input child, so it stays null until
     * onViewCreated has run.
     */
    var ticketListener: FuturesTradeFragment? = null
    private var detailsListener: FuturesOrderFragment? = null

    val tradeViewModel: InstrumentViewModel by viewModel()
    private val orderViewModel: FutureTradingViewModel by viewModel()
    private val detailViewModel: AssetViewModel by viewModel()
    /**
     * Holds the three bus subscriptions made in startApp; it is cleared rather than disposed, so
     * the same container can take new subscriptions when the view is recreated.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Last symbol settings found for the shown instrument; it keeps its previous value when
     * findSymbolInfo returns null.
     */
    @JvmField var instrumentConfig: SymbolInfo? = null

    /**
     * Starts at 2 and is overwritten in updateMarketInfo whenever a symbol config is found.
     */
    private var tabIndex: Int = 2

    /**
     * These three digit counts are derived from instrumentConfig in updateMarketInfo and stay 0
     * until a config is first found.
     */
    var pricePrecision: Int = 0
    var sizePrecision: Int = 0
    var quantityPrecision: Int = 0
    /**
     * Latest value from orderViewModel.positions; null until that LiveData first emits.
     */
    @JvmField var selectedInstrument: Position2? = null

    // Lifecycle management
    override fun onVisibilityChanged(visible: Boolean) {
        // Subscribes when shown and tears down when hidden, so market and position streams run
        // only while the tab is visible; each show also resets the trend indicator and the
        // dropdown.
        if (visible) {
            tradeViewModel.subscribeToUpdates()
            orderViewModel.subscribeActivePositions()
            resetRefreshState()
        } else {
            tradeViewModel.disposables.clear()
            orderViewModel.subscribeJob?.cancel()
        }
    }

    /**
     * Shared reset used on show, swipe refresh, pair selection and dropdown picks; INVISIBLE hides
     * the dropdown container but keeps its layout space.
     */
    fun resetRefreshState() {
        binding.toolbar.setTrendIndicator(false)
        binding.contFuturesDropdown.visibility = View.INVISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Child fragments are added first, so ticketListener and detailsListener are already set
        // before observers and bus subscriptions can deliver anything.
        setupChildFragments()
        setupRestoredState()
        setupObservers()
        setupBinarySection()
        startApp()
    }

    override fun onDestroyView() {
        // Cleared before super so bus events stop reaching the view model once the view is gone;
        // the LiveData observers use viewLifecycleOwner and stop on their own.
        viewDisposables.clear()
        super.onDestroyView()
    }

    private fun setupChildFragments() {
        detailsListener = FuturesOrderFragment()
        ticketListener = FuturesTradeFragment()

        addChildFragment(binding.containerDetails.id, FuturesHeaderFragment())
        // The !! cannot fail here because both fields were assigned just above.
        addChildFragment(binding.containerTradeInputs.id, ticketListener!!)
        addChildFragment(binding.containerOrders.id, detailsListener!!)
        addChildFragment(binding.containerOrderbook.id, FuturesOrderbookFragment())
    }

    private fun setupRestoredState() {
        // Hands a saved instrument to the activity; nothing happens when none was saved or
        // mainActivity is null.
        SharedPrefs.getFuturesInstrument()?.let { restoredInstrument ->
            mainActivity?.setFuturesInstrument(restoredInstrument)
        }

        binding.swipe.setOnRefreshListener {
            // A pull only resets local UI state and stops the spinner; it does not reload any
            // data.
            handleRefresh()
        }
    }

    private fun setupObservers() {
        tradeViewModel.spotInstrumentLiveData.observe(viewLifecycleOwner) { instrument ->
            updateMarketInfo(instrument)
        }

        orderViewModel.positions.observe(viewLifecycleOwner) { position ->
            selectedInstrument = position
        }

        orderViewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            mainActivity?.let { activity -> activity.handleErrorMessage(error) }
        }

        orderViewModel.successMessage.observe(viewLifecycleOwner) { success ->
            mainActivity?.let { activity -> activity.showSuccess(success) }
        }
    }

    /**
     * The toolbar updates on every emission, but the config and precision fields change only when
     * a symbol config is found, while sendLastValues runs in both cases. For example, if a new
     * symbol has no config, pricePrecision keeps the previous symbol's value.
     */
    private fun updateMarketInfo(instrument: InstrumentBinance) {
        binding.toolbar.setInstrument(instrument)

        findSymbolInfo(instrument)?.let { config ->
            instrumentConfig = config
            tabIndex = getPricePrecision(config)
            pricePrecision = getPriceFilterDecimals(config)
            quantityPrecision = getQuantityPrecision(config)
            sizePrecision = getMarketLotDecimals(config)
        }

        orderViewModel.sendLastValues()
    }

    private fun handleRefresh() {
        resetRefreshState()
        binding.swipe.isRefreshing = false
    }

    private fun setupBinarySection() {
        binding.toolbar.onSettingsRequested = { mainActivity?.toggleChart(true) }
        binding.toolbar.onChartRequested = { mainActivity?.openChart() }
        // Picking a pair hides the dropdown and replaces this screen with
        // FuturesLeaderboardFragment; the callback's argument is ignored.
        binding.toolbar.onPairRequested = { _ ->
            resetRefreshState()
            mainActivity?.replaceFragment(FuturesLeaderboardFragment())
        }

        binding.toolbar.onFavoriteChanged = { _, _ -> }

        binding.toolbar.onBackRequested = {
            // The toolbar's back callback takes no argument: the instrument is the one it shows.
            tradeViewModel.spotInstrumentLiveData.value?.let { one -> mainActivity?.selectedTab(instrument = one) }
        }

        // The dropdown reports picks through ItemListener; a null pick or one without futuresData
        // returns early and leaves the screen unchanged.
        addChildFragment(binding.contFuturesDropdown.id, FuturesDropdownFragment().apply {
            arguments = Bundle()
            listener = object : ItemListener {
                override fun onPicked(instrument: Instrument?) {
                    val futuresInstrument = instrument?.futuresData ?: return
                    resetRefreshState()
                    mainActivity?.setFuturesInstrument(futuresInstrument)
                }
            }
        })
    }

    // Feeds futures order, account and leverage events into the trading view model
    private fun startApp() {
        // Each subscription below is added to viewDisposables, which is cleared when the view is
        // destroyed; order updates feed ReloadBalanceAction.
        viewDisposables.add(
            RxBus.listen(FuturesUserOrderUpdate::class.java)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    ReloadBalanceAction(orderViewModel)::invoke,
                    io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING,
                    io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
                )
        )

        // Error and next handlers; the completion handler keeps its default
        viewDisposables.add(
            RxBus.listen(FuturesUserAccountUpdate::class.java)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribeBy(
                onError = IgnoreErrorAction.INSTANCE::invoke,
                onNext = UpdateBalancesAction(orderViewModel)::invoke
            )
        )

        // No schedulers are set on this chain, so leverage events are handled on whatever thread
        // RxBus emits them; values go to IgnoreIntAction and errors to PrintStackTraceAction.
        viewDisposables.add(
            RxBus.listen(FuturesLeverageUpdate::class.java)
                .subscribe(
                    IgnoreIntAction.INSTANCE::invoke,
                    PrintStackTraceAction.INSTANCE::invoke,
                    io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
                )
        )
    }

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val bindingDelegates: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
