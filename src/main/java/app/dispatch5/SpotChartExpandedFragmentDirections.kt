package app.dispatch5

import android.os.Bundle
import androidx.navigation.NavDirections
import com.obderen.android.gl.R

/**
 * Navigation action to the full-screen spot chart (action id in res/values/tradeE_ids.xml), as
 * Navigation's Safe Args would generate it; symbol is the pair the chart opens on.
 */
class SpotChartExpandedFragmentDirections private constructor() {
    private data class ActionOpenSpotChartExpanded(val symbol: String) : NavDirections {
        override fun getActionId(): Int = R.id.actionOpenSpotChartExpanded

        override fun getArguments(): Bundle = Bundle().apply { putString("symbol", symbol) }
    }

    companion object {
        fun actionOpenSpotChartExpanded(symbol: String): NavDirections = ActionOpenSpotChartExpanded(symbol)
    }
}
