/*
 * Shows a searchable list of market tickers and a row of recently picked instruments, and records
 * each pick in a stored search history. onViewCreated wires the adapter to filteredInstruments,
 * fills that list from allInstruments ranked by stored pick counts, and builds one chip per
 * distinct history label. Typing replaces filteredInstruments with the name matches. Tapping a row
 * or a chip goes through onPairClick, which navigates via MainActivity, raises or appends the
 * history entry and writes the whole list back as JSON. loadHistory and onPairClick must pick the
 * same one of three preference keys, in the same priority.
 */
package app.trade.ui

import app.adapters.SearchPairingsAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.client.RxBus
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.databinding.FragmentSearchPairingsBinding
import com.obderen.android.databinding.RowHistoryBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.google.gson.reflect.TypeToken
import helpers.instrumentPair as getInstrumentTypeName
import com.obderen.android.utils.extensions.viewBinding
import app.event.SwitchTradingModeEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import json.GsonProvider
import app.account.model.Instrument
import app.account.model.MarketTicker
import app.ui.util.UiHelpersKt.lastPathSegment
import app.wallet.HistoryItem
import app.ui.widget.onDebouncedClickListener as setOnDebouncedClickListener
import app.ui.widget.setTextViewColor
import app.ui.widget.setVisible

@Suppress("LABEL_NAME_CLASH", "DEPRECATION")
class SearchPairingsFragment : Fragment(R.layout.fragment_search_pairings), SearchPairingsAdapter.PairClickListener {
    val binding: FragmentSearchPairingsBinding by viewBinding(FragmentSearchPairingsBinding::bind)
    /**
     * The cast runs on first access, so a host that is not MainActivity makes that access throw.
     */
    val mainActivity by lazy { activity as MainActivity }
    /**
     * Chip bindings in display order; updateSelection walks them, and the duplicate-label check in
     * onViewCreated reads them.
     */
    private val historyItemViews = ArrayList<RowHistoryBinding>()
    /**
     * Entries are kept in first-pick order. loadHistory and onPairClick replace this list, and
     * onPairClick also raises counts in place.
     */
    @JvmField var historyEntries = ArrayList<HistoryItem>()
    /**
     * Nothing in this class fills this list, so it must hold the tickers before onViewCreated for
     * the initial list, the search and the chips to find matches.
     */
    @JvmField internal val allInstruments = ArrayList<MarketTicker>()
    /**
     * The adapter keeps this exact reference, so the list is only changed in place, and
     * refreshInstruments must run after each change.
     */
    @JvmField val filteredInstruments = ArrayList<MarketTicker>()
    lateinit var instrumentAdapter: SearchPairingsAdapter
    /**
     * Must be set before onViewCreated. It picks the history key, the navigation path and the
     * adapter's favoritesOnly flag.
     */
    var isFutures = false
    var selectedItem: RowHistoryBinding? = null
    /** The view's subscriptions (their callbacks use binding), disposed with the view. */
    private val rxDispose = CompositeDisposable()

    // Highlights the selected history chip and resets all the others
    fun updateSelection(selected: RowHistoryBinding) {
        selectedItem = selected
        for (item in historyItemViews) {
            if (selected == item) {
                item.cardProduct.setBackgroundResource(R.drawable.bg_history_item_selected)
                item.txtProduct.setTextViewColor(R.color.btz_color_primary)
            } else {
                item.cardProduct.setBackgroundResource(R.drawable.bg_history_item_unselected)
                item.txtProduct.setTextViewColor(R.color.btz_color_white_alpha95)
            }
        }
    }

