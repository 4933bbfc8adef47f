/*
 * Handles a country pick during onboarding: it sets the shared onboarding-shown flag, stores the
 * chosen country in preferences, and then hands the country to the activity's user view model.
 */
package com.obderen.android;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.ui.OnboardCountryCallback;

import app.model2.Country;

public final class OnboardCountryListener implements OnboardCountryCallback {

    public final PublicActivity activity;

    public OnboardCountryListener(PublicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCountrySelected(Country country) {
        SharedPrefUtil.putBoolean("showedOnboardLanguageCountry", true);
        SharedPrefUtil.setOnboardCountry(country);
        activity.getViewModelUser().submitCountry(country);
    }
}
