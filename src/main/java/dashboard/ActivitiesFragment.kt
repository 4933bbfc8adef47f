package dashboard

import android.os.Bundle
import android.view.View
import app.tabs.VisibilityAwareFragment
import app.transaction.TransactionFilter
import app.transaction.TransactionListFragment
import com.obderen.android.databinding.FragmentDashboardActivitiesBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.addChildFragment
import com.obderen.android.utils.extensions.viewBinding
import trading.TradingMode

internal class ActivitiesFragment : VisibilityAwareFragment(R.layout.fragment_dashboard_activities) {

    val binding by viewBinding(FragmentDashboardActivitiesBinding::bind)
    /**
     * Assigned only in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var transactionList: TransactionListFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnReceiveCrypto.setOnClickListener { mainActivity?.navigate(R.id.activity) }
        binding.btnDepositThb.setOnClickListener { mainActivity?.navigate(R.id.deposit) }
        transactionList = TransactionListFragment(TransactionFilter.PREVIEW, null)
        addChildFragment(binding.transactions.id, transactionList)

        // Comparing with false keeps the list visible when mainActivity is null; only an explicit
        // unverified result swaps in the unverified view.
        if (mainActivity?.isKYCVerified == false) {
            // Hide transaction list
            binding.transactions.visibility = View.GONE
            binding.emptyView.visibility = View.GONE
            binding.unverifiedView.visibility = View.VISIBLE
        }
        // The safe cast makes this button do nothing unless a DashboardFragment hosts this
        // fragment. Set whatever the state now: the list shows the unverified view later too, once
        // the user's account info says so (a log-in on this page).
        binding.btnVerifyNow.setOnClickListener { (parentFragment as? DashboardFragment)?.goToKyc() }
    }

    /**
     * The dashboard's mode switch (DashboardFragment.applyTradingMode): the card lists the account the app now
     * trades on (the simulator's in the simulator, the live one after leaving it).
     */
    override fun onApplySelectedMode(mode: TradingMode) = transactionList.viewModel.loadTransactions(true)

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
