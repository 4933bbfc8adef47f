/*
 * Keeps ArrayList<LedgerEntry> as a runtime Type for Gson deserialization.
 */
package com.obderen.android.core.data

import app.api.model.LedgerEntry
import com.google.gson.reflect.TypeToken

class LedgerListType : TypeToken<ArrayList<LedgerEntry>>()
