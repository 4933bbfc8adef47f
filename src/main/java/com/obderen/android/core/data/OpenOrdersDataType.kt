/*
 * Gives Gson the generic List<OpenOrder> type that erasure would hide.
 */
package com.obderen.android.core.data

import app.account.model.OpenOrder
import com.google.gson.reflect.TypeToken

class OpenOrdersDataType : TypeToken<List<OpenOrder>>()
