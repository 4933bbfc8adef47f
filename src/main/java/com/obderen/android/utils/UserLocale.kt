@file:JvmName("UserLocale")

package com.obderen.android.utils

import android.content.Context
import android.content.res.Configuration
import com.obderen.android.core.data.SharedPrefUtil
import java.util.Locale

// GeneralHelper.getUserLocalizedString's body, moved here so that the error texts
// (app.client.ErrorMessageMapper, and through it the shared view helpers) don't wait on
// GeneralHelper, which waits on MainActivity.

fun userLocalizedString(context: Context, stringId: Int): String {
    val config = Configuration(context.resources.configuration)
    // The stored language takes precedence, and the device default applies only when nothing
    // is stored.
    val localeTag = SharedPrefUtil.getLanguage() ?: Locale.getDefault().toLanguageTag()
    val locale = Locale.forLanguageTag(localeTag)
    config.setLocale(locale)
    val userContext = context.createConfigurationContext(config)
    return userContext.getString(stringId)
}
