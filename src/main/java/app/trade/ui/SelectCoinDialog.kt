/*
 * Lets the user pick an account position from a list filtered by a search field, and reports the
 * pick to the parent fragment. On view creation it copies the positions from the asset view
 * model's state into allCoins. filterCoins then rebuilds filteredCoins, the same list object the
 * adapter holds, and refreshes the adapter. A tap on a row calls Parent.onCoinSelected and
 * dismisses. The destroyed flag, set in onDestroyView and cleared in onViewCreated, stops
 * debounced search callbacks from touching a view that is gone.
 */
package app.trade.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.asset.credit.AssetViewModel
import app.ui.adapters.CoinAdapter
import app.ui.util.applyDialogWindow
import app.ui.widget.onDebouncedClickListener as setDebouncedClick
import app.ui.widget.onDebouncedChangedListener as setDebouncedTextWatcher
import app.ui.widget.setVisible
import app.util.putBundleValue as putValue
import app.account.model.AccountPosition
import com.obderen.android.databinding.DialogSelectCoinBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.viewBinding
import dialog.BaseDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Dialog for picking one of the account's coins, with a search field to filter the list.
 */
class SelectCoinDialog : BaseDialogFragment(R.layout.dialog_select_coin) {

    interface Parent {
        fun onCoinSelected(position: AccountPosition)
    }

  // view binding
    private val binding by viewBinding(DialogSelectCoinBinding::bind)
    /**
     * Cast on first use, at the first row tap, so the dialog must be shown as a child of a
     * fragment implementing Parent.
     */
    val parentListener: Parent by lazy { parentFragment as Parent }

    private val viewModel: AssetViewModel by viewModel()

    private val allCoins = ArrayList<AccountPosition>()
    /**
     * Filled in place and never replaced, because the adapter keeps this exact list.
     */
    private val filteredCoins = ArrayList<AccountPosition>()
    private var position: AccountPosition? by positionArgument()
    private lateinit var coinsAdapter: CoinAdapter

    // Set once the view is destroyed so late search callbacks are ignored.
    private var destroyed = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        destroyed = false
        applyDialogWindow()

        // Filter the list as the user types
        binding.edtSearch.setDebouncedTextWatcher(500L) { queryText ->
            filterCoins(queryText)
        }

        binding.txtClose.setDebouncedClick(1500L) {
            dismiss()
        }

        coinsAdapter = CoinAdapter(filteredCoins, position) { position ->
            parentListener.onCoinSelected(position)
            dismissAllowingStateLoss()
        }
        binding.coinsRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = coinsAdapter
        }

        // Cleared first because a new view on the same instance would otherwise append the
        // positions again, doubling a three-item list to six.
        allCoins.clear()
        allCoins.addAll(viewModel.state.cryptoData.openOrders)
        filterCoins("")
    }

    @SuppressLint("NotifyDataSetChanged")
    fun filterCoins(query: String) {
        // Guards against debounced text changes that arrive after onDestroyView, when the view is
        // gone.
        if(destroyed) return
        filteredCoins.clear()
        if (query.isNotEmpty()) {
            // Case-insensitive substring match on the symbol, so the query "bt" keeps "BTC".
            allCoins.filterTo(filteredCoins) { it.productSymbol.contains(query, true) }
        } else {
            filteredCoins.addAll(allCoins)
        }

        binding.emptyResult.setVisible(filteredCoins.isEmpty())
        coinsAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        destroyed = true
        super.onDestroyView()
    }

    // Keeps the selected position in the fragment arguments, keyed by property name.
    private fun positionArgument(): ReadWriteProperty<Any, AccountPosition?> =
        object : ReadWriteProperty<Any, AccountPosition?> {
            override fun getValue(thisRef: Any, property: KProperty<*>): AccountPosition? =
                arguments?.get(property.name) as AccountPosition?

            override fun setValue(thisRef: Any, property: KProperty<*>, value: AccountPosition?) {
                val bundle = arguments ?: Bundle().also { arguments = it }
                bundle.putValue(property.name, value)
            }
        }
}
