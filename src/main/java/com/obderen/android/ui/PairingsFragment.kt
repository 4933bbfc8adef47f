/*
 * Shows a dialog list of trading pairs that the user can search, filter by a category tab, and
 * sort by coin, price, change or volume, then pick one or cancel. Loaded instruments are kept in
 * allPairs. filterPairs rebuilds filteredPairs from them, sortBy reorders that list in place, and
 * refreshList redraws the adapter that shares it. A pick or a cancel dismisses the dialog and is
 * then reported to the parent fragment through Parent.
 */
package com.obderen.android.ui

import app.adapters.PairingAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.FragmentPairingsBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import dialog.BaseDialogFragment
import helpers.instrumentPair as pairKey
import com.obderen.android.utils.extensions.viewBinding
import app.ui.listeners.PairingsComparator2 as PairingsChangeComparator
import app.ui.listeners.PairingsComparator
import app.ui.listeners.PairingsTotalComparator
import app.account.model.Instrument
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.product.InstrumentsLoaded
import app.product.ProductViewModel
import app.ui.util.applyDialogWindow
import app.ui.widget.onDebouncedClickListener as setDebouncedClick
import app.ui.widget.setSortIcon
import app.ui.widget.setVisible
import java.util.Collections

class PairingsFragment : BaseDialogFragment(R.layout.fragment_pairings), PairingAdapter.OnPairingClickListener {
    interface Parent {
        fun onPairingSelected(instrument: Instrument)
        fun onCancel()
    }
    /**
     * Resolved on first use, and fails if the parent fragment is absent or does not implement
     * Parent, so this dialog must be shown from such a fragment.
     */
    private val parentLazy by lazy { parentFragment as Parent }

    private lateinit var instrumentAdapter: PairingAdapter
    /**
     * Every loaded instrument, replaced whole on each InstrumentsLoaded state.
     */
    private val allPairs = arrayListOf<Instrument>()
    /**
     * The same list object is handed to the adapter, so it is only cleared, refilled or sorted in
     * place, and refreshList is called afterwards.
     */
    private val filteredPairs = arrayListOf<Instrument>()

    /**
     * The sort click handlers pass its negation to sortBy, so each click flips the direction. Its
     * new value is whatever setSortIcon returns.
     */
    var isAscending = false
    private var sortOrder = Sort.COIN

    private val binding by viewBinding(FragmentPairingsBinding::bind)
    private val viewModel: ProductViewModel by viewModel()

    /**
     * Sets the cancel text colour and the start icon on all four sort headers, choosing the
     * simulator resources when the flag is true.
     */
    fun applyTheme(isTorveLioEnable: Boolean) {
        val colorPrimary = if (isTorveLioEnable) R.color.bg_simulator_primary_color
                           else R.color.btz_color_primary
        binding.cancel.setTextColor(ContextCompat.getColor(requireContext(), colorPrimary))

        val ascIcon = if (isTorveLioEnable) R.drawable.ic_simulator_ascending
                      else R.drawable.ic_ascending

        binding.sortCoin  .setCompoundDrawablesRelativeWithIntrinsicBounds(ascIcon, 0, 0, 0)
        binding.sortPrice .setCompoundDrawablesRelativeWithIntrinsicBounds(ascIcon, 0, 0, 0)
        binding.sortChange.setCompoundDrawablesRelativeWithIntrinsicBounds(ascIcon, 0, 0, 0)
        binding.sortVolume.setCompoundDrawablesRelativeWithIntrinsicBounds(ascIcon, 0, 0, 0)
    }

    /**
     * The other columns hand clicked and this fragment to their comparator.
     */
    fun sortBy(title: Sort, clicked: Boolean) {
        sortOrder = title // 0 = coin, 1 = price, 2 = change, 3 = volume

        when (title) {
            Sort.COIN -> {
                // Compares the joined text product1Symbol/product2Symbol, ignoring case. When
                // clicked is true the operands are swapped, so the order is descending, e.g.
                // BTC/USDT before ADA/USDT.
                filteredPairs.sortWith { i1, i2 ->
                                val first = i1.product1Symbol.plus("/").plus(i1.product2Symbol)
                                val second = i2.product1Symbol.plus("/").plus(i2.product2Symbol)
                                if (clicked) second.compareTo(first, ignoreCase = true)
                                else first.compareTo(second, ignoreCase = true)
                            }
                isAscending = binding.sortCoin.setSortIcon(!clicked)
            }
            Sort.PRICE -> {
                Collections.sort(filteredPairs, PairingsComparator(clicked, this))
                isAscending = binding.sortPrice.setSortIcon(!clicked)
            }
            Sort.CHANGE -> {
                Collections.sort(filteredPairs, PairingsChangeComparator(clicked, this))
                isAscending = binding.sortChange.setSortIcon(!clicked)
            }
            Sort.VOLUME -> {
                Collections.sort(filteredPairs, PairingsTotalComparator(clicked, this))
                isAscending = binding.sortVolume.setSortIcon(!clicked)
            }
            else -> {}
        }

        // Redraws after every sort, including the sort that filterPairs triggers.
        refreshList()
    }

