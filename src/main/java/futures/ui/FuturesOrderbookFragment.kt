/*
 * Shows a futures order book as two price lists, a mid price and an underlined mark price, all fed
 * by LiveData from a shared InstrumentViewModel. The instrument observer stores the symbol and
 * quote label and marks a first load. The ticker-order observer records the latest best bid, and
 * the order-book observer uses that bid to decide whether to redraw. The futures observer stores
 * the mark price that is passed to the adapters. Each accepted book update trims both sides to a
 * row count set by the parent ticket's market type, refreshes or creates the adapters, and keeps
 * the scroll positions.
 */
package futures.ui

import app.adapters.OrderBookAdapter
import app.account.model.OrderBookUpdate
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.text.HtmlCompat
import com.obderen.android.databinding.FragmentFuturesOrderbookBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.viewBinding
import app.instrument.market.InstrumentViewModel
import app.model2.InstrumentBinance
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tabs.VisibilityAwareFragment

class FuturesOrderbookFragment : VisibilityAwareFragment(R.layout.fragment_futures_orderbook) {

    /**
     * The cast runs on first use, so this fragment must be hosted as a child of FuturesFragment or
     * the cast throws.
     */
    private val futureFragment by lazy { parentFragment as FuturesFragment }

    val binding by viewBinding(FragmentFuturesOrderbookBinding::bind)

    private val viewModel by viewModel<InstrumentViewModel>()

    /**
     * Latest mark price from the futures observer; it stays 0.0 until one arrives or when the
     * value can't be parsed.
     */
    private var markPrice: Double = 0.0

    /**
     * Set on every instrument change, so the next non-empty book scrolls both lists to their edges
     * once.
     */
    private var isFirstLoad = false

    /**
     * Best bid from the selected order, which gates book redraws; it is 0.0 until an order
     * arrives.
     */
    private var lastBidPrice = 0.0

    var symbol = ""

    private var quoteLabel = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.spotInstrumentLiveData.observe(viewLifecycleOwner) { spotInstrument ->
            isFirstLoad = true
            symbol = spotInstrument.symbol.orEmpty()
            quoteLabel = spotInstrument.toInstrument().product2Symbol
            updateMidPrice(spotInstrument)
        }

        viewModel.orderBookLiveData.observe(viewLifecycleOwner) { sortedLiveData ->
            val askUpdates = sortedLiveData.first
            val bidUpdates = sortedLiveData.second

            val sellPrice = askUpdates.firstOrNull()?.let { update ->
                update.price?.toDoubleOrNull()
            }
            Log.e("Orrin", "Orrin BID ${sellPrice} vs $lastBidPrice")
            // The book is only redrawn once the best ask matches the latest ticker bid
            if (sellPrice != lastBidPrice) {
                return@observe
            }
            // Turns the parent ticket's market type into a code: 1 for stop-limit, 2 for
            // stop-market, and 0 for anything else, including a missing listener.
            val sizeFromItem = when (futureFragment.ticketListener?.marketType) {
                MarketType.STOP_LIMIT -> 1
                MarketType.STOP_MARKET -> 2
                else -> 0
            }

            val pageLimit = 9
            // Stop orders show 7 rows per side and all other types show 9; for example,
            // STOP_MARKET gives code 2 and size 7.
            val size = if (((sizeFromItem == 1) || (sizeFromItem == 2))) {
                7
            } else {
                pageLimit
            }
            val sortedAskUpdates = askUpdates.sortedWith(DescendingValueComparator()).take(size)
            // Bids are sorted in the reverse of DescendingPriceComparator order, and the last size
            // entries are kept.
            val sortedBidUpdates = bidUpdates.sortedWith(DescendingPriceComparator<OrderBookUpdate>().reversed()).takeLast(size)

            // Layout state is saved before the data changes and restored afterwards, so a refresh
            // does not reset the user's scroll.
            val askRecyclerViewState = binding.listAsk.layoutManager?.onSaveInstanceState()
            val bidRecyclerViewState = binding.listBid.layoutManager?.onSaveInstanceState()

            (binding.listBid.adapter as? OrderBookAdapter).let { adapter ->
                if (adapter != null) {
                    // An existing adapter is refreshed in place; a new one is built only when the
                    // list has none yet.
                    adapter.updateData(
                        sortedAskUpdates,
                        futureFragment.pricePrecision,
                        lastPrice = markPrice
                    )
                } else {
                    binding.listBid.adapter =
                        OrderBookAdapter(
                            sortedAskUpdates,
                            futureFragment.pricePrecision,
                            6,
                            futureFragment.sizePrecision
                        )
                }
            }

            (binding.listAsk.adapter as? OrderBookAdapter).let { adapter ->
                if (adapter != null) {
                    adapter.updateData(
                        sortedBidUpdates,
                        futureFragment.pricePrecision,
                        lastPrice = markPrice
                    )
                } else {
                    binding.listAsk.adapter =
                        OrderBookAdapter(
                            sortedBidUpdates,
                            futureFragment.pricePrecision,
                            5,
                            futureFragment.sizePrecision
                        )
                }
            }

            if (askRecyclerViewState != null) {
                binding.listAsk.layoutManager?.onRestoreInstanceState(askRecyclerViewState)
            }

            if (bidRecyclerViewState != null) {
                binding.listBid.layoutManager?.onRestoreInstanceState(bidRecyclerViewState)
            }

            // On the first non-empty bid list, listAsk scrolls to its last row and listBid to its
            // top, and then the flag clears so later updates keep the user's position.
            if (isFirstLoad) {
                if (sortedBidUpdates.isNullOrEmpty().not()) {
                    isFirstLoad = false
                    binding.listAsk.scrollToPosition(sortedBidUpdates.lastIndex)
                    binding.listBid.scrollToPosition(0)
                }
            }
        }

        viewModel.selectedFutures.observe(viewLifecycleOwner) {
            // A missing or unparsable mark price becomes 0.0 and is shown with the parent's price
            // precision.
            val price = it.markPrice?.toDoubleOrNull() ?: 0.0
            markPrice = price
            binding.txtMarkPrice.text = HtmlCompat.fromHtml(
                "<u>${
                    GeneralHelper.formatAmount(markPrice, futureFragment.pricePrecision)
                } USDT</u>",
                63
            )
        }

        viewModel.selectedSpot.observe(viewLifecycleOwner) { inst ->
            updateMidPrice(inst)
        }

        viewModel.selectedOrder.observe(viewLifecycleOwner) {
            val bid = it.bestAskPrice?.toDoubleOrNull() ?: 0.0
            // Only the best bid is kept, because it is the value the book observer compares
            // against the top ask.
            lastBidPrice = it.bestBidPrice?.toDoubleOrNull() ?: 0.0
        }

        // Item animators are removed so that frequent data refreshes don't animate row changes.
        binding.listAsk.itemAnimator = null
        binding.listBid.itemAnimator = null

        binding.txtMarkPrice.setOnClickListener {
        }
    }

    /**
     * Formats the last price (0.0 when missing or unparsable) with the parent's precision and
     * shows it next to the quote label that the instrument observer last stored.
     */
    private fun updateMidPrice(inst: InstrumentBinance) {
        val price = inst.lastPrice?.toDoubleOrNull() ?: 0.0
        binding.txtPriceMid.text = GeneralHelper.formatAmount(
            price,
            futureFragment.pricePrecision
        )
        binding.txtPriceMidLabel.text = quoteLabel
    }

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
