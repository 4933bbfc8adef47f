/*
 * Captures ArrayList<HistoryItem> so Gson builds HistoryItem elements, not untyped maps.
 */
package com.obderen.android.core.data

import app.wallet.HistoryItem
import com.google.gson.reflect.TypeToken

class HistorySearchFuturesListType : TypeToken<ArrayList<HistoryItem>>()
