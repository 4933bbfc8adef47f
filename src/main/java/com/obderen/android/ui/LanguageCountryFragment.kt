/*
 * Shows the onboarding language and country labels and opens a picker for each through
 * MainActivity, passing callbacks that write back through this fragment. The labels are read from
 * SharedPrefUtil when the view is created, on resume and after each pick. A SelectedCountryState
 * from the view model also stores the country and shows it. Views are looked up through a per-view
 * cache that is emptied when the view is destroyed.
 */
package com.obderen.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IdRes
import app.model2.Country
import app.onboarding.OnboardingViewModel
import app.onboarding.SelectedCountryState
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class LanguageCountryFragment : BaseFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    val viewModel by viewModel<OnboardingViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_language_country, container, false)

    override fun onResume() {
        super.onResume()
        updateLabels()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.add(findViewCached<LinearLayout>(R.id.llRoot)!!)
        findViewCached<ImageView>(R.id.back)!!.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the text
        // view lookup is not attempted after the view is gone.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SelectedCountryState -> onCountryStateSelected(state.country)
            }
        }
        // Any SelectedCountryState this emits reaches the observer registered just above.
        viewModel.loadCurrentCountry()
        findViewCached<RelativeLayout>(R.id.parentLanguage)!!.setOnClickListener {
            (requireActivity() as? MainActivity)?.onLanguageClick(
                LanguageCountryLanguageCallback(
                    this
                )
            )
        }
        findViewCached<RelativeLayout>(R.id.parentCountry)!!.setOnClickListener {
            // With no selection yet, index 0 is passed and a reload is requested, but the picker
            // opens at once without waiting for it.
            var selectedIndex = 0
            if (viewModel.hasSelectedCountry()) {
                selectedIndex = viewModel.getSelectedIndex()
            } else {
                viewModel.loadCurrentCountry()
            }
            (requireActivity() as? MainActivity)?.onActivityCountryNeeded(
                LanguageCountryCountryCallback(
                    this
                ), selectedIndex
            )
        }
        updateLabels()
    }

    /**
     * A null country is ignored. The label is set from the value read back after storing, so it
     * matches what updateLabels would show.
     */
    private fun onCountryStateSelected(country: Country?) {
        country?.let {
            SharedPrefUtil.setOnboardCountry(it)
            findViewCached<TextView>(R.id.txtCountry)!!.text =
                SharedPrefUtil.getOnboardCountry()?.name
        }
    }

    /**
     * Public so the callbacks can refresh both labels after a pick; a missing stored value sets
     * the text to null.
     */
    fun updateLabels() {
        findViewCached<TextView>(R.id.txtLanguage)!!.text =
            SharedPrefUtil.getOnboardLanguage()?.name
        findViewCached<TextView>(R.id.txtCountry)!!.text =
            SharedPrefUtil.getOnboardCountry()?.name
    }

    /**** View cache ****/

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Caches each lookup by id. With no fragment view or no match for the id, the non-local return
     * gives null and nothing is cached; a view that is not a T also gives null through as?.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findViewCached(@IdRes id: Int): T? {
        return viewCache.getOrPut(id) {
            view?.findViewById(id) ?: return null
        } as? T
    }

    /**
     * Cached views belong to the destroyed hierarchy, so the cache is emptied before a new view is
     * built.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun clearState() {
        viewCache.clear()
    }
}
