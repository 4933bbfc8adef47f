/*
 * Hosts a tab bar whose order book tab shows an OrderBookFragment child and feeds it order data
 * from the shared InstrumentViewModel. The selected-account stream fills instrument, the two order
 * streams push into whichever child is current, and showOrderBook builds that child from
 * instrument. The child's id therefore depends on whether instrument has arrived before
 * showOrderBook runs.
 */
package app.dispatch5

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.account.model.Instrument
import app.instrument.market.InstrumentViewModel
import com.obderen.android.utils.extensions.viewBinding
import com.obderen.android.databinding.FragmentSpotChartLiveBinding
import com.obderen.android.gl.R
import com.obderen.android.ui.BaseFragment
import com.obderen.android.ui.OrderBookFragment
import com.obderen.android.utils.extensions.addChildFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class SpotChartLiveFragment : BaseFragment(R.layout.fragment_spot_chart_live) {

    private val viewModel by viewModel<InstrumentViewModel>()
    val binding by viewBinding(FragmentSpotChartLiveBinding::bind)
    /**
     * Last value from selectedAccount. It is null until the first emission, which LiveData
     * delivers only once the view lifecycle is started, after onViewCreated has already run.
     */
    var instrument: Instrument? = null
    /**
     * The child currently in the container. Each showOrderBook call replaces it.
     */
    var currentFragment: BaseFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.selectedAccount.observe(viewLifecycleOwner, Observer {
            this@SpotChartLiveFragment.instrument = it
        })

        viewModel.sellOrdersLiveData.observe(viewLifecycleOwner, Observer {
            // Posting defers the update to the UI thread's queue. The as? cast drops data while
            // the current child is null or not an OrderBookFragment. The pair's first and second
            // go to setData in that order.
            binding.container.post {
                (currentFragment as? OrderBookFragment)?.setData(it.first, it.second)
            }
        })
        viewModel.buyOrdersLiveData.observe(viewLifecycleOwner, Observer {
            binding.container.post {
                (currentFragment as? OrderBookFragment)?.run { updateOrderBook(bids, asks) }
            }
        })

        binding.info.setOnClickListener {
            toastComingSoon()
        }
        binding.orderBook.setOnClickListener {
            showOrderBook()
        }
        binding.orders.setOnClickListener {
            toastComingSoon()
        }

        // Selects the order book tab by default each time the view is created.
        showOrderBook()
    }

    fun showOrderBook() {
        binding.orderBook.applySelectedStyle()
        binding.info.applyUnselectedStyle()
        binding.orders.applyUnselectedStyle()

        currentFragment = OrderBookFragment().apply {
            // inst_id falls back to -1 when no instrument has been received, as on the first call
            // from onViewCreated.
            arguments = bundleOf("inst_id" to (instrument?.instrumentId ?: -1))
            asks = emptyList()
            bids = emptyList()
        }
        // A new child is built on every call, even when the order book is already shown, so it
        // starts with empty lists until the next emission.
        addChildFragment(binding.container.id, currentFragment!!)
    }

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