    /**
     * Rebuilds filteredPairs from allPairs for the selected tab and query. The query is matched
     * case-insensitively inside product1Symbol only, and a null or empty query matches everything.
     * distinctBy keeps only the first instrument for each pairKey.
     */
    fun filterPairs(query: String?) {
        filteredPairs.clear()
        val category = SharedPrefs.getSelectedFilter()
        when {
            category == "All" -> {
                val filtered = allPairs
                    .filter { instrument -> query.isNullOrEmpty() || instrument.product1Symbol.contains(query, true) }
                    .distinctBy { it.pairKey() }
                filteredPairs.addAll(filtered)
            }
            category == "Favorite" -> {
                // If no favourites are stored, the list stays empty.
                SharedPrefUtil.getFavoriteInstruments()?.let { fav ->
                    val filtered = allPairs
                        .filter { instrument ->
                            instrument.instrumentId in fav && (query.isNullOrEmpty() || instrument.product1Symbol.contains(query, true)) }
                        .distinctBy { it.pairKey() }
                    filteredPairs.addAll(filtered)
                }
            }
            else -> {
                // Any other tab name is matched against product2Symbol, ignoring case. For
                // example, a USDT tab keeps BTC/USDT but not BTC/EUR.
                val filtered = allPairs
                    .filter { instrument -> instrument.product2Symbol.equals(SharedPrefs.getSelectedFilter(), true) && (query.isNullOrEmpty() || instrument.product1Symbol.contains(query, true)) }
                    .distinctBy { it.pairKey() }
                filteredPairs.addAll(filtered)
            }
        }
        // Passes the stored isAscending as clicked, so the current column is reapplied after the
        // list changes.
        sortBy(sortOrder, isAscending)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshList(){
        // Needed because the list is changed in place, not replaced.
        instrumentAdapter.notifyDataSetChanged()
        binding.emptyResult.setVisible(filteredPairs.isEmpty())
    }

    /**
     * The dialog is dismissed and the keyboard hidden before the instrument reaches the parent.
     */
    override fun onPairingClick(instrument: Instrument, position: Int) {
        dismiss()
        GeneralHelper.hideKeyboard(requireActivity(), binding.edtSearch)
        parentLazy.onPairingSelected(instrument)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyDialogWindow()

        instrumentAdapter = PairingAdapter(filteredPairs, this)
        binding.rvPairs.run {
            layoutManager = LinearLayoutManager(context)
            adapter = instrumentAdapter
        }

        binding.sortCoin.setOnClickListener   { sortBy(Sort.COIN,   !isAscending) }
        binding.sortPrice.setOnClickListener  { sortBy(Sort.PRICE,  !isAscending) }
        binding.sortChange.setOnClickListener { sortBy(Sort.CHANGE, !isAscending) }
        binding.sortVolume.setOnClickListener { sortBy(Sort.VOLUME, !isAscending) }

        binding.edtSearch.onSearchChanged = { query ->
            filterPairs(query)
            refreshList()
        }

        // Clicks are debounced with a 1500 ms window, and the parent is told only after dismissal.
        binding.cancel.setDebouncedClick(1500L) {
            dismiss()
            parentLazy.onCancel()
        }

        // Switching tabs reapplies the filter with the current search text.
        binding.filterTabs.onTabSelected = {
            filterPairs(binding.edtSearch.text)
        }

        // Observed with this fragment as lifecycle owner and registered before loading is started
        // below. Each loaded state updates the tab selection before filtering.
        viewModel.instrumentsLiveData.observe(this) { state ->
            if (state is InstrumentsLoaded) {
                allPairs.clear()
                allPairs.addAll(state.instruments)
                binding.filterTabs.updateSelection()
                filterPairs(binding.edtSearch.text)
            }
        }

        // Mock trading uses the simulator colours and icons
        when (SharedPrefUtil.isTorveLioState()) {
            // In this state the instruments are refreshed with false rather than loaded.
            true -> {
                viewModel.refreshInstruments(false)
                applyTheme(true)
            }
            else -> {
                viewModel.loadInstruments()
                applyTheme(false)
            }
        }
    }
}
