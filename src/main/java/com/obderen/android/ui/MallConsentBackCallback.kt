/*
 * Routes the system back press to the consent screen's back icon, sharing its exit handling.
 */
package com.obderen.android.ui

import androidx.activity.OnBackPressedCallback

class MallConsentBackCallback(private val fragment: FreedomMallConsentFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.binding.imgBack.performClick()
    }
}
