/*
 * Stores a picked country, refreshes the owning fragment's labels, submits it through the user
 * view model, then pops the top fragment.
 */
package com.obderen.android.ui

import app.model2.Country
import com.obderen.android.core.data.SharedPrefUtil

class LanguageCountryCountryCallback(val fragment: LanguageCountryFragment) : OnboardCountryCallback {
    override fun onCountrySelected(country: Country) {
        SharedPrefUtil.setOnboardCountry(country)
        fragment.updateLabels()

        fragment.mainActivity?.getViewModelUser()?.submitCountry(country)
        fragment.mainActivity?.popUpFragment()
    }
}
