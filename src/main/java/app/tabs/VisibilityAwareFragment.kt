package app.tabs

import android.os.Bundle
import com.obderen.android.ui.BaseFragment

/**
 * Fragment base class for allowing the fragment to know whether it is visible to the user or not
 */
open class VisibilityAwareFragment : BaseFragment {

    /**
     * Returns true if ths fragment is visible to the user or not
     */
    var visible = false
        private set

    /**
     * One shot dummy flag for ignoring the next visibility change
     */
    private var ignoreNextUpdate = true

    /**
     * Returns true if the parent is not visible to the user, otherwise false
     */
    private val isParentHidden: Boolean
        get() = getParentFragment()?.let {
            // A VisibilityAwareFragment parent is judged by its tracked flag, and any other parent
            // counts as hidden unless it is resumed. With no parent this is false.
            if (it is VisibilityAwareFragment) !it.visible else !it.isResumed
        } ?: false

    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    private var state: List<Any> = emptyList()

    /**
     * Called when visibility change callback is triggered
     */
    open fun onVisibilityChanged(visible: Boolean) {
        // Default implementation does nothing
    }

    /**
     * Without a parent fragment, visible never changes from resume or pause.
     */
    override fun onResume() {
        super.onResume()
        // Only follow the isResumed visibility if a visible parent is available
        if (parentFragment != null && !isParentHidden) {
            updateVisibility(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Only follow the isResumed visibility if a visible parent is available
        if (parentFragment != null && !isParentHidden) {
            updateVisibility(false)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // The hint can arrive before the fragment is attached, and such calls are dropped.
        if (isAdded) {
            // Only follow the user visible hint visibility if a parent is available
            if (parentFragment != null && !isParentHidden) {
                updateVisibility(isVisibleToUser)
            }
        }
    }

    final override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        state = emptyList()
    }

    /**
     * The first call is always swallowed because ignoreNextUpdate starts true. After that,
     * onVisibilityChanged fires only when the value actually flips, so repeated calls are no-ops.
     */
    fun updateVisibility(visible: Boolean) {
        if (ignoreNextUpdate) {
            ignoreNextUpdate = false
            return
        }
        if (this.visible != visible) {
            this.visible = visible
            onVisibilityChanged(this.visible)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
