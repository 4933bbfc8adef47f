/*
 * Renders one page of the ads pager: its ad's title and text, plus the parent AdsFragment's
 * background bitmap when one was loaded. The ad lives in the fragment's arguments through
 * ArgumentDelegate, keyed by the property name, so it must be assigned before the view is created.
 */
package com.obderen.android.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.util.putBundleValue
import com.obderen.android.utils.extensions.viewBinding
import app.wallet.models.Ad as Ads
import com.obderen.android.databinding.FragmentAdsPageBinding
import com.obderen.android.gl.R
import kotlin.reflect.KProperty

class AdsPageFragment : Fragment(R.layout.fragment_ads_page) {
    private val cache = mutableMapOf<Any, Any>()
    private val binding by viewBinding(FragmentAdsPageBinding::bind)
    /**
     * This only works when the fragment is a child of AdsFragment; otherwise the cast fails on
     * first use in onViewCreated.
     */
    private val adsDelegate: AdsFragment by lazy { parentFragment as AdsFragment }
    var ads: Ads by ArgumentDelegate(this)

    override fun onDestroyView() {
        super.onDestroyView()
        cache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = ads.title
        binding.description.text = ads.text
        // background stays null when the image load was cleared, so the image view keeps its
        // layout default.
        if (adsDelegate.background != null) {
            binding.image.setImageBitmap(adsDelegate.background)
        }
    }

    private class ArgumentDelegate(private val fragment: Fragment) {
        operator fun getValue(thisRef: Any, property: KProperty<*>): Ads {
            // Reading before any value was set gives null, and casting that to the non-null Ads
            // type throws.
            return fragment.arguments?.get(property.name) as Ads
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Ads) {
            // The first assignment creates the arguments bundle.
            val arguments = fragment.arguments ?: Bundle().also {
                fragment.arguments = it
            }
            arguments.putBundleValue(property.name, value)
        }
    }
}
