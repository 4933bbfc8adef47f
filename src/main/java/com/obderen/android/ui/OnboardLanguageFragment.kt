/*
 * Shows the onboarding language list and passes the tapped language to a callback supplied by
 * whoever creates the fragment. On view creation it observes the onboarding view model, asks it to
 * load languages, and feeds each non-empty LanguageListState list into showLanguages.
 * showLanguages keeps only languages the build's resource flags allow and diffs them into a
 * RecyclerView adapter. Back button and sub-header visibility come from two flags set at
 * construction.
 */
package com.obderen.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.adapters.LanguageAdapter
import app.adapters.LanguageDiffCallback
import app.adapters.OnLanguageClickListener
import app.model2.Language
import app.onboarding.LanguageListState
import app.onboarding.OnboardingViewModel
import com.obderen.android.gl.R
import com.obderen.android.databinding.FragmentOnboardingLanguageSelectionBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import analytics.Analytics
import analytics.EventType

class OnboardLanguageFragment : BaseFragment() {

    companion object {
        /**
         * Callback and both flags are assigned as fields on the new instance, and the arguments
         * Bundle is left empty.
         */
        fun newInstance(showBackButton: Boolean, hideSubHeader: Boolean, callback: OnboardLanguageCallback): OnboardLanguageFragment {
            return OnboardLanguageFragment().apply {
                arguments = Bundle()
                this.callback = callback
                this.showBackButton = showBackButton
                this.hideSubHeader = hideSubHeader
            }
        }
    }

    /**
     * Must be assigned before the first language tap, because reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: OnboardLanguageCallback

    private val viewModel: OnboardingViewModel by viewModel()
    private var languageAdapter: LanguageAdapter? = null

    /**
     * Nullable, and only true shows the back button, so null and false both hide it.
     */
    var showBackButton: Boolean? = false
    /**
     * Only true hides the sub-header, and null acts like false.
     */
    var hideSubHeader: Boolean? = false
    private val pendingLanguages = ArrayList<Language>()
    /**
     * Binds the inflated view anew on every access, so it works only while a view exists and
     * requireView does not throw.
     */
    private val binding get() = FragmentOnboardingLanguageSelectionBinding.bind(requireView())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so updates stop when the view is destroyed. States other
        // than LanguageListState are ignored, and an empty list triggers another load request.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state is LanguageListState) {
                if (state.list.isEmpty()) {
                    viewModel.loadLanguages()
                } else {
                    showLanguages(state.list)
                }
            }
        }
        if (pendingLanguages.isEmpty()) {
            viewModel.loadLanguages()
        } else {
            showLanguages(pendingLanguages)
        }

        binding.back.setOnClickListener { baseActivity?.onBackPressed() }

        binding.back.visibility = if (showBackButton == true) View.VISIBLE else View.GONE
        binding.txtSubHeader.visibility = if (hideSubHeader == true) View.GONE else View.VISIBLE
    }

    private fun showLanguages(languages: List<Language>) {
        // The adapter is built and attached once per view, so later calls diff against the list it
        // already holds.
        if (languageAdapter == null || binding.rvOnboardLanguage.adapter == null) {
            languageAdapter = LanguageAdapter(object : OnLanguageClickListener {
                override fun onLanguageSelected(l: Language) {
                    Analytics.logEvent(EventType.TAP, "Tapped a Language on Language Screen", emptyMap())
                    callback.onLanguageSelected(l)
                }
            })

            binding.rvOnboardLanguage.adapter = languageAdapter

        }

        // Keep only the languages this build has resources for
        val shownLanguages = languages.filter { lang ->
            val context = requireContext()
            val code = lang.code
            when {
                // Matching ignores case, so "EN" and "en" both check has_en, and any code not
                // listed falls to false and is hidden.
                code.equals("en", true) -> context.resources.getBoolean(R.bool.has_en)
                code.equals("th", true) -> context.resources.getBoolean(R.bool.has_th)
                code.equals("vi", true) -> context.resources.getBoolean(R.bool.has_vn)
                code.equals("id", true) -> context.resources.getBoolean(R.bool.has_id)
                code.equals("ms", true) -> context.resources.getBoolean(R.bool.has_id)
                code.equals("ko", true) -> context.resources.getBoolean(R.bool.has_ko)
                code.equals("zh", true) -> context.resources.getBoolean(R.bool.has_zh)
                code.equals("es", true) -> context.resources.getBoolean(R.bool.has_es)
                code.equals("pt", true) -> context.resources.getBoolean(R.bool.has_pt)
                else -> false
            }
        }

        languageAdapter?.let { adapter ->
            val animalDiffCallback = LanguageDiffCallback(adapter.languages, shownLanguages)
            val diffResult = DiffUtil.calculateDiff(animalDiffCallback)

            adapter.languages = shownLanguages.toMutableList() as ArrayList<Language>
            // Sends item-level insert, remove, move and change notifications instead of redrawing
            // the whole list.
            diffResult.dispatchUpdatesTo(adapter)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_onboarding_language_selection, container, false)

}
