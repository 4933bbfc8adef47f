package dashboard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.obderen.android.gl.R

/**
 * The dashboard's ways out (the Safe Args class of its navigation graph; was missing): written from
 * DashboardAssetFragment's calls, one argument-less action each.
 */
object DashboardFragmentDirections {
    fun walletDashboard(): NavDirections = ActionOnlyNavDirections(R.id.walletDashboard)

    fun rank(): NavDirections = ActionOnlyNavDirections(R.id.rank)

    fun allocation(): NavDirections = ActionOnlyNavDirections(R.id.allocation)

    fun seasonGuideMivato(): NavDirections = ActionOnlyNavDirections(R.id.seasonGuideMivato)
}