    /**
     * Futures wins over the isTorveLioState check, and the region-coded key is the fallback. A
     * missing value, a null parse or a Gson exception (caught by runCatching) all give a new empty
     * list.
     */
    private fun loadHistory(): java.util.ArrayList<HistoryItem> {
        return when {
            isFutures -> {
                runCatching { GsonProvider.gson.fromJson<java.util.ArrayList<HistoryItem>>(SharedPrefUtil.readString("SHARED_HISTORY_SEARCH_2_${SharedPrefUtil.getRegionCode()}"), object : TypeToken<java.util.ArrayList<HistoryItem>>() {}.type) ?: java.util.ArrayList() }
                    .getOrNull() ?: java.util.ArrayList()
            }
            SharedPrefUtil.isTorveLioState() == true -> {
                runCatching { GsonProvider.gson.fromJson<java.util.ArrayList<HistoryItem>>(SharedPrefUtil.readString("SHARED_HISTORY_SEARCH_MOCK"), object : TypeToken<java.util.ArrayList<HistoryItem>>() {}.type) ?: java.util.ArrayList() }
                    .getOrNull() ?: java.util.ArrayList()
            }
            else -> {
                runCatching { GsonProvider.gson.fromJson<java.util.ArrayList<HistoryItem>>(SharedPrefUtil.readString("SHARED_HISTORY_SEARCH_${SharedPrefUtil.getRegionCode()}"), object : TypeToken<java.util.ArrayList<HistoryItem>>() {}.type) ?: java.util.ArrayList() }
                    .getOrNull() ?: java.util.ArrayList()
            }
        }
    }

    /**
     * The whole list is redrawn because every filter replaces its contents. The empty-state view
     * shows whenever nothing matches, for example on first open with no history.
     */
    fun refreshInstruments() {
        instrumentAdapter.notifyDataSetChanged()
        binding.emptyResult.setVisible(filteredInstruments.isEmpty())
    }

