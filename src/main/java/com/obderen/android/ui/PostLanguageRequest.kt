/*
 * Gson request body carrying a language and an application id that defaults to
 * GeneralHelper.getFlavorId(); @JvmOverloads lets Java callers omit the id.
 */
package com.obderen.android.ui

import com.obderen.android.utils.GeneralHelper
import com.google.gson.annotations.SerializedName

data class PostLanguageRequest @JvmOverloads constructor(
        @SerializedName("language") val language: String,
        @SerializedName("application_id") val applicationId: Int = GeneralHelper.getFlavorId(),
)
