/*
 * Shows the ads pager, or skips straight to the activity's getStarted when there is no ad.
 * onViewCreated reads the stored ads data and keeps only the first ad. It loads that ad's image as
 * a bitmap and builds the pager in setupPager, whether the image arrives or the load is cleared.
 * The destroyed flag stops a late image callback from touching a view that no longer exists. The
 * loaded bitmap is kept in background so the page fragments can read it.
 */
package com.obderen.android.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide.with as requestManagerFor
import app.image.ImageTarget
import app.ui.widget.dpToPx
import app.ui.widget.setEnabledAndVisible
import com.obderen.android.utils.extensions.viewBinding
import com.obderen.android.AdsActivity
import com.obderen.android.core.data.SharedPrefs
import app.wallet.models.Ad as Ads
import com.obderen.android.databinding.FragmentAdsBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.LifecycleEventDispatcher

class AdsFragment : Fragment(R.layout.fragment_ads) {
    private val cache = mutableMapOf<Any, Any>()
    val binding by viewBinding(FragmentAdsBinding::bind)
    var currentPage = 0

    var background: Bitmap? = null
    private var destroyed = false

    private fun setupPager(list: List<Ads>) {
        // The image may finish loading after the view is destroyed
        if (destroyed) return

        // Each new pager starts from the first page.
        currentPage = 0

        val pager = binding.ads
        pager.adapter =
            PageAdapter(list, childFragmentManager, lifecycle)
        val indicator = binding.dotsIndicator
        indicator.setupWithViewPager(pager)
        indicator.setSliderWidth(dpToPx(14f)) // set length dp
        indicator.setSliderHeight(dpToPx(2f))
        indicator.setSliderGap(dpToPx(4f))

        // Buttons follow the selected page. With three ads, position 2 shows btnGetStart and hides
        // next, while positions 0 and 1 do the reverse. With a single ad, only btnGetStart is
        // shown.
        val pageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (list.size > 1) {
                    binding.btnGetStart.setEnabledAndVisible(position == list.size - 1)
                    binding.next.setEnabledAndVisible(position != list.size - 1)
                } else {
                    binding.btnGetStart.setEnabledAndVisible(true)
                }
            }
        }

        // The page callback's registration and removal are handed to LifecycleEventDispatcher for
        // this fragment, so the callback is not left attached by hand.
        LifecycleEventDispatcher(this, {
            pager.registerOnPageChangeCallback(pageCallback)
        }, {
            pager.unregisterOnPageChangeCallback(pageCallback)
        })
    }

    override fun onDestroyView() {
        // Set before super so any image callback that arrives later returns early in setupPager.
        destroyed = true
        super.onDestroyView()
        cache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same fragment instance can get a new view after onDestroyView, so the guard is reset
        // here.
        destroyed = false
        binding.btnGetStart.setOnClickListener {
            (activity as AdsActivity).getStarted()
        }
        binding.next.setOnClickListener {
            (activity as AdsActivity).getStarted()
        }

        val response = SharedPrefs.getAdsData()
        val ads = response?.ads?.firstOrNull()
        // The list holds zero or one ad, so an empty list means there is nothing to show.
        val list = listOfNotNull(ads)
        if (list.isNotEmpty()) {
            requestManagerFor(requireContext())
                .asBitmap()
                .load(list.first().image)
                .into(object : ImageTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap) {
                        // Stored before setupPager so the page fragments that the adapter creates
                        // can read the bitmap.
                        background = resource
                        setupPager(list)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // A cleared load still builds the pager, just without a background image.
                        setupPager(list)
                    }
                })
        } else {
            (activity as AdsActivity).getStarted()
        }
    }
}
