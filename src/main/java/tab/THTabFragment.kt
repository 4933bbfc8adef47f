package tab

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.obderen.android.ui.SpotFragment

/**
 * One page of the home screen's pager in the Thai flavour, which has no futures: its third page
 * is spot trading. MainTabsAdapter creates it.
 */
class THTabFragment : GLTabFragment() {

    override fun createContent(position: Int): Fragment =
        if (position == 2) SpotFragment() else super.createContent(position)

    companion object {
        @JvmStatic
        fun newInstance(position: Int): THTabFragment =
            THTabFragment().apply { arguments = bundleOf(GLTabFragment.ARG_POSITION to position) }
    }
}
