/*
 * Replaces the content of the main frame layout with a new PortfolioFragment using an animated
 * transition, and is skipped when the fragment has no main activity.
 */
package com.obderen.android.ui

import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.replaceFragmentAnimated

internal class OpenPortfolioAction(
    private val fragment: CryptoWalletsViewFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.mainActivity?.let {
            it.replaceFragmentAnimated(R.id.frameLayout, PortfolioFragment(), true)
        }
    }
}
