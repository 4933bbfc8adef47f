/*
 * Hosts a live futures screen that embeds an order book child fragment in its container and
 * forwards view-model updates to it. LiveData observers on InstrumentViewModel record the selected
 * instrument, its price decimals and the futures mark price. They also push order book data, the
 * selected spot and order filters into the child through posts to the container. Those pushes
 * reach the child only after showOrderBook, called at the end of onViewCreated, has set
 * orderBookFragment.
 */
package app.futures2

import android.os.Bundle
import android.view.View
import com.obderen.android.databinding.FragmentFuturesChartLiveBinding
import com.obderen.android.gl.R
import com.obderen.android.ui.BaseFragment
import com.obderen.android.ui.OrderBookFragment
import com.obderen.android.utils.extensions.addChildFragment
import app.instrument.market.InstrumentViewModel
import app.model2.InstrumentBinance
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AppHelpers
import com.obderen.android.utils.extensions.viewBinding

class FuturesChartLiveFragment : BaseFragment(R.layout.fragment_futures_chart_live) {

    @JvmField
    var chartInterval: Int = 2
    var selection: InstrumentBinance? = null
    /**
     * Mark price parsed as a Double, falling back to 0.0 when it is null or unparseable, so "abc"
     * gives 0.0.
     */
    var lastPrice = 0.0
    val binding by viewBinding(FragmentFuturesChartLiveBinding::bind)
    private val vm: InstrumentViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm.spotInstrumentLiveData.observe(viewLifecycleOwner) {
            selection = it
            chartInterval =
                AppHelpers.getPriceFilterDecimals(AppHelpers.findSymbolInfo(it))
            AppHelpers.getQuantityPrecision(AppHelpers.findSymbolInfo(it))
        }
        vm.selectedFutures.observe(viewLifecycleOwner) {
            lastPrice = it.markPrice?.toDoubleOrNull() ?: 0.0
        }
        vm.orderBookLiveData.observe(viewLifecycleOwner) { book ->
            binding.container.post {
                // Skips the push while no child has been created yet.
                if (orderBookFragment != null) {
                    (orderBookFragment as OrderBookFragment).setData(book.first, book.second)
                }
            }
        }
        vm.selectedSpot.observe(viewLifecycleOwner) {
            selection = it
            binding.container.post {
                if (orderBookFragment != null) {
                    (orderBookFragment as OrderBookFragment).selectedSpotInfo = selection!!
                }
            }
        }
        vm.selectedOrder.observe(viewLifecycleOwner) { model ->
            binding.container.post {
                // Leaves the runnable when no child exists; the type check guards the cast below.
                if ((this.orderBookFragment ?: return@post) is OrderBookFragment) {
                    (orderBookFragment as OrderBookFragment).filterList(model)
                }
            }
        }
        with(binding) {
            info.setOnClickListener {
                showInfo()
            }
            orderBook.setOnClickListener {
                showOrderBook()
            }
            // Opens the order book by default when the view is created.
            showOrderBook()
        }
    }

    @JvmField
    var orderBookFragment: BaseFragment? = null

    private fun showInfo() {
    }

    /**
     * Creates a fresh OrderBookFragment on each call and stores it, so later pushes target only
     * the newest instance.
     */
    fun showOrderBook() {
        binding.orderBook.applySelectedStyle()
        binding.info.applyUnselectedStyle()
        orderBookFragment = OrderBookFragment()
        addChildFragment(binding.container.id, orderBookFragment!!)
    }

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