    /**
     * Called by the adapter for a row and by history chips with position 0. The position is not
     * read here.
     */
    override fun onPairClick(instrument: Instrument, position: Int) {
        // Close keyboard
        requireActivity().run { GeneralHelper.hideKeyboard(this, binding.edtSearch) }

        // Navigate to the selected instrument
        if (isFutures) {
            // When there is no futures data nothing navigates, but the pick is still recorded
            // below.
            val data = instrument.getFuturesData()
            if (data != null) {
                mainActivity.setFuturesInstrument(data, true)
            }
        } else {
            mainActivity.setSpotInstrument(instrument)
        }

        // This name is the history key; every history match in this class compares getName() with
        // it.
        val typeName = instrument.getInstrumentTypeName()

        // Find entry
        val entry = historyEntries.any { it.getName() == typeName }

        // An existing entry has its count raised in place, so newList is historyEntries itself. A
        // new name goes into a copy with the entry appended last, and historyEntries is
        // reassigned to that copy, so later picks build on it.
        val newList = if (entry) {
            // A count of 2 becomes 3 and the list order stays the same, so the chips keep their
            // places and only the ranking on the next open changes.
            historyEntries.find { it.getName() == typeName }?.let { it.setCount(it.getCount() + 1) }
            historyEntries

        } else {
            java.util.ArrayList<HistoryItem>().run {
                addAll(historyEntries)
                add(HistoryItem(typeName))
                this
            }.also { historyEntries = it }
        }


        // This uses the same key priority as loadHistory. The stored JSON is overwritten with the
        // full list.
        if (isFutures) {
            SharedPrefUtil.putString(
                "SHARED_HISTORY_SEARCH_2_${SharedPrefUtil.getRegionCode()}",
                GsonProvider.gson.toJson(newList)
            )
        } else {
            if (SharedPrefUtil.isTorveLioState() == true) {
                SharedPrefUtil.putString("SHARED_HISTORY_SEARCH_MOCK", GsonProvider.gson.toJson(newList))
            } else {
                SharedPrefUtil.putString(
                    "SHARED_HISTORY_SEARCH_${SharedPrefUtil.getRegionCode()}",
                    GsonProvider.gson.toJson(newList)
                )
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each trading-mode switch redraws the current filtered list on the main thread without
        // filtering it again. rxDispose ends the subscription in onDestroyView.
        RxBus.observe(SwitchTradingModeEvent::class.java).observeOn(AndroidSchedulers.mainThread())
            .subscribe { refreshInstruments() }.addTo(rxDispose)

        instrumentAdapter = SearchPairingsAdapter(filteredInstruments, this)
        instrumentAdapter.favoritesOnly = isFutures

        binding.apply {
            rvPairs.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = instrumentAdapter
            }
            // Each query rebuilds the list from allInstruments with a case-insensitive substring
            // match. An empty query matches every ticker, so clearing the field shows all tickers
            // rather than the history-ranked start list.
            edtSearch.onSearchChanged = { query ->
                filteredInstruments.clear()
                filteredInstruments.addAll(allInstruments.filter { it.instrument.getInstrumentTypeName().contains(query, ignoreCase = true) })
                refreshInstruments()
            }

            // The keyboard is hidden before the fragment is popped, while edtSearch is still
            // attached.
            txtClose.setOnClickListener {
                requireActivity().run { GeneralHelper.hideKeyboard(this, edtSearch) }
                mainActivity.popUpFragment()
            }

            // Setup initial instruments
            filteredInstruments.clear()
            // The start list holds only tickers named in history, with the highest count first.
            // With counts A=5 and B=1 it shows A then B, and tickers never picked are left out.
            historyEntries = loadHistory()
            filteredInstruments.addAll(
                allInstruments.filter { d -> historyEntries.any { it.getName() == d.instrument.getInstrumentTypeName() } }
                    .sortedWith(compareByDescending<MarketTicker> { d -> historyEntries.find { it.getName() == d.instrument.getInstrumentTypeName() }?.getCount() })
            )
            refreshInstruments()

            // Load history
            containerHistory.removeAllViews()
            historyItemViews.clear()
            // History is read from preferences again, and the chips are built from this fresh
            // copy.
            historyEntries = loadHistory()
            if (historyEntries.isNotEmpty()) {
                scrollHistory.setVisible(true)
                title.setVisible(true)

                // onPairClick appends new names last, so reversing puts the most recently added
                // entry first.
                val reversedEntries = historyEntries.reversed()
                for (entry in reversedEntries) {
                    // When two entries produce the same lastPathSegment label, only the first in
                    // reversed order gets a chip. That is the later-added entry.
                    if (!historyItemViews.any { it.txtProduct.text.toString() == lastPathSegment(entry) }) {
                        val itemView = LayoutInflater.from(containerHistory.context)
                            .inflate(R.layout.row_history, containerHistory, false) as ViewGroup
                        val itemBinding = RowHistoryBinding.bind(itemView)

                        // Set text
                        itemBinding.txtProduct.text = lastPathSegment(entry)

                        // Set initial outline state (unselected)
                        itemBinding.cardProduct.setBackgroundResource(R.drawable.bg_history_item_unselected)

                        // Set click listener
                        itemBinding.cardProduct.setOnDebouncedClickListener(1500L) {
                            // The chip is highlighted even when no ticker in allInstruments
                            // matches its entry. In that case no navigation or history update
                            // follows.
                            updateSelection(itemBinding)
                            allInstruments.find { it.instrument.getInstrumentTypeName() == entry.getName() }
                                ?.let { onPairClick(it.instrument, 0) }
                        }

                        historyItemViews.add(itemBinding)
                        containerHistory.addView(itemView)
                    }
                }

                // Keep the history area visible but hide the "your search history" text when history exists
                scrollHistory.setVisible(true)
                // With history present, the chips replace the prompt text.
                yourSearchHistory.setVisible(false)
            } else {
                // With no history, the chip strip is hidden and only the prompt shows.
                scrollHistory.setVisible(false)
                yourSearchHistory.setVisible(true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the current subscriptions but keeps rxDispose usable. That matters
        // because the fragment instance can outlive its view and run onViewCreated again.
        rxDispose.clear()
    }

    companion object
}
