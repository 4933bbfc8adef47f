package tab

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.tabs.BaseTabFragment
import com.obderen.android.ui.Market2Fragment
import com.obderen.android.ui.SpotFragment
import dashboard.DashboardFragment
import futures.ui.FuturesFragment
import wallets.WalletsTabFragment

/**
 * One page of the home screen's bottom-bar pager (global flavour): a tab stack whose first screen
 * is chosen by the page position (home, markets, futures, wallets, spot). Its callers are
 * MainTabsAdapter (creates one per position and finds pages by their content) and
 * HomeFragment (reads the futures page's content).
 */
open class GLTabFragment : BaseTabFragment() {

    /** The screen on top of this tab's stack. */
    val content: Fragment? get() = getCurrentTab()

    val position: Int get() = arguments?.getInt(ARG_POSITION) ?: 0

    override fun onNoTabs() {
        addTab(createContent(position), position, false, false)
    }

    protected open fun createContent(position: Int): Fragment = when (position) {
        0 -> DashboardFragment()
        1 -> Market2Fragment()
        2 -> FuturesFragment()
        3 -> WalletsTabFragment()
        else -> SpotFragment()
    }

    companion object {
        const val ARG_POSITION = "position"

        @JvmStatic
        fun newInstance(position: Int): GLTabFragment =
            GLTabFragment().apply { arguments = bundleOf(ARG_POSITION to position) }
    }
}
