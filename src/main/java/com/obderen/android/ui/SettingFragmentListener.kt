/*
 * Maps each settings row to a destination. SettingsNavigator either replaces the host's shown
 * fragment directly or forwards to one of the settings click listeners, picked by class and an
 * integer argument. The direct replacements do nothing when the fragment has no main activity.
 */
package com.obderen.android.ui

import app.ui.listeners.SettingClickHandler
import app.ui.listeners.SettingClickListener
import app.ui.listeners.SettingMenuClickListener
import app.ui.listeners.SettingOnClickListener

/** Where the settings rows lead. */
interface SettingFragmentListener {
    fun handleHistoryNavigation()
    fun addFragment2FA(token: String)
    fun addToBackground()
    fun addFragmentLanguage()
    fun addFragmentNFC()
    fun addFragmentFont()
    fun addFragmentTermsAndConditions()
    fun addFragmentPrivacyPolicy()
    fun addFragmentFuturesConnection()
    fun addFragmentAbout()
}

/**
 * The settings rows' destinations in the signed-in host, through the settings click listeners
 * where one exists for the row.
 */
class SettingsNavigator(private val fragment: SettingFragment) : SettingFragmentListener {
    override fun handleHistoryNavigation() = SettingClickListener(fragment, 0).onClick(null)

    /** Two-factor authentication is switched on and off on the security screen. */
    override fun addFragment2FA(token: String) {
        fragment.mainActivity?.replaceFragment(SecurityFragment(), SecurityFragment::class.java.simpleName)
    }

    override fun addToBackground() {
        fragment.mainActivity?.replaceFragment(ChangeBGFragment(), ChangeBGFragment::class.java.simpleName)
    }

    /**
     * SettingMenuClickListener likewise covers two rows: language with 0 and futures connection
     * with 1.
     */
    override fun addFragmentLanguage() = SettingMenuClickListener(fragment, 0).onClick(null)

    override fun addFragmentNFC() = SettingClickHandler(fragment, 0).onClick(null)

    /**
     * SettingOnClickListener serves both this row and terms and conditions, and the two rows
     * differ only in the second argument.
     */
    override fun addFragmentFont() = SettingOnClickListener(fragment, 0).onClick(null)

    override fun addFragmentTermsAndConditions() = SettingOnClickListener(fragment, 1).onClick(null)

    override fun addFragmentPrivacyPolicy() = SettingClickHandler(fragment, 1).onClick(null)

    override fun addFragmentFuturesConnection() = SettingMenuClickListener(fragment, 1).onClick(null)

    /**
     * Replaces the shown fragment and tags it with the class's simple name, like the other direct
     * destinations.
     */
    override fun addFragmentAbout() {
        fragment.mainActivity?.replaceFragment(AboutUsFragment(), AboutUsFragment::class.java.simpleName)
    }
}
