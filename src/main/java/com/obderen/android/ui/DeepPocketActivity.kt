package com.obderen.android.ui

import com.obderen.android.BaseActivity

/**
 * The activity that hosts the DeepPocket (partner wallet top-up) web screens. Was missing: written
 * from its callers (BaseFragment takes it as a host with a permission helper; WebViewClickListener
 * and FragmentActionRunnable leave it with exitDeepPocket()).
 */
open class DeepPocketActivity : BaseActivity() {
    /** Leaves the DeepPocket screens, back to where the app opened them. */
    fun exitDeepPocket() {
        finish()
    }
}
