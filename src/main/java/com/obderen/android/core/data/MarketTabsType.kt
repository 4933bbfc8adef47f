/*
 * Captures List<String> as a runtime Type for Gson list parsing.
 */
package com.obderen.android.core.data

import com.google.gson.reflect.TypeToken

class MarketTabsType : TypeToken<List<String>>()
