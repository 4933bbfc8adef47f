/*
 * Keeps ArrayList<OpenOrder> as a runtime Type for Gson deserialization.
 */
package com.obderen.android.core.data

import app.account.model.OpenOrder
import com.google.gson.reflect.TypeToken

class HistoryOrderListType : TypeToken<ArrayList<OpenOrder>>()
