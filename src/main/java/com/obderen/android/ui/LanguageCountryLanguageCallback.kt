/*
 * Applies a picked language by storing it for onboarding and as the uppercased app language,
 * refreshing labels, resetting language settings, reapplying the locale and notifying the
 * activity.
 */
package com.obderen.android.ui

import app.model2.Language
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.utils.GeneralHelper
import java.util.Locale

class LanguageCountryLanguageCallback(val fragment: LanguageCountryFragment) :
    OnboardLanguageCallback {
    override fun onLanguageSelected(language: Language) {
        SharedPrefUtil.setOnboardLanguage(language)
        // Locale.ROOT keeps the uppercasing independent of the device locale; a null code stays
        // null.
        SharedPrefUtil.setLanguage(language.code?.uppercase(Locale.ROOT))
        fragment.updateLabels()
        SharedPrefUtil.resetLanguageSettings()
        GeneralHelper.applyLocale(fragment.requireActivity() as MainActivity)

        fragment.mainActivity?.onLanguageChanged(language)
    }
}
