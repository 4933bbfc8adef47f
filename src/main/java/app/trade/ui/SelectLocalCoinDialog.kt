/*
 * A coin-picker dialog lists the account positions whose product ids are in selectedIds, narrows
 * them by a search text, and reports the tapped coin to the parent fragment through Parent.
 * filterCoins rebuilds the shared coins list from SharedPrefs.accountPositions and notifies the
 * adapter that wraps that same list, so the adapter must exist before the first filter runs. The
 * position and providers values live in the fragment arguments. onViewCreated also observes the
 * wallet view model's state and posts a PositionsLoaded value built from the repository cache.
 */
package app.trade.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.obderen.android.core.data.SharedPrefs
import app.account.model.AccountPosition
import com.obderen.android.databinding.DialogSelectCoinBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.viewBinding
import dialog.BaseDialogFragment
import app.ui.adapters.CoinAdapter
import app.ui.util.applyDialogWindow
import app.ui.widget.onDebouncedClickListener as setClickDebounced
import app.ui.widget.onDebouncedChangedListener
import app.ui.widget.setVisible
import app.presenter.PositionsLoaded
import app.presenter.WalletViewModel
import app.dispatch4.ObserverAdapter2
import app.util.put
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SelectLocalCoinDialog() : BaseDialogFragment(R.layout.dialog_select_coin) {
    private val parentListener by lazy {
        // The cast runs on the first selection, so the parent fragment must implement Parent by
        // then.
        parentFragment as Parent
    }
    private val binding by viewBinding(DialogSelectCoinBinding::bind)
    private lateinit var coinsAdapter: CoinAdapter
    /**
     * This list is shared with coinsAdapter. filterCoins clears and refills it in place, so the
     * adapter keeps reading the same object.
     */
    private val coins = arrayListOf<AccountPosition>()
    private val selectedIds: ArrayList<Int> = arrayListOf()

    // Stored in and read back from the fragment arguments
    var position: AccountPosition? by object : ReadWriteProperty<Fragment, AccountPosition?> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): AccountPosition? =
            arguments?.get(property.name) as AccountPosition?

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: AccountPosition?) {
            val args = arguments ?: Bundle().also { arguments = it }
            args.put(property.name, value)
        }
    }
    /**
     * This uses the same argument-backed storage as position, under the key "providers".
     */
    var providers: List<*>? by object : ReadWriteProperty<Fragment, List<*>?> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): List<*>? =
            arguments?.get(property.name) as List<*>?

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: List<*>?) {
            val args = arguments ?: Bundle().also { arguments = it }
            args.put(property.name, value)
        }
    }

    interface Parent {
        fun onCoinSelected(coin: AccountPosition)
    }


    private fun onCoinSelectedBridge(coin: AccountPosition) {
        parentListener.onCoinSelected(coin)
    }

    private fun filterCoins(search: String) {
        coins.clear()
        val tempList = mutableListOf<AccountPosition>()
        SharedPrefs.accountPositions.forEach {
            // Only positions whose productId appears in selectedIds are kept, so an empty
            // selectedIds gives an empty result.
            if (selectedIds.contains(it.productId)) {
                tempList.add(it)
            }
        }
        if (search.isNotEmpty()) {
            // The match is a case-insensitive substring: the search "et" keeps the symbol "ETH".
            coins.addAll(tempList.filter { it.productSymbol.contains(search, true) })
        } else coins.addAll(tempList)
        binding.emptyResult.setVisible(coins.isEmpty())
        // A full refresh is used because the whole list was rebuilt.
        coinsAdapter.notifyDataSetChanged()
    }
    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        applyDialogWindow()
        viewModel.stateLiveData.observe(
            viewLifecycleOwner,
            ObserverAdapter2({ }, 10)
        )
        // The adapter must be built before filterCoins(""), which calls notifyDataSetChanged on
        // it, because the lateinit would throw otherwise.
        coinsAdapter =
            CoinAdapter(
                coins,
                position,
                ::onCoinSelectedBridge
            )
        filterCoins("")
        binding.coinsRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = coinsAdapter
        }
        binding.edtSearch.onDebouncedChangedListener(500L) {
            // The debounced callback can fire after the view is destroyed, and binding needs the
            // view, so filtering is skipped in that case.
            if (this@SelectLocalCoinDialog.view != null) filterCoins(it)
        }
        binding.txtClose.setClickDebounced(1500L) {
            dismiss()
        }
        // The observer registered above receives this value once the view lifecycle becomes
        // active.
        viewModel.stateLiveData.value = PositionsLoaded(viewModel.repository.cache.positions)
    }

    /**
     * Koin's viewModel() delegate resolves lazily on first access, so the view model is available
     * to onViewCreated even though it is declared after it.
     */
    private val viewModel: WalletViewModel by viewModel()


}
