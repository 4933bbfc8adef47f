package app.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obderen.android.gl.R

/**
 * Base class for nested fragments with extra support for tab management
 */
open class BaseTabFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.base_tab_fragment, container, false)
    }

    /**
     * Determines the current tab which is added on top of the back stack in the child fragment manager
     *
     * @return The current tab fragment if the fragment is attached to a host and has tabs, otherwise null
     */
    fun getCurrentTab(): Fragment? {
        // The topmost back stack entry is named with the tag used in addTab, so looking up by that
        // name finds the current tab.
        return if (host != null && childFragmentManager.backStackEntryCount > 0) {
            val entry = childFragmentManager.getBackStackEntryAt(childFragmentManager.backStackEntryCount - 1)
            childFragmentManager.findFragmentByTag(entry.name)
        } else {
            null
        }
    }

    /**
     * Adds the given tab into this fragment's tab container and the back stack
     *
     * @param fragment The tab fragment to be added to the view
     */
    fun addTab(fragment: Fragment, tabIndex: Int, animate: Boolean, forward: Boolean) {
        // A fragment not yet added has a null tag and parent, which gives "null" + canonical class
        // name + "null".
        val tag = fragment.tag + fragment.javaClass.canonicalName + fragment.parentFragment?.childFragmentManager?.backStackEntryCount.toString()

        childFragmentManager.beginTransaction().let { transaction ->
            transaction.replace(R.id.tab_content, fragment, tag)
            // The entry name is the same tag, and getCurrentTab relies on this.
            transaction.addToBackStack(tag)
            transaction.commit()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If nothing is on the child back stack yet, subclasses get a chance to add the first tab
        // here.
        if (getCurrentTab() == null) {
            onNoTabs()
        }
    }

    /**
     * Inheriting clases should override this if they need to know when no tabs are present
     */
    open fun onNoTabs() {
        // Default does nothing
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only a current tab that is a VisibilityAwareFragment receives the visibility.
        if (isResumed) {
            // Pass the visibility on to the current tab
            val tab = getCurrentTab() as? VisibilityAwareFragment
            tab?.updateVisibility(isVisibleToUser)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
