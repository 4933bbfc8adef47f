/*
 * Flips the futures sort direction and updates the sort button icon to match. It then re-sorts
 * with the current futures sort mode and scrolls the list back to the top.
 */
package com.obderen.android.ui

import androidx.recyclerview.widget.LinearLayoutManager

internal class ToggleFuturesSortDirection(
    private val fragment: CryptoWalletsViewFragment,
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            futuresSortDescending = !futuresSortDescending
            val isDesc = futuresSortDescending
            // The start drawable shows the hide icon when the order is descending and the show
            // icon when it is ascending.
            binding.futuresSortButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (isDesc) getHideIcon() else getShowIcon(),
                0,
                0,
                0,
            )
            // The re-sort must come after the flag flip so that it uses the new direction.
            CryptoWalletsViewFragment.applySort(fragment, fragment.futuresSortMode)
            (binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
        }
    }
}
