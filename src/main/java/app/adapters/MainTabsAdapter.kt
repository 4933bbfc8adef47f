/*
 * Supplies the five pages of the main pager and finds particular screens among the pages already
 * created. Every page is a tab fragment of the current flavour: GLTabFragment or THTabFragment,
 * picked by GeneralHelper.isGlFlavor. Each lookup filters the manager's fragments to that type,
 * then picks the first whose content is the screen wanted. Lookups see only pages the
 * FragmentManager currently holds and return null otherwise.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.view.MenuItem
import androidx.fragment.app.FragmentPagerAdapter
import com.obderen.android.gl.R
import com.obderen.android.ui.Market2Fragment
import com.obderen.android.utils.GeneralHelper
import dashboard.DashboardFragment
import tab.GLTabFragment
import tab.THTabFragment
import wallets.WalletsTabFragment

class MainTabsAdapter(
    val fm: FragmentManager,
) : FragmentPagerAdapter(fm) {
    override fun getCount(): Int =
        5

    /** The page of a position: a tab stack of this flavour, its first screen chosen by position. */
    override fun getItem(position: Int): Fragment =
        if (GeneralHelper.isGlFlavor()) GLTabFragment.newInstance(position) else THTabFragment.newInstance(position)

    /** The page a bottom-bar item shows (home, markets, futures, wallets; anything else the home page). */
    fun getPosition(item: MenuItem): Int = when (item.itemId) {
        R.id.tab_dashboard -> 0
        R.id.tab_market -> 1
        R.id.tab_futures -> 2
        R.id.tab_wallet -> 3
        else -> 0
    }

    /**
     * Returns the first created tab whose content is a DashboardFragment. content is read again
     * after the search so it can be returned with its type checked. The casts hold because
     * getTabFragments already kept only the flavour's tab type.
     */
    fun findPrimaryTabContent(): DashboardFragment? {
        val tab = getTabFragments().firstOrNull {
            if (GeneralHelper.isGlFlavor()) {
                (it as GLTabFragment).content is DashboardFragment
            } else {
                (it as THTabFragment).content is DashboardFragment
            }
        }
        if (tab != null)
        {
            val tabFragment =
                if (GeneralHelper.isGlFlavor()) (tab as GLTabFragment).content else (tab as THTabFragment).content
            if (tabFragment is DashboardFragment)
            {
                return tabFragment
            }
        }
        return  null
    }

    /**
     * Same search as findPrimaryTabContent, for a Market2Fragment.
     */
    fun findMarketFragment():Market2Fragment?
    {
        val tab = getTabFragments().firstOrNull {
            if (GeneralHelper.isGlFlavor()) {
                (it as GLTabFragment).content is Market2Fragment
            } else {
                (it as THTabFragment).content is Market2Fragment
            }
        }
        if (tab != null)
        {
            val tabFragment =
                if (GeneralHelper.isGlFlavor()) (tab as GLTabFragment).content else (tab as THTabFragment).content
            if (tabFragment is Market2Fragment)
            {
                return tabFragment
            }
        }
        return  null
    }

/**
 * Keeps only tab pages of the current flavour, in the manager's order, and drops any other
 * fragments it holds. Every find method relies on this filter for its casts.
 */
fun getTabFragments():List<Fragment>
{
    return fm.fragments.filter {
        if (GeneralHelper.isGlFlavor()) it is GLTabFragment else it is THTabFragment
    }
}
    /**
     * Same search for a WalletsTabFragment; returns null when no created tab shows one.
     */
    fun findSecondaryTabContent() :WalletsTabFragment?
    {
        val tab = getTabFragments().firstOrNull {
            if (GeneralHelper.isGlFlavor()) {
                (it as GLTabFragment).content is WalletsTabFragment
            } else {
                (it as THTabFragment).content is WalletsTabFragment
            }
        }
        if (tab != null)
        {
            val tabFragment =
                if (GeneralHelper.isGlFlavor()) (tab as GLTabFragment).content else (tab as THTabFragment).content
            if (tabFragment is WalletsTabFragment)
            {
                return tabFragment
            }
        }
        return  null
    }
}
