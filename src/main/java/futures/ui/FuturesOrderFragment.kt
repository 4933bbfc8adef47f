/*
 * Shows a futures account's active positions and open orders as two tabs and sends the user's
 * actions on them to FutureTradingViewModel. The account-state observer refills openOrders from
 * its positions field and activePositions from its shortOrders field, then pushes them to the two
 * adapters. The futures observer replaces the instrument list and pushes it to both adapters.
 * Leverage changes, closes, TP/SL edits and close-all go to orderViewModel. orderTab is read by
 * the observers and by updateTabUi to decide which list, empty-state text and close-all button are
 * shown, so views and adapters must be set up before updateTabUi runs.
 */
package futures.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.asset.credit.AssetViewModel
import app.futures.dialogs.FutureDialogInterface
import app.futures.dialogs.FuturesActionListener
import app.future.trading.FutureTradingViewModel
import app.futures2.FuturesOrdersAdapter
import app.futures2.FuturesPositionsAdapter
import app.instrument.market.InstrumentViewModel
import app.model2.MarkPrice
import app.model2.OpenOrder
import app.model2.Position2
import app.tabs.VisibilityAwareFragment
import app.ui.widget.setVisible
import com.obderen.android.databinding.FragmentFuturesOrderBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.utils.extensions.showSuccess
import com.obderen.android.utils.extensions.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import order.OrderParams
import java.math.BigDecimal
import java.math.RoundingMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Futures active positions and open orders
 * */
