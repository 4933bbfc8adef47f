package com.obderen.android.ui

import android.view.View
import com.obderen.android.databinding.FragmentBuySellTabBinding

/**
 * Passed as BuySellTabsBinder::bind to the viewBinding delegate in BuySellTabsFragment.
 */
internal object BuySellTabsBinder {
    // Throws if img_back, tabs, txt_pair or vpBuySell is missing from the layout
    fun bind(viewRoot: View): FragmentBuySellTabBinding {
        return FragmentBuySellTabBinding.bind(viewRoot)
    }
}
