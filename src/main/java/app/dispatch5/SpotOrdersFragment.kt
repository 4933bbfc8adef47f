/*
 * Shows orders for the selected instrument in a child fragment, switched by two tab buttons and a
 * checkbox whose state is passed to that child. Each tab choice builds a fresh
 * OpenOrderTabFragment from the instrument id, a completed flag and the checkbox state.
 * completedTabSelected remembers the tab, so a checkbox change rebuilds the same tab. instrument
 * comes from the view model's selectedAccount stream and stays null until that stream emits.
 */
package app.dispatch5

import android.os.Bundle
import android.view.View
import app.account.model.Instrument
import app.instrument.market.InstrumentViewModel
import com.obderen.android.utils.extensions.viewBinding
import com.obderen.android.databinding.FragmentSpotOrdersBinding
import com.obderen.android.gl.R
import com.obderen.android.ui.BaseFragment
import com.obderen.android.ui.OpenOrderTabFragment
import com.obderen.android.utils.extensions.addChildFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class SpotOrdersFragment : BaseFragment(R.layout.fragment_spot_orders) {

    private val viewModel by viewModel<InstrumentViewModel>()
    private val binding by viewBinding(FragmentSpotOrdersBinding::bind)
    private var instrument: Instrument? = null
    private var currentFragment: OpenOrderTabFragment? = null
    /**
     * True after showCompletedOrders and false after showOpenOrders. The checkbox listener reads
     * it to pick which tab to rebuild.
     */
    private var completedTabSelected = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cleared on each new view, so a value from an earlier view is not reused before
        // selectedAccount emits again.
        instrument = null
        viewModel.selectedAccount.observe(viewLifecycleOwner) {
            this@SpotOrdersFragment.instrument = it
        }

        binding.open.setOnClickListener {
            showOpenOrders()
        }
        binding.completed.setOnClickListener {
           showCompletedOrders()
        }

        // Reload the selected tab when the filter changes
        binding.chkShowCurrentPair.setOnCheckedChangeListener { _, _ ->
            if (completedTabSelected)
                showCompletedOrders()
            else
                showOpenOrders()
        }

        // The open tab is the default. Its instrument id is null here unless an instrument has
        // already arrived.
        showOpenOrders()
    }

    fun showCompletedOrders() {
        completedTabSelected = true
        binding.completed.applySelectedStyle()
        binding.open.applyUnselectedStyle()

        // The third argument is the only one that differs from showOpenOrders: true here, false
        // there. The checkbox state is read at the moment of the call.
        currentFragment = OpenOrderTabFragment.newInstance(
            true,
            instrument?.instrumentId,
            true,
            binding.chkShowCurrentPair.isChecked
        )
        // Each call builds a new child instance, so the child keeps no state across tab or
        // checkbox changes.
        addChildFragment(binding.containerOrders.id, currentFragment!!)
    }

    fun showOpenOrders() {
        completedTabSelected = false
        binding.completed.applyUnselectedStyle()
        binding.open.applySelectedStyle()

        currentFragment = OpenOrderTabFragment.newInstance(
            true,
            instrument?.instrumentId,
            false,
            binding.chkShowCurrentPair.isChecked
        )
        addChildFragment(binding.containerOrders.id, currentFragment!!)
    }

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
