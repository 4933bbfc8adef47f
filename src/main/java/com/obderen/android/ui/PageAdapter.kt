/*
 * Supplies a ViewPager2 with one AdsPageFragment per ad in the given list.
 */
package com.obderen.android.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.wallet.models.Ad

/**
 * An Adapter class to fill pages with ad fragments
 */
internal class PageAdapter(data: List<Ad>, fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val items: List<Ad> = data

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each new page fragment gets the ad at its position, and the page count equals the list size.
     */
    override fun createFragment(position: Int): Fragment = AdsPageFragment().apply {
        ads = items[position]
    }
}