class FuturesOrderFragment : VisibilityAwareFragment(R.layout.fragment_futures_order), FuturesActionListener,
    FutureDialogInterface {

    // --- ViewBinding ---
    private val binding by viewBinding(FragmentFuturesOrderBinding::bind)

    // --- ViewModels ---
    val orderViewModel: FutureTradingViewModel by viewModel()
    private val marketViewModel: InstrumentViewModel by viewModel()
    private val historyViewModel: AssetViewModel by viewModel()

    // --- Adapter & Data ---
    private lateinit var adapterActivePosition: FuturesPositionsAdapter
    private lateinit var adapterOpenOrders: FuturesOrdersAdapter
    /**
     * Reassigned to a new list on each futures update, so the adapters only see the new
     * instruments through updateData and setData, never through the reference given at
     * construction.
     */
    private var instruments = arrayListOf<MarkPrice>()
    private val activePositions = arrayListOf<Position2>()
    @JvmField val openOrders = arrayListOf<OpenOrder>()
    /**
     * Starts on the positions tab and lives on the fragment rather than the view, so a recreated
     * view returns to the last selected tab.
     */
    private var orderTab = TAB_ACTIVE_POSITION

    // --- Lifecycle ---
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Active position list
        adapterActivePosition = FuturesPositionsAdapter(
            requireContext(),
            activePositions,
            instruments,
            { AdjustLeverageRef(this).invoke(it) },
            { AdjustTpslRef(this).invoke(it) },
            {
                // If the symbol has no matching instrument, or the fragment has no activity, the
                // tap does nothing.
                marketViewModel.findInstrument(it.symbol)?.let { instrument ->
                    mainActivity?.setFuturesInstrument(instrument)
                }
            },
            { ClosePositionRef(this).invoke(it) },
            { ShowInfoDialogLambda(this).invoke(it) },
            false,
            false,
        )
        binding.activePositionList.adapter = adapterActivePosition
        binding.closeAllActivePosition.setOnClickListener(app.dispatch4.ClickForwarder(this, 3))

        // Open order list
        adapterOpenOrders = FuturesOrdersAdapter(
            requireContext(),
            openOrders,
            instruments,
            { order ->
                marketViewModel.findInstrument(order.symbol)?.let { instrument ->
                    mainActivity?.setFuturesInstrument(instrument)
                }
            },
        ) { SubmitOrderLambda(this).invoke(it) }
        binding.openOrderList.adapter = adapterOpenOrders

        marketViewModel.spotInstrumentLiveData.observe(
            viewLifecycleOwner,
        ) {
            // The emitted spot value itself is ignored; any change only triggers a refresh.
            orderViewModel.refreshOrderAndPositions(false)
        }

        historyViewModel.futureLiveData.observe(
            viewLifecycleOwner,
        ) { accountState ->
            val orders = accountState.positions
            // Refilled in place rather than replaced, so the list object handed to the adapter at
            // construction stays current.
            openOrders.clear()
            openOrders.addAll(orders)

            adapterOpenOrders.setData(
                orderTab == TAB_OPEN_ORDER,
                binding.openOrderList,
                openOrders,
                instruments,
            )
            // txtNoData is shared by both tabs, so the open-order data only drives it while that
            // tab is selected.
            if (orderTab == TAB_OPEN_ORDER) {
                binding.txtNoData.setVisible(openOrders.isEmpty() && orderTab == TAB_OPEN_ORDER)
            }
            // With orders the title gets a count suffix, e.g. three orders give the title text
            // followed by " (3)".
            if (orders.isEmpty()) {
                binding.openOrder.setTitle(getString(R.string.futures_open_order))
            } else {
                binding.openOrder.setTitle(getString(R.string.futures_open_order) + " (${orders.size})")
            }

            val orders2 = accountState.shortOrders
            activePositions.clear()
            activePositions.addAll(orders2)
            adapterActivePosition.updateData(instruments, activePositions)
            // Same guard as above: the position data only drives the shared empty view and the
            // close-all button while its own tab is selected.
            if (orderTab == TAB_ACTIVE_POSITION) {
                binding.txtNoData.setVisible(activePositions.isEmpty())
                binding.closeAllActivePosition.setVisible(activePositions.isNotEmpty())
            }
            if (orders2.isEmpty()) {
                binding.activePosition.setTitle(getString(R.string.futures_active_position))
            } else {
                binding.activePosition.setTitle(
                    getString(R.string.futures_active_position) + " (${orders2.size})",
                )
            }
        }

        // Only the instruments change here, so the empty-state views and titles are left as they
        // are.
        marketViewModel.futuresLiveData.observe(viewLifecycleOwner) { iis ->
            instruments = ArrayList(iis)
            adapterActivePosition.updateData(instruments, activePositions)
            adapterOpenOrders.setData(
                orderTab == TAB_OPEN_ORDER,
                binding.openOrderList,
                openOrders,
                instruments,
            )
        }

        // Tab
        binding.activePosition.setOnClickListener { updateTabUi(TAB_ACTIVE_POSITION) }
        binding.openOrder.setOnClickListener(app.dispatch4.FragmentClickListener(this, 2))
        binding.orderHistory.setOnClickListener(unnamed.ClickDispatcher(this, 3))

        // Handle error messages
        orderViewModel.errorMessage.observe(
            viewLifecycleOwner,
        ) { msg ->
            mainActivity?.let { activity ->
                activity.handleErrorMessage(msg)
            }
        }
        // Success messages, like errors, are dropped when the fragment has no activity.
        orderViewModel.successMessage.observe(viewLifecycleOwner) {
            mainActivity?.let { activity ->
                activity.showSuccess(it)
            }
        }

        // Applies the stored tab so the new view matches orderTab before any data arrives.
        updateTabUi(orderTab)
    }

    override fun setLeverage(
        symbol: String,
        leverage: Int,
    ) {
        orderViewModel.changeLeverage(
            symbol,
            leverage,
        )
    }

    /**
     * A null side reaches the view model as an empty string; the trigger-order ids are passed on
     * unchanged.
     */
    override fun placeOrder(
        symbol: String,
        side: String?,
        quantityRaw: String,
        option: List<Long>?,
    ) {
        orderViewModel.closePosition(
            symbol,
            side.orEmpty(),
            quantityRaw,
            option,
        )
    }

    /**
     * A null closePosition value reaches the view model as an empty string.
     */
    override fun updateEstimate(
        finalTpOrder: OpenOrder?,
        finalSlOrder: OpenOrder?,
        symbol: String,
        closePosition: String?,
        takeProfit: Double,
        stopLoss: Double,
    ) {
        orderViewModel.updateActivePositionTPSL(
            finalTpOrder,
            finalSlOrder,
            symbol,
            closePosition.orEmpty(),
            takeProfit,
            stopLoss,
        )
    }

    override fun showOrderState(orderParams: OrderParams?) {
        // nothing
    }

    /**
     * Stores the tab first, so later data updates know which list owns the shared empty view. A
     * value other than the two tab constants only updates orderTab and leaves the views unchanged.
     */
    fun updateTabUi(tab: Int) {
        orderTab = tab
        when (tab) {
            TAB_ACTIVE_POSITION -> {
                binding.openOrder.applyUnselectedStyle()
                binding.activePosition.applySelectedStyle()

                binding.openOrderList.setVisible(false)
                binding.activePositionList.setVisible(true)
                binding.txtNoData.setVisible(activePositions.isEmpty())
                // The empty text is set on every switch because the same view serves both tabs.
                binding.txtNoData.text = getString(R.string.futures_empty_active_position)
                binding.closeAllActivePosition.setVisible(activePositions.isNotEmpty())
            }
            TAB_OPEN_ORDER -> {
                binding.openOrder.applySelectedStyle()
                binding.activePosition.applyUnselectedStyle()

                binding.openOrderList.setVisible(true)
                binding.activePositionList.setVisible(false)
                binding.txtNoData.setVisible(openOrders.isEmpty())
                binding.txtNoData.text = getString(R.string.futures_empty_open_order)
                // Close-all belongs to positions only, so it is hidden on the open-order tab
                // whatever the data.
                binding.closeAllActivePosition.setVisible(false)
            }
        }
    }

    /**
     * Runs the same close-all path as clearForm.
     */
    private fun showClearAll() {
        clearForm()
    }

    private fun showInfoDialog(
        title: String,
        message: String,
    ) {
    }

    private fun adjustLeverage(position: Position2) {
    }

    private fun adjustActivePosition(
        instrument: MarkPrice,
        position: Position2,
        type: String,
    ) {
    }

    private fun closePosition(
        id: String,
        side: String,
        quantity: String,
    ) {
    }

    private fun cancelOpenOrder(
        order: OpenOrder,
        type: String,
    ) {
    }

    /**
     * Clear all position
     * */
    override fun clearForm() {
        // Launched in the view model's scope on the main thread, so the close-all run is tied to
        // the view model's lifetime, not the fragment view's.
        orderViewModel.viewModelScope.launch(Dispatchers.Main) {
            app.future.trading.CloseAllPositionsCoroutine(orderViewModel).run()
        }
    }

    /**
     * Only the symbol and the first Int of the triple are passed on as the leverage.
     */
    override fun changeLeverage(leverage: Triple<String, Int, Int>) = setLeverage(leverage.first, leverage.second)

    /**
     * Closing the whole size also cancels the position's TP/SL orders. side is the position's own
     * ("BUY" a long); the closing order takes the other one.
     */
    override fun closePosition(position: Position2, side: String, amount: Double, size: Double, qtyPrecision: Int) {
        // Rounds down to the quantity precision so the order never exceeds the amount, e.g.
        // 0.12345 with precision 3 gives "0.123"; toPlainString keeps small values out of exponent
        // form.
        val quantity = BigDecimal.valueOf(amount).setScale(qtyPrecision, RoundingMode.DOWN).toPlainString()
        // Only a full close (amount at least size) carries the TP/SL order ids, and missing ones
        // are dropped, e.g. size 2.0, amount 2.0, a TP id and no SL give a one-element list. A
        // partial close passes null.
        val triggerIds = if (amount >= size) listOfNotNull(position.tpOrder?.orderId, position.slOrder?.orderId) else null
        // Any side other than "BUY" maps to "BUY".
        placeOrder(position.symbol, if (side == "BUY") "SELL" else "BUY", quantity, triggerIds)
    }

    /**
     * Closes every position directly, the same as clearForm.
     */
    override fun confirmCloseOrderWithoutPrompting() = clearForm()

    /**
     * Forwards to showOrderState, whose body is empty.
     */
    override fun onCreateOrderConfirm(order: OrderParams) = showOrderState(order)

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
        // Values stored in orderTab and matched in updateTabUi.
        private const val TAB_ACTIVE_POSITION = 1
        private const val TAB_OPEN_ORDER = 2
    }
}
