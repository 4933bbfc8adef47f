package com.obderen.android.ui

import com.obderen.android.BaseActivity

/**
 * The activity that hosts the DeepPocket (partner wallet top-up) web screens (BaseFragment takes it
 * as a host with a permission helper; WebViewClickListener and FragmentActionRunnable leave it with
 * exitDeepPocket()).
 */
open class DeepPocketActivity : BaseActivity() {
    /** Leaves the DeepPocket screens, back to where the app opened them. */
    fun exitDeepPocket() {
        finish()
    }

    companion object {
        /**
         * A tap on one of the activity's controls (ClickDispatcher kind 6 passes the
         * clicked view). Its only control leaves the DeepPocket screens. UNSURE.
         */
        @JvmStatic
        fun onViewClicked(activity: DeepPocketActivity, view: android.view.View?) {
            activity.exitDeepPocket()
        }
    }
}
