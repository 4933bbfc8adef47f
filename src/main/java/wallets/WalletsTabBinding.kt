package wallets

import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** Views of wallets_tab, bound by hand in WalletsTabFragment; the root is also rlRoot. */
class WalletsTabBinding(
    private val rootView: RelativeLayout,
    @JvmField val detailViewPager: ViewPager2,
    @JvmField val rlRoot: RelativeLayout,
    @JvmField val tabs: TabLayout
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
