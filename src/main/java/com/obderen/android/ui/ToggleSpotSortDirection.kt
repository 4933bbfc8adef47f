/*
 * Flips the spot sort direction and updates the sort button icon to match. It then re-sorts with
 * the current spot sort mode and scrolls the list back to the first item.
 */
package com.obderen.android.ui

import androidx.recyclerview.widget.LinearLayoutManager

internal class ToggleSpotSortDirection(
    private val fragment: CryptoWalletsViewFragment,
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            spotSortDescending = !spotSortDescending
            val isDesc = spotSortDescending
            // The start drawable shows the hide icon for descending order and the show icon for
            // ascending order.
            binding.spotSortButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (isDesc) getHideIcon() else getShowIcon(),
                0,
                0,
                0,
            )
            // The re-sort runs after the flag flip so that it picks up the new direction.
            CryptoWalletsViewFragment.applySort(fragment, fragment.spotSortMode)
            (binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
        }
    }
}
