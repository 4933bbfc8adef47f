/*
 * Shows a user's open or completed orders in one of two layouts. The compact tab layout caps the
 * list at ten rows and adds a show-more link. The full layout adds search, a buy/sell/all side
 * filter and swipe-to-refresh. fetchOrders asks the view model's fetcher for orders, whose results
 * arrive on view-model streams observed on the main thread, pass through showOrders into allOrders
 * and an adapter, then through filterOrders for search text and side. Cancelling runs from a row
 * click through CancelConfirmationDialog to onConfirm, whose result or error returns on those
 * streams and triggers a refetch, while search text and side choice are kept on the parent
 * TabOrderFragment.
 */
package com.obderen.android.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapters.OpenOrderAdapter
import app.adapters.OpenOrdersAdapter

import app.client.RxBus

import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.handleThrowable
import com.obderen.android.utils.extensions.showSuccess

import com.obderen.android.databinding.FragmentOrderViewTabBinding
import com.obderen.android.databinding.OpenOrderViewBinding

import app.trade.ui.CancelConfirmationDialog
import app.trade.ui.OrderDetailsDialog

import app.event.OpenOrdersEvent
import app.event.OrdersCompletedRefreshEvent
import app.event.OrdersOpenRefreshEvent
import app.event.RefreshOrderListEvent
import app.event.SwitchTradingModeEvent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

import json.GsonProvider

import app.account.model.Instrument
import app.account.model.OpenOrder

import app.network2.AlphaPointClient

import orders.OrderDialogs

import org.koin.androidx.viewmodel.ext.android.viewModel

import app.api.model.ReqCancelOrder

import trading.TradingMode

import helpers.instrumentPair as searchableName

import app.activities.OrdersViewModel

import app.ui.widget.setIndeterminateTint
import app.ui.widget.setTextViewColor

/**
 * Serves as row listener for both adapters and as parent of the cancel-confirmation and
 * order-details dialogs, so list clicks and dialog answers all come back to the methods below.
 */
