/*
 * Captures ArrayList<ExchangeIdInfo> as a runtime Type for Gson list parsing.
 */
package com.obderen.android.core.data

import app.model2.ExchangeIdInfo
import com.google.gson.reflect.TypeToken

class ObderenIdsType : TypeToken<ArrayList<ExchangeIdInfo>>()
