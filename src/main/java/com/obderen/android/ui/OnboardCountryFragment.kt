/*
 * Shows a searchable list of countries and hands the confirmed one to an OnboardCountryCallback.
 * The list comes either from newInstance or from the view model's state. The current choice lives
 * in the selectedCountry LiveData, which the adapter reads and writes through a
 * TransactionSelection object. Each selection change or debounced search filters the cached list
 * by name and refreshes the adapter, which is created on first display. A full list display also
 * moves a saved country to the top and preselects it in the adapter.
 */
package com.obderen.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.adapters.OnboardCountryAdapter
import app.adapters.TransactionSelection
import analytics.Analytics
import analytics.EventType
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.databinding.FragmentOnboardingCountryBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.viewBinding
import app.model2.Country
import app.onboarding.CountryListState
import app.onboarding.OnboardingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.widget.onDebouncedChangedListener as setDebouncedTextListener
import app.ui.widget.setVisible

class OnboardCountryFragment : BaseFragment(R.layout.fragment_onboarding_country) {

  val binding by viewBinding(FragmentOnboardingCountryBinding::bind)
  /**
   * Set only by newInstance; the back button is shown only when this is true.
   */
  private var showBack: Boolean? = false

  companion object {
    fun newInstance(
      showBack: Boolean,
      callback: OnboardCountryCallback?,
      selectedCountry: Country?,
      countries: List<Country>?
    ): OnboardCountryFragment {
      // The callback, flag, selection and list are set as plain fields; the arguments Bundle stays
      // empty.
      return OnboardCountryFragment().let {
        it.arguments = Bundle()
        it.callback = callback
        it.showBack = showBack
        // postValue delivers the value later on the main thread, so selectedCountry.value is still
        // null right after this call.
        it.selectedCountry.postValue(selectedCountry)
        // Copied so that later clear and addAll calls do not change the caller's list.
        countries?.let { c -> it.countries = ArrayList(c) }
        it
      }
    }
  }

  var callback: OnboardCountryCallback? = null
  private var countries = arrayListOf<Country>()
  private val viewModel by viewModel<OnboardingViewModel>()
  private var adapter: OnboardCountryAdapter? = null
  var selectedCountry = MutableLiveData<Country?>(null)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.fragment_onboarding_country, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The match is case-insensitive and skips countries with a null name; an empty query matches
    // every named country.
    binding.etSearch.setDebouncedTextListener(500) { query ->
      showCountries(
        countries.filter { country -> country.name?.contains(query, true) == true }
      )
    }

    binding.imgBack.setOnClickListener { activity?.onBackPressed() }
    // The !! depends on the button being enabled only while a selection exists, which the observer
    // below enforces.
    binding.btnConfirm.setOnClickListener { callback?.onCountrySelected(selectedCountry.value!!) }

    selectedCountry.observe(viewLifecycleOwner) {

      binding.btnConfirm.isEnabled = it != null

      // Filters again with the current search text so the rows redraw with the new selection.
      showCountries(
        countries.filter { country ->
          country.name?.contains(binding.etSearch.text.toString(), true) == true
        }
      )
      adapter?.selectedCountry = it
    }

    viewModel.state.observe(viewLifecycleOwner) {
      when (it) {
        is CountryListState -> {
          // An empty list from the state triggers another load instead of clearing the display.
          if (it.list.isEmpty()) {
            viewModel.loadCountries()
          } else {
            countries.clear()
            countries.addAll(it.list)
            showCountries(it.list, true)
          }
        }
      }
    }

    // A list passed to newInstance is shown directly; otherwise countries are requested.
    if (countries.isEmpty()) {
      viewModel.loadCountries()
    } else {
      showCountries(countries, true)
    }

    binding.imgBack.setVisible(showBack == true)
  }

  private fun showCountries(countries: List<Country>, fromApi: Boolean = false) {
    // Also rebuilt when a recreated view has a RecyclerView with no adapter attached.
    if (adapter == null || binding.rvOnboardCountry.adapter == null) {
      adapter = OnboardCountryAdapter(
        requireContext(),
        object : TransactionSelection {
          override fun getItem(): Country? = selectedCountry.value

          override fun setItem(value: Country?) {
              Analytics.logEvent(EventType.TAP, "Tapped a Country on Country Screen", emptyMap())
              selectedCountry.value = value
            }
        }
      )

      binding.rvOnboardCountry.adapter = adapter
    }

    val theAdapter = adapter ?: return

    if (fromApi) {
      val mutableList = countries.toMutableList()
      // Preselect the saved country and move it to the top of the list
      val defaultCountry = SharedPrefUtil.getOnboardCountry()
      if (defaultCountry != null) {
        // The match is by code, ignoring case. Only the adapter's selection is set; the LiveData
        // that enables Confirm is left unchanged.
        val default = mutableList.firstOrNull { it.code.equals(defaultCountry.code, true) }
        adapter?.selectedCountry = default
        // For example, [A, B, C] with B saved becomes [B, A, C].
        if (default != null && mutableList.contains(default)) {
          mutableList.remove(default)
          mutableList.add(index = 0, element = default)
        }
      }

      // The reordered list replaces the cache, so later searches keep the saved country first.
      this.countries.clear()
      this.countries.addAll(mutableList)

      theAdapter.updateCountries(mutableList)
    } else {
      theAdapter.updateCountries(countries)
    }
  }
}
