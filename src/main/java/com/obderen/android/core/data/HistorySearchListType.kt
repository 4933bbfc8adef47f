/*
 * Gives Gson the generic ArrayList<HistoryItem> type that erasure would hide.
 */
package com.obderen.android.core.data

import app.wallet.HistoryItem
import com.google.gson.reflect.TypeToken

class HistorySearchListType : TypeToken<ArrayList<HistoryItem>>()
