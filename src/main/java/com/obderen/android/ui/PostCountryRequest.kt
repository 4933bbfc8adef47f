/*
 * Gson request body that sends one value under the JSON key country, held in a property named
 * language.
 */
package com.obderen.android.ui

import com.google.gson.annotations.SerializedName

data class PostCountryRequest(
        @SerializedName("country") val language: String
)
