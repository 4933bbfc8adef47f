/*
 * Lets a country picker report the user's chosen country to a listener.
 */
package com.obderen.android.ui

import app.model2.Country

interface OnboardCountryCallback {
    fun onCountrySelected(country: Country)
}
