/*
 * Captures List<Country> as a runtime Type for Gson deserialization.
 */
package com.obderen.android.core.data

import app.model2.Country
import com.google.gson.reflect.TypeToken

class CountrySelectionType : TypeToken<List<Country>>()
