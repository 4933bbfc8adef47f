/*
 * Keeps ArrayList<HistoryItem> as a runtime Type for Gson list parsing.
 */
package com.obderen.android.core.data

import app.wallet.HistoryItem
import com.google.gson.reflect.TypeToken

class HistorySearchMockListType : TypeToken<ArrayList<HistoryItem>>()
