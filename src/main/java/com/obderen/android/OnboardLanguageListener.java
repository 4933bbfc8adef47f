/*
 * Handles a language pick during onboarding: it sets the same onboarding-shown flag as the country
 * step, stores the language and its upper-cased code in preferences, and then passes the language
 * to the activity.
 */
package com.obderen.android;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.ui.OnboardLanguageCallback;

import java.util.Locale;

import app.model2.Language;

public final class OnboardLanguageListener implements OnboardLanguageCallback {

    public final PublicActivity activity;

    public OnboardLanguageListener(PublicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLanguageSelected(Language language) {
        SharedPrefUtil.putBoolean("showedOnboardLanguageCountry", true);
        SharedPrefUtil.setOnboardLanguage(language);
        // Locale.ROOT makes the upper-casing independent of the device locale, so a code such as
        // "tr" becomes "TR" on every device.
        SharedPrefUtil.setLanguage(language.getCode().toUpperCase(Locale.ROOT));
        activity.postSelectedLanguage(language);
    }
}