class OpenOrderTabFragment : BaseFragment(), OpenOrdersAdapter.OrderActionListener,
    CancelConfirmationDialog.CancelConfirmationDialogParent, OrderDetailsDialog.Parent {

    /**
     * onCreateView inflates only this or _normalBinding, so every use of the other goes through ?.
     * and does nothing.
     */
    private var binding: FragmentOrderViewTabBinding? = null
    private var _normalBinding: OpenOrderViewBinding? = null

    /**
     * Each adapter is built on the first showOrders call for its layout and reused afterwards by
     * swapping its orders list.
     */
    private var openOrdersAdapter: OpenOrdersAdapter? = null
    private var tabOrdersAdapter: OpenOrderAdapter? = null
    /**
     * Set by a row click; onConfirm needs it with an orderId, and onCancel reopens its details
     * dialog.
     */
    private var selectedOrder: OpenOrder? = null
    /**
     * Instrument the tab list is narrowed to when instrumentFilterEnabled is on; set from
     * arguments, order clicks and RefreshOrderListEvent.
     */
    var selectedInstrument: Instrument? = null

    private var isTab: Boolean = false
    private var isCompleted: Boolean = false
    /**
     * Set by newInstance directly rather than through arguments; showOrders overwrites it with its
     * parameter on every call.
     */
    var instrumentFilterEnabled: Boolean = false

    // Side values: -1 = all sides, 0 = buy, sellSide = sell
    private val sellSide: Int = 1
    /**
     * Mirrors parentTabFragment.selectedTab; written by saveSideRadio and read by filterOrders.
     */
    private var sideFilter: Int = -1

    /**
     * Null when the parent is not a TabOrderFragment; search text and side choice are then neither
     * saved nor restored.
     */
    private val parentTabFragment: TabOrderFragment? by lazy {
        parentFragment as? TabOrderFragment
    }

    private val viewModel: OrdersViewModel by viewModel()

    /**
     * Orders after the instrument filter in showOrders but before search and side filtering;
     * filterOrders always starts from this list.
     */
    private var allOrders: List<OpenOrder> = emptyList()

    /**
     * Opens the cancel confirmation straight away; unlike onOrderClick it leaves SharedPrefs and
     * the spot instrument untouched.
     */
    override fun onOrderSelected(order: OpenOrder) {
        selectedOrder = order
        val dialog = CancelConfirmationDialog()
        dialog.show(childFragmentManager, null)
    }

    companion object {
        /**
         * A null instrumentId reads back as -1 in onCreateView; selectedInstrument stays null when
         * getInstrumentById finds nothing.
         */
        fun newInstance(
            isTab: Boolean,
            instrumentId: Int?,
            isCompleted: Boolean,
            instrumentFilterEnabled: Boolean
        ): OpenOrderTabFragment {
            return OpenOrderTabFragment().apply {
                arguments = bundleOf(
                    "isTab" to isTab,
                    "extra_instrument_id" to instrumentId,
                    "is_completed" to isCompleted
                )
                this.instrumentFilterEnabled = instrumentFilterEnabled
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Arguments must be read before the layout choice because isTab decides which binding is
        // inflated.
        arguments?.let { bundle ->
            isTab = bundle.getBoolean("isTab", false)
            val instrumentId = bundle.getInt("extra_instrument_id", -1)
            SharedPrefs.getInstrumentById(instrumentId)?.let { instrument ->
                selectedInstrument = instrument
            }
            isCompleted = bundle.getBoolean("is_completed", false)
        }
        return if (isTab) {
            binding = FragmentOrderViewTabBinding.inflate(inflater, container, false)
            binding!!.root
        } else {
            _normalBinding = OpenOrderViewBinding.inflate(inflater, container, false)
            _normalBinding!!.root
        }
    }

    override fun onResume() {
        super.onResume()
        // If either flag is set, a fetch with loading runs and the completed list then calls
        // setRefreshOrders(false), the open list setRefreshOrdersOpen(false); otherwise orders are
        // still fetched, without loading.
        val refreshOpen = SharedPrefUtil.getBooleanOrDefault("refresh_orders_open", false)

        if (refreshOpen || SharedPrefUtil.getBooleanOrDefault("refresh_orders", false)) {
            fetchOrders(true)
            if (isCompleted) {
                SharedPrefUtil.setRefreshOrders(false)
            } else {
                SharedPrefUtil.setRefreshOrdersOpen(false)
            }
        } else {
            fetchOrders(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Open and history results both feed showOrders; fetchOrders triggers only one of the two
        // fetches, chosen by isCompleted.
        viewModel.openOrders.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { data ->
                _normalBinding?.swipe?.isRefreshing = false
                binding?.progressLinear?.visibility = View.GONE
                showOrders(data, instrumentFilterEnabled)
            }.addTo(rxDispose)
        viewModel.historyOrders.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { data ->
                _normalBinding?.swipe?.isRefreshing = false
                binding?.progressLinear?.visibility = View.GONE
                showOrders(data, instrumentFilterEnabled)
            }.addTo(rxDispose)
        // After a successful cancel, shows the server's detail text or a default message, then
        // turns the loading indicators back on and refetches the matching list.
        viewModel.cancelResults.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { data ->
                binding?.progressLinear?.visibility = View.GONE
                _normalBinding?.swipe?.isRefreshing = false
                val msg = if (TextUtils.isEmpty(data.detail)) getString(R.string.order_canceled) else data.detail!!
                mainActivity!!.showSuccess(msg)
                _normalBinding?.swipe?.isRefreshing = true
                binding?.progressLinear?.visibility = View.VISIBLE
                if (isCompleted) {
                    viewModel.fetcher.fetchOrderHistory(0, true)
                } else {
                    viewModel.fetcher.fetchOpenOrders(0, true)
                }
            }.addTo(rxDispose)
        // Cancel failures reach handleThrowable; general errors below only stop the indicators.
        viewModel.cancelErrors.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { error ->
                _normalBinding?.swipe?.isRefreshing = false
                binding?.progressLinear?.visibility = View.GONE
                mainActivity!!.handleThrowable(error)
            }.addTo(rxDispose)
        viewModel.errors.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                _normalBinding?.swipe?.isRefreshing = false
                binding?.progressLinear?.visibility = View.GONE
            }.addTo(rxDispose)
        RxBus.observe(SwitchTradingModeEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                applyTradingMode(event.tradingMode)
                fetchOrders(true)
            }.addTo(rxDispose)
        // Redraws from the order lists cached in SharedPrefs without a fetch; the selected
        // instrument is reread first, keeping the old one when none is saved.
        RxBus.observe(RefreshOrderListEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { refresh ->
                if (refresh.isRefresh) {
                    selectedInstrument = SharedPrefs.getSelectedInstrument() ?: selectedInstrument
                    if (isCompleted) {
                        showOrders(SharedPrefs.getCompletedOrders(), instrumentFilterEnabled)
                    } else {
                        showOrders(SharedPrefs.getOpenOrders(), instrumentFilterEnabled)
                    }
                }
            }
            .addTo(rxDispose)
        // Only the completed tab listens for completed refreshes; every other combination,
        // including the full completed list, refetches on OrdersOpenRefreshEvent.
        if (isCompleted && isTab) {
            RxBus.observe(OrdersCompletedRefreshEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { fetchOrders(true) }
                .addTo(rxDispose)
        } else {
            RxBus.observe(OrdersOpenRefreshEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { fetchOrders(true) }
                .addTo(rxDispose)
        }
        binding?.txtShowMore?.setOnClickListener {
            if (isTab) {
                mainActivity?.showOpenOrders()
            }
        }
        _normalBinding?.swipe?.setOnRefreshListener {
            fetchOrders(true)
        }
        binding?.txtNoData?.text =
            getString(if (isCompleted) R.string.you_have_no_completed_orders_yet else R.string.no_open_orders_message)
        // The list starts visible and the empty view hidden until showOrders decides.
        recyclerView()?.visibility = View.VISIBLE
        emptyView()?.visibility = View.GONE
        recyclerView()?.layoutManager = LinearLayoutManager(context)
        // Only a true result selects mock styling; false or null selects live.
        val isMockMode = SharedPrefUtil.isTorveLioState() == true
        if (isMockMode) {
            applyTradingMode(TradingMode.MOCK_TRADING)
        } else {
            applyTradingMode(TradingMode.LIVE)
        }
        if (!isTab) {
            _normalBinding?.let {
                // Restores the search text the parent kept, so a rebuilt fragment keeps the user's
                // filter.
                it.edtSearch.text = parentTabFragment?.currentTag
                it.txtNoOrders.setText(if (isCompleted) R.string.no_completed_orders else R.string.no_open_orders)
                it.edtSearch.onSearchChanged = {
                    filterOrders(it)
                }
                it.radio.setOnCheckedChangeListener { _, _ -> saveSideRadio() }
            }
            restoreSideRadio()
        }
    }

    /**
     * Parent's selectedTab 0 checks Buy, 1 checks Sell; anything else, including a missing parent,
     * checks All.
     */
    private fun restoreSideRadio() {
        _normalBinding?.apply {
            when (parentTabFragment?.selectedTab) {
                0 -> rbBuy.isChecked = true
                sellSide -> rbSell.isChecked = true
                else -> rbAll.isChecked = true
            }
        }
    }

    /**
     * Copies the checked button into sideFilter and the parent, then reapplies the current search;
     * with no button checked sideFilter keeps its value.
     */
    fun saveSideRadio() {
        _normalBinding?.apply {
            when {
                rbAll.isChecked -> this@OpenOrderTabFragment.sideFilter = -1
                rbBuy.isChecked -> this@OpenOrderTabFragment.sideFilter = 0
                rbSell.isChecked -> this@OpenOrderTabFragment.sideFilter = sellSide
            }
            parentTabFragment?.selectedTab = this@OpenOrderTabFragment.sideFilter
            filterOrders(edtSearch.text.orEmpty())
        }
    }

    fun showOrders(filteredOrdersAll: List<OpenOrder>, instrumentFilterEnabled: Boolean) {
        this.instrumentFilterEnabled = instrumentFilterEnabled
        // Only a tab with the filter on narrows: with selectedInstrument id 5, orders on
        // instruments 5, 5 and 7 leave two; in the full layout or with the filter off all three
        // pass.
        allOrders =
            filteredOrdersAll.filter { it.instrumentId == selectedInstrument?.instrumentId || !isTab || !instrumentFilterEnabled }
        // With 15 orders the tab shows the first 10 plus the show-more link; with 10 or fewer the
        // link is hidden.
        val listData = if (isTab && allOrders.size > 10) {
            allOrders.take(10).also {
                binding?.txtShowMore?.visibility = View.VISIBLE
            }
        } else {
            allOrders.also {
                binding?.txtShowMore?.visibility = View.GONE
            }
        }

        if (!isCompleted) {
            // Listeners get the list as passed in, before the instrument filter and the ten-row
            // cap.
            RxBus.post(OpenOrdersEvent(filteredOrdersAll))
        }
        if (isTab) {
            // The adapter is fed new rows in place once built; assigning it to the RecyclerView
            // each time attaches it after the first build.
            if (tabOrdersAdapter != null) {
                tabOrdersAdapter?.orders = listData
                tabOrdersAdapter?.notifyDataSetChanged()
            } else {
                tabOrdersAdapter = OpenOrderAdapter(listData, this)
            }
            recyclerView()?.adapter = tabOrdersAdapter
        } else {
            if (openOrdersAdapter != null) {
                openOrdersAdapter?.orders = listData
                openOrdersAdapter?.notifyDataSetChanged()
            } else {
                openOrdersAdapter = OpenOrdersAdapter(listData, this)
            }
            recyclerView()?.adapter = openOrdersAdapter
        }
        if (allOrders.isNotEmpty()) {
            recyclerView()?.visibility = View.VISIBLE
            emptyView()?.visibility = View.GONE

            if (!isTab) {
                // saveSideRadio also runs filterOrders, so a non-empty full list is narrowed by
                // side and search text.
                saveSideRadio()
            }
        } else {
            showEmptyState()
        }

        // Narrows the full list again when a side is chosen or the search box is empty; an empty
        // allOrders ends in filterOrders' empty-state branch.
        if (
            !isTab &&
            (sideFilter != -1 || _normalBinding?.edtSearch?.text.isNullOrEmpty())
        ) {
            filterOrders(_normalBinding?.edtSearch?.text ?: "")
        }
    }

    /**
     * Does nothing while mainActivity is null; the tab's progress bar is shown here and hidden
     * when a result or error stream emits.
     */
    fun fetchOrders(showLoading: Boolean) {
        mainActivity?.let {
            binding?.progressLinear?.visibility = View.VISIBLE
            if (isCompleted) {
                viewModel.fetcher.fetchOrderHistory(0, showLoading)
            } else {
                viewModel.fetcher.fetchOpenOrders(0, showLoading)
            }
        }
    }

    private fun filterOrders(searchName: String) {
        parentTabFragment?.currentTag = searchName
        _normalBinding?.emptySearch?.visibility = View.GONE
        // An order whose instrument is unknown never passes, even with an empty search; an empty
        // search matches every known instrument because contains("") is true.
        val filtered = allOrders.filter {
            val instrument = SharedPrefs.getInstrumentById(it.instrumentId ?: -1)
            val containName = instrument?.let { it1 ->
                it1.searchableName().contains(searchName, true)
            } ?: false

            if (sideFilter != -1) {
                // With sideFilter 0, a Sell order maps to 1 and is dropped; any side string other
                // than Buy or Sell maps to -1 and is dropped whenever a side is chosen.
                val side = when (it.side) {
                    "Buy" -> 0
                    "Sell" -> sellSide
                    else -> -1
                }
                sideFilter == side && containName
            } else {
                containName
            }
        }
        // An empty result over a non-empty list shows the no-match view; an empty list shows the
        // normal empty state.
        if (filtered.isEmpty()) {
            if (allOrders.isEmpty()) {
                showEmptyState()
            } else {
                _normalBinding?.emptySearch?.visibility = View.VISIBLE
                recyclerView()?.visibility = View.GONE
            }
        } else {
            recyclerView()?.visibility = View.VISIBLE
            if (isTab) {
                tabOrdersAdapter?.orders = filtered
                tabOrdersAdapter?.notifyDataSetChanged()
            } else {
                openOrdersAdapter?.orders = filtered
                openOrdersAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Also hides show-more and, in the full layout, puts the parent's saved side back on the radio
     * buttons.
     */
    private fun showEmptyState() {
        recyclerView()?.visibility = View.GONE
        emptyView()?.visibility = View.VISIBLE
        binding?.txtShowMore?.visibility = View.GONE
        if (!isTab) {
            restoreSideRadio()
        }
    }

    /**
     * Requires a non-null instrumentId; saves the order as JSON under SELECTED_ORDER, stores side
     * 1 for Sell and 0 otherwise, and switches the spot instrument before asking for confirmation.
     */
    override fun onOrderClick(order: OpenOrder) {
        selectedOrder = order
        selectedInstrument = SharedPrefs.getInstrumentById(order.instrumentId!!)
        SharedPrefUtil.putString("SELECTED_ORDER", GsonProvider.gson.toJson(selectedOrder))
        SharedPrefs.setSelectedSide(if (order.side == "Sell") 1 else 0)
        selectedInstrument?.let { mainActivity?.setSpotInstrument(it, false) }
        val dialog = CancelConfirmationDialog()
        dialog.show(childFragmentManager, null)
    }

    /**
     * Completed orders open the order dialog with true and change no selection; open orders are
     * selected as in onOrderClick and open it with false.
     */
    override fun onCancelOrder(order: OpenOrder) {
        if (isCompleted) {
            val instrument = SharedPrefs.getInstrumentById(order.instrumentId ?: -1)
            instrument?.let { OrderDialogs.showOrderDialog(this, order, it, true) }
        } else {
            selectedOrder = order
            selectedInstrument = SharedPrefs.getInstrumentById(order.instrumentId!!)
            SharedPrefUtil.putString("SELECTED_ORDER", GsonProvider.gson.toJson(selectedOrder))
            SharedPrefs.setSelectedSide(if (order.side == "Sell") 1 else 0)
            selectedInstrument?.let { mainActivity?.setSpotInstrument(it, false) }
            showSelectedOrderDialog()
        }
    }

    /**
     * Does nothing if no order is selected or its instrument is unknown.
     */
    private fun showSelectedOrderDialog() {
        selectedOrder?.let { order ->
            SharedPrefs.getInstrumentById(order.instrumentId ?: -1)?.let {
                OrderDialogs.showOrderDialog(this, order, it, false)
            }
        }
    }

    override fun onConfirm() {
        _normalBinding?.swipe?.isRefreshing = true
        binding?.progressLinear?.visibility = View.VISIBLE
        val token = SharedPrefs.getAccessToken()
        val id = selectedOrder!!.orderId!!
        val req = ReqCancelOrder(1, id.toInt(), SharedPrefs.getAccountId())
        // The request runs on the io scheduler and reports through the view model's cancel
        // subjects, whose observers switch to the main thread; the subscription is held by
        // viewModel.disposables, not rxDispose.
        val cancelResponse = AlphaPointClient.pointService.cancelOrder(req)

        cancelResponse
            .subscribeOn(Schedulers.io())
            .subscribe(
                { result -> viewModel.cancelResults.onNext(result) },
                { error -> viewModel.cancelErrors.onNext(error) }
            )
            .addTo(viewModel.disposables)

        if (0L == -1L) {
            viewModel.errors.onNext(Throwable(getString(R.string.server_error)))
        }
    }

    /**
     * Declining the confirmation returns to the selected order's details dialog.
     */
    override fun onCancel() {
        showSelectedOrderDialog()
    }

    /**
     * Full layout: mock gives all three radio buttons the simulator selector, live gives them
     * start, middle and end selectors; the tab layout instead recolours show-more and the progress
     * bar.
     */
    private fun applyTradingMode(mode: TradingMode) {
        if (!isTab) {
            val isMock = mode == TradingMode.MOCK_TRADING
            _normalBinding?.apply {
                rbAll.setBackgroundResource(
                    if (isMock) R.drawable.selector_radio_search_order_simulator
                    else R.drawable.selector_radio_search_order_start
                )
                rbBuy.setBackgroundResource(
                    if (isMock) R.drawable.selector_radio_search_order_simulator
                    else R.drawable.selector_radio_search_order
                )
                rbSell.setBackgroundResource(
                    if (isMock) R.drawable.selector_radio_search_order_simulator
                    else R.drawable.selector_radio_search_order_end
                )
            }
        } else {
            when (mode) {
                TradingMode.LIVE -> {
                    binding?.txtShowMore?.setTextViewColor(R.color.btz_color_primary)
                    binding?.progressLinear?.setIndeterminateTint(R.color.btz_color_primary)
                }
                TradingMode.MOCK_TRADING -> {
                    binding?.txtShowMore?.setTextViewColor(R.color.bg_simulator_primary_color)
                    binding?.progressLinear?.setIndeterminateTint(R.color.bg_simulator_primary_color)
                }
            }
        }
    }

    /**
     * Both helpers pick the view from the binding matching isTab so shared code works in either
     * layout, returning null when that binding is not inflated.
     */
    private fun emptyView(): View? {
        val isTab = isTab
        return if (isTab) binding?.txtNoData else _normalBinding?.llEmptyOpenOrders
    }

    private fun recyclerView(): RecyclerView? {
        return if (isTab) binding?.rvOrders
        else _normalBinding?.rvOpenOrders
    }
}
